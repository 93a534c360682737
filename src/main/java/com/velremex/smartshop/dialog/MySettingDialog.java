/*
 * A settings dialog that shows the version text and routes every tappable row through one click
 * listener that switches on the view id. The rows close the dialog, show the user agreement in a
 * web dialog, show the business licence dialog, clear caches, open the password dialog, or log
 * out. Sub-dialogs are shown through the hosting activity's fragment manager. Logging out clears
 * persisted cookies and `RetrofitApi` state, starts `LoginActivity` and finishes the current
 * activity.
 */
package com.velremex.smartshop.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.activity.login.LoginActivity;
import com.velremex.smartshop.app.SmartShopApplication;
import com.velremex.smartshop.http.RetrofitApi;
import com.velremex.smartshop.http.persistentcookiejar.PersistentCookieJar;
import com.velremex.smartshop.http.persistentcookiejar.cache.SetCookieCache;
import com.velremex.smartshop.http.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ResourceBundle;

public class MySettingDialog extends BaseDialogFragment {

    @BindView(R.id.image_back_setting)
    ImageView imageBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.text_version_code)
    TextView textVersionCode;
    @BindView(R.id.setting_user_ruler)
    ConstraintLayout settingUserRuler;
    @BindView(R.id.setting_business_license)
    ConstraintLayout settingBusinessLicense;
    @BindView(R.id.setting_clear_cache)
    ConstraintLayout settingClearCache;
    @BindView(R.id.setting_password)
    ConstraintLayout settingPassword;
    @BindView(R.id.exit_login)
    Button exitLogin;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_my_setting;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(toolbar).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // The version shown is the fixed "1.0.0", formatted into the `R.string.version_code`
        // template.
        textVersionCode.setText(String.format(getString(R.string.version_code), "1.0.0"));
        imageBack.setOnClickListener(noDoubleClickListener);
        settingUserRuler.setOnClickListener(noDoubleClickListener);
        settingBusinessLicense.setOnClickListener(noDoubleClickListener);
        settingClearCache.setOnClickListener(noDoubleClickListener);
        settingPassword.setOnClickListener(noDoubleClickListener);
        exitLogin.setOnClickListener(noDoubleClickListener);
    }

    /**
     * This is a field initializer, so it already exists when `initView` attaches it to each view.
     * Sharing one instance means any id missing from the switch does nothing when clicked.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Only the six ids attached in `initView` reach this switch; `logo` and
            // `textVersionCode` have no listener.
            switch (v.getId()) {
                case R.id.image_back_setting:
                    Logger.d("back ");
                    dismiss();
                    break;
                case R.id.setting_user_ruler:
                    showRule();
                    break;
                case R.id.setting_business_license:
                    showBusiness();
                    break;
                case R.id.setting_clear_cache:
                    // ResourceBundle.clearCache empties the java.util.ResourceBundle cache for the
                    // caller's class loader; the pictures that Glide keeps in memory and on disk
                    // go too, the disk ones off the main thread.
                    ResourceBundle.clearCache();
                    // Glide requires `clearMemory` on the main thread, which is where this click
                    // handler runs.
                    Glide.get(mActivity).clearMemory();
                    new Thread(() -> Glide.get(mActivity).clearDiskCache()).start();
                    // The toast appears at once, before the background disk clear has finished.
                    Logger.toast("缓存已清理",mActivity);
                    break;
                case R.id.setting_password:
                    //跳转到更改密码界面
                    jumpSettingPwdDialog();
                    break;
                case R.id.exit_login:
                    //退出登陆，回到登陆界面
                    exitLogin();
                    break;
            }
        }
    };

    private void showBusiness() {
        ShowShopsbusinessDialog dialog = new ShowShopsbusinessDialog();
        dialog.show(mActivity.getSupportFragmentManager(), "ShowShopsbusinessDialog");
    }


    public void showRule() {
        ShowWebViewDialog dialog = new ShowWebViewDialog();
        Bundle bundle = new Bundle();
        // `ShowWebViewDialog` reads its title and page from these `Constants` keys; the URL is a
        // bare file name.
        bundle.putString(Constants.DIALOG_TITLE, "示例平台用户注册协议");
        bundle.putString(Constants.DIALOG_URL, "shopAgreement_protocol.html");
        dialog.setArguments(bundle);
        dialog.show(mActivity.getSupportFragmentManager(), "ShowWebViewDialog");
    }

    private void jumpSettingPwdDialog() {
        // Only constructing the password dialog is done here; no reference is kept.
        new SettingPasswordDialog(mActivity);
    }

    /**
     * Persisted cookies and RetrofitApi state are cleared before LoginActivity starts. The
     * logged-in activity finishes, and this dialog with it.
     */
    private void exitLogin() {
        // Builds a cookie jar over `SharedPrefsCookiePersistor` with the application instance, and
        // calls `clear()` to empty what that persistor stores.
        new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(SmartShopApplication.getInstance())).clear();
        RetrofitApi.getInstance().clear();
        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
        mActivity.finish();
    }
}
