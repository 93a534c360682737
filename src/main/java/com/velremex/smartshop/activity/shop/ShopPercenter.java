/*
 * Acts as the presenter between a ShoppingView and ApiWrapper. It fetches the star-goods rankings
 * and the paged goods list and passes each result or failure to the view. For a single goods item
 * it shows a reused popup whose three actions open a price dialog, move the item on or off sale,
 * or share it through MyWeChat. showPopWindow must run before any popup action, because it stores
 * the chosen item in shopsGoodsData and every action reads it from there. The dialogs and the
 * on/off-sale request call view.refresh() when they report back.
 */
package com.velremex.smartshop.activity.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.BaseActivity;
import com.velremex.smartshop.dialog.ChangePriceDialog;
import com.velremex.smartshop.dialog.ShopsDetailFragmentDialog;
import com.velremex.smartshop.entry.Shops;
import com.velremex.smartshop.entry.StarShopping;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.login.MyWeChat;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.view.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

public class ShopPercenter {

    /**
     * Observer of the most recent list request; each requestShopData call replaces it.
     */
    private BaseObserver<Shops> observer;
    /**
     * Receives every result and failure this presenter produces.
     */
    private ShoppingView view;
    /**
     * Must be a BaseActivity, because jumpChangePrice and showDetail cast it to get a fragment
     * manager.
     */
    private Context mContext;
    private ApiWrapper apiWrapper;
    /**
     * Created on the first share and reused after that.
     */
    private MyWeChat myWeChat;
    /**
     * Item last passed to showPopWindow; the popup actions read it, so it must be set before any
     * of them run.
     */
    private Shops.ShopsGoodsData shopsGoodsData;
    /**
     * Built once on the first showPopWindow call; the three TextViews below are looked up from it
     * at the same time and then reused.
     */
    private EasyPopup myPop;
    private TextView textPrice, textSell, textShare;

    public ShopPercenter(Context mContext, ShoppingView view) {
        this.mContext = mContext;
        this.view = view;
        // This one ApiWrapper serves the list, sell and price requests; requestStarData creates
        // its own instance instead.
        apiWrapper = new ApiWrapper();
    }

    /**
     * Reused on every star request and cleared first, so after a success it holds exactly three
     * lists: index 0 yesterday, 1 last week, 2 last month.
     */
    private List<List<StarShopping.ShopingBean>> shopsList = new ArrayList<>();

    public void requestStarData() {
        new ApiWrapper().getStarShopings().subscribe(new BaseObserver<StarShopping>(mContext,null,false) {
            @Override
            public void onHandleSuccess(StarShopping result) {
                shopsList.clear();
                shopsList.add(result.yesterday);
                shopsList.add(result.lastWeek);
                shopsList.add(result.lastMonth);
                view.refreshStarShopingView(shopsList);
            }
        });
    }

