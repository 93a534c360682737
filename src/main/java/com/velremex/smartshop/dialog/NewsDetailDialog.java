/*
 * Shows one news item, passed in the arguments under "newsData": its title, a category label and
 * icon chosen from docPlaceCode, the converted release time and its HTML body in a WebView.
 * initView reads the arguments and fills the views, then initWebNews loads the body with a base
 * URL built from docListCode. When the page finishes, mClient injects a script that fits the
 * images to the page and sets the WebView to wrap its content. One no-double-click listener
 * handles back, the share bottom sheet and its buttons, and saving a bundled image.
 */
package com.velremex.smartshop.dialog;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.NewsDataBean;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.login.MyWeChat;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.SimpleUtils;
import com.velremex.smartshop.utils.TimeUtils;
import com.gyf.barlibrary.ImmersionBar;

public class NewsDetailDialog extends BaseDialogFragment{

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_news_title)
    TextView textNewsTitle;
    @BindView(R.id.news_type_icon)
    ImageView newsTypeIcon;
    @BindView(R.id.item_news_time)
    TextView itemNewsTime;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.image_qr_code)
    ImageView imageQrCode;
    @BindView(R.id.news_up_time)
    TextView newsUpTime;
    @BindView(R.id.share)
    ImageView share;


    /**
     * The share bottom sheet from the latest shareDialogShow call, kept so the cancel button can
     * close it; null until share is first tapped.
     */
    private BottomSheetDialog dialog;
    /**
     * Set in initView; initWebNews and shareToFriends both read docListCode from it, and sharing
     * also uses the title and picture URL.
     */
    private NewsDataBean.ListBean newsData;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(toolbar).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_news_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // The caller must put a Serializable NewsDataBean.ListBean under the key "newsData" before
        // the dialog is shown.
        newsData = (NewsDataBean.ListBean)getArguments().getSerializable("newsData");
        textNewsTitle.setText(newsData.docListTitile);
        // These defaults stay for any docPlaceCode not matched below; for example "07500000023"
        // replaces them with its own label and news_type2_small.
        int placeCode = R.mipmap.news_type0_small;
        String text = "好物推荐";
        String code = newsData.docPlaceCode;
        switch (code) {
            case "07500000022":
                text = "公司动态";
                placeCode = R.mipmap.news_type1_small;
                break;
            case "07500000023":
                text = "政策解读";
                placeCode = R.mipmap.news_type2_small;
                break;
            case "07500000024":
                text = "行业分析";
                placeCode = R.mipmap.news_type3_small;
                break;
        }
            // The same converted time string fills both the type-and-time line and the update-time
            // line.
            String mytime = TimeUtils.timecha(newsData.releaseDateStr);
        newsTypeIcon.setImageResource(placeCode);
        // The format string takes the category label first and the time second.
        itemNewsTime.setText(String.format(mActivity.getResources().getString(R.string.text_news_type_time), text, mytime));
        newsUpTime.setText(String.format(mActivity.getResources().getString(R.string.text_news_up_time), mytime));
        initWebNews(newsData.docListContent);
    }
    @SuppressLint("JavascriptInterface")
    private void initWebNews(String content) {
        // The client is set before loading so that its onPageFinished runs for this content.
        webView.setWebViewClient(mClient);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // docListCode becomes the pageId query value; the URL serves as the base for relative
        // links inside the HTML and is also kept in url.
        this.url = "http://share.mall.example/index.html?pageId=" + newsData.docListCode;
        // The body is loaded from the string itself rather than fetched, with no history URL.
        webView.loadDataWithBaseURL(this.url, content, "text/html", "UTF-8", null);
    }

    private String url;


    @Override
    protected void setListener() {
        super.setListener();
        imageBack.setOnClickListener(noDoubleClickListener);
        share.setOnClickListener(noDoubleClickListener);
        imageQrCode.setOnClickListener(noDoubleClickListener);
    }
    /**
     * Serves both this dialog's views and the bottom sheet's buttons created in shareDialogShow,
     * so the cases are keyed by view id across both layouts.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.image_back:
                    dismiss();
                    break;
                case R.id.share:
                    shareDialogShow();
                    break;
                // The value 0 selects the friends target and 1 the circle target in
                // shareToFriends.
                case R.id.share_to_friends:
                    shareToFriends(0);
                    break;
                case R.id.share_to_cricle_friends:
                    shareToFriends(1);
                    break;
                case R.id.cancel:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                case R.id.image_qr_code:
                    // Decodes the bundled news_bottom image and saves it under a name made from
                    // the current time in milliseconds.
                    Bitmap bitmap= BitmapFactory.decodeResource(mActivity.getResources(),R.mipmap.news_bottom);
                    //保存图片到sdcard
                    SimpleUtils.saveBitmapToSdCard(mActivity, bitmap, String.valueOf(System.currentTimeMillis()), null);
                    break;
            }
        }
    };
    /**
     * type is 0 for the friends target and 1 for the circle target, as chosen by the click handler.
     */
    private void shareToFriends(int type) {
        MyWeChat wxAPI =new MyWeChat(mActivity);
        wxAPI.shareWebUrl(newsData.docListCode,newsData.docListTitile,"",newsData.docListPicurl,type);
    }

    /**
     * Each call inflates a fresh sheet and overwrites dialog; its three buttons route back into
     * noDoubleClickListener.
     */
    private void shareDialogShow() {
        dialog = new BottomSheetDialog(mActivity);
        View view = getLayoutInflater().inflate(R.layout.botom_share_doalog, null);
        dialog.setContentView(view);
        dialog.show();

        final TextView tvShareToFriends = view.findViewById(R.id.share_to_friends);
        final TextView tvShareToCricleFriends = view.findViewById(R.id.share_to_cricle_friends);
        final TextView tvCancel = view.findViewById(R.id.cancel);
        tvShareToCricleFriends.setOnClickListener(noDoubleClickListener);
        tvShareToFriends.setOnClickListener(noDoubleClickListener);
        tvCancel.setOnClickListener(noDoubleClickListener);
    }
    private WebViewClient mClient = new WebViewClient(){
        @SuppressLint("JavascriptInterface")
        @Override
        public void onPageFinished(WebView view, String url) {
            // unbind in the binding class sets webView to null, so a load that finishes after
            // teardown returns here instead of touching a released view.
            if (webView == null) {
                return;
            }
           // The image script runs before measuring, so the measurement reflects images capped to
           // the page width.
           imgReset();
            // Measuring with specs of 0 (UNSPECIFIED) gives the size the content wants, with no
            // limit from the parent.
            webView.measure(0,0);
            int measuredHeight = webView.getMeasuredHeight();
            int measuredWidth = webView.getMeasuredWidth();
            int width = webView.getWidth();
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            // Height becomes WRAP_CONTENT and width is pinned to the current laid-out width before
            // the params are applied.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = webView.getWidth();
            // Scales the measured height to the real width, for example width 1080, measured 540
            // by 2000 gives 4000.0.
            float setHeight = width*measuredHeight*1.0f/measuredWidth;
            Logger.d("measuredHeight"+ measuredHeight+"setHeight"+setHeight+"measureWidth = "
                    +measuredWidth+"width = "+webView.getWidth()+"height"+webView.getContentHeight());
            webView.setLayoutParams(params);
        }
    };
    /**
     * Runs a javascript: URL that gives every img a 100% max width and automatic height; it needs
     * JavaScript, which initWebNews enables.
     */
    private void imgReset(){
        webView.loadUrl("javascript:(function(){"
                +"var objs = document.getElementsByTagName('img'); "
                +"for(var i=0;i<objs.length;i++)  "
                +"{"
                +"var img = objs[i];       "
                +"img.style.maxWidth = '100%'; img.style.height = 'auto';  "
                +"}"
                +"})()");
    }
}
