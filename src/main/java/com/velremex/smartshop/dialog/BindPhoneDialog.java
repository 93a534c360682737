/*
 * Shows a full-screen dialog that collects a phone number and a verification code, then either
 * runs the password-reset login (type 1) or binds the phone through LoginPresenter.bindWx (type
 * 2). Two TextWatchers keep phoneState and pswState current and re-evaluate which buttons are
 * enabled. isShowTime is set from the presenter's countdown callback showDownTime and keeps the
 * code button disabled while a countdown runs. The constructor must bind the views in initTheme
 * before initView touches them. On success, type 1 stores the returned user as JSON and opens
 * SettingPasswordDialog; the presenter's loginSucess callback does the same for type 1, or starts
 * a CheckPresenter bind-state check otherwise.
 */
package com.velremex.smartshop.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.activity.login.CheckPresenter;
import com.velremex.smartshop.activity.login.LoginPresenter;
import com.velremex.smartshop.activity.login.LoginView;
import com.velremex.smartshop.entry.UserBean;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.SpUtils;
import com.velremex.smartshop.view.materedittext.MaterialEditText;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public class BindPhoneDialog extends BaseDialog implements LoginView {
    @BindView (R.id.text_hello)
    TextView textHello;
    @BindView (R.id.text_welcome)
    TextView textWelcome;
    @BindView (R.id.login_back)
    ImageButton loginBack;
    @BindView (R.id.editText_phone)
    MaterialEditText editTextPhone;
    @BindView (R.id.button_verification_code)
    Button buttonVerificationCode;
    @BindView (R.id.editText_check)
    MaterialEditText editTextCheck;
    @BindView (R.id.button_login)
    Button buttonLogin;
    private Context context;
    /**
     * True while the trimmed phone text matches Constants.TELREGEX; only the phone watcher updates
     * it.
     */
    private boolean phoneState;
    /**
     * True while the verification-code field holds at least four characters.
     */
    private boolean pswState;
    /**
     * Last trimmed phone text, reused as the number sent when requesting a code, logging in and
     * binding.
     */
    private String phoneNub;
    private Disposable subscribe;
    /**
     * True while a resend countdown is running; it keeps the phone watcher from re-enabling the
     * code button.
     */
    private boolean isShowTime;
    private LoginPresenter presenter;
    private String code;
    /**
     * Selects the flow: 1 and 2 change the labels and the login action, while any other value
     * keeps the layout text and makes the login button only read the code.
     */
    private int type;

    public BindPhoneDialog(Context context,int type) {
        super(context);
        Logger.d("BindPhoneDialog");
        this.type = type;
        this.context = context;
        // Order matters: initTheme binds the views that initView then configures, so swapping the
        // calls would leave those fields null.
        initTheme();
        initView();

    }

    private void initTheme() {
        View view = View.inflate(context, R.layout.dialog_bind_phone, null);
        Window window = getWindow();
        // Without a window nothing is inflated or bound, and the dialog is not shown.
        if(window == null){
            return;
        }
        window.setContentView(view);
        // Binds the inflated layout rather than the decor view, which goes through the
        // two-argument BindPhoneDialog_ViewBinding constructor.
        ButterKnife.bind(this, view);
        // Stretches the dialog to fill the screen in both directions; show() follows once the
        // content and size are set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        show();
    }

    private void initView() {
        switch (type){
            case 1:
                buttonLogin.setText(R.string.login_next_step);
                textHello.setText(R.string.login_find_passwd);
                textWelcome.setVisibility(View.INVISIBLE);
                break;
            case 2:
                buttonLogin.setText(R.string.login_bind_phone_now);
                textHello.setText(R.string.login_bind_phone);
                textWelcome.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        editTextPhone.addTextChangedListener(watcher);
        editTextCheck.addTextChangedListener(watcherCheck);
        // The presenter receives this dialog as its LoginView, so its results come back through
        // callbacks below such as showDownTime and loginSucess.
        presenter = new LoginPresenter(context, this);
        presenter.start();
    }

    /**
     * Login is enabled only when both fields are valid; for example, a matching phone with a
     * three-character code keeps it disabled.
     */
    private void buttonLoginShow() {
        if (phoneState && pswState) {
            buttonLogin.setEnabled(true);
        } else {
            buttonLogin.setEnabled(false);
        }
    }

    private TextWatcher watcherCheck = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // TextUtils.isEmpty also treats null as empty, so a cleared field sets pswState false.
            if (!TextUtils.isEmpty(s) && s.length() >= 4) {
                pswState = true;
            } else {
                pswState = false;
            }
            buttonLoginShow();
        }
    };

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        @Override
        public void afterTextChanged(Editable s) {
            // Returns without changing any flag or button if the field has no Editable.
            if (editTextPhone.getText() == null) {
                return;
            }
            phoneNub = editTextPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(phoneNub) && phoneNub.matches(Constants.TELREGEX)) {
                phoneState = true;
            } else {
                phoneState = false;
            }
            // Both buttons are refreshed because the phone flag gates each of them.
            buttonVerCodeShow();
            buttonLoginShow();
        }
    };

    private void buttonVerCodeShow() {
        if (phoneState && !isShowTime) {
            buttonVerificationCode.setEnabled(true);
        } else
            buttonVerificationCode.setEnabled(false);
    }


    @OnClick({R.id.login_back, R.id.button_verification_code, R.id.button_login})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                exitDialog();
                break;
            case R.id.button_verification_code:
                // Disabled at once so that repeated taps cannot request several codes before the
                // countdown reaches showDownTime.
                buttonVerificationCode.setEnabled(false);
                presenter.getVerificationCode(phoneNub);
                break;
            case R.id.button_login:
                showProgress();
                // requireNonNull throws NullPointerException if the field has no text object,
                // rather than passing null on.
                code = Objects.requireNonNull(editTextCheck.getText()).toString().trim();
                if(type == 1){
                    Logger.d("设置密码");
                    getPassword(phoneNub, code, false);
                }else if (type == 2){
                    Logger.d("绑定微信手机");
                    presenter.bindWx(phoneNub,code);
                }
                break;
        }
    }

    /**
     * Calls mLogin with the entered code and isLoginAccount false, and hands the new LoadingDialog
     * to BaseObserver; only the success path is handled here.
     */
    private void getPassword(String phoneNub, String code, boolean isLoginAccount) {
        ApiWrapper apiWrapper = new ApiWrapper();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        apiWrapper.mLogin(phoneNub,code,isLoginAccount).subscribe(new BaseObserver<UserBean>(context,loadingDialog,false) {
            @Override
            public void onHandleSuccess(UserBean userBean) {
                saveUserinfo(userBean);
                // Uses the dialog's phoneNub field rather than the parameter; both hold the same
                // value when called from onViewClicked.
                new SettingPasswordDialog(context, BindPhoneDialog.this.phoneNub);
                BindPhoneDialog.this.dismiss();
            }
        });

    }

    /**
     * Stores the whole UserBean as one Gson JSON string under Constants.USERINFO, replacing any
     * earlier value for that key.
     */
    private void saveUserinfo(UserBean userBean) {
        Gson gson = new Gson();
        String json = gson.toJson(userBean);
        SpUtils.putValues(context, Constants.USERINFO, json);
    }

    /**
     * Dismisses first, then disposes subscribe only if it has been set.
     */
    private void exitDialog() {
        dismiss();
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the same cleanup as the back button follows.
        exitDialog();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void loginByWx() {

    }

    @Override
    public void loginByAccount() {

    }

    @Override
    public void readProtocol() {

    }

    @Override
    public void sendVerificationCode() {

    }

    /**
     * Type 1 opens SettingPasswordDialog for the current number; every other type, including 2,
     * creates a CheckPresenter with no view and asks it for the bind state.
     */
    @Override
    public void loginSucess() {
        hideProgress();
        dismiss();
        if(type == 1){
            new SettingPasswordDialog(context,phoneNub);
        }else {
            CheckPresenter checkPresenter = new CheckPresenter(context, null);
            checkPresenter.checkBindState();
        }
    }

    @Override
    public void loginError() {
        hideProgress();
    }

    @Override
    public void showDownTime(String time) {
        // Only the exact string "0" ends the countdown: it restores the resend label and
        // re-enables the button without checking phoneState.
        if (time.equals("0")) {
            isShowTime = false;
            buttonVerificationCode.setText(R.string.login_revget_verification);
            buttonVerificationCode.setEnabled(true);
        } else {
            isShowTime = true;
            // Any other value fills the format argument of login_reget_verification; for example,
            // "30" appears in the label while isShowTime keeps the button locked.
            buttonVerificationCode.setText(context.getResources().getString(R.string.login_reget_verification, time));
        }
    }
}
