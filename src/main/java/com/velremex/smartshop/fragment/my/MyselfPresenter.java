/*
 * Handles the actions behind the account screen. rquestShopsData fetches shop info through
 * ApiWrapper, caches it in mShopInfo and reports the result to the MySelfView. The other methods
 * open dialogs on the host's fragment manager, dial customer service or preview the shop. The
 * context must be a BaseActivity for the dialog casts, and showShopCode and previewShop do nothing
 * until a fetch has succeeded.
 */
package com.velremex.smartshop.fragment.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.velremex.smartshop.activity.BaseActivity;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.dialog.MyBankListDialog;
import com.velremex.smartshop.dialog.MyInviteCodeDialog;
import com.velremex.smartshop.dialog.MyNewsListDialog;
import com.velremex.smartshop.dialog.MySettingDialog;
import com.velremex.smartshop.entry.ShopInfo;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.login.MyWeChat;

public class MyselfPresenter {
    private Context context;
    private MySelfView view;
    private MyWeChat weChat;
    /**
     * Holds the last successfully loaded shop info; it stays null until then and is replaced on
     * each successful refresh.
     */
    private ShopInfo mShopInfo;

    public MyselfPresenter(Context context, MySelfView view) {
        this.context = context;
        this.view = view;
    }

    public void rquestShopsData(){//获取店铺数据
        new ApiWrapper().queryDataByShops().subscribe(new BaseObserver<ShopInfo>(context,null,false) {
            @Override
            public void onHandleSuccess(ShopInfo shopInfo) {
                // Caching happens before the view callback, so a tap on the code or preview rows
                // made right after the refresh sees the new data.
                mShopInfo = shopInfo;
                view.refreshViewByNet(shopInfo);
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the view is told so it can end its
                // refresh as failed.
                super.onError(e);
                view.refreshViewByNetFaile();
            }
        });
    }
    //跳转到我的消息
    public void jumpMyNews() {
        MyNewsListDialog listDialog = new MyNewsListDialog();
        listDialog.show(((BaseActivity)context).getSupportFragmentManager(), "MyNewsListDialog");
    }
    //跳转到我的银行卡
    public void jumpMyBank() {
        MyBankListDialog listDialog = new MyBankListDialog();
        listDialog.show(((BaseActivity)context).getSupportFragmentManager(), "MyBankListDialog");
    }
    //打开客服电话
    public void callMyCustomer() {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Uri data = Uri.parse("tel:" + Constants.CUSTOMER_PHONE);
        dialIntent.setData(data);
        context.startActivity(dialIntent);
    }
    //显示我的邀请码
    public void showShopCode() {
        // Without loaded shop info there is no code to show, so a tap before a successful fetch is
        // ignored.
        if(mShopInfo == null) return;
        MyInviteCodeDialog inviteCodeDialog = new MyInviteCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("inviteCode",mShopInfo.shopsInvitationCode);
        bundle.putSerializable("shopsCodeUrl",mShopInfo.shopsMiniUrl);

        inviteCodeDialog.setArguments(bundle);
        inviteCodeDialog.show(((BaseActivity)context).getSupportFragmentManager(), "ChangePriceDialog");
    }
    //预览店铺
    public void previewShop() {
        if(mShopInfo==null)return;
        // MyWeChat is created on the first preview and reused for later ones.
        if(weChat==null){
            weChat = new MyWeChat(context);
        }
        if(mShopInfo !=null)
            weChat.previewShop(mShopInfo.shopsInvitationCode);
    }

    //设置
    public void jumpSetting() {
        MySettingDialog dialog = new MySettingDialog();
        dialog.show(((BaseActivity)context).getSupportFragmentManager(), "MySettingDialog");
    }



}
