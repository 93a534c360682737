/*
 * Describes the backend HTTP endpoints as a Retrofit interface. Most methods return an RxJava
 * Observable of ResponseData wrapping the expected entity, so nothing is sent until something
 * subscribes. The Call<ResponseBody> methods are blocking or callback twins that share their path
 * with an Observable method. @Path values are substituted into the URL, @Query values are appended
 * as parameters, and @Body objects become the request body. Paths that start with "/" resolve from
 * the host root of the base URL, while paths without it are appended to the base URL's own path.
 * Two appendOrder overloads hit different endpoints depending on whether a merge order code is
 * given.
 */
package com.velremex.smartshop.http;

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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 用于获取资源
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("v3/member/appPasswordLogin")
    Observable<ResponseData<UserBean>> mLoginbyAccount(@Field("operatorAccount") String operatorAccount, @Field("loginPassword") String loginPassword);

    /**
     * 验证码注册或登录
     *
     * @param phone
     * @param verCode
     */
    @POST("v3/basic/shopss/{memberPhone}/{validateCode}/appRegisterOrLogin")
    Observable<ResponseData<UserBean>> mLoginbyVer(@Path("memberPhone") String phone, @Path("validateCode") String verCode);

    /**
     * 发送验证码
     *
     * @param phone
     */
    @GET("v3/basic/members/{phone}/sendLoginPhoneVerifyCode")
    Observable<ResponseData<Object>> verificationCode(@Path("phone") String phone);

    /**
     * 合并订单
     */
    @POST("/v3/shops/mergeOrder/{orderCodeStr}")
    Observable<ResponseData<Object>> appendOrder(@Path("orderCodeStr") String orderCodeStr, @Body RequestBody body);

    /**
     * 向合并订单追加订单
     */
    @POST("/v3/shops/appendOrder/{mergeOrderCode}/{orderCodeStr}")
    Observable<ResponseData<Object>> appendOrder(@Path("mergeOrderCode") String mergeOrderCode
            , @Path("orderCodeStr") String orderCodeStr, @Body RequestBody body);

    /**
     * 申请绑定第三方支付账户
     */
    @POST("/v3/cpcn/cpcnWebApplyTiedCard")
    Observable<ResponseData<BankInfo>> bindBankCard(@Body RequestBody body);

    /**
     * 申请获取验证码
     */
    @POST("/v3/cpcn/cpcnSendTiedCardSMS")
    Observable<ResponseData<String>> getBankCode(@Body RequestBody body);

    /**
     * 获取验证码同步
     */
    @POST("/v3/cpcn/cpcnSendTiedCardSMS")
    Call<ResponseBody> getBankCode1(@Body RequestBody body);

    /**
     * 申请解绑支付账户（卡）
     */
    @POST(" /v3/cpcn/cpcnWebRelieveTiedCard/{cardCode}")
    Observable<ResponseData<Object>> deleBankCard(@Path("cardCode") String cardCode, @Body RequestBody body);

    /**
     * 根据店铺类型获取可绑定的银行卡全称
     */
    @POST("/v3/fund/subBanks/list")
    Observable<ResponseData<BankInfo>> getBankFullName(@Body RequestBody body);

    /**
     * 根据卡号查询银行卡信息
     */
    @GET("/v3/fund/cards/{cardAccountNo}/{tiedType}/queryDataByCardNo")
    Observable<ResponseData<BankBean.ListBean>> queryDataByCardNo(@Path("cardAccountNo") String cardAccountNo, @Path("tiedType") String tiedType);

    /**
     * 获取商品明细
     */
    @GET("/v3/shops/goodss/{goodsCode}")
    Observable<ResponseData<ShopsDetail>> getGoodsDetail(@Path("goodsCode") String goodsCode);

    /**
     * 查询我的银行卡列表
     */
    @POST("/v3/fund/cards/listAll")
    Observable<ResponseData<BankBean>> getBindBankList(@Body RequestBody body);

    /**
     * 获取新闻列表
     */
    @POST("/v3/portal/docLists/list")
    Observable<ResponseData<NewsDataBean>> getNewsList(@Body RequestBody body);

    /**
     * 获取商品列表
     */
    @POST("/v3/shops/goodss/list")
    Observable<ResponseData<Shops>> getShopsList(@Body RequestBody body);

    //分享二维码
    @POST("/v3/wechat/users/getQrcode")
    Observable<ResponseData<ShareQrCode>> getShareCode(@Body RequestBody body);

    //获取业绩报表
    @POST("/v3/shops/orders/appQueryShopsOrderReport?")
    Observable<ResponseData<BaseOrderBean>> getOrderData(@Query("year") String year, @Query("month") String month);


    //获取业绩页面
    @POST("/v3/shops/orders/appQueryShopsReportData")
    Observable<ResponseData<MyShopPerformanceData>> mQueryShopsReportData(@Body RequestBody body);

    /**
     *  获取规则文件链接
     */
    @GET("/v3/system/params/00100000079")
    Observable<ResponseData<WebAddress>> getRuleWebUrl();

    /**
     * 获取零售商明星店铺信息
     */
    @POST("/v3/shops/goodss/getStarGoods")
    Observable<ResponseData<StarShopping>> getStarShoppings(@Body RequestBody body);

    /**
     * 一键全部上架
     */
    @POST("/v3/shops/goodss/shopsApplyAllGoods")
    Observable<ResponseData> setShopsAllUp(@Body RequestBody body);

    /**
     * 一键全部下架
     */
    @POST("/v3/shops/goodss/shopsSoldOutAllGoods")
    Observable<ResponseData> setShopsAllDown(@Body RequestBody body);

    /**
     * 设置默认收货地址
     */
    @POST("/v3/member/deliverys/{deliveryCode}/makeDefaultByApp")
    Observable<ResponseData<MyAddress.ListBean>> setDefaultMyAddressList(@Path("deliveryCode") String deliveryCode);

    /**
     * 收获地址列表
     */
    @POST("/v3/member/deliverys/listAll")
    Observable<ResponseData<MyAddress>> getMyAddressList(@Body RequestBody body);

    /**
     * 完善店铺信息
     */
    @POST("/v3/basic/shopss/{shopsCode}")
    Observable<ResponseData<ShopInfo>> mPerfectShop(@Path("shopsCode") String code, @Body RequestBody body);

    /**
     * 添加收货地址
     */
    @POST("/v3/shops/member/saveOrUpdateByApp")
    Observable<ResponseData<MyAddress.ListBean>> addMyAddress(@Body RequestBody body);

    /**
     * 删除收货地址
     */
    @POST("/v3/member/deliverys/{deliveryCode}/appBatchDelete")
    Observable<ResponseData<List<MyAddress.ListBean>>> deleMyAddress(@Path("deliveryCode") String deliveryCode, @Body RequestBody body);

    /**
     * 商品上架
     */
    @POST("/v3/shops/goodss/{goodsCodeStr}/batchApply")
    Observable<ResponseData<Object>> setShopsUp(@Path("goodsCodeStr") String goodsCodeStr, @Body RequestBody body);

    /**
     * 商品下架
     */
    @POST("/v3/shops/goodss/{goodsCodeStr}/batchSoldOutPass")
    Observable<ResponseData<Object>> setShopsDown(@Path("goodsCodeStr") String goodsCodeStr, @Body RequestBody body);

    /**
     * 商家订单列表
     */
    @POST("/v3/shops/orders/list")
    Observable<ResponseData<SellOrderBean>> getSellOrderList(@Body RequestBody body);

    /**
     * 确认接单修改价格
     */
    @POST("/v3/shops/orders/{dropshippingCode}/sellerConsignment")
    Observable<ResponseData<Object>> sellerConsignment(@Path("dropshippingCode") String dropshippingCode, @Body RequestBody body);

    /**
     * 设置默认支付卡
     */
    @POST(" /v3/fund/cards/{cardCode}/setPayCardDefault")
    Observable<ResponseData<Object>> setPayCardDefault(@Path("cardCode") String cardCode, @Body RequestBody requestBody);

    /**
     * 设置默认提现卡
     */
    @POST("/v3/fund/cards/{cardCode}/setTakeCard")
    Observable<ResponseData<Object>> setTakeCard(@Path("cardCode") String cardCode, @Body RequestBody requestBody);

    /**
     * 获取逆向地址列表
     */
    @POST("/v3/member/dropshippings/listAll")
    Observable<ResponseData<MyGenerationAddress>> getMyGenerationAddressList(@Body RequestBody body);

    /**
     * 添加逆向地址列表
     */
    @POST("/v3/member/dropshippings/")
    Observable<ResponseData<MemberDropshippingData>> addGenerationMyAddress(@Body RequestBody body);

    /**
     * 批量删除逆向地址列表
     */
    @POST("/v3/member/dropshippings/{dropshippingCode}/appBatchDelete")
    Observable<ResponseData<Object>> deleGenerationMyAddress(@Path("dropshippingCode") String dropshippingCode, @Body RequestBody body);

    /**
     * 编辑逆向地址列表
     */
    @POST("/v3/member/dropshippings/{dropshippingCode}")
    Observable<ResponseData<MemberDropshippingData>> editGenerationMyAddress(@Path("dropshippingCode") String dropshippingCode, @Body RequestBody body);

    /**
     * 自动化收货设置
     */
    @POST("/v3/basic/shopss/setAutomationByApp")
    Observable<ResponseData<Object>> autoSetting(@Body RequestBody body);

    /**
     * 打开奇异宝
     */
    @POST("/v3/credit/accounts/saveByApply/")
    Observable<ResponseData<QiYiBao>> openQiYiBao(@Body RequestBody body);

    /**
     * 获取奇异宝数据
     */
    @GET("/v3/credit/accounts/queryDataBySession")
    Observable<ResponseData<MyPerformance>> queryShopsReport();

    /**
     * 获取店铺信息
     */
    @GET("/v3/basic/shopss/queryDataByShops")
    Observable<ResponseData<ShopInfo>> queryDataByShops();

    /**
     * 获取卖家订单详情
     */
    @GET("/v3/shops/orders/{orderCode}")
    Observable<ResponseData<SellOrderBean.OrderBean>> getSellOrderDetail(@Path("orderCode") String code);

    /**
     * 查询列表数量
     */
    @POST("/v3/shops/orders/appQueryOrderTabNumByApp")
    Observable<ResponseData<OrderTabNubBean>> getOrderBodyData(@Body RequestBody body);

    /**
     * 拆分订单
     */
    @POST("/v3/shops/splitOrder/{orderCode}")
    Observable<ResponseData<Object>> splitOrder(@Path("orderCode") String orderCode, @Body RequestBody body);

    /**
     * 获取营业执照链接
     */
    @GET("/v3/system/params/AppBusinessLicence/queryDataByKey")
    Observable<ResponseData<WebAddress>> queryDataByKey();

    /**
     * 同意未发货状态退款
     */
    @POST("/v3/shops/orders/{orderCode}/confirmRefundBySellerUnship")
    Observable<ResponseData<Object>> confirmRefundBySellerUnship(@Path("orderCode") String orderCode, @Body RequestBody body);

    /**
     * 同意未支付状态退款
     */
    @POST("/v3/shops/orders/{orderCode}/confirmRefundBySellerUnpaid")
    Observable<ResponseData<Object>> confirmRefundBySellerUnpaid(@Path("orderCode") String orderCode, @Body RequestBody body);

    /**
     * 查询可合并订单
     */
    @POST("/v3/shops/orders/queryOrderToMerge")
    Observable<ResponseData<List<SellOrderBean.OrderBean>>> queryOrderToMerge(@Body RequestBody body);

    /**
     * 未发货状态修改价格
     */
    @GET("/v3/shops/goodss/changePrice?")
    Observable<ResponseData<Object>> changePriceShops(@Query("goodsPriceStr") String goodsPriceStr);

    /**
     * 根据商品编码查询全部商品规格
     */
    @POST("/v3/shops/goodss/queryAllByGoodsCode?")
    Observable<ResponseData<ArrayList<Shops.ShopsGoodsData>>> queryAllfixShops(@Query("goodsCode") String goodsCode, @Body RequestBody body);

    /**
     * 设置登录密码
     */
    @POST("v3/basic/members/appSetLoginPassword")
    Observable<ResponseData<Object>> appSetLoginPassword(@Body RequestBody body);

    /**
     * 获取当前最新版本
     */
    @GET("/v3/system/versionLists/{versionListNum}/queryDataByAndroidVersionCode")
    Observable<ResponseData<VersionBean>> getCurrentVersionCode(@Path("versionListNum") String code);

    /**
     * 身份认证回写根据身份id
     */
    @POST("/v3/basic/members/realnameAuthApply")
    Observable<ResponseData<Object>> sublimtIdCard(@Body RequestBody body);

    /**
     * 检查微信绑定状态
     */
    @GET("v3/basic/members/queryMemberShopsBySession")
    Observable<ResponseData<UserBindInfo>> checkBindState();

    /**
     * 微信登录接口
     */
    @POST("v3/member/appWechatLogin")
    Observable<ResponseData<WxLoginBean>> weChatLogin(@Body RequestBody body);

    /**
     * 绑定手机号并保存openid和unicon
     */
    @POST("v3/basic/shopss/appRegisterByWechat")
    Observable<ResponseData<UserBean>> weChatLoginbindphone(@Body RequestBody body);

    /**
     * 微信支付-SDK 订单的统一下单
     */
    @POST("/v3/wechat/pays/unifiedOrderByOpen")
    Observable<ResponseData<WxPayResultBean>> unifiedOrderBySaleByApp(@Body RequestBody body);

    /**
     * 自动化设置（同步）
     */
    @POST("/v3/basic/shopss/setAutomationByApp")
    Call<ResponseBody> autoSetting1(@Body RequestBody body);

    // 在form表单中使用@Part需要使用@Multipart修饰
    @Multipart
    @POST("/v3/misc/common/uploadFile?")
    Observable<ResponseBody> uploadFile(@Query("fileName") String fileName
            , @Query("moduleName") String moduleName
            , @Query("fromTable") String fromTable
            , @Query("fromCode") String fromCode
            , @Part MultipartBody.Part file);
}
