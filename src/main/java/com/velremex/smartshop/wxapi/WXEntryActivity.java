/*
 * Hands each incoming intent to the SDK through IWXAPI.handleIntent, which calls back onReq or
 * onResp on this activity. The activity shows nothing of its own. It closes when the first intent
 * is not one the SDK handles, or once any response has been dealt with.
 */
package com.velremex.smartshop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.receiver.ThirdLoginReceiver;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页：授权登录成功后把 code 以 Constants.ACTION_WEAPI_LOGIN 广播给登录页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent returns false for an intent the SDK does not take, so no callback will
        // follow and the activity closes at once instead of staying open empty.
        if (!wxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means a later getIntent() sees this newest delivery, not the
        // one that first created the activity.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an auth response with ERR_OK sends its code. A cancelled or failed login, or any
        // other response type, sends nothing, yet the activity still finishes below.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(Constants.ACTION_WEAPI_LOGIN);
            intent.putExtra(ThirdLoginReceiver.EXTRA_CODE, ((SendAuth.Resp) resp).code);
            sendBroadcast(intent);
        }
        finish();
    }
}
