/*
 * Runs the shop screen's logic: the constructor loads a cached JSON copy of the shop info through
 * SpUtils, and getUserInfo replaces it with server data, saves it back, pushes it to the ShopView
 * and then requests the performance figures. The other methods respond to taps by opening dialogs
 * or activities. Sharing, previewing and editing work from the current mShopInfo, and the dialogs
 * can write it back. The context passed in must be a BaseActivity, because its support fragment
 * manager hosts every dialog shown here.
 */
package com.velremex.smartshop.fragment.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.BaseActivity;
import com.velremex.smartshop.activity.address.MyAddressActivity;
import com.velremex.smartshop.activity.generation.MyGenerationAddressActivity;
import com.velremex.smartshop.activity.sellorder.SellOrderActivity;
import com.velremex.smartshop.activity.shop.ShopActivity;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.dialog.AutoSettingDialog;
import com.velremex.smartshop.dialog.MyShopDialog;
import com.velremex.smartshop.dialog.OpenQiYiBaoDialog;
import com.velremex.smartshop.dialog.OpenQiYiBaoSucessDialog;
import com.velremex.smartshop.entry.MyPerformance;
import com.velremex.smartshop.entry.ShopInfo;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.login.MyWeChat;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.SpUtils;
import com.google.gson.Gson;

class ShopPresenter {
    private BaseActivity mContext;
    private ShopView mView;
    /**
     * Stays null until the cache or the server provides data. Sharing and previewing check for
     * null and show a toast instead, but showMyShop passes it on even when it is null.
     */
    private ShopInfo mShopInfo;
    /**
     * Created on the first share or preview and reused afterwards.
     */
    private MyWeChat myWeChat;

    ShopPresenter(Context context, ShopView view) {
        // The cast throws ClassCastException if the context is not a BaseActivity.
        this.mContext = (BaseActivity) context;
        this.mView = view;
        initData();
    }

    private void initData() {
        Gson gson = new Gson();
        String shopinfoJson = SpUtils.getString(mContext, Constants.SHOP_INFO);
        //获取存储的店铺信息
        if (!TextUtils.isEmpty(shopinfoJson)) {
            mShopInfo = gson.fromJson(shopinfoJson, ShopInfo.class);
        }
    }

