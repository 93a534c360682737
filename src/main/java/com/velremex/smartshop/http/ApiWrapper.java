/*
 * Wraps each remote call the shop app makes in one method per operation, and most of them return
 * an RxJava Observable. The constructor gets the ApiService from RetrofitApi once, and every
 * method uses it. A method either passes its arguments straight to the service, or first puts them
 * into a JSONObject and sends that as an application/json RequestBody. Every method that returns
 * an Observable applies the same RxSchedules.compose() transformer, so that shared step is kept in
 * one place. Some methods also read the signed-in user and stored image URLs through SpUtils, so
 * they need a usable Context.
 */
package com.velremex.smartshop.http;

import android.content.Context;
import android.text.TextUtils;

import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.entry.BankBean;
import com.velremex.smartshop.entry.BankInfo;
import com.velremex.smartshop.entry.BaseOrderBean;
import com.velremex.smartshop.entry.MemberDropshippingData;
import com.velremex.smartshop.entry.MyAddress;
import com.velremex.smartshop.entry.MyGenerationAddress;
import com.velremex.smartshop.entry.MyPerformance;
import com.velremex.smartshop.entry.MyShopPerformanceData;
import com.velremex.smartshop.entry.NewsDataBean;
import com.velremex.smartshop.entry.OrderTabNubBean;
import com.velremex.smartshop.entry.QiYiBao;
import com.velremex.smartshop.entry.ResponseData;
import com.velremex.smartshop.entry.SellOrderBean;
import com.velremex.smartshop.entry.ShareQrCode;
import com.velremex.smartshop.entry.ShopInfo;
import com.velremex.smartshop.entry.Shops;
import com.velremex.smartshop.entry.ShopsDetail;
import com.velremex.smartshop.entry.StarShopping;
import com.velremex.smartshop.entry.UserBean;
import com.velremex.smartshop.entry.UserBindInfo;
import com.velremex.smartshop.entry.VersionBean;
import com.velremex.smartshop.entry.WebAddress;
import com.velremex.smartshop.entry.WxLoginBean;
import com.velremex.smartshop.entry.WxPayResultBean;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.MD5Utils;
import com.velremex.smartshop.utils.SpUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 所有API请求的包装类
 */

public class ApiWrapper {

    /**
     * 全局维护一个单例服务，主要用于完成下面高层的操作
     */
    private RetrofitApi retrofitInstance;

    /**
     * The only route to the server for every method below; it is set in the constructor and never
     * reassigned, so one wrapper always talks to one ApiService.
     */
    private ApiService apiService;

    public ApiWrapper() {
        // The constructor only looks up the service here; each request starts when one of the
        // methods below is called.
        this.retrofitInstance = RetrofitApi.getInstance();
        this.apiService = retrofitInstance.getApiService();
    }


    /**
     * 获取注册验证码
     *
     * @param phone
     * @return
     */
    public Observable<ResponseData<Object>> verificationCode(String phone) {
        // The phone number goes to the service unchanged with no JSON body, and the reply payload
        // has the untyped Object type, so callers only look at the ResponseData wrapper.
        return apiService.verificationCode(phone).compose(RxSchedules.<ResponseData<Object>>compose());
    }

    /**
     * 获取规则页面地址
     *
     * @return
     */
    public Observable<ResponseData<WebAddress>> getRuleWebUrl() {
        // Takes no arguments and sends no body; the reply carries a WebAddress describing the
        // rules page.
        return apiService.getRuleWebUrl().compose(RxSchedules.<ResponseData<WebAddress>>compose());
    }


    /**
     * 微信登录
     *
     * @param wechatCode
     * @return
     */
    public Observable<ResponseData<WxLoginBean>> weChatLogin(final String wechatCode) {
        Logger.d("微信登录");
        // Builds a one-field body such as {"wechatCode":"abc"}; with a null code JSONObject.put
        // stores nothing, so the body becomes {} rather than failing here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wechatCode", wechatCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // MediaType.parse labels the text as JSON, and toString gives the compact form that the
        // service sends as the request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.weChatLogin(body).compose(RxSchedules.<ResponseData<WxLoginBean>>compose());
    }



