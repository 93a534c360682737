/*
 * Runs the login screen, where a user signs in with either a phone number and verification code or
 * an account and password, and can switch between the two modes. Text watchers on the two input
 * fields keep phoneState and pswState current. Every change goes through buttonLoginShow and
 * buttonVerCodeShow, which decide whether the two buttons are enabled. Clicks are passed to
 * LoginPresenter, which makes the network calls and reports back through the LoginView callbacks;
 * loginError and hideProgress recompute the button states after a request has disabled them.
 * Countdown ticks from the presenter arrive in showDownTime, and changeLoginStrle reads that state
 * when switching back to phone mode.
 */
package com.velremex.smartshop.activity.login;

import android.content.IntentFilter;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.activity.BaseActivity;
import com.velremex.smartshop.dialog.BindPhoneDialog;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.login.MyWeChat;
import com.velremex.smartshop.receiver.ThirdLoginReceiver;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.view.materedittext.MaterialEditText;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Objects;

public class LoginActivity extends BaseActivity implements LoginView {
    @BindView(R.id.editText_phone)
    MaterialEditText editTextPhone;
    @BindView(R.id.button_verification_code)
    Button buttonVerificationCode;
    @BindView(R.id.editText_check)
    MaterialEditText editTextCheck;
    @BindView(R.id.image_eye)
    ImageView imageEye;
    @BindView(R.id.button_login_acount)
    Button buttonLoginAcount;
    @BindView(R.id.button_login)
    Button buttonLogin;
    @BindView(R.id.text_protcol)
    TextView textProtcol;
    @BindView(R.id.ll_protrol)
    LinearLayout llProtrol;
    @BindView(R.id.text_login_wx)
    TextView textLoginWx;
    @BindView(R.id.text_hello)
    TextView textHello;
    @BindView(R.id.text_welcome)
    TextView textWelcome;
    @BindView(R.id.login_wx)
    ConstraintLayout login_wx;
    @BindView(R.id.button_login_wx)
    ImageButton buttonLoginWx;

    /**
     * Pattern the whole trimmed phone entry must match (String.matches checks the full string); it
     * is copied from Constants.TELREGEX in initView.
     */
    private String telRegex;
    /**
     * True while the trimmed phone text is non-empty and matches telRegex.
     */
    private boolean phoneState;
    /**
     * True once the code or password field holds at least four characters.
     */
    private boolean pswState;
    /**
     * False means phone-and-code mode, true means account-and-password mode; it starts false and
     * flips only in changeLoginStrle.
     */
    private boolean loginAccountType;
    /**
     * Whether the password field shows plain text; it starts false, so the field starts masked.
     */
    private boolean cansee;
    /**
     * True while the presenter's countdown is above zero, which keeps the code button disabled in
     * phone mode.
     */
    private boolean showDownTime;
    /**
     * Text of the last countdown tick; it stays null until the first tick, which lets
     * changeLoginStrle tell "never requested" from "countdown finished".
     */
    private String downTime;

    private LoginPresenter presenter;
    private MyWeChat weChat;
    /**
     * Last trimmed phone text, stored even when it is invalid; it is what login and
     * getVerificationCode receive.
     */
    private String phoneNub;
    private ThirdLoginReceiver myReceiver;

    private TextWatcher watcherCheck = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        public void afterTextChanged(Editable editable) {
            // Example: "123" leaves pswState false, "1234" sets it true; empty text also gives
            // false.
            if (TextUtils.isEmpty(editable) || editable.length() < 4) {
                pswState = false;
            } else {
                pswState = true;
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
            // If the field has no text object, the earlier phoneState is kept and the buttons are
            // not recomputed.
            if (editTextPhone.getText() == null) {
                return;
            }
            phoneNub = editTextPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(phoneNub) && phoneNub.matches(telRegex)) {
                phoneState = true;
            } else {
                phoneState = false;
            }
            buttonLoginShow();
            // Only the phone watcher recomputes the code button, because its state never depends
            // on the password field.
            buttonVerCodeShow();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * The null check makes sure the receiver is registered only once per activity; the maximum
     * priority puts it first for ordered broadcasts of ACTION_WEAPI_LOGIN.
     */
    private void initReceiver() {
        if (myReceiver == null) {
            myReceiver = new ThirdLoginReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Constants.ACTION_WEAPI_LOGIN);
            intentFilter.setPriority(Integer.MAX_VALUE);
            registerReceiver(myReceiver, intentFilter);
        }
    }