    //获取店铺信息
    void getUserInfo() {
        new ApiWrapper().queryDataByShops().subscribe(new BaseObserver<ShopInfo>(mContext, null, false) {
            @Override
            public void onHandleSuccess(ShopInfo shopInfo) {
                // A null result changes nothing: the cache, the view and mShopInfo are left as
                // they were, and no performance request follows.
                if (shopInfo != null) {
                    mShopInfo = shopInfo;
                    Gson gson = new Gson();
                    //保存店铺信息
                    SpUtils.putValues(mContext, Constants.SHOP_INFO, gson.toJson(shopInfo));
                    mView.refreshMyShopInfo(shopInfo);
                    // The performance request is chained here, so it runs only after shop info has
                    // been loaded successfully.
                    queryShopsReport();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs first, then the view is switched to its error state;
                // onHandleError below does the same for error codes.
                super.onError(e);
                mView.refreshError();
            }

            @Override
            public void onHandleError(int code, String message) {
                super.onHandleError(code, message);
                mView.refreshError();
            }
        });
    }

    //获取我的业绩
    private void queryShopsReport() {
        Logger.d("查询业绩");
        // Only success is overridden, so a failed performance request gets only BaseObserver's
        // handling and never reaches refreshError.
        new ApiWrapper().queryShopsReport().subscribe(new BaseObserver<MyPerformance>(mContext, null, false) {
            @Override
            public void onHandleSuccess(MyPerformance performance) {
                Logger.d("performance = " + performance.toString());
                mView.refreshMyPerformance(performance);
            }
        });

    }

    //分享店铺
    void shareMyShop() {
        Logger.d("shareMyShop");
        if (myWeChat == null) {
            myWeChat = new MyWeChat(mContext);
        }
        if (mShopInfo == null) {
            Logger.toast(mContext.getResources().getString(R.string.shop_info_error), mContext);
            return;
        }
        myWeChat.shareWeChat(mShopInfo.shopsName, mShopInfo.shopsInvitationCode);
    }

    private OpenQiYiBaoSucessDialog mQiYiBaoDialog;

    //已开通奇异宝
    void knowQiYiBao() {
        // One dialog instance is kept and shown again on later calls, once it is closed.
        if (mQiYiBaoDialog == null) {
            mQiYiBaoDialog = new OpenQiYiBaoSucessDialog();
        }
        // The isAdded check stops the kept instance from being shown a second time while it is
        // still attached, because showing an already added fragment fails.
        if (!mQiYiBaoDialog.isAdded()) mQiYiBaoDialog.show(mContext.getSupportFragmentManager(),"OpenQiYiBaoSucessDialog");
    }

    void openQiYiBao() {
        // A new dialog is built on every call. Closing it makes the view reload its automation
        // state, since activation may have changed it.
        OpenQiYiBaoDialog openQiYiBaoDialog = new OpenQiYiBaoDialog();
        openQiYiBaoDialog.setOnDisMissListener(() -> {
            mView.refreshAuto();
        });
        openQiYiBaoDialog.show(mContext.getSupportFragmentManager(), "openqiyibao");
    }

    //查看商品
    void showProductInfo() {
        mContext.startActivity(new Intent(mContext, ShopActivity.class));
    }

    //查看我的店铺信息
    void showMyShop() {
        MyShopDialog myShopDialog = new MyShopDialog();
        Bundle bundle = new Bundle();
        // putSerializable accepts the value because ShopInfo is Serializable; the dialog reads it
        // back under the key "shopInfo".
        bundle.putSerializable("shopInfo", mShopInfo);
        myShopDialog.setArguments(bundle);
        myShopDialog.setListener(shopInfo -> {
            // The dialog has saved the edited info; it becomes the presenter's copy too.
            mShopInfo = shopInfo;
            mView.refreshMyShopInfo(shopInfo);
        });
        myShopDialog.show(mContext.getSupportFragmentManager(), "MyShopDialog");
    }

    //预览我的店铺
    void prewShop() {
        if (myWeChat == null) {
            myWeChat = new MyWeChat(mContext);
        }
        if (mShopInfo == null) {
            Logger.toast(mContext.getResources().getString(R.string.shop_info_error), mContext);
            return;
        }
        myWeChat.previewShop(mShopInfo.shopsInvitationCode);
    }

    //维护收货地址，正向地址
    void entryMyAddress() {
        mContext.startActivity(new Intent(mContext, MyAddressActivity.class));
    }

    //维护发货地址，逆向地址
    void sendAddress() {
        Logger.d("");
        mContext.startActivity(new Intent(mContext, MyGenerationAddressActivity.class));
    }

    //奇意宝提示
    void qiYibao(boolean isKnow) {
        // true means the account is already activated, so the success dialog is shown; false opens
        // the activation dialog.
        if (isKnow) {
            knowQiYiBao();
        } else {
            openQiYiBao();
        }
    }

    //自动化设置
    void autoSetting() {
        new AutoSettingDialog().show(mContext.getSupportFragmentManager(), "AutoSettingDialog");
    }

    //订单入口-商家订单入口
    void orderSale() {
        Intent intent  = new Intent(mContext, SellOrderActivity.class);
        mContext.startActivity(intent);
    }

    void orderFa() {
        Intent intent  = new Intent(mContext, SellOrderActivity.class);
        // orderSale opens the same activity with no extra, so passing typeIndex 3 is the only
        // difference between the two entry points.
        intent.putExtra("typeIndex", 3);
        mContext.startActivity(intent);
    }
}