    /**
     * type picks the state filter sent to the server: 1 sends "2", 2 sends "0,-1,-2,-3,1", and any
     * other value sends an empty string. offset 0 means a first page, so success replaces the list
     * and failure is reported as a refresh failure; any other offset appends or reports a
     * load-more failure. Example: requestShopData(20, 2, "") sends "0,-1,-2,-3,1" and hands the
     * result to LoadMoreShopList.
     */
    public void requestShopData(int offset, int type, String search) {
        String states = "";
        if (type == 1) {
            states = "2";
        } else if (type == 2) {
            states = "0,-1,-2,-3,1";
        }
        observer = new BaseObserver<Shops>(mContext,null,false) {
            @Override
            public void onHandleSuccess(Shops result) {
                Logger.d("onHandleSuccess = " + result + "===" + type);
                if (offset == 0){
                    view.refreshShopList(result.list);
                }else {
                    view.LoadMoreShopList(result.list);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // BaseObserver's own error handling runs first; then the view is told, using the
                // same offset split as success.
                super.onError(throwable);
                if (offset == 0){
                    view.refreshFaile(throwable.getMessage());
                }else {
                    view.LoadMoreFaile(throwable.getMessage());
                }
            }
        };

        apiWrapper.getShopsList(offset, states, search)
                .subscribe(observer);
    }

    public void showPopWindow(View view, Shops.ShopsGoodsData shops, int position) {
        if (myPop == null) {
            myPop = EasyPopup.create()
                    .setContentView(mContext, R.layout.pop_change_price)
                    .setAnimationStyle(R.style.RightPopAnim)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.4f).apply();
            textPrice = myPop.findViewById(R.id.product_price_fix);
            textSell = myPop.findViewById(R.id.product_sell);
            textShare = myPop.findViewById(R.id.product_share);
        }
        // Stored before the popup shows so that a click on any action works on this item.
        shopsGoodsData = shops;
        myPop.showAtAnchorView(view, EasyPopup.ALIGN_BOTTOM, EasyPopup.LEFT, 0, 0);
        // The sell label shows what a tap will do and follows the same test as managementSell:
        // items not in state "2" get the sell-up text and icon, items in state "2" get sell-down.
        // dataBillstate must not be null, since equals is called on it.
        if (!shops.dataBillstate.equals("2")) {
            textSell.setText(R.string.product_sell_up);
            textSell.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable
                    (R.mipmap.product_sell_up), null, null);
        } else {
            textSell.setText(R.string.product_sell_down);
            textSell.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable
                    (R.mipmap.product_sell_down), null, null);
        }
        // Attached again on every show; it is the same listener instance each time.
        textPrice.setOnClickListener(clickListener);
        textSell.setOnClickListener(clickListener);
        textShare.setOnClickListener(clickListener);
    }

    /**
     * Picks the action from the clicked view's id, then dismisses the popup whatever was clicked.
     */
    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()){
                case R.id.product_price_fix:
                    jumpChangePrice();
                    break;
                case R.id.product_sell:
                    managementSell();
                    break;
                case R.id.product_share:
                    share();
                    break;
            }
            myPop.dismiss();
        }
    };

    private void share() {
        if (myWeChat == null)
            myWeChat = new MyWeChat(mContext);
        // Shares the item last chosen in showPopWindow, using its shop name and goods code.
        myWeChat.shareShopWeChat(shopsGoodsData.shopsName, shopsGoodsData.goodsCode);
    }

    private void managementSell() {
        // goods on sale ("2") are taken down, all others are put up
        (shopsGoodsData.dataBillstate.equals("2")
                ? apiWrapper.setShopsDown(shopsGoodsData.goodsCode)
                : apiWrapper.setShopsUp(shopsGoodsData.goodsCode))
                .subscribe(new BaseObserver<Object>(mContext,null,false) {
            @Override
            public void onHandleSuccess(Object result) {
                // Refreshing makes the view reload, so the item shows its new sale state.
                view.refresh();
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures get only BaseObserver's handling; the view is not told.
                super.onError(throwable);
            }
        });
    }

    private void fixPrice() {
        Logger.d("goodesCode = "+ shopsGoodsData.goodsCode);
        apiWrapper.queryAllfixShops(shopsGoodsData.goodsCode)
                .subscribe(new BaseObserver<ArrayList<Shops.ShopsGoodsData>>(mContext,null,false) {
                    @Override
                    public void onHandleSuccess(ArrayList<Shops.ShopsGoodsData> result) {

                    }
                });
    }

    private void jumpChangePrice() {
        ChangePriceDialog dialog = new ChangePriceDialog();
        Bundle bundle = new Bundle();
        // The whole item travels to the dialog as a Serializable under "shopsData"; when the
        // dialog calls back, the list is refreshed.
        bundle.putSerializable("shopsData", shopsGoodsData);
        dialog.setArguments(bundle);
        dialog.setClickListener(()-> view.refresh());
        dialog.show(((BaseActivity) mContext).getSupportFragmentManager(), "ChangePriceDialog");
    }

    /**
     * Takes a goods code directly rather than reading shopsGoodsData, so it does not need
     * showPopWindow to have run first.
     */
    public void showDetail(String goodsCode) {
        ShopsDetailFragmentDialog dialog = new ShopsDetailFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("goodsCode", goodsCode);
        dialog.setArguments(bundle);
        dialog.setClickListener(()-> {
            view.refresh();
        });
        dialog.show(((BaseActivity)mContext).getSupportFragmentManager(),"ShopsDetailFragmentDialog");
    }
}
