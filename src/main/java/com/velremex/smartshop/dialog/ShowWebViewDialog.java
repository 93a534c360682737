package com.velremex.smartshop.dialog;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.entry.WebAddress;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.SpUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Full-screen dialog that shows a rule page in a WebView. The arguments carry the title under
 * Constants.DIALOG_TITLE and the page name under Constants.DIALOG_URL; the page is loaded from
 * the rule-page address the server answers, which is cached under Constants.WEBURL.
 */
public class ShowWebViewDialog extends BaseDialogFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.webView)
    WebView mWebview;
    @BindView(R.id.image_back)
    ImageView imageBack;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_show_web;
    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setWindowAnimations(R.style.RightDialog);
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getArguments();
        String title = bundle == null ? null : bundle.getString(Constants.DIALOG_TITLE);
        String page = bundle == null ? null : bundle.getString(Constants.DIALOG_URL);
        toolbarTitle.setText(title);
        // Links inside the page open here rather than in a browser.
        mWebview.setWebViewClient(new WebViewClient());
        imageBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dismiss();
            }
        });
        String webUrl = SpUtils.getString(mActivity, Constants.WEBURL);
        if (!TextUtils.isEmpty(webUrl)) {
            loadPage(webUrl, page);
        } else {
            requestWebUrl(page);
        }
    }

    private void requestWebUrl(String page) {
        new ApiWrapper().getRuleWebUrl().subscribe(new BaseObserver<WebAddress>(mActivity, new LoadingDialog(mActivity), false) {
            @Override
            public void onHandleSuccess(WebAddress webAddress) {
                Logger.d("rule url = " + webAddress.paramValue);
                if (TextUtils.isEmpty(webAddress.paramValue)) {
                    return;
                }
                SpUtils.putValues(mActivity, Constants.WEBURL, webAddress.paramValue);
                loadPage(webAddress.paramValue, page);
            }
        });
    }

    private void loadPage(String webUrl, String page) {
        // The answer may come after the dialog was closed and its views released.
        if (mWebview == null) {
            return;
        }
        mWebview.loadUrl(webUrl.endsWith("/") ? webUrl + page : webUrl + "/" + page);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar for the status bar so the title row is not covered.
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
    }
}
