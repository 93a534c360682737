/*
 * Drives LoginActivity against the test server and checks what each path leaves behind in the
 * views, toasts, started activities, shared preferences and the server's member records. The paths
 * covered are SMS login, account and password login, forgotten-password recovery and the user
 * agreement page. Each test begins from `start(LoginActivity.class)`. It then types and clicks its
 * way through and reads the outcome back through `server.smsCode`, `server.state()` or
 * `next(...)`. The `member` helper and the static `shown` helper are also used by WeChatLoginTest.
 */
package com.velremex.smartshop.activity.login;

import android.app.Dialog;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velremex.smartshop.AppTestBase;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.MainActivity;
import com.velremex.smartshop.activity.verified.AuthActivity;
import com.velremex.smartshop.activity.verified.BindBandGuardActivity;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.dialog.BindPhoneDialog;
import com.velremex.smartshop.dialog.SettingPasswordDialog;
import com.velremex.smartshop.dialog.ShowWebViewDialog;
import com.velremex.smartshop.entry.UserBean;
import com.velremex.smartshop.utils.MD5Utils;
import com.velremex.smartshop.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    /**
     * Phone number that no seeded member uses, so logging in with it takes the first-login path;
     * WeChatLoginTest binds it too.
     */
    static final String NEW_PHONE = "13700137000";

    @Test
    public void smsCodeIsSentAndTheCountdownRunsOnTheButton() {
        TestScheduler clock = new TestScheduler();
        // Must run before the activity starts. The countdown then ticks only when
        // `clock.advanceTimeBy` is called, not in real time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        LoginActivity login = start(LoginActivity.class);
        Button code = login.findViewById(R.id.button_verification_code);
        type(login.findViewById(R.id.editText_phone), PHONE);
        click(code);
        // The server keeps the SMS code it issued for each number; here it must be exactly six
        // digits.
        assertTrue(server.smsCode(PHONE).matches("\\d{6}"));
        assertFalse(code.isEnabled());

        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        // One second into the countdown the label reads 59 seconds left, so the countdown starts
        // at 60.
        assertEquals("59秒后重新获取", code.getText().toString());
        // A ten-digit number is typed while the countdown runs, to show that the button's enabled
        // state at the end depends on the number, not just on the timer.
        type(login.findViewById(R.id.editText_phone), "1380013800");
        // 1 + 59 = 60 seconds in total, so the countdown ends here and the label goes back to
        // asking for a new code.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        idle();
        assertEquals("重新获取", code.getText().toString());
        assertFalse("no code for an invalid number", code.isEnabled());
        type(login.findViewById(R.id.editText_phone), PHONE);
        assertTrue(code.isEnabled());
    }

    @Test
    public void firstSmsLoginRegistersTheMemberAndGoesToVerification() {
        LoginActivity login = start(LoginActivity.class);
        type(login.findViewById(R.id.editText_phone), NEW_PHONE);
        click(login.findViewById(R.id.button_verification_code));
        // Reads the SMS code from the server's record rather than a fixed value, because the code
        // changes on every send.
        type(login.findViewById(R.id.editText_check), server.smsCode(NEW_PHONE));
        click(login.findViewById(R.id.button_login));

        next(AuthActivity.class);
        // The registration is seen on the server: the new member exists with real-name
        // authentication still at "0".
        assertEquals("0", member(NEW_PHONE).get("memberRealnameAuth").getAsString());
    }

    @Test
    public void wrongSmsCodeAndWrongPasswordAreRefusedWithTheServersMessage() {
        LoginActivity login = start(LoginActivity.class);
        type(login.findViewById(R.id.editText_phone), PHONE);
        click(login.findViewById(R.id.button_verification_code));
        // "1234" does not match the six-digit code the server issued, so the toast must carry the
        // server's refusal.
        type(login.findViewById(R.id.editText_check), "1234");
        click(login.findViewById(R.id.button_login));
        assertEquals("验证码错误", toast());

        // A fresh activity is started so the second check does not depend on the SMS-mode state
        // left by the first.
        login = start(LoginActivity.class);
        // Switches to account mode, where `editText_check` takes the password.
        click(login.findViewById(R.id.button_login_acount));
        type(login.findViewById(R.id.editText_phone), PHONE);
        type(login.findViewById(R.id.editText_check), "654321");
        click(login.findViewById(R.id.button_login));
        assertEquals("账号或密码错误", toast());
        // Neither refusal may start another activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void routeAfterLoginGoesToTheCardGuardAndBackToLoginWhenTheSessionIsGone() {
        // Removing the member's first card is the setup that makes login route to
        // BindBandGuardActivity instead of the main screen.
        member("13900139000").getAsJsonArray("cards").remove(0);
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.button_login_acount));
        type(login.findViewById(R.id.editText_phone), "13900139000");
        type(login.findViewById(R.id.editText_check), PASSWORD);
        click(login.findViewById(R.id.button_login));
        BindBandGuardActivity guard = next(BindBandGuardActivity.class);

        // After `server.reset()`, the bind-state check is answered with a request to log in first,
        // and the app must route back to LoginActivity.
        server.reset();
        new CheckPresenter(guard, null).checkBindState();
        idle();
        assertEquals("请先登录", toast());
        next(LoginActivity.class);
    }

    @Test
    public void forgottenPasswordIsSetAfterAnSmsLogin() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.button_login_acount));
        // In account mode the verification-code button opens password recovery; it is the same
        // view later read as `forget`.
        click(login.findViewById(R.id.button_verification_code));
        BindPhoneDialog bind = shown(BindPhoneDialog.class);
        assertEquals("找回密码", ((TextView) bind.findViewById(R.id.text_hello)).getText().toString());
        // A number containing a comma must keep the code button disabled.
        type(bind.findViewById(R.id.editText_phone), "14,00138000");
        assertFalse(bind.findViewById(R.id.button_verification_code).isEnabled());
        type(bind.findViewById(R.id.editText_phone), PHONE);
        click(bind.findViewById(R.id.button_verification_code));
        type(bind.findViewById(R.id.editText_check), server.smsCode(PHONE));
        click(bind.findViewById(R.id.button_login));

        SettingPasswordDialog setting = shown(SettingPasswordDialog.class);
        // The bind dialog is gone once the password dialog is showing.
        assertFalse(bind.isShowing());
        type(setting.findViewById(R.id.editText_pwd), "12345");
        click(setting.findViewById(R.id.button_login));
        // Five characters are refused and six are accepted, so the minimum password length is six.
        assertEquals("密码太短，至少6位", toast());
        type(setting.findViewById(R.id.editText_pwd), "654321");
        click(setting.findViewById(R.id.button_login));
        next(MainActivity.class);
        // The server stores the new password as its MD5, not as plain text.
        assertEquals(MD5Utils.MD5("654321"), member(PHONE).get("loginPassword").getAsString());
    }

    @Test
    public void accountAndPasswordLogInToTheMainScreen() {
        MainActivity main = loginToMain();
        // After login the user info is kept as JSON under `Constants.USERINFO` and must parse back
        // into a UserBean.
        UserBean user = new Gson().fromJson(SpUtils.getString(main, Constants.USERINFO), UserBean.class);
        assertEquals(PHONE, user.operatorPhone);
    }

    @Test
    public void passwordShowsAndHidesAndTheButtonsWaitForValidInput() {
        LoginActivity login = start(LoginActivity.class);
        EditText check = login.findViewById(R.id.editText_check);
        Button code = login.findViewById(R.id.button_verification_code);
        Button button = login.findViewById(R.id.button_login);
        // A four-character check value is typed first, so in the loop below only the phone number
        // decides whether the buttons are enabled.
        type(check, "1234");
        // Each of these is rejected: a 128 prefix, a comma, and a dash.
        for (String invalid : new String[]{"12800138000", "14,00138000", "15-00138000"}) {
            type(login.findViewById(R.id.editText_phone), invalid);
            assertFalse(invalid, code.isEnabled());
            assertFalse(invalid, button.isEnabled());
        }
        type(login.findViewById(R.id.editText_phone), PHONE);
        assertTrue(code.isEnabled());
        assertTrue(button.isEnabled());
        // Three characters are too few, so the login button turns off again even though the phone
        // number is valid.
        type(check, "123");
        assertFalse(button.isEnabled());

        // Each tap on the eye toggles the field between shown text and masked password.
        click(login.findViewById(R.id.image_eye));
        assertTrue(check.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login.findViewById(R.id.image_eye));
        assertTrue(check.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void accountModeTakesATextPasswordAndKeepsForgetPasswordOn() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.button_login_acount));
        EditText check = login.findViewById(R.id.editText_check);
        // the keyboard follows the input class: a text password
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, check.getInputType());
        type(check, PASSWORD);
        assertTrue(check.getTransformationMethod() instanceof PasswordTransformationMethod);
        Button forget = login.findViewById(R.id.button_verification_code);
        // In account mode the field holds an account name, so a non-numeric value must still leave
        // the forget button enabled.
        type(login.findViewById(R.id.editText_phone), "zhangxiaodian");
        assertTrue(forget.isEnabled());
        // The forget button must stay enabled after the activity is returned to.
        returnTo(login);
        assertTrue(forget.isEnabled());
    }

    @Test
    public void userAgreementShowsTheServersRulePage() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.text_protcol));
        // The agreement dialog is a fragment found by its tag, not a plain Dialog, so `shown`
        // cannot be used for it.
        ShowWebViewDialog dialog = (ShowWebViewDialog) login.getSupportFragmentManager().findFragmentByTag("shopAgreement");
        assertEquals("长青平台用户注册协议", ((TextView) dialog.getView().findViewById(R.id.toolbar_title)).getText().toString());
        String url = shadowOf((WebView) dialog.getView().findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL is the `server_url` string resource followed by the page path.
        assertEquals(login.getString(R.string.server_url) + "rule/shopAgreement_protocol.html", url);
        // Opens the real URL and reads the whole stream as one token (the `\A` delimiter), then
        // checks that the page heading matches the dialog title.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("<h1>长青平台用户注册协议</h1>"));
        }
    }

    /**
     * Scans the server's members for the first one whose `operatorPhone` equals `phone`. `fail`
     * throws, so an unknown phone ends the test and the trailing `return null` is never reached.
     */
    JsonObject member(String phone) {
        for (JsonElement m : server.state().getAsJsonArray("members")) {
            if (phone.equals(m.getAsJsonObject().get("operatorPhone").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        fail("no member " + phone);
        return null;
    }

    /** The last shown dialog of the type (loading dialogs come and go on top of it). */
    static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back to the oldest, so the most recent dialog of the
        // type is the one returned.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i))) {
                return type.cast(dialogs.get(i));
            }
        }
        fail("no " + type.getSimpleName() + " shown");
        return null;
    }
}
