/*
 * Holds app-wide string constants: broadcast action names, keys for stored values, the two grade
 * codes that the auto-setting dialog sends and reads, phone and ID-card validation patterns, and a
 * bank list kept as JSON text. Only SHOP_INFO, AUTO_CAIGOU and AUTO_DAILI are used by the other
 * code here.
 */
package com.velremex.smartshop.common;

public class Constants {

    //微信小程序ID
    public static final String WX_PROGRAME_ID = "YOUR_WX_PROGRAM_ID";

    //Weixin登陆成功后登陆的广播过滤器
    public static final String ACTION_WEAPI_LOGIN = "com.velremex.smartshop.LOGINWX";

    public static final String ACTION_WEAPI_PAY = "com.velremex.smartshop.PAY";
    //sf顶层key
    public static final String fileName = "smartshop_changqing";

    public static final String TOKEN = "refresh_token";

    //身份证号
    public static final String ID_CARD = "user_id_card";

    // 个人信息
    public static final String USERINFO = "user_info";

    public static final String DIALOG_URL = "dialog_url";

    public static final String DIALOG_TITLE = "dialog_title";

    public static final String WEBURL = "web_rule_url";

    public static final String GUIDER = "guider";

    /**
     * AutoSettingDialog stores the Gson JSON of each fetched ShopInfo under this key through
     * SpUtils, replacing whatever was stored before.
     */
    public static final String SHOP_INFO = "my_shop_info";

    public static final String BROADCAST_ACTION_ORDER = "BROADCAST_ACTION_ORDER";

    //采购
    public static final String AUTO_CAIGOU = "00100000002";
    //代理
    public static final String AUTO_DAILI = "00100000003";

    public static final String CUSTOMER_PHONE = "400-1234567";

    //手机号验证
    public static final String TELREGEX = "^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$";

    //身份正则验证
    public static final String IDCardRegex = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)";

    /**
     * A JSON array with one object per bank, each holding bankName, bankIcon and code strings.
     * Because it is a single escaped literal, it must be parsed before use, and any edit must keep
     * the quotes escaped so the text stays valid JSON.
     */
    public static final String SUPPORT_BANK = "[{\"bankName\":\"工商银行\",\"bankIcon\":\"gongshang\",\"code\":\"102\"},{\"bankName\":\"农业银行\",\"bankIcon\":\"nonghang\",\"code\":\"103\"},{\"bankName\":\"中国银行\",\"bankIcon\":\"zhonghang\",\"code\":\"104\"},{\"bankName\":\"建设银行\",\"bankIcon\":\"jianshe\",\"code\":\"105\"},{\"bankName\":\"招商银行\",\"bankIcon\":\"zhaoshang\",\"code\":\"308\"},{\"bankName\":\"邮政银行\",\"bankIcon\":\"youzheng\",\"code\":\"403\"},{\"bankName\":\"交通银行\",\"bankIcon\":\"jiaotong\",\"code\":\"301\"},{\"bankName\":\"浦发银行\",\"bankIcon\":\"pufa\",\"code\":\"310\"},{\"bankName\":\"民生银行\",\"bankIcon\":\"mingshen\",\"code\":\"305\"},{\"bankName\":\"兴业银行\",\"bankIcon\":\"xinye\",\"code\":\"309\"},{\"bankName\":\"平安银行\",\"bankIcon\":\"pingan\",\"code\":\"307\"},{\"bankName\":\"中信银行\",\"bankIcon\":\"zhongxin\",\"code\":\"302\"},{\"bankName\":\"华夏银行\",\"bankIcon\":\"huaxia\",\"code\":\"304\"},{\"bankName\":\"广发银行\",\"bankIcon\":\"guangfa\",\"code\":\"306\"},{\"bankName\":\"光大银行\",\"bankIcon\":\"guangda\",\"code\":\"303\"}]";
}
