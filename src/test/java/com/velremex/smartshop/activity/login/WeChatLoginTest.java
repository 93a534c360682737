/*
 * Tests WeChat login by sending LoginActivity's WXEntryActivity a `SendAuth.Resp` through the
 * WeChat SDK's `MMessageActV2`, built by `weChatAnswers` with the auth code and error code. It
 * then checks the route taken: a bound account goes to MainActivity, an unbound one shows
 * BindPhoneDialog and ends in AuthActivity, and a cancelled one starts nothing. Phone binding
 * reuses `NEW_PHONE` and `shown` from LoginActivityTest.
 */
package com.velremex.smartshop.activity.login;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velremex.smartshop.AppTestBase;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.MainActivity;
import com.velremex.smartshop.activity.verified.AuthActivity;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.dialog.BindPhoneDialog;
import com.velremex.smartshop.utils.SpUtils;
import com.velremex.smartshop.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import static com.velremex.smartshop.activity.login.LoginActivityTest.NEW_PHONE;
import static com.velremex.smartshop.activity.login.LoginActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeChatLoginTest extends AppTestBase {

    @Test
    public void boundWeChatLogsInAndRoutesOn() {
        start(LoginActivity.class);
        // The code "wx-bound" is the one the test server treats as an already-bound account.
        weChatAnswers("wx-bound", BaseResp.ErrCode.ERR_OK);
        // WXEntryActivity finishes itself once it has handed the answer on.
        assertTrue(next(WXEntryActivity.class).isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void unboundWeChatBindsThePhoneAndRoutesOnOnce() {
        LoginActivity login = start(LoginActivity.class);
        weChatAnswers("wx-someone-new", BaseResp.ErrCode.ERR_OK);
        next(WXEntryActivity.class);
        // Before the phone is bound, an unbound WeChat login already saves a token beginning with
        // "rt-".
        assertTrue(SpUtils.getString(login, Constants.TOKEN).startsWith("rt-"));

        BindPhoneDialog bind = shown(BindPhoneDialog.class);
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.text_hello)).getText().toString());
        type(bind.findViewById(R.id.editText_phone), NEW_PHONE);
        click(bind.findViewById(R.id.button_verification_code));
        type(bind.findViewById(R.id.editText_check), server.smsCode(NEW_PHONE));
        click(bind.findViewById(R.id.button_login));

        next(AuthActivity.class);
        // After AuthActivity no second activity may follow, which would mean the login routed
        // twice.
        assertNull("routed twice", app().getNextStartedActivity());
        boolean bound = false;
        for (JsonElement w : server.state().getAsJsonArray("wechat")) {
            // ORs across every WeChat binding on the server, so one entry with NEW_PHONE is enough
            // for the check to pass.
            bound |= NEW_PHONE.equals(w.getAsJsonObject().get("memberPhone").getAsString());
        }
        assertTrue(bound);
    }

    @Test
    public void cancelledAuthorisationLogsNobodyIn() {
        start(LoginActivity.class);
        // A cancelled authorisation carries no code.
        weChatAnswers(null, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(next(WXEntryActivity.class).isFinishing());
        assertNull(app().getNextStartedActivity());
        // Neither a dialog nor an activity may appear for a cancelled authorisation.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** WeChat's answer to the app's SendAuth request, sent the way the SDK sends to an app's WXEntryActivity. */
    private static void weChatAnswers(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // Writes the response fields into the bundle in the SDK's format.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Addresses the message to the app's own package so the answer is delivered to its
        // WXEntryActivity.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // The test fails at once if the SDK does not accept the message.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }
}
