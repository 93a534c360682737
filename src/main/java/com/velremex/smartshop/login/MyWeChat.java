/*
 * Wraps one WeChat SDK IWXAPI handle, which the constructor creates and registers, and sends it
 * login, mini-program launch, share and payment requests. Each public action builds a request
 * object and hands it to sendReq. Most of them first call checkWxVersion, which toasts and aborts
 * when hasInstallWx is false; previewShop calls hasInstallWx itself. Goods sharing reads the
 * shop's own invitation code from stored shop info through getShopCode. Web sharing downloads its
 * thumbnail on a background thread before sending.
 */
package com.velremex.smartshop.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.entry.ShopInfo;
import com.velremex.smartshop.entry.WxPayResultBean;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.SpUtils;
import com.velremex.smartshop.utils.Util;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 微信工具类
 */
public class MyWeChat {
    /**
     * The single handle that every request in this class goes through. getWxapi exposes it to
     * other code.
     */
    private final IWXAPI wxapi;
    private Context mContext;


    public IWXAPI getWxapi() {
        return wxapi;
    }

    public MyWeChat(Context context) {
        mContext = context;
        wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        // The SDK needs the app id registered before sendReq calls are accepted, so this is done
        // once, in the constructor.
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 跳转微信登录
     */
    public void loginWeChat() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat echoes state back in the auth response, so the current-millis value lets that
        // response be matched to this request.
        req.state = String.valueOf(System.currentTimeMillis());
        Logger.d(req.toString());
        wxapi.sendReq(req);
    }

    /**
     * 预览店铺
     *
     * @param shopCode 邀请码
     */
    public void previewShop(String shopCode) {
        Logger.d("code = " + shopCode);
        // The install check runs first, so a missing app is reported even when shopCode is also
        // empty.
        if (!hasInstallWx()) {
            Logger.toast(mContext.getResources().getString(R.string.not_install_wx), mContext);
            return;
        }
        if (TextUtils.isEmpty(shopCode)) {
            Logger.toast(mContext.getResources().getString(R.string.shop_info_error), mContext);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        // shopCode goes into the query string as is, without URL-encoding.
        req.path = "pages/loadingPage/loadingPage?invitationCode=" + shopCode;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        wxapi.sendReq(req);
    }

    /**
     * 分享店铺页面给微信好友
     *
     * @param shopName 店铺名称
     * @param shopCode 店铺邀请码
     */
    public void shareWeChat(String shopName,String shopCode) {
        // checkWxVersion returns true when the request must stop; it has already shown the
        // not-installed toast.
        if(checkWxVersion()) {return;}
        if (TextUtils.isEmpty(shopCode)) {
            Logger.toast(mContext.getResources().getString(R.string.shop_info_error), mContext);
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        miniProgramObj.path = "pages/loadingPage/loadingPage?invitationCode=" + shopCode; // 小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

        msg.title = shopName + "足不出户，随时随地奇异购\n";  // 小程序消息title
        msg.description = "描述";
        // getThumb decodes and scales a bundled image on the calling thread each time a share is
        // sent.
        msg.thumbData = getThumb();  // 小程序消息thumbData

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
        wxapi.sendReq(req);
    }

    /**
     * 分享店铺中的商品给微信好友
     *
     * @param shopName  商品名称
     * @param goodsCode 商品Code
     */
    public void shareShopWeChat(String shopName, String goodsCode) {
        if(checkWxVersion()) {return;}
        // The invitation code comes from stored shop info, not a parameter; an empty result means
        // nothing was stored.
        if (TextUtils.isEmpty(getShopCode())) {
            Logger.toast(mContext.getResources().getString(R.string.shop_info_error), mContext);
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        // getShopCode parses the stored JSON again here; page is always 0.
        miniProgramObj.path = "pages/loadingPage/loadingPage?goodsCode=" + goodsCode + "&invitationCode=" + getShopCode() + "&page=0";
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

        msg.title = shopName + "足不出户，随时随地奇异购\n";  // 小程序消息title
        msg.description = "描述";
        msg.thumbData = getThumb();  // 小程序消息thumbData

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
        wxapi.sendReq(req);
    }

    /**
     * 检查手机微信是否是目标版本以上
     */
    private boolean checkWxVersion() {
        // Returns true to mean "abort" whenever hasInstallWx is false, after showing the toast.
        if (!hasInstallWx()) {
            Logger.toast(mContext.getResources().getString(R.string.not_install_wx), mContext);
            return true;
        }
        return false;
    }

    /**
     * 分享H5页面
     *
     * @param pageId      H5页面pageId
     * @param title       页面title
     * @param description 页面description
     * @param imageUrl    页面imageUrl
     * @param type        分享类型 0好友 1朋友圈
     */
    public void shareWebUrl(String pageId, String title, String description, String imageUrl, int type) {
        Logger.d("shareWebUrl = " + imageUrl + "----" + pageId);
        if(checkWxVersion()){return;}
        Logger.d("shareWebUrl = " + pageId + "---" +description);
        WXWebpageObject webpage = new WXWebpageObject();
        // pageId is appended to the query string without URL-encoding.
        webpage.webpageUrl = "http://share.shop.example/index.html?pageId=" + pageId;
        // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // The image is downloaded off the main thread, because Android forbids network calls on
        // the main thread. The request is sent only after the thumbnail is ready. On IOException
        // nothing is sent and the user is told the share failed.
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(imageUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                Bitmap thumbBmp;
                try (InputStream is = conn.getInputStream()) {
                    thumbBmp = BitmapFactory.decodeStream(is); //图片转换成bitmap
                }
                Logger.d("bitmap = " + thumbBmp);
                // decodeStream returns null for data it cannot decode. Throwing IOException sends
                // that case to the same failure toast as a network error.
                if (thumbBmp == null) throw new IOException("not an image: " + imageUrl);

                // The image is scaled to 200x200 before being used as thumbData, and the full-size
                // bitmap is recycled once the copy exists.
                Bitmap thumb = Bitmap.createScaledBitmap(thumbBmp, 200, 200, true);
                Logger.d("thumbBmp = " + thumb);
                thumbBmp.recycle();
                msg.thumbData = Util.bmpToByteArray(thumb, true);
                Logger.d("thumbData = " + msg.thumbData.length);
                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                req.message = msg;
                // Only 1 selects Moments; 0 and every other value send the message to a chat.
                if (type == 1) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }
                wxapi.sendReq(req);
            } catch (IOException e) {
                e.printStackTrace();
                // This runs on the worker thread, so the toast is posted to the main looper to be
                // shown on the UI thread.
                new Handler(Looper.getMainLooper()).post(() ->
                        Logger.toast(mContext.getResources().getString(R.string.share_fail), mContext));
            } finally {
                // Runs on success and on failure, so the connection is always released.
                if (conn != null) conn.disconnect();
            }
        }).start();
    }