    /**
     * 商城登录
     *
     * @param
     * @return
     */
    public Observable<ResponseData<UserBean>> mLogin(String operatorAccount, String look_images_code, boolean isLoginAccount) {
        // The flag chooses the endpoint and how look_images_code is read: true treats it as a
        // password for mLoginbyAccount, false as a verification code for mLoginbyVer.
        if (isLoginAccount) {

            // Only this branch hashes the secret with MD5Utils.MD5, so the account endpoint
            // receives the digest and never the typed password.
            return apiService.mLoginbyAccount(operatorAccount, MD5Utils.MD5(look_images_code)).compose(RxSchedules.<ResponseData<UserBean>>compose());

        } else {

            Logger.d("验证码登录");
            // The verification code is sent exactly as entered, without hashing.
            return apiService.mLoginbyVer(operatorAccount, look_images_code).compose(RxSchedules.<ResponseData<UserBean>>compose());
        }
    }

    /**
     * 微信登录绑定手机号
     *
     * @param
     * @return
     */
    public Observable<ResponseData<UserBean>> weChatLoginbindphone(String memberPhone, String rendCode, String refresh_token) {

        // The phone, the code and refresh_token all go into one JSON body. Any null argument is
        // left out of the JSON instead of being sent as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberPhone", memberPhone);
            jsonObject.put("rendCode", rendCode);
            jsonObject.put("refresh_token", refresh_token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.weChatLoginbindphone(body).compose(RxSchedules.<ResponseData<UserBean>>compose());
    }


    /**
     * 注册完成操作，设置登录密码
     *
     * @param
     * @return
     */
    public Observable<ResponseData<Object>> appSetLoginPassword(String operatorAccount, String password) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operatorAccount", operatorAccount);
            // The password is hashed with MD5Utils.MD5 before it goes into the body, as on the
            // account branch of mLogin, and it is stored under the key exactly as written here.
            jsonObject.put("loginPasssword", MD5Utils.MD5(password));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.appSetLoginPassword(body).compose(RxSchedules.<ResponseData<Object>>compose());
    }

    /**
     * 判断是否绑定信息
     *
     * @param
     * @return
     */
    public Observable<ResponseData<UserBindInfo>> checkBindState() {
        // No arguments; the UserBindInfo reply tells the caller which binding steps the account
        // has already done.
        return apiService.checkBindState().compose(RxSchedules.<ResponseData<UserBindInfo>>compose());
    }


    /**
     * 上传文件（身份证照片  营业执照照片）
     *
     * @param picType
     * @param picUrl
     * @return
     */
    public Observable<ResponseBody> upLoadFile(String picType, String picUrl, Context context) {
        // picUrl is a local file path, not a web address. OkHttp reads the file's bytes when the
        // body is written, so the file must still exist when the request actually runs.
        File file = new File(picUrl);
        // memberCode comes from the user JSON cached in local storage and read through getUser, so
        // the Context must be able to reach that storage.
        String memberCode = getUser(context).memberCode;
        // Makes a new file name from the clock on each call; for example, 1234 ms gives
        // changqing1234.jpg.
        String fileName = "changqing" + System.currentTimeMillis() + ".jpg";
        // The part is always labeled image/jpg, whatever format the file really has.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The upload goes in the multipart form field named file, with the generated name as its
        // file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileName, requestFile);
        // picType and memberCode are sent with the fixed values member and BasicMember. The raw
        // ResponseBody is returned unparsed, so the caller has to read and decode the reply
        // itself.
        return apiService.uploadFile(picType, "member", "BasicMember", memberCode, body).compose(RxSchedules.<ResponseBody>compose());
    }

