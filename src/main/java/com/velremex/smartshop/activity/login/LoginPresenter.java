/*
 * Handles the login screen's network work and reports results through LoginView. Each request goes
 * through ApiWrapper and a BaseObserver, all sharing one LoadingDialog. A successful
 * verification-code request starts a one-second countdown that is pushed to the view. A successful
 * login or WeChat bind stores the returned user as JSON in SpUtils under Constants.USERINFO.
 * changeLoginStyle flips the showDownTime flag each time the activity switches modes.
 */
package com.velremex.smartshop.activity.login;

import android.content.Context;
import android.os.Bundle;

import com.velremex.smartshop.activity.BaseActivity;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.dialog.LoadingDialog;
import com.velremex.smartshop.dialog.ShowWebViewDialog;
import com.velremex.smartshop.entry.UserBean;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.utils.SpUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LoginPresenter {
    private BaseActivity context;
    LoginView loginView;
    private final LoadingDialog loadingDialog;
    /**
     * Holds the running countdown subscription.
     */
    Disposable subscribe;
    /**
     * Starts true, as the activity starts in phone mode, and changeLoginStyle flips it together
     * with the activity's loginAccountType.
     */
    boolean showDownTime = true;

    public LoginPresenter(Context context, LoginView loginView) {
        // The cast requires a BaseActivity; showRule relies on its support fragment manager.
        this.context = (BaseActivity) context;
        this.loginView = loginView;
        loadingDialog = new LoadingDialog(context);
    }


    public void start() {
    }


    public void getVerificationCode(String phoneNub) {
        new ApiWrapper().verificationCode(phoneNub).subscribe(new BaseObserver<Object>(context,loadingDialog,true) {
            @Override
            public void onHandleSuccess(Object bean) {
                // The countdown starts only if the screen is still in phone mode when the response
                // arrives.
                if (showDownTime)
                    subscribe = Observable.interval(1, TimeUnit.SECONDS).take(60).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        loginView.showDownTime(String.valueOf(59 - aLong));
                    });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Lets the view re-enable the code button it disabled before the request.
                loginView.loginError();
            }
        });

    }

    public void login(String phoneNub, String passWord, boolean loginAccountType) {
        new ApiWrapper().mLogin(phoneNub, passWord, loginAccountType).subscribe(new BaseObserver<UserBean>(context,loadingDialog,false) {
            @Override
            public void onHandleSuccess(UserBean bean) {
                saveUserinfo(bean);
                // This success path does not call loginSucess; the next step is left to
                // CheckPresenter.checkBindState.
                new CheckPresenter(context,loadingDialog).checkBindState();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loginView.loginError();
            }
        });
    }

    private void saveUserinfo(UserBean bean) {
        Gson g = new Gson();
        String json = g.toJson(bean);
        SpUtils.putValues(context, Constants.USERINFO, json);
    }

    public void changeLoginStyle() {
        showDownTime = !showDownTime;
    }

    public void bindWx(String phone, String passWord) {
        // Sends the phone and password together with the token stored earlier under
        // Constants.TOKEN.
        new ApiWrapper().weChatLoginbindphone(phone, passWord, SpUtils.getString(context,Constants.TOKEN)).subscribe(new BaseObserver<UserBean>(context, loadingDialog, false) {
            @Override
            public void onHandleSuccess(UserBean bean) {
                //保存登陆信息
                saveUserinfo(bean);

                // Unlike login, the view runs the bind check (BindPhoneDialog.loginSucess).
                loginView.loginSucess();
            }

            @Override
            public void onHandleError(int code, String msg) {
                loginView.loginError();
            }
        });
    }

    public void showRule() {
        // Opens the agreement page in a web-view dialog; the title and page name are passed as
        // arguments, and the dialog is shown under the tag "shopAgreement".
        ShowWebViewDialog dialog = new ShowWebViewDialog();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.DIALOG_TITLE,"长青平台用户注册协议");
        bundle.putString(Constants.DIALOG_URL,"shopAgreement_protocol.html");
        dialog.setArguments(bundle);
        dialog.show(context.getSupportFragmentManager(), "shopAgreement");
    }

}
