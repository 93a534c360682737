/*
 * Full-screen product detail for one goods code. It fetches the detail and fills in prices, stock,
 * brand, code and an HTML description, and it offers share, listing-state and price actions.
 * initView starts getShopsDetailData; a successful fetch stores goodsDetails and calls
 * refreshView, and actions that need product data return early until that has happened. One click
 * listener serves both this layout and the share bottom sheet, switching on view ids from both.
 * billState, which is derived from dataBillstate, chooses between setShopsDown and setShopsUp and
 * sets the button label. The change-price dialog triggers a fresh fetch when it reports back.
 */
package com.velremex.smartshop.dialog;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.entry.ResponseData;
import com.velremex.smartshop.entry.ShareQrCode;
import com.velremex.smartshop.entry.ShopInfo;
import com.velremex.smartshop.entry.Shops;
import com.velremex.smartshop.entry.ShopsDetail;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.login.MyWeChat;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.SpUtils;
import com.velremex.smartshop.utils.TextFormatUtils;
import com.velremex.smartshop.view.ImageSlideshow;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observable;

public class ShopsDetailFragmentDialog extends BaseDialogFragment {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Unbinder unbinder;
    @BindView(R.id.shops_slid_page)
    ImageSlideshow shopSlidPage;
    @BindView(R.id.text_shops_price)
    TextView textShopsPrice;
    @BindView(R.id.text_shops_price_introduce)
    TextView textShopsPriceIntroduce;
    @BindView(R.id.text_shops_brand_attar)
    TextView textShopsBrandAttar;
    @BindView(R.id.text_shops_stock)
    TextView textShopsStock;
    @BindView(R.id.text_brand_des)
    TextView brandDes;
    @BindView(R.id.image_section)
    ImageView imageSection;
    @BindView(R.id.text_shops_attr)
    TextView textShopsAttr;
    @BindView(R.id.image_section_price)
    ImageView imageSectionPrice;
    @BindView(R.id.text_shops_size)
    TextView textShopsSize;
    @BindView(R.id.text_shops_brand)
    TextView textShopsBrand;
    @BindView(R.id.text_shops_detail)
    TextView textShopsDetail;
    @BindView(R.id.image_section_detail)
    ImageView imageSectionDetail;
    @BindView(R.id.text_shops_brand_value)
    TextView textShopsBrandValue;
    @BindView(R.id.text_shops_size_value)
    TextView textShopsSizeValue;
    @BindView(R.id.text_shop_code)
    TextView textShopCode;
    @BindView(R.id.text_shop_code_nub)
    TextView textShopCodeNub;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.shops_name)
    TextView shopsName;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.constrain_shops_title)
    ConstraintLayout constrainShopsTitle;
    @BindView(R.id.constrain_shops_att)
    ConstraintLayout constrainShopsAtt;
    @BindView(R.id.constrain_price)
    ConstraintLayout constrainPrice;
    @BindView(R.id.constrain_web)
    ConstraintLayout constrainWeb;
    @BindView(R.id.text_price_state)
    TextView textPriceState;
    @BindView(R.id.text_price_pur)
    TextView textPricePur;
    @BindView(R.id.text_price_pur_nub)
    TextView textPricePurNub;
    @BindView(R.id.text_title_price_in)
    TextView textTitlePriceIn;
    @BindView(R.id.text_price_reduction)
    TextView textPriceReduction;
    @BindView(R.id.ll_price_reduction)
    LinearLayout llPriceReduction;
    @BindView(R.id.text_title_price_in2)
    TextView textTitlePriceIn2;
    @BindView(R.id.text_price_introduce)
    TextView textPriceIntroduce;
    @BindView(R.id.text_platform_stock)
    TextView textPlatformStock;
    @BindView(R.id.chang_shops_state)
    TextView changShopsState;
    @BindView(R.id.chang_shops_price)
    TextView changShopsPrice;
    /**
     * Created on the first WeChat share and reused after that.
     */
    private MyWeChat myWeChat;
    /**
     * Loading dialog, shown before each detail fetch and handed to every BaseObserver that gets
     * it.
     */
    private Dialog dialog;
    /**
     * Key for all API calls in this dialog, read once from the arguments.
     */
    private String goodsCode;
    /**
     * Most recently shown share sheet. It stays null until the first share tap, and each new sheet
     * replaces the previous one.
     */
    private BottomSheetDialog bootomDialog;
    /**
     * Callback for the back button. It has no default, so it must be set before back is tapped.
     */
    private OnCompleteListener listener;
    /**
     * True when the last known dataBillstate was "2". It flips only after a state change succeeds
     * on the server.
     */
    private boolean billState;
    /**
     * Latest fetched detail. It is null until the first fetch succeeds, and the share and price
     * actions need it.
     */
    private ShopsDetail goodsDetails;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(toolbar).init();
    }

    @Override
    protected void initView() {
        super.initView();
        dialog = new LoadingDialog(mActivity);
        Bundle arguments = getArguments();
        // Arguments must be present; a null Bundle fails here before any fetch starts.
        goodsCode = arguments.getString("goodsCode");
        getShopsDetailData(goodsCode);
    }

    @Override
    protected void setListener() {
        super.setListener();
        imageBack.setOnClickListener(noDoubleClickListener);
        imageShare.setOnClickListener(noDoubleClickListener);
        changShopsState.setOnClickListener(noDoubleClickListener);
        changShopsPrice.setOnClickListener(noDoubleClickListener);
    }

    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.image_back:
                    ShopsDetailFragmentDialog.this.dismiss();
                    // Called with no null check, so setClickListener must have been called before
                    // the user taps back.
                    listener.OnComplete();
                    break;
                case R.id.image_share:
                    // A second tap on share closes a sheet that is already open instead of
                    // stacking another one.
                    if (bootomDialog != null && bootomDialog.isShowing()) {
                        bootomDialog.dismiss();
                        return;
                    }
                    showSelectDialog();
                    break;

                // This id and the two below come from the bottom sheet layout and are wired in
                // showSelectDialog.
                case R.id.save_to_phone:
                    // The request runs asynchronously, so the sheet closes right away and
                    // ShareCodePicDialog opens only when the URL arrives.
                    getShareCode();
                    if (bootomDialog != null && bootomDialog.isShowing()) {
                        bootomDialog.dismiss();
                    }
                    break;

                case R.id.share_to_wx:
                    sharetoWx();
                    if (bootomDialog != null && bootomDialog.isShowing()) {
                        bootomDialog.dismiss();
                    }
                    break;

                case R.id.cancel:
                    if (bootomDialog != null && bootomDialog.isShowing()) {
                        bootomDialog.dismiss();
                    }
                    break;

                case R.id.chang_shops_state:
                    changShopsState();
                    break;
                case R.id.chang_shops_price:
                    jumpChangePrice();
                    break;
            }
        }
    };

    /**
     * Asks the server for the share picture URL of this goods code and passes it on to
     * savePicToMyPhone.
     */
    private void getShareCode() {
        new ApiWrapper().getShareCode(goodsCode)
                .subscribe(new BaseObserver<ShareQrCode>(mActivity, null, false) {
                    @Override
                    public void onHandleSuccess(ShareQrCode shareQrCode) {
                        Logger.d("shareCode = " + shareQrCode.sharePicUrl);
                        savePicToMyPhone(shareQrCode.sharePicUrl);
                    }
                });
    }

    /**
     * The bundle keys match what ShareCodePicDialog.initView reads. The product is taken from the
     * last fetch, so nothing opens before one succeeds.
     */
    private void savePicToMyPhone(String shareCode) {
        if (goodsDetails == null) {
            return;
        }
        ShareCodePicDialog shareCodePicDialog = new ShareCodePicDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopsData", goodsDetails.Goods);
        bundle.putSerializable("shareUrl", shareCode);
        shareCodePicDialog.setArguments(bundle);
        shareCodePicDialog.show(mActivity.getSupportFragmentManager(), "ChangePriceDialog");
    }

    private void sharetoWx() {
        if (myWeChat == null) {
            myWeChat = new MyWeChat(mActivity);
        }
        // Sharing needs the detail to be loaded and a non-empty shop name; otherwise the tap does
        // nothing.
        if (goodsDetails == null || TextUtils.isEmpty(goodsDetails.Goods.shopsName)) {
            return;
        }
        myWeChat.shareShopWeChat(goodsDetails.Goods.shopsName, goodsCode);
    }

    private void showSelectDialog() {
        // Builds a fresh sheet on each call. Its three options use the same listener as the main
        // screen.
        bootomDialog = new BottomSheetDialog(mActivity);
        View rootView = getLayoutInflater().inflate(R.layout.botom_select_share, null);
        bootomDialog.setContentView(rootView);
        bootomDialog.show();
        TextView saveToPhone = rootView.findViewById(R.id.save_to_phone);
        TextView shareToWx = rootView.findViewById(R.id.share_to_wx);
        TextView cancel = rootView.findViewById(R.id.cancel);
        saveToPhone.setOnClickListener(noDoubleClickListener);
        shareToWx.setOnClickListener(noDoubleClickListener);
        cancel.setOnClickListener(noDoubleClickListener);
    }

    private void changShopsState() {
        ApiWrapper apiWrapper = new ApiWrapper();
        Observable<ResponseData<Object>> observable;
        // A true billState sends the down call and a false one the up call, matching the label set
        // in refreshView.
        if (billState) {
            observable = apiWrapper.setShopsDown(goodsCode);
        } else {
            observable = apiWrapper.setShopsUp(goodsCode);
        }
        observable.subscribe(new BaseObserver<Object>(mActivity, dialog, true) {
            @Override
            public void onHandleSuccess(Object o) {
                // The state and label change only after the server reports success, so a failed
                // call leaves both as they were.
                billState = !billState;
                if (billState) {
                    changShopsState.setText(R.string.product_sell_down_rightnow);
                } else {
                    changShopsState.setText(R.string.product_sell_up_rightnow);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void jumpChangePrice() {
        if (goodsDetails == null) {
            return;
        }
        ChangePriceDialog changePriceDialog = new ChangePriceDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopsData", goodsDetails.Goods);
        changePriceDialog.setArguments(bundle);
        // When the price dialog reports back, the detail is fetched again and refreshView repaints
        // it with the new prices.
        changePriceDialog.setClickListener(() -> getShopsDetailData(goodsCode));
        changePriceDialog.show(mActivity.getSupportFragmentManager(), "ChangePriceDialog");
    }

    private void getShopsDetailData(String goodsCode) {
        dialog.show();
        new ApiWrapper().getGoodsDetail(goodsCode)
                .subscribe(new BaseObserver<ShopsDetail>(mActivity, dialog, false) {
                    @Override
                    public void onHandleSuccess(ShopsDetail shopsDetail) {
                        Logger.d("shopsDetail  =" + shopsDetail);
                        goodsDetails = shopsDetail;
                        refreshView(shopsDetail);
                    }
                });
    }

    private void refreshView(ShopsDetail shopsDetail) {
        // Without a detail or its file list, nothing is filled in, not even the text fields.
        if (shopsDetail == null || shopsDetail.FileList == null) {
            return;
        }
        // A null bound view means the binding has been cleared, so a late response is dropped
        // instead of touching released views.
        if (shopSlidPage == null) {
            return;
        }
        for (int i = 0; i < shopsDetail.FileList.size(); i++) {
            String fileUrl = shopsDetail.FileList.get(i).fileUrl;
            shopSlidPage.addImageUrl(fileUrl);
        }
        shopSlidPage.setDotSpace(12);
        shopSlidPage.setDotSize(12);
        shopSlidPage.setDelay(3000);
        shopSlidPage.commit();
        Shops.ShopsGoodsData shopsData = shopsDetail.Goods;
        if (shopsData == null) {
            return;
        }
        shopsName.setText(shopsData.goodsName);
        Gson gson = new Gson();
        String my_shop_info = SpUtils.getString(mActivity, Constants.SHOP_INFO);
        // With no saved shop info, the price label and price keep their layout defaults.
        if (!TextUtils.isEmpty(my_shop_info)) {
            ShopInfo shopInfo = gson.fromJson(my_shop_info, ShopInfo.class);
            // Shop grade "1" shows gradePrice2 under the caigou label; any other grade shows
            // gradePrice3 under the daili label.
            if (shopInfo.shopsGrade.equals("1")) {
                textPriceState.setText(R.string.text_shops_price_caigou);
                textShopsPrice.setText(TextFormatUtils.formatPrice(shopsData.gradePrice2, 12, mActivity));
            } else {
                textPriceState.setText(R.string.text_shops_price_daili);
                textShopsPrice.setText(TextFormatUtils.formatPrice(shopsData.gradePrice3, 12, mActivity));
            }
        }
        textPricePurNub.setText(TextFormatUtils.formatPrice(shopsData.goodsMarketPrice, 12, mActivity));
        textPricePurNub.getPaint().setFlags(textPricePurNub.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when
        // the brand is empty.
        if (TextUtils.isEmpty(shopsData.brandName)) {
            brandDes.setVisibility(View.INVISIBLE);
        } else {
            brandDes.setVisibility(View.VISIBLE);
        }
        textShopsBrand.setText(shopsData.brandName);
        // Always gradePrice2, whatever the shop grade.
        textPriceReduction.setText(TextFormatUtils.formatPrice(shopsData.gradePrice2, 12, mActivity));
        textPlatformStock.setText(String.format(mActivity.getResources().getString(R.string.text_shops_last),
                TextFormatUtils.format2Int(shopsData.saleGoodsAvailNum)));
        textShopsStock.setText(String.format(mActivity.getResources().getString(R.string.text_shops_last),
                TextFormatUtils.format2Int(shopsData.shopsGoodsAvailNum)));
        textShopCodeNub.setText(shopsData.goodsCode);
        textShopsBrandValue.setText(shopsData.brandName);
        // Removes each "/\n" pair; for example, "Red/\nXL" becomes "RedXL".
        textShopsSizeValue.setText(shopsData.goodsSkuValue.replace("/\n", ""));
        // The "2" value drives both the label here and the choice of call in changShopsState.
        billState = shopsData.dataBillstate.equals("2");
        if (billState) {
            changShopsState.setText(R.string.product_sell_down_rightnow);
        } else {
            changShopsState.setText(R.string.product_sell_up_rightnow);
        }

        webView.setWebViewClient(mClient);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript must be on for the javascript: URL that imgReset loads after the page
        // finishes.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // Loads the description as an HTML string. mClient then resizes the WebView to fit it.
        webView.loadData(shopsData.goodsDesc, "text/html", "UTF-8");
    }

    private WebViewClient mClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView webView, String s) {
            // A null field means the views were unbound before the page finished, so the resize is
            // skipped.
            if (ShopsDetailFragmentDialog.this.webView == null) return;
            // Images are capped to the column width first, so the measurement below reflects the
            // narrowed images.
            imgReset();
            // Posting defers the measuring to a later message on the view's queue, so that
            // getWidth reflects the view's laid-out size.
            ShopsDetailFragmentDialog.this.webView.post(() -> {
                // A spec of 0 is UNSPECIFIED with size 0 in both dimensions, so the view measures
                // to its content's natural size.
                ShopsDetailFragmentDialog.this.webView.measure(0, 0);
                int measuredHeight = ShopsDetailFragmentDialog.this.webView.getMeasuredHeight();
                int measuredWidth = ShopsDetailFragmentDialog.this.webView.getMeasuredWidth();
                int width = ShopsDetailFragmentDialog.this.webView.getWidth();
                ViewGroup.LayoutParams layoutParams = ShopsDetailFragmentDialog.this.webView.getLayoutParams();
                // Scales the content height to the real width. For example, width 1080,
                // measuredWidth 540 and measuredHeight 2000 give 1080*2000/540 + 1 = 4001. The +1
                // covers the fraction the int cast drops.
                layoutParams.height = (int) ((width * measuredHeight) * 1.0f / measuredWidth) + 1;
                layoutParams.width = ShopsDetailFragmentDialog.this.webView.getWidth();
                Logger.d("measuredHeight" + measuredHeight + "measureWidth = " + measuredWidth + "width = " +
                        ShopsDetailFragmentDialog.this.webView.getWidth());
                ShopsDetailFragmentDialog.this.webView.setLayoutParams(layoutParams);
            });
        }
    };

    /**
     * Runs a script in the page that sets every img element to maxWidth 100% and height auto, so
     * wide images shrink to the column and keep their aspect ratio.
     */
    final void imgReset() {

        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +

                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                " " +
                "}" +
                "})()");

    }

    /**
     * Stores the callback that the back button invokes right after dismissing this dialog.
     */
    public void setClickListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_shops_detail;
    }

    /**
     * Notified from the back button after this dialog has been dismissed.
     */
    public interface OnCompleteListener {
        void OnComplete();
    }
}