    @Override
    protected void initView() {
        if (weChat == null) {
            weChat = new MyWeChat(this);
        }

        // The whole WeChat login block is removed from the layout when the client app is not
        // installed.
        if (!weChat.hasInstallWx()) {
            login_wx.setVisibility(View.GONE);
        }

        telRegex = Constants.TELREGEX;
        presenter = new LoginPresenter(this, this);
        presenter.start();
        // Both buttons start disabled; only the watchers, through buttonLoginShow and
        // buttonVerCodeShow, enable them.
        buttonVerificationCode.setEnabled(false);
        buttonLogin.setEnabled(false);
        buttonVerificationCode.setOnClickListener(clickListener);
        buttonLogin.setOnClickListener(clickListener);
        textProtcol.setOnClickListener(clickListener);
        buttonLoginWx.setOnClickListener(clickListener);
        editTextPhone.addTextChangedListener(watcher);
        editTextCheck.addTextChangedListener(watcherCheck);
        editTextCheck.setTransformationMethod(PasswordTransformationMethod.getInstance());
        initReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes both buttons from the stored flags, so they match the current state whenever
        // the screen comes back.
        buttonLoginShow();
        buttonVerCodeShow();
    }

    private void buttonLoginShow() {
        // Login needs both a valid phone/account entry and a code or password of at least four
        // characters.
        if (phoneState && pswState) {
            buttonLogin.setEnabled(true);
        } else {
            buttonLogin.setEnabled(false);
        }
    }

    private void buttonVerCodeShow() {
        // In phone mode the code button stays off during a countdown, even with a valid number.
        // In account mode it is "forget password" and always on.
        if (loginAccountType || (phoneState && !showDownTime)) {
            buttonVerificationCode.setEnabled(true);
        } else {
            buttonVerificationCode.setEnabled(false);
        }


    }

    private void showPassword() {
        if (cansee) {
            editTextCheck.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageEye.setImageResource(R.mipmap.login_eye);
        } else {
            editTextCheck.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageEye.setImageResource(R.mipmap.login_eye_hide);
        }
        // Moves the cursor after the last character once the transformation has changed; it uses 0
        // when the field has no text.
        editTextCheck.setSelection(editTextCheck.getText() == null ? 0 : editTextCheck.getText().toString().length());
    }

    private void changeLoginStrle() {
        loginAccountType = !loginAccountType;
        presenter.changeLoginStyle();
        // Clearing the field fires watcherCheck, which sets pswState to false and disables login,
        // so text typed in one mode is never submitted in the other.
        editTextCheck.setText("");
        buttonVerCodeShow();
        if (loginAccountType) {
            // In account mode this button becomes "forget password" and is enabled regardless of
            // phoneState.
            buttonVerificationCode.setEnabled(true);
            editTextPhone.setHint(R.string.login_by_account);
            editTextCheck.setHint(R.string.login_by_password);
            editTextCheck.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            buttonVerificationCode.setText(R.string.login_forget_passwd);
            buttonVerificationCode.setBackgroundResource(R.color.transparent);
            buttonVerificationCode.setTextColor(getResources().getColor(R.color.darker_gray_line));
            buttonLoginAcount.setText(R.string.login_by_phone);
        } else {
            editTextPhone.setHint(R.string.login_hind);
            editTextCheck.setHint(R.string.login_check);
            editTextCheck.setInputType(InputType.TYPE_CLASS_NUMBER);
            buttonVerificationCode.setTextColor(getResources().getColor(R.color.whrite));
            buttonVerificationCode.setBackgroundResource(R.drawable.select_bt_bg);
            buttonLoginAcount.setText(R.string.login_count);

            // Phone-mode label: downTime null means no code was ever requested (first label), a
            // finished countdown gives the re-request label, and a running countdown shows the
            // seconds left.
            if (!showDownTime) {
                if (downTime == null)
                    buttonVerificationCode.setText(R.string.login_get_verification);
                else
                    buttonVerificationCode.setText(R.string.login_revget_verification);

            } else {
                buttonVerificationCode.setText(getResources().getString(R.string.login_reget_verification, downTime));
            }
        }
    }

