/*
 * Asks the server for the user's verification state and opens the next screen. The real-name check
 * comes first, then the second state flag; when neither is "0", the main screen opens. A handled
 * error with code 1000 opens login instead. The constructor's dialog argument is not stored.
 */
package com.velremex.smartshop.activity.login;

import android.content.Context;
import android.content.Intent;

import com.velremex.smartshop.activity.MainActivity;
import com.velremex.smartshop.activity.verified.AuthActivity;
import com.velremex.smartshop.activity.verified.BindBandGuardActivity;
import com.velremex.smartshop.dialog.LoadingDialog;
import com.velremex.smartshop.entry.UserBindInfo;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.utils.Logger;

public class CheckPresenter {

    private Context context;

    public CheckPresenter(Context context, LoadingDialog loadingDialog) {
        this.context = context;
    }

    public void checkBindState() {
        Logger.d("检查绑定状态");
        new ApiWrapper().checkBindState()
                .subscribe(new BaseObserver<UserBindInfo>(context,null,false) {
                    @Override
                    public void onHandleSuccess(UserBindInfo userBindInfo) {
                        // Order decides the route: with memberRealnameAuth "1" and
                        // personalFundDataBillstate "0", the user goes to BindBandGuardActivity.
                        // Comparing from the literal means a null field does not throw and falls
                        // through to the next check.
                        if ("0".equals(userBindInfo.memberRealnameAuth)) {
                            //跳转到实名认证
                            context.startActivity(new Intent(context,AuthActivity.class));
                        } else if ("0".equals(userBindInfo.personalFundDataBillstate)) {
                            //跳转到绑定卫士
                            context.startActivity(new Intent(context,BindBandGuardActivity.class));
                        } else {
                            context.startActivity(new Intent(context,MainActivity.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        //错误码1000时跳转到登录
                        if (code == 1000) {
                            context.startActivity(new Intent(context,LoginActivity.class));
                        }
                    }
                });
    }
}