    /**
     * 分享缩略图
     */
    private byte[] getThumb() {
        // getThumb loads the bundled share image, scales it to 200x200, frees the original, and
        // returns the result encoded as bytes.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.shop_share_image);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
        bmp.recycle();
        return Util.bmpToByteArray(thumbBmp, true);  // 设置缩略图
    }

    /**
     * 判断是否安装了微信，以及微信版本
     */
    public boolean hasInstallWx() {
        // Passes when the app reports itself installed and its supported API level is at least the
        // payment level.
        boolean hasInstalledWeixin = wxapi.isWXAppInstalled()
                && wxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (!hasInstalledWeixin) {
            // Fallback scan of installed packages. Finding the WeChat package name returns true
            // even if the API-level test above failed.
            List<PackageInfo> pinfo = mContext.getPackageManager().getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        }
        return hasInstalledWeixin;
    }

    /**
     * 获取自己的邀请码
     *
     * @return 邀请码
     */
    private String getShopCode() {
        Gson gson = new Gson();
        String infoStr = SpUtils.getString(mContext, Constants.SHOP_INFO);
        // An empty or missing stored string gives "", and callers treat "" as missing shop info.
        if (!TextUtils.isEmpty(infoStr)) {
            ShopInfo myShopInfo = gson.fromJson(infoStr, ShopInfo.class);
            return myShopInfo.shopsInvitationCode;
        } else {
            return "";
        }
    }


    /**
     * Copies the payment fields, as given by the caller, into a PayReq: mchId goes to partnerId,
     * packageExt to packageValue and paySign to sign. It then sends the request only if
     * checkWxVersion allows it.
     */
    public void orderPay(WxPayResultBean payResult) {
        if(checkWxVersion()) {return;}
        PayReq req = new PayReq();
        req.appId = payResult.appId;
        req.partnerId = payResult.mchId;
        req.prepayId = payResult.prepayid;
        req.packageValue = payResult.packageExt;
        req.nonceStr = payResult.nonceStr;
        req.timeStamp = payResult.timeStamp;
        req.sign = payResult.paySign;
        req.extData = "app data"; // optional
        Logger.d("paydata = " + req.appId + ".partnerId" + req.partnerId + "timeStamp = " + req.timeStamp);
        wxapi.sendReq(req);
    }
}
