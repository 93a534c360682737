/*
 * Lets the user reprice a product and its related goods on one screen. initView shows the header
 * product passed in the "shopsData" argument and requests the related goods list, which fills a
 * RecyclerView. Tapping a header price row or a row's price cell records a change type and
 * position, then opens a small price dialog. Its confirm button passes the entered value to
 * setPriceRefreshView, which checks it against the header product's purchase price and writes it
 * into shopsList. The complete button joins every item's code and both prices into one string and
 * sends it through changePriceShops; on success it notifies the registered OnCompleteListener and
 * closes.
 */
package com.velremex.smartshop.dialog;

import android.app.AlertDialog;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velremex.smartshop.R;
import com.velremex.smartshop.adapter.ChangePriceShopsAdapter;
import com.velremex.smartshop.entry.Shops;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.MyTextWatcher;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.TextFormatUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量处理 调价
 */
public class ChangePriceDialog extends BaseDialogFragment {
    @BindView(R.id.constrain_top_bg)
    ConstraintLayout constrainTopBg;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shops_big_pic)
    ImageView shopsBigPic;
    @BindView(R.id.image_shops_state)
    ImageView imageShopsState;
    @BindView(R.id.cricle_half_right)
    ImageView cricleHalfRight;
    @BindView(R.id.ll_price_original)
    LinearLayout llPriceOriginal;
    @BindView(R.id.ll_price_sale)
    LinearLayout llPriceSale;
    @BindView(R.id.unline_shops)
    View unlineShops;
    @BindView(R.id.text_price_sale)
    TextView textPriceSale;
    @BindView(R.id.text_price_origin)
    TextView textPriceOrigin;
    @BindView(R.id.shops_name)
    TextView shopsName;
    @BindView(R.id.constrain_fix_price_all)
    ConstraintLayout constrainFixPriceAll;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.fix_price_complete)
    Button fixPriceComplete;
    /**
     * changPriceType takes one of these four values; the two ALL types are always paired with
     * changePosition -1, and the per-item types with the tapped row position.
     */
    private final int GOODSALLSALE = 0; //修改所有的商品的售价
    private final int GOODSALLMARK = 1; //修改所有的商品的原价
    private final int GOODSSALE = 2; //修改当前item的商品的售价
    private final int GOODSMARK = 3; //修改当前item的商品的原价
    private int changPriceType; //区分修改类型
    private AlertDialog dialog;
    private Shops.ShopsGoodsData shopsGoodsData;
    /**
     * Null until the goods query succeeds; fixPriceComplete does nothing while it is null.
     */
    private List<Shops.ShopsGoodsData> shopsList;
    private ChangePriceShopsAdapter adapter;
    private OnCompleteListener listener;
    /**
     * -1 means the edit applies to the whole list; otherwise it indexes both shopsList and the
     * adapter.
     */
    private int changePosition = -1;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(toolbar).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Expects the arguments to carry a Serializable Shops.ShopsGoodsData under "shopsData"; it
        // is the header item and supplies the goods code and the purchase price used below.
        shopsGoodsData = (Shops.ShopsGoodsData) getArguments().getSerializable("shopsData");
        getShopsList();
        Glide.with(mActivity).load(shopsGoodsData.goodsBigPic).into(shopsBigPic);
        // Compared as a string: only exactly "2" shows the selling icon, and anything else,
        // including null, shows the waiting icon.
        if (TextUtils.equals(shopsGoodsData.dataBillstate, "2")) {
            imageShopsState.setImageResource(R.mipmap.product_status_sell);
        } else {
            imageShopsState.setImageResource(R.mipmap.product_status_wait);
        }
        // Both header prices are formatted with the same formatPrice arguments that
        // setPriceRefreshView uses when it updates them.
        textPriceOrigin.setText(TextFormatUtils.formatPrice(shopsGoodsData.goodsMarketPrice, 12, mActivity));
        textPriceSale.setText(TextFormatUtils.formatPrice(shopsGoodsData.goodsSalePrice, 12, mActivity));
        shopsName.setText(shopsGoodsData.goodsName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recycleView.setLayoutManager(layoutManager);
        adapter = new ChangePriceShopsAdapter(mActivity);
        recycleView.setAdapter(adapter);
    }

    private void getShopsList() {
        ApiWrapper apiWrapper = new ApiWrapper();
        apiWrapper.queryAllfixShops(shopsGoodsData.goodsCode)
                .subscribe(new BaseObserver<ArrayList<Shops.ShopsGoodsData>>(mActivity, null, false) {
                    @Override
                    public void onHandleSuccess(ArrayList<Shops.ShopsGoodsData> shopsGoodsData) {
                        // shopsList holds the list that is later edited in place and serialized;
                        // setNewData hands it to the adapter for display.
                        shopsList = shopsGoodsData;
                        adapter.setNewData(shopsList);

                    }
                });
    }


    @Override
    protected void setListener() {
        super.setListener();
        imageBack.setOnClickListener(noDoubleClickListener);
        llPriceOriginal.setOnClickListener(noDoubleClickListener);
        llPriceSale.setOnClickListener(noDoubleClickListener);
        fixPriceComplete.setOnClickListener(noDoubleClickListener);
        // Uses the adapter created in initView, so this must run after initView.
        adapter.setOnItemChildClickListener(onItemChildClickListener);
    }

    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.ll_price_original: //修改所有商品原价
                    changPriceType = GOODSALLMARK;
                    changePosition = -1;
                    showFixPriceAlertDialog();
                    break;
                case R.id.ll_price_sale: //修改所有商品售价
                    changPriceType = GOODSALLSALE;
                    changePosition = -1;
                    showFixPriceAlertDialog();
                    break;
                case R.id.image_back:
                    dismiss();
                    break;
                case R.id.fix_price_complete:
                    fixPriceComplete();
                    break;
            }
        }
    };

    /**
     * Row clicks record the row position so that only that item is changed.
     */
    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = (adapter, view, position) -> {
        switch (view.getId()) {
            case R.id.ll_item_price_sale:
                changPriceType = GOODSSALE;
                changePosition = position;
                showFixPriceAlertDialog();
                break;
            case R.id.ll_item_price_mark:
                changPriceType = GOODSMARK;
                changePosition = position;
                showFixPriceAlertDialog();
                break;
        }
    };

    /**
     * The listener must have been set through setClickListener before the request succeeds,
     * because it is called without a null check.
     */
    private void fixPriceComplete() {
        if (shopsList == null) {
            return;
        }
        String allPrice = getAllPrice();
        new ApiWrapper().changePriceShops(allPrice)
                .subscribe(new BaseObserver<Object>(mActivity, null, true) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        listener.OnComplete();
                        dismiss();
                    }
                });
    }

    private void setPriceRefreshView(String price) {
        Logger.d("price = " + price + "changPriceType = " + changPriceType + "changePosition = " + changePosition);
        // An empty entry is ignored with no feedback.
        if (TextUtils.isEmpty(price)) {
            return;
        }
        // Every new price, for one row or for all rows, must be at least the header product's
        // purchase price. For example, with goodsPurPrice "10.00", "9.5" only shows a toast while
        // "12" is applied. parseFloat throws NumberFormatException on text that is not a number.
        if (Float.parseFloat(price) < Float.parseFloat(shopsGoodsData.goodsPurPrice)) {
            Logger.toast(mActivity.getResources().getString(R.string.text_price_too_low), mActivity);
            return;
        }
        // Handles only the per-item types; the ALL types reach default here and are applied by the
        // loop below.
        switch (changPriceType) {
            case GOODSSALE:
                shopsList.get(changePosition).goodsSalePrice = price;
                adapter.notifyItemChanged(changePosition);
                break;
            case GOODSMARK:
                shopsList.get(changePosition).goodsMarketPrice = price;
                adapter.notifyItemChanged(changePosition);
                break;
            default:
                break;
        }
        //售价修改售价，原价修改原价
        if (changePosition == -1 && shopsList != null) {
            // Runs only for whole-list edits: each item gets the same price in the field that
            // matches the type, and the header label is set to that price too.
            for (int i = 0; i < shopsList.size(); i++) {
                Shops.ShopsGoodsData shopsGoodsData = shopsList.get(i);
                switch (changPriceType) {
                    case GOODSALLMARK:
                        textPriceOrigin.setText(TextFormatUtils.formatPrice(price, 12, mActivity));
                        shopsGoodsData.goodsMarketPrice = price;
                        break;
                    case GOODSALLSALE:
                        textPriceSale.setText(TextFormatUtils.formatPrice(price, 12, mActivity));
                        shopsGoodsData.goodsSalePrice = price;
                        break;
                }
            }
            // A single full refresh after the loop instead of one notification per row.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds "code,sale,market" for each item, joined by ";" with no trailing separator. For
     * example, items A (5, 8) and B (6, 9) give "A,5,8;B,6,9", and an empty list gives an empty
     * string.
     */
    private String getAllPrice() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < shopsList.size(); i++) {
            Shops.ShopsGoodsData shopsGoodsData = shopsList.get(i);
            stringBuilder.append(shopsGoodsData.goodsCode + ",");
            stringBuilder.append(shopsGoodsData.goodsSalePrice + ",");
            stringBuilder.append(shopsGoodsData.goodsMarketPrice);
            if (i != shopsList.size() - 1) {
                stringBuilder.append(";");
            }
        }
        Logger.d("priceAll = " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    public interface OnCompleteListener {
        void OnComplete();
    }

    public void setClickListener(OnCompleteListener listener){
        this.listener = listener;
    }

    private void showFixPriceAlertDialog(){
        // Prevents a second price dialog from stacking on one that is already showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (shopsGoodsData == null) {
            return;
        }
        dialog = new AlertDialog.Builder(mActivity).create();
        View inflate = View.inflate(mActivity, R.layout.dialog_set_price, null);
        dialog.setView(inflate);
        dialog.setCanceledOnTouchOutside(false);

        // Darkens the host window before showing; the dismiss listener set at the end restores
        // full alpha however the dialog closes.
        setBgDark(0.3F);
        dialog.show();

        ImageView imgCancel = inflate.findViewById(R.id.image_cancle);
        Button confirm = inflate.findViewById(R.id.config_set_price);
        TextView purPrice = inflate.findViewById(R.id.text_pur_price);
        EditText editText = inflate.findViewById(R.id.editText_set_price);
        editText.addTextChangedListener(new MyTextWatcher(editText, 2));
        // Shows the header product's purchase price, which is the floor that setPriceRefreshView
        // enforces.
        purPrice.setText(shopsGoodsData.goodsPurPrice);
        imgCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dialog.dismiss();
                // Cancel also clears the field; confirm only dismisses, and the isShowing check
                // still lets a new dialog open afterwards.
                dialog = null;
            }
        });
        confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                String price = editText.getText().toString().trim();
                // The dialog closes after this call whether or not the price was accepted.
                setPriceRefreshView(price);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(dialog1 -> setBgDark(1.0F));
    }

    /**
     * Sets the alpha of the whole activity window, for example 0.3 while the price dialog is open
     * and 1.0 after, and adds FLAG_DIM_BEHIND on every call.
     */
    private void setBgDark(float bgLight) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgLight;
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_change_price;
    }

}