    /**
     * 提交身份认证信息
     *
     * @param idNumber : 身份证号
     * @param name     ： 真实姓名
     * @return
     */
    public Observable<ResponseData<Object>> sublimtIdCard(String name, String idNumber, Context context) {
        // The request mixes the passed name and ID number with three stored values: the member
        // code from getUser and the two ID image URLs saved under user_id_card1 and user_id_card2.
        // Whatever SpUtils returns for those keys is sent as it is.
        String memberCode = getUser(context).memberCode;
        String extStr1 = SpUtils.getString(context, "user_id_card1");
        String extStr2 = SpUtils.getString(context, "user_id_card2");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberCode", memberCode);
            // operatorFlag is always update in this request; only the six values around it change
            // between calls.
            jsonObject.put("operatorFlag", "update");
            jsonObject.put("operatorIdNumber", idNumber);
            jsonObject.put("operatorName", name);
            jsonObject.put("operatorIdNumberUrl", extStr1);
            jsonObject.put("operatorIdNumberUrl2", extStr2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Logging only; it writes both stored URLs and the full JSON, including the ID number, and
        // has no effect on the request.
        Logger.d("operatorIdNumberUrl = " + extStr1 + "---" + extStr2);
        Logger.d("json = " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.sublimtIdCard(body).compose(RxSchedules.<ResponseData<Object>>compose());
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @return
     */
    private UserBean getUser(Context context) {
        UserBean userDetailBean = null;
        // A null Context skips the lookup completely, so the method returns null.
        if (context != null) {
            String user = SpUtils.getString(context, Constants.USERINFO);
            Gson gson = new Gson();
            // A new Gson maps the JSON stored under Constants.USERINFO onto UserBean. A null
            // string gives null, and malformed JSON makes fromJson throw JsonSyntaxException to
            // the caller.
            userDetailBean = gson.fromJson(user, UserBean.class);
        }
        return userDetailBean;
    }

    /**
     * 查询店铺信息
     *
     * @return
     */
    public Observable<ResponseData<ShopInfo>> queryDataByShops() {
        // No arguments or body; the service decides which shop to return.
        return apiService.queryDataByShops().compose(RxSchedules.<ResponseData<ShopInfo>>compose());
    }

    /**
     * @param fullTextFilterStr：银行卡号
     * @param areaCode：区域编码
     * @param bankNo：银行编号
     * @return
     */
    public Observable<ResponseData<BankInfo>> getBankFullName(String fullTextFilterStr, String areaCode, String bankNo) {
        // Looks up the full bank name from the card number, area code and bank number, which are
        // passed unchanged; bindType is always 0 in this body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fullTextFilterStr", fullTextFilterStr);
            jsonObject.put("areaCode", areaCode);
            jsonObject.put("bankNo", bankNo);
            jsonObject.put("bindType", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.getBankFullName(body).compose(RxSchedules.<ResponseData<BankInfo>>compose());
    }

    /**
     * 添加银行卡 获取银行 验证码
     *
     * @param subBankCode：所属银行
     * @param cardAccountName：姓名
     * @param cardAccountNo：银行卡号
     * @param cardIdNumber：身份证
     * @param cardReservedPhone：银行预留号码
     * @return
     */
    public Observable<ResponseData<String>> getBankCode(String subBankCode, String cardAccountName, String cardAccountNo, String cardIdNumber, String cardReservedPhone) {
        // Sends five card-holder fields to request the bank's SMS code; cardType is fixed at 10,
        // and the reply payload is a String. bindBankCard sends the same five fields again,
        // together with the SMS code and extStr1.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subBankCode", subBankCode);
            jsonObject.put("cardAccountName", cardAccountName);
            jsonObject.put("cardAccountNo", cardAccountNo);
            jsonObject.put("cardIdNumber", cardIdNumber);
            jsonObject.put("cardReservedPhone", cardReservedPhone);
            jsonObject.put("cardType", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.getBankCode(body).compose(RxSchedules.<ResponseData<String>>compose());
    }

    /**
     * Builds the same body as getBankCode but returns the Retrofit Call without the RxSchedules
     * step. Nothing is sent until the caller runs execute or enqueue, and the reply comes back as
     * a raw ResponseBody.
     */
    public Call<ResponseBody> getBankCode1(String subBankCode, String cardAccountName, String cardAccountNo, String cardIdNumber, String cardReservedPhone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subBankCode", subBankCode);
            jsonObject.put("cardAccountName", cardAccountName);
            jsonObject.put("cardAccountNo", cardAccountNo);
            jsonObject.put("cardIdNumber", cardIdNumber);
            jsonObject.put("cardReservedPhone", cardReservedPhone);
            jsonObject.put("cardType", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.getBankCode1(body);
    }

    /**
     * 绑定银行卡
     *
     * @param subBankCode：所属银行
     * @param cardAccountName：姓名
     * @param cardAccountNo：银行卡号
     * @param cardIdNumber：身份证
     * @param cardReservedPhone：银行预留号码
     * @param extStr1：唯一码
     * @param smsvalidationCode：验证码
     * @return
     */
    public Observable<ResponseData<BankInfo>> bindBankCard(String subBankCode, String cardAccountName, String cardAccountNo, String cardIdNumber, String cardReservedPhone, String extStr1, String smsvalidationCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike getBankCode, this body has no cardType; smsvalidationCode and extStr1 are
            // added beside the five card fields.
            jsonObject.put("subBankCode", subBankCode);
            jsonObject.put("cardAccountName", cardAccountName);
            jsonObject.put("cardAccountNo", cardAccountNo);
            jsonObject.put("cardIdNumber", cardIdNumber);
            jsonObject.put("cardReservedPhone", cardReservedPhone);
            jsonObject.put("smsvalidationCode", smsvalidationCode);
            jsonObject.put("extStr1", extStr1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.bindBankCard(body).compose(RxSchedules.<ResponseData<BankInfo>>compose());
    }

    /**
     * 查询业绩信息
     *
     * @return
     */
    public Observable<ResponseData<MyPerformance>> queryShopsReport() {
        // No arguments; the reply carries the shop's performance summary as MyPerformance.
        return apiService.queryShopsReport().compose(RxSchedules.<ResponseData<MyPerformance>>compose());
    }

    /**
     * 开通启亿宝信息
     *
     * @return
     */
    public Observable<ResponseData<QiYiBao>> openQiYiBao() {
        JSONObject jsonObject = new JSONObject();
        // An empty JSONObject serializes to {}, so the service still gets a JSON body, just with
        // no fields. The same empty-body pattern is used by every other method here that builds a
        // JSONObject but puts nothing into it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.openQiYiBao(body).compose(RxSchedules.<ResponseData<QiYiBao>>compose());
    }

    /**
     * @param shopsAutoDelivery：是否自动发货
     * @param shopsAutoOption:自动拼单
     * @param shopsAutoChange：自动变更
     * @param modifyGradeCode：接单等级
     * @param shopsSaleRatio：零售权益比
     * @param shopsMarketRatio：推广权益比
     * @param shopsAutoMerge           自动合并
     * @param autoMergeNode：合并开始节点
     * @param autoApply                自动报单
     * @param nowTake                  提现周期
     * @return
     */
    public Observable<ResponseData<Object>> autoSetting(String shopsAutoDelivery,
                                                        String shopsAutoOption, String shopsAutoChange, String modifyGradeCode,
                                                        String shopsSaleRatio, String shopsMarketRatio, String shopsAutoMerge, String autoMergeNode, String autoApply, String nowTake) {
        JSONObject jsonObject = new JSONObject();
        try {
            // All ten settings are stored as strings under keys named after the parameters. They
            // are all Strings, so the compiler will not catch two swapped arguments in this long
            // list; call sites must keep the declared order.
            jsonObject.put("shopsAutoDelivery", shopsAutoDelivery);
            jsonObject.put("shopsAutoOption", shopsAutoOption);
            jsonObject.put("shopsAutoChange", shopsAutoChange);
            jsonObject.put("modifyGradeCode", modifyGradeCode);
            jsonObject.put("shopsSaleRatio", shopsSaleRatio);
            jsonObject.put("shopsMarketRatio", shopsMarketRatio);
            jsonObject.put("shopsAutoMerge", shopsAutoMerge);
            jsonObject.put("autoMergeNode", autoMergeNode);
            jsonObject.put("autoApply", autoApply);
            jsonObject.put("nowTake", nowTake);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Logs the finished JSON after the body is built; removing it would not change what is
        // sent.
        Logger.d("json = " + jsonObject.toString());
        return apiService.autoSetting(body).compose(RxSchedules.<ResponseData<Object>>compose());
    }

    /**
     * 获取所以自提列表信息
     *
     * @param fullTextFilterStr
     * @return
     */
    public Observable<ResponseData<MyAddress>> getMyAddressList(String fullTextFilterStr) {
        JSONObject jsonObject = new JSONObject();
        // TextUtils.isEmpty is true for both null and an empty string, so an empty search sends {}
        // with no filter key at all.
        if (!TextUtils.isEmpty(fullTextFilterStr)) {
            try {
                jsonObject.put("fullTextFilterStr", fullTextFilterStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.getMyAddressList(body).compose(RxSchedules.<ResponseData<MyAddress>>compose());
    }

    /**
     * 添加自提地址
     *
     * @param deliveryAddress：自提地址
     * @param deliveryArea：地址名称
     * @param deliveryContact：联系人
     * @param deliveryPhone：手机号码
     * @param deliveryCode：自提code
     * @param deliveryDefault
     * @return
     */
    public Observable<ResponseData<MyAddress.ListBean>> addMyAddress(String deliveryCode,
                                                                     String deliveryContact, String deliveryDefault, String deliveryArea, String deliveryAddress, String deliveryPhone) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each of the six arguments goes in under its own name, deliveryCode included, so a
            // null value is simply missing from the JSON.
            jsonObject.put("deliveryCode", deliveryCode);
            jsonObject.put("deliveryContact", deliveryContact);
            jsonObject.put("deliveryDefault", deliveryDefault);
            jsonObject.put("deliveryArea", deliveryArea);
            jsonObject.put("deliveryAddress", deliveryAddress);
            jsonObject.put("deliveryPhone", deliveryPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.addMyAddress(body).compose(RxSchedules.<ResponseData<MyAddress.ListBean>>compose());
    }

    /**
     * 删除品论地址信息
     *
     * @param deliveryCode：自提code
     * @return
     */
    public Observable<ResponseData<List<MyAddress.ListBean>>> deleMyAddress(String deliveryCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The code is sent twice: inside the body as deliveryCode and as the first argument of
            // the service call below.
            jsonObject.put("deliveryCode", deliveryCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.deleMyAddress(deliveryCode, body).compose(RxSchedules.<ResponseData<List<MyAddress.ListBean>>>compose());
    }


    /**
     * 根据供货商Code获取直接自提地址列表
     *
     * @param filterString
     * @return
     */
    public Observable<ResponseData<MyGenerationAddress>> getMyGenerationAddressList(String filterString) {
        JSONObject jsonObject = new JSONObject();
        // Works like getMyAddressList: a null or empty filter leaves the body as {}, and any other
        // text is sent under fullTextFilterStr.
        if (!TextUtils.isEmpty(filterString)) {
            try {
                jsonObject.put("fullTextFilterStr", filterString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.getMyGenerationAddressList(body).compose(RxSchedules.<ResponseData<MyGenerationAddress>>compose());
    }

    /**
     * 添加直接自提地址
     *
     * @param dropshippingCode：供货商code
     * @param deliveryPhone：联系电话
     * @param deliveryContact：联系人
     * @param deliveryDefault：是否默认
     * @return
     */
    public Observable<ResponseData<MemberDropshippingData>> addMyGenerationAddress(String dropshippingCode,
                                                                                   String deliveryContact, String deliveryDefault, String deliveryPhone) {
        JSONObject jsonObject = new JSONObject();
        try {
            // dropshippingCode is not put into the body; the body holds only the contact, the
            // default flag and the phone.
            jsonObject.put("deliveryContact", deliveryContact);
            jsonObject.put("deliveryDefault", deliveryDefault);
            jsonObject.put("deliveryPhone", deliveryPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // A non-empty code sends the body to editGenerationMyAddress for that code, while null or
        // an empty string calls addGenerationMyAddress instead. Both branches send the same body
        // and expect the same result type.
        if (!TextUtils.isEmpty(dropshippingCode)) {
            return apiService.editGenerationMyAddress(dropshippingCode, body).compose(RxSchedules.<ResponseData<MemberDropshippingData>>compose());
        } else {
            return apiService.addGenerationMyAddress(body).compose(RxSchedules.<ResponseData<MemberDropshippingData>>compose());
        }
    }

    /**
     * 删除直接自提地址
     *
     * @param dropshippingCode：自提code
     * @return
     */
    public Observable<ResponseData<Object>> deleMyGenerationAddress(String dropshippingCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The code is sent twice here as well: in the body as dropshippingCode and as the
            // first service argument.
            jsonObject.put("dropshippingCode", dropshippingCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.deleGenerationMyAddress(dropshippingCode, body).compose(RxSchedules.<ResponseData<Object>>compose());
    }


    /**
     * 查询我的业绩详情
     *
     * @return
     */
    public Observable<ResponseData<MyShopPerformanceData>> mQueryShopsReportData() {
        JSONObject jsonObject = new JSONObject();

        // Empty {} body; the reply is the detailed performance data as MyShopPerformanceData.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.mQueryShopsReportData(body).compose(RxSchedules.<ResponseData<MyShopPerformanceData>>compose());
    }


    /**
     * 完善店铺信息
     *
     * @param shopsCode       店铺编号
     * @param shopsName       店铺名称
     * @param shopsLog        店铺logo
     * @param shopsAbout      店铺简介
     * @param shopsAddress    店铺地址
     * @param shopsExtra      店铺公告
     * @param shopsContact:        收货人信息
     * @param shopsAutoOption: 是否自动拼单
     * @return
     */
    public Observable<ResponseData<ShopInfo>> mPerfectShop(String shopsCode,
                                                           String shopsName, String shopsLog, String shopsAutoOption, String shopsAbout,
                                                           String shopsArea, String shopsAddress, String shopsExtra, String shopsContact
    ) {

        JSONObject jsonObject = new JSONObject();
        try {
            // shopsCode is passed to the service as a separate argument. The body holds the name,
            // logo, auto-option flag, about text, area, address and contact, each under its own
            // key.
            jsonObject.put("shopsName", shopsName);
            jsonObject.put("shopsLog", shopsLog);
            jsonObject.put("shopsAutoOption", shopsAutoOption);
            jsonObject.put("shopsAbout", shopsAbout);
            jsonObject.put("shopsArea", shopsArea);
            jsonObject.put("shopsAddress", shopsAddress);
            jsonObject.put("shopsContact", shopsContact);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.mPerfectShop(shopsCode, body).compose(RxSchedules.<ResponseData<ShopInfo>>compose());
    }


    /**
     * 首页亿宝商城精选商品
     *
     * @return
     */
    public Observable<ResponseData<StarShopping>> getStarShopings() {
        JSONObject jsonObject = new JSONObject();
        // Empty {} body; the reply holds the featured goods for the home page.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.getStarShoppings(body).compose(RxSchedules.<ResponseData<StarShopping>>compose());
    }


    /**
     * 获取店铺商品列表
     *
     * @param startId
     * @param shopsTabType 1-全部 2-马上销售 3-销售中 4-已下架
     * @return
     */
    public Observable<ResponseData<Shops>> getShopsList(int startId, String shopsTabType, String fullTextFilterStr) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The paging start is turned into a string, so startId 20 sends "offset":"20" together
            // with "limit":"10"; limit and orderType do not change between calls.
            jsonObject.put("offset", String.valueOf(startId));
            // shopsTabType goes in under the key dataBillstate; by the method's own doc its values
            // are 1 to 4.
            jsonObject.put("dataBillstate", shopsTabType);
            // A null filter leaves this key out of the JSON.
            jsonObject.put("fullTextFilterStr", fullTextFilterStr);
            jsonObject.put("limit", "10");
            jsonObject.put("orderType", "7");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.getShopsList(body).compose(RxSchedules.<ResponseData<Shops>>compose());
    }

    /**
     * 上架
     *
     * @param id
     * @return
     */
    public Observable<ResponseData<Object>> setShopsUp(String id) {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The item id goes to the service as its own argument, and the body is an empty {}.
        return apiService.setShopsUp(id, body).compose(RxSchedules.<ResponseData<Object>>compose());
    }

    /**
     * 下架
     *
     * @param id
     * @return
     */
    public Observable<ResponseData<Object>> setShopsDown(String id) {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Same shape as setShopsUp; only the service call differs.
        return apiService.setShopsDown(id, body).compose(RxSchedules.<ResponseData<Object>>compose());
    }

    /**
     * 全部上架
     *
     * @return
     */
    public Observable<ResponseData> setShopsAllUp() {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Returns the raw ResponseData type, so the reply has no typed payload to read.
        return apiService.setShopsAllUp(body).compose(RxSchedules.<ResponseData>compose());
    }

    /**
     * 全部下架
     *
     * @return
     */
    public Observable<ResponseData> setShopsAllDown() {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Same as setShopsAllUp but calls setShopsAllDown.
        return apiService.setShopsAllDown(body).compose(RxSchedules.<ResponseData>compose());
    }

    /**
     * 查询相关固定零售信息
     *
     * @return
     */
    public Observable<ResponseData<ArrayList<Shops.ShopsGoodsData>>> queryAllfixShops(String goodsCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // goodsCode is sent twice, in the body and as the first service argument; the reply is
            // a list of ShopsGoodsData.
            jsonObject.put("goodsCode", goodsCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.queryAllfixShops(goodsCode,body).compose(RxSchedules.<ResponseData<ArrayList<Shops.ShopsGoodsData>>>compose());
    }

    /**
     * 修改入库价
     *
     * @return
     */
    public Observable<ResponseData<Object>> changePriceShops(String goodsCode) {
        // goodsCode is passed straight through, with no JSON body.
        return apiService.changePriceShops(goodsCode).compose(RxSchedules.<ResponseData<Object>>compose());
    }


    /**
     * 老版查看商品详情
     *
     * @param id
     * @return
     */
    public Observable<ResponseData<ShopsDetail>> getGoodsDetail(String id) {
        // The id is passed straight through; the reply is parsed as ShopsDetail.
        return apiService.getGoodsDetail(id).compose(RxSchedules.<ResponseData<ShopsDetail>>compose());
    }

    /**
     * 获取分享二维码
     *
     * @param id
     * @return
     */
    public Observable<ResponseData<ShareQrCode>> getShareCode(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The id argument is sent under goodsCode, and shareType is always 2.
            jsonObject.put("goodsCode", id);
            jsonObject.put("shareType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.getShareCode(body).compose(RxSchedules.<ResponseData<ShareQrCode>>compose());
    }


    /**
     * 获取工具地址
     *
     * @return
     */
    public Observable<ResponseData<WebAddress>> getBussinessUrl() {
        // Calls queryDataByKey on the service; the names differ, so trace this method through that
        // service call.
        return apiService.queryDataByKey().compose(RxSchedules.<ResponseData<WebAddress>>compose());
    }

    /**
     * 获取已绑定的收款银行卡
     *
     * @return
     */
    public Observable<ResponseData<BankBean>> getBindBankList() {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Empty {} body; the reply lists the bound cards as BankBean.
        return apiService.getBindBankList(body).compose(RxSchedules.<ResponseData<BankBean>>compose());
    }


    /**
     * 获取新闻列表
     *
     * @return
     */
    public Observable<ResponseData<NewsDataBean>> getNewsList(int startId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("limit", "10");
            // Unlike getShopsList, the offset is put as an int, so the JSON holds a number:
            // startId 10 gives "offset":10, while limit stays the string "10".
            jsonObject.put("offset", startId);
            jsonObject.put("dataBillstate", "1");
            jsonObject.put("docType", "2");
            // The sort is fixed: newest createDate first, then orderBy descending; dataBillstate
            // and docType are also constant.
            jsonObject.put("orderStr", "createDate desc,orderBy desc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.getNewsList(body).compose(RxSchedules.<ResponseData<NewsDataBean>>compose());
    }

    /**
     * 获取业绩报表
     *
     * @return
     */
    public Observable<ResponseData<BaseOrderBean>> getOrderData(String year, String month) {
        // Year and month are passed straight through as strings, with no body.
        return apiService.getOrderData(year, month).compose(RxSchedules.<ResponseData<BaseOrderBean>>compose());
    }

    /**
     * 获取订单Tab标签个数
     *
     * @return
     */
    public Observable<ResponseData<OrderTabNubBean>> getOrderBodyData() {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Empty {} body; the reply carries the count shown on each order tab.
        return apiService.getOrderBodyData(body).compose(RxSchedules.<ResponseData<OrderTabNubBean>>compose());
    }

    /**
     * 获取订单管理列表
     *
     * @return
     */
    public Observable<ResponseData<SellOrderBean>> getSellOrderList(String offset, String supStartDate, String supEndDate, String buyerAccount, String keyWord, String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Several arguments are sent under other keys: buyerAccount as memberBname, keyWord as
            // fullTextFilterStr and status as shopsTabType. The offset is passed as it is given,
            // and limit is fixed at 10.
            jsonObject.put("offset", offset);
            jsonObject.put("limit", "10");
            jsonObject.put("supStartDate", supStartDate);
            jsonObject.put("supEndDate", supEndDate);
            jsonObject.put("memberBname", buyerAccount);
            jsonObject.put("fullTextFilterStr", keyWord);
            jsonObject.put("shopsTabType", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.getSellOrderList(body).compose(RxSchedules.<ResponseData<SellOrderBean>>compose());
    }

    /**
     * 获取销售订单信息
     *
     * @return
     */
    public Observable<ResponseData<SellOrderBean.OrderBean>> getSellOrderDetail(String orderCode) {
        // orderCode is passed straight through; the reply is one OrderBean.
        return apiService.getSellOrderDetail(orderCode).compose(RxSchedules.<ResponseData<SellOrderBean.OrderBean>>compose());
    }


    /**
     * 销售未付款预览页-同意(拒绝)
     *
     * @return
     */
    public Observable<ResponseData<Object>> confirmRefundBySellerUnpaid(String closeOrderPick) {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // closeOrderPick is a separate service argument, and the body is an empty {}.
        return apiService.confirmRefundBySellerUnpaid(closeOrderPick, body).compose(RxSchedules.<ResponseData<Object>>compose());
    }

    /**
     * 销售未发货-同意(拒绝)
     *
     * @return
     */
    public Observable<ResponseData<Object>> confirmRefundBySellerUnship(String closeOrderUnship) {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Same shape as the unpaid case above: closeOrderUnship as the argument and an empty body.
        return apiService.confirmRefundBySellerUnship(closeOrderUnship, body).compose(RxSchedules.<ResponseData<Object>>compose());
    }

    /***
     * 销售发货
     *
     * @param flowCode: 流水号
     * @param flowDetailCode:商品的编号
     * @param shipCode:快递名称
     * @param trackingNo:快递单号
     * @return
     */
    public Observable<ResponseData<Object>> sellerConsignment(String flowCode, String flowDetailCode, String shipCode, String trackingNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body renames its fields: flowCode is sent as orderCode, shipCode as extStr7 and
            // trackingNo as orderSellRemark.
            jsonObject.put("orderCode", flowCode);
            jsonObject.put("extStr7", shipCode);
            jsonObject.put("orderSellRemark", trackingNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // flowDetailCode is not in the body; it travels only as the first service argument.
        return apiService.sellerConsignment(flowDetailCode, body).compose(RxSchedules.<ResponseData<Object>>compose());
    }

    /**
     * 统一下单
     *
     * @param orderCode 支付编号
     * @return
     */
    public Observable<ResponseData<WxPayResultBean>> unifiedOrderBySaleByApp(String orderCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only orderCode changes between calls; orderType and payType are both fixed at 1, and
            // the reply is parsed as WxPayResultBean.
            jsonObject.put("orderCode", orderCode);
            jsonObject.put("orderType", "1");
            jsonObject.put("payType", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.unifiedOrderBySaleByApp(body).compose(RxSchedules.<ResponseData<WxPayResultBean>>compose());
    }

    /**
     * 查询可合并订单
     *
     * @return
     */
    public Observable<ResponseData<List<SellOrderBean.OrderBean>>> queryOrderToMerge(String fullTextFilterStr) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The search text is sent under the key orderCode, not fullTextFilterStr.
            jsonObject.put("orderCode", fullTextFilterStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiService.queryOrderToMerge(body).compose(RxSchedules.<ResponseData<List<SellOrderBean.OrderBean>>>compose());
    }

    /**
     * 订单拆分
     *
     * @return
     */
    public Observable<ResponseData<Object>> splitOrder(String orderCode) {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // orderCode is a separate argument, and the body is an empty {}.
        return apiService.splitOrder(orderCode, body).compose(RxSchedules.<ResponseData<Object>>compose());
    }

    /**
     * 向合并订单追加订单
     *
     * @return
     */
    public Observable<ResponseData<Object>> appendOrder(String mergeOrderCode, String orderCodeStr) {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // This two-argument overload passes mergeOrderCode and orderCodeStr as separate service
        // arguments with an empty body.
        return apiService.appendOrder(mergeOrderCode, orderCodeStr, body).compose(RxSchedules.<ResponseData<Object>>compose());
    }


    /**
     * 合并订单
     *
     * @return
     */
    public Observable<ResponseData<Object>> appendOrder(String orderCodeStr) {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // This one-argument overload calls a different service method; Java picks between the two
        // appendOrder methods only by argument count.
        return apiService.appendOrder(orderCodeStr, body).compose(RxSchedules.<ResponseData<Object>>compose());
    }

    /**
     * 获取收款银行卡界面信息
     * 获取已绑定的收款银行卡
     *
     * @return
     */
    public Observable<ResponseData<BankBean.ListBean>> queryDataByCardNo(String cardAccountNo, String tiedType) {
        // Both arguments are passed straight through; the reply is a single card,
        // BankBean.ListBean.
        return apiService.queryDataByCardNo(cardAccountNo, tiedType).compose(RxSchedules.<ResponseData<BankBean.ListBean>>compose());
    }

    /**
     * 删除绑定的收款银行卡
     *
     * @return
     */
    public Observable<ResponseData<Object>> deleBankCard(String bankCardCode) {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The card code is a separate argument with an empty {} body; setTakeCard and
        // setPayCardDefault below use the same shape.
        return apiService.deleBankCard(bankCardCode, body).compose(RxSchedules.<ResponseData<Object>>compose());
    }

    /**
     * 默认提现卡
     *
     * @return
     */
    public Observable<ResponseData<Object>> setTakeCard(String bankCardCode) {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Same shape as deleBankCard; it sends the card code to setTakeCard.
        return apiService.setTakeCard(bankCardCode, body).compose(RxSchedules.<ResponseData<Object>>compose());
    }

    /**
     * 默认支付卡
     *
     * @return
     */
    public Observable<ResponseData<Object>> setPayCardDefault(String bankCardCode) {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Same shape again; it sends the card code to setPayCardDefault.
        return apiService.setPayCardDefault(bankCardCode, body).compose(RxSchedules.<ResponseData<Object>>compose());
    }

    /**
     * 获取最新版本接口
     *
     * @return
     */
    public Observable<ResponseData<VersionBean>> getCurrentVersionCode(String versionType) {
        // versionType is passed straight through; the reply is a VersionBean for the caller to
        // compare with the installed version.
        return apiService.getCurrentVersionCode(versionType).compose(RxSchedules.<ResponseData<VersionBean>>compose());
    }
}
