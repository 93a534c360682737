/*
 * Shows a full-screen dialog where the user sets a login password for a phone number, then
 * continues the login flow. The constructor inflates and binds the layout and shows the dialog at
 * once. It then takes the phone number from stored user info when none is known. Clicks go through
 * onViewClicked: back closes the dialog, the eye toggles masking, and the button checks the length
 * and calls appSetLoginPassword. On success, CheckPresenter checks the bind state and the dialog
 * closes.
 */
package com.velremex.smartshop.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.activity.login.CheckPresenter;
import com.velremex.smartshop.entry.UserBean;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.SpUtils;
import com.velremex.smartshop.view.materedittext.MaterialEditText;
import com.google.gson.Gson;

public class SettingPasswordDialog extends BaseDialog  {

    @BindView(R.id.login_back)
    ImageButton loginBack;
    @BindView(R.id.text_hello)
    TextView textHello;
    @BindView(R.id.editText_pwd)
    MaterialEditText editTextPwd;
    @BindView(R.id.text_tips)
    TextView textTips;
    @BindView(R.id.button_login)
    Button buttonLogin;
    @BindView(R.id.image_eye)
    ImageView imageEye;
    /**
     * False means the password is masked; each eye tap flips this flag and showPassword applies
     * it.
     */
    private boolean cansee = false;
    private String phoneNub;
    private LoadingDialog loadingDialog;
    private Context context;

    public SettingPasswordDialog(Context context) {
        super(context);
        this.context = context;
        // initTheme must run first, because it binds the views that showPassword uses inside
        // initView.
        initTheme();
        initView();

    }

    public SettingPasswordDialog(Context context, String phoneNub) {

        // this(context) runs initView before phoneNub is assigned, so the stored-user fallback
        // still runs, and the given number then replaces whatever it found.
        this(context);
        this.phoneNub = phoneNub;
    }

    private void initTheme() {
        View view = View.inflate(context, R.layout.dialog_setting_pwd, null);
        Window window = getWindow();
        // Without a window, the layout is neither set nor bound, and the dialog is not shown.
        if (window == null){
            return;
        }
        window.setContentView(view);
        ButterKnife.bind(this, view);
        // Full-screen size is applied after setContentView, and show() follows, so constructing
        // this dialog displays it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.show();
    }


    private void initView() {
        loadingDialog = new LoadingDialog(context);
        // Falls back to operatorPhone parsed from the USERINFO JSON in SpUtils; if nothing is
        // stored, phoneNub stays null.
        if (TextUtils.isEmpty(phoneNub)) {
            String info = SpUtils.getString(context, Constants.USERINFO);
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(info)) {
                phoneNub = gson.fromJson(info, UserBean.class).operatorPhone;
            }

        }
        showPassword();
    }

    @OnClick({R.id.login_back, R.id.button_login, R.id.image_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                /*关闭*/
                dismiss();
                break;
            case R.id.button_login:
                /*登录处理*/
                login();
                break;
            case R.id.image_eye:
                /*显示密码*/
                cansee = !cansee;
                showPassword();
                break;
        }
    }

    private void showPassword() {
        if (cansee) {
            editTextPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageEye.setImageResource(R.mipmap.login_eye);
        } else {
            editTextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageEye.setImageResource(R.mipmap.login_eye_hide);
        }
        // Changing the transformation method can move the cursor, so it is put back at the end;
        // null text counts as length 0.
        editTextPwd.setSelection(editTextPwd.getText() == null ? 0 : editTextPwd.getText().toString().length());
    }

    private void login() {
        // Only a null Editable gets the empty-password message; an empty or blank entry trims to
        // length 0 and is caught by the length check instead.
        if (editTextPwd.getText() == null) {
            Logger.toast(context.getResources().getString(R.string.pwd_empity), context);
        } else {
            String pwd = editTextPwd.getText().toString().trim();
            // Accepts 6 to 20 characters after trimming; for example, "  abc12  " trims to 5
            // characters and is rejected.
            if (pwd.length() > 20 || pwd.length() < 6) {
                Logger.toast(context.getResources().getString(R.string.pwd_toolong), context);
            } else {
                bindAndLogin(pwd);
            }
        }
    }

    private void bindAndLogin(String pwd) {
        // Passes the loading dialog and false to BaseObserver; errors go only through the default
        // onHandleError, which leaves the dialog open for another try.
        new ApiWrapper().appSetLoginPassword(phoneNub, pwd).subscribe(new BaseObserver<Object>(context, loadingDialog, false) {
            @Override
            public void onHandleSuccess(Object o) {
                // The presenter gets the same context and loading dialog, and the dismiss comes
                // after it starts its check.
                new CheckPresenter(context, loadingDialog).checkBindState();
                dismiss();
            }

            @Override
            public void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
            }
        });
    }

  @Override
    public void onBackPressed() {
    super.onBackPressed();
    // Dismisses after the default back handling has run.
    exitDialog();
    }

    private void exitDialog() {
        dismiss();
    }
}