    @Override
    public void sendVerificationCode() {
    }

    @Override
    public void loginByAccount() {

    }

    @Override
    public void readProtocol() {

    }

    @Override
    public void loginByWx() {

    }

    /**
     * Reached after a successful WeChat bind; recomputes the buttons and closes the screen.
     */
    @Override
    public void loginSucess() {
        hideProgress();
        finish();
    }

    /**
     * Re-enables whatever the click handlers disabled before the failed request, based on the
     * current input.
     */
    @Override
    public void loginError() {
        hideProgress();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // Shows no visual change; it only recomputes both button states from the current flags.
        Logger.d("hideProgress");
        buttonLoginShow();
        buttonVerCodeShow();
    }

    @Override
    public void showDownTime(String timer) {
        downTime = timer;

        // Example: ticks "59" through "1" keep the flag true, and "0" clears it.
        showDownTime = !timer.equals("0");
        Logger.d("timer = " + timer + "loginAccountType = " + loginAccountType);
        // In account mode only the state is recorded; the button keeps its "forget password" label
        // until changeLoginStrle rebuilds it.
        if (!loginAccountType) {
            if (timer.equals("0")) {
                buttonVerificationCode.setText(R.string.login_revget_verification);
                // When the countdown ends, the button comes back only if the current phone entry
                // is valid.
                buttonVerificationCode.setEnabled(phoneState);
            } else {
                buttonVerificationCode.setText(getResources().getString(R.string.login_reget_verification, timer));
            }
        }
    }

    /**
     * Handles the views that initView attaches it to and dispatches on the view id.
     */
    NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            String checkCode;
            switch (view.getId()) {
                case R.id.button_login:
                    showProgress();
                    // Sends the request only if the button is enabled, then disables it until
                    // loginError or loginSucess recomputes it through hideProgress.
                    if (buttonLogin.isEnabled()) {
                        // requireNonNull throws if the field has no text object, instead of
                        // sending a null code.
                        checkCode = Objects.requireNonNull(editTextCheck.getText()).toString().trim();
                        //处理登录逻辑,账号或者手机号登录
                        presenter.login(phoneNub, checkCode, loginAccountType);
                        buttonLogin.setEnabled(false);
                    }
                    break;
                case R.id.button_verification_code:
                    // In phone mode the button is disabled before the request, so a second tap
                    // cannot send another code; the countdown end or loginError turns it back on.
                    if (buttonVerificationCode.isEnabled() && !loginAccountType) {
                        buttonVerificationCode.setEnabled(false);
                        presenter.getVerificationCode(phoneNub);
                    }
                    // In account mode this button carries the "forget password" label and creates
                    // a BindPhoneDialog for this activity with argument 1.
                    if (loginAccountType)
                        new BindPhoneDialog(LoginActivity.this,1);
                    break;
                case R.id.text_protcol:
                    presenter.showRule();
                    break;
                case R.id.button_login_wx:
                    weChat.loginWeChat();
                    break;
                case R.id.image_eye:
                    cansee = !cansee;
                    showPassword();
                    break;
                default:
            }
        }
    };


    /**
     * LoginActivity_ViewBinding wires these two views to this method.
     */
    @OnClick({R.id.button_login_acount, R.id.image_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_login_acount:
                changeLoginStrle();
                break;
            case R.id.image_eye:
                cansee = !cansee;
                showPassword();
                break;
        }
    }

    /**
     * The empty body without a super call means the back key does not leave this screen; it closes
     * through finish in loginSucess.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initReceiver before the activity is torn down.
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }
}
