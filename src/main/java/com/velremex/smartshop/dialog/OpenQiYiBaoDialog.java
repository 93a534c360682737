/*
 * Screen for opening QiYiBao. The user must tick the agreement box before the open button calls
 * the API. Each of the three rule links opens a ShowWebViewDialog, passing a title and an HTML
 * page name in a bundle under the Constants keys. On success it calls the inherited
 * onDisMissListener, shows OpenQiYiBaoSucessDialog and dismisses itself. On error it only logs
 * after the base observer's handling.
 */
package com.velremex.smartshop.dialog;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.entry.QiYiBao;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.gyf.barlibrary.ImmersionBar;

public class OpenQiYiBaoDialog extends BaseDialogFragment {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.qiyibao_open_now)
    ImageView qiyibaoOpenNow;
    @BindView(R.id.checkbox_agree)
    CheckBox checkboxAgree;
    @BindView(R.id.text_rule_xinyong)
    TextView textRuleXinyong;
    @BindView(R.id.text_rule_auto_pay)
    TextView textRuleAutoPay;
    @BindView(R.id.text_rule_cost_calculation)
    TextView textRuleCostCalculation;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_open_qiyibao;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar icons over this layout, and ImmersionBar also adjusts for the soft
        // keyboard.
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        initClickListener();
    }

    /**
     * Created on the first rule tap and reused afterwards; each tap replaces its arguments before
     * showing it under the same tag.
     */
    private ShowWebViewDialog webViewDialog;

    private void initClickListener() {
        // All five clickable views share one listener that dispatches on view id.
        qiyibaoOpenNow.setOnClickListener(noDoubleClickLister);
        textRuleAutoPay.setOnClickListener(noDoubleClickLister);
        textRuleCostCalculation.setOnClickListener(noDoubleClickLister);
        textRuleXinyong.setOnClickListener(noDoubleClickLister);
        imageBack.setOnClickListener(noDoubleClickLister);
    }

    private NoDoubleClickListener noDoubleClickLister = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.qiyibao_open_now:
                    // An unticked box shows the please_agree_rule toast and sends no request.
                    if (checkboxAgree.isChecked()) {
                        openQiYiBao();
                    } else {
                        Logger.toast(getString(R.string.please_agree_rule), mActivity);
                    }
                    break;
                case R.id.image_back:
                    dismiss();
                    break;
                case R.id.text_rule_auto_pay:
                    // The three rule cases differ only in the title and the page file name put
                    // into the bundle.
                    if (webViewDialog == null)
                        webViewDialog = new ShowWebViewDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.DIALOG_TITLE, "自动付款协议");
                    bundle.putString(Constants.DIALOG_URL, "qyb_fukuan_protocol.html");
                    webViewDialog.setArguments(bundle);
                    webViewDialog.show(mActivity.getSupportFragmentManager(),"ShowWebViewDialog");
                    break;
                case R.id.text_rule_cost_calculation:
                    if (webViewDialog == null)
                        webViewDialog = new ShowWebViewDialog();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString(Constants.DIALOG_TITLE, "费用计算协议");
                    bundle1.putString(Constants.DIALOG_URL, "qyb_fuwufei_protocol.html");
                    webViewDialog.setArguments(bundle1);
                    webViewDialog.show(mActivity.getSupportFragmentManager(),"ShowWebViewDialog");
                    break;
                case R.id.text_rule_xinyong:
                    if (webViewDialog == null)
                        webViewDialog = new ShowWebViewDialog();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString(Constants.DIALOG_TITLE, "赊购协议");
                    bundle2.putString(Constants.DIALOG_URL, "qyb_shegou_protocol.html");
                    webViewDialog.setArguments(bundle2);
                    webViewDialog.show(mActivity.getSupportFragmentManager(),"ShowWebViewDialog");
                    break;
            }
        }
    };

    private void openQiYiBao() {
        ApiWrapper wrapper = new ApiWrapper();
        // Each tap on the open button starts a new request through a fresh ApiWrapper.
        wrapper.openQiYiBao().subscribe(new BaseObserver<QiYiBao>(mActivity,null,false) {
            @Override
            public void onHandleSuccess(QiYiBao qiYiBao) {
                // The inherited listener may be unset, so it is checked; it runs before the
                // success dialog is shown.
                if (onDisMissListener != null){
                    onDisMissListener.onDismiss();
                }
                OpenQiYiBaoSucessDialog dialog = new OpenQiYiBaoSucessDialog();
                dialog.show(mActivity.getSupportFragmentManager(),"openQiYiBaoSucessDialog");
                // Dismissed only after the success dialog is shown, so the success screen takes
                // over from this one.
                dismiss();
            }
            @Override
            public void onHandleError(int code, String message) {
                // Base error handling runs first, then the code and message are logged.
                super.onHandleError(code, message);
                Logger.d("code = "+code+"message = "+message);
            }
        });
    }
}
