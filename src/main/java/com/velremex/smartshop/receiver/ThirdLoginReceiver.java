/*
 * Turns an authorization code received by broadcast into a login for the LoginActivity passed to
 * the constructor. onReceive reads the code extra and sends it to ApiWrapper.weChatLogin. On a
 * successful reply it takes one of two paths. If the reply has a session, it stores that session
 * as JSON under Constants.USERINFO and hands over to CheckPresenter. Otherwise it stores
 * refresh_token under Constants.TOKEN and opens BindPhoneDialog. The activity is held for the
 * receiver's whole life and serves as the context of every call.
 */
package com.velremex.smartshop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velremex.smartshop.activity.login.CheckPresenter;
import com.velremex.smartshop.activity.login.LoginActivity;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.dialog.BindPhoneDialog;
import com.velremex.smartshop.dialog.LoadingDialog;
import com.velremex.smartshop.entry.WxLoginBean;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.utils.SpUtils;
import com.google.gson.Gson;

/**
 * 微信授权登录广播：WXEntryActivity 拿到授权 code 后发出 Constants.ACTION_WEAPI_LOGIN，
 * 此处用 code 登录；已绑定的微信直接登录，未绑定的保存 refresh_token 并打开绑定手机号对话框
 */
public class ThirdLoginReceiver extends BroadcastReceiver {

    public static final String EXTRA_CODE = "code";

    private final LoginActivity activity;

    public ThirdLoginReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The same dialog instance goes to the observer and, on the bound path, to CheckPresenter.
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        // The code extra is passed on as it is, null included, if the sender left it out.
        new ApiWrapper().weChatLogin(intent.getStringExtra(EXTRA_CODE)).subscribe(new BaseObserver<WxLoginBean>(activity, loadingDialog, false) {
            @Override
            public void onHandleSuccess(WxLoginBean bean) {
                // The session is saved before the bind check starts.
                if (bean.userSession != null) {
                    SpUtils.putValues(activity, Constants.USERINFO, new Gson().toJson(bean.userSession));
                    new CheckPresenter(activity, loadingDialog).checkBindState();
                } else {
                    // Without a session only the refresh token is stored, and the new dialog
                    // object is not kept by this receiver.
                    SpUtils.putValues(activity, Constants.TOKEN, bean.refresh_token);
                    new BindPhoneDialog(activity, 2);
                }
            }
        });
    }
}
