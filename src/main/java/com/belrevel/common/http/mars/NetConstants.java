/*
 * Builds the short-link request URL by appending "/App" to a base address.
 */
package com.belrevel.common.http.mars;

import com.belrevel.surelive.AppConfig;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.StringUtils;

public class NetConstants {
    public static String shortLinkUrl;
    public static String getShortLinkUrl(){
        // A null or empty override falls back to the server URL saved in app preferences.
        if(StringUtils.isEmpty(shortLinkUrl) ){
            return AppPrefs.getString(AppConfig.SERVER_URL) + "/App";
        }else{
            return shortLinkUrl + "/App";
        }
    }
}
