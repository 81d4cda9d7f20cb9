/*
 * Collects the string keys for client request parameters and stored values, covering device,
 * login, payment, SMS and app fields, plus the strings for the user-origin values. As interface
 * constants they are implicitly public static final and can be referenced without implementing the
 * interface.
 */
package com.belrevel.common.http.proto;

public interface ClientKey {

    String DIVICEID_KEY = "deviceId";
    String TOKEN_KEY = "token";
    String USERNAME_KEY = "userName";
    String USERID_KEY = "userId";
    String WEIXIN_ACCESS_TOKEN = "access_token";
    String WEIXIN_OPENID_KEY = "openid";
    String WEIXIN_HEADICON = "headIcon";
    String PASSWORD_KEY = "password";
    String PHONE_NUM_KEY = "phoneNumber";
    String VERSION_KEY = "version";
    String DEVICETYPE_KEY = "deviceType";
    String APPID_KEY = "appId";
    String MONEY_KEY = "money";
    String PRODUCT_NAME_KEY = "productName";
    String PRODUCT_DESC_KEY = "productDesc";
    String SIGN_KEY = "sign";
    String NOTIFY_URL_KEY = "notifyUrl";
    String SMSTYPE_KEY = "smsType";
    String MSG_CODE_KEY = "msgCode";
    String INVITATIONCODE_KEY = "invitationCode";
    /**
     * This constant is the key string itself. The USER_FROM_ constants below hold separate origin
     * strings.
     */
    String FROM_SITE_KEY = "user_from";
    String EXTENSION_KEY = "extension";
    String BINDID_KEY = "bindId";
    String LOGON_KEY = "logon";
    String NICKNAME_KEY = "nickName";
    /**
     * Same string as WEIXIN_HEADICON, so both constants address one entry wherever these keys
     * index a map or request.
     */
    String HEAD_URL_KEY = "headIcon";
    String SEX_KEY = "sex";
    String PRODUCT_ID_KEY = "productId";
    String AGE_KEY = "age";
    String LOGON_MODEL = "model";
    String LOGON_MAC = "mac";
    String LOGON_RELEASE = "release";
    String CHANNELID_KEY = "channelId";
    String PAY_CHANNEL_KEY = "payChannel";
    String AGE_AREA = "area";
    String WAP_PAY_KEY = "wapPay";
    String IMEI = "imei";
    String USER_FROM_QQ = "qq";
    String USER_FROM_WEIXIN = "weixin";
    String USER_FROM_MOBILE = "mobile";
    String USER_FROM_MOBILESMS = "mobileSms";
    String USER_FROM_VISITOR = "visitor";
    String USER_FROM_FASTMOBILE = "fastMobile";
    String IS_NEW = "isnew";
    String APP_NAME_KEY = "appName";
    String APP_PACKAGE_KEY = "appPackage";
}
