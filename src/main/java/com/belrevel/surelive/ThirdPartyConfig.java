/*
 * Holds app ids, a secret and keys for third-party sign-in and a text-check service. It also holds
 * the handler name and extra key used to pass back an authorization code.
 */
package com.belrevel.surelive;

public class ThirdPartyConfig {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String WX_CODE_HANDLER = "get_wx_code_handler";
    public static final String WX_AUTH_CODE_KEY = "wx_auth_code";

    //QQ
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    //NetEase text check
    public static final String YELLOW_SECRET_ID = "YOUR_YELLOW_SECRET_ID";
    public static final String YELLOW_SECRET_KEY = "YOUR_YELLOW_SECRET_KEY";
    public static final String TXT_BUSINESS_ID = "YOUR_TXT_BUSINESS_ID";
}
