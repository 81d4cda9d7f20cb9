/*
 * Builds server URLs. Most getters read a host string from AppPrefs, under an AppConstants2 key,
 * on every call and then append a fixed path. The getters do no slash handling, so each host value
 * must be written before URLs are built. getHostList lazily builds a static list that falls back
 * to apiBaseUrl. getShortLinkUrl also copies its result into NetConstants.shortLinkUrl.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.mars.NetConstants;

import java.util.ArrayList;
import java.util.List;

/**
 *
  服务器配置
 * 包括域名URL，端口，服务器参数等
 */


public class ServerUrls {

    /**
     * Created lazily by getHostList and shared by every caller for the life of the process.
     */
    private static List<String> hostList;

    public static String serverHost = "203.0.113.10";//服务器IP


    //访问微信登录获取授权码URL
    public static final String wechatAccessTokenUrlFormat = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
    //访问微信用户信息
    public static final String wechatUserInfoUrlFormat = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";
    //访问QQ用户信息
    public static final String qqUserInfoUrlFormat = "https://graph.qq.com/user/get_user_info?access_token=%s&oauth_consumer_key=12345&openid=%s";
    //短连接端口
    public static int[] shortLinkPorts = new int[]{8081};
    /**
     * The ports are non-final statics that any caller can reassign. shortLinkPorts holds a single
     * entry.
     */
    public static int secondaryPort = 8083;
    public static int primaryPort = 8080;

    /**
     * apiBaseUrl is read only when getHostList finds the list empty. Changing it afterwards does
     * not alter a list that already holds an entry.
     */
    public static String apiBaseUrl = "http://api.liveapp.example";
    public static List<String> getHostList() {

        // Two separate checks: a null list is created, then an empty one gets apiBaseUrl. The live
        // list is returned, so if a caller clears it, the next call adds apiBaseUrl back.
        if (hostList == null) {
            hostList = new ArrayList<>();
        }

        if (hostList.size() == 0) {
            hostList.add(apiBaseUrl);
        }

        return hostList;
    }

    public static String getShortLinkUrl() {
        // Besides returning the stored value, each call overwrites the static
        // NetConstants.shortLinkUrl.
        NetConstants.shortLinkUrl = AppPrefs.getString(AppConstants2.shortLinkKey);
        return NetConstants.shortLinkUrl;
    }

    public static String getCdnHost() {
        return AppPrefs.getString(AppConstants2.cdnHostKey);
    }

    public static String getMediaHost() {
        return AppPrefs.getString(AppConstants2.mediaHostKey);
    }

    public static String getApiHost() {
        // Nothing is cached, so a new api host written to preferences applies to every URL built
        // after it.
        return AppPrefs.getString(AppConstants2.apiHostKey);
    }//提供默认服务器地址

    public static String getScreenImageUrl() {
        // With api host H and version name 1.2, this gives H/app/screen/screen.png?version=1.2.
        return getApiHost() + "/app/screen/screen.png?version=" + AppVersionUtils.getVersionName();
    }

    public static String getRoomLabelUrl(int roomLabelId, String random) {
        // random is appended after '?' as is, with no parameter name. Id 5 with random abc gives
        // H/app/logo/roomLabel/5?abc.
        return getApiHost() + "/app/logo/roomLabel/" + roomLabelId + "?" + random;
    }

    public static String getSecondaryHost() {
        return AppPrefs.getString(AppConstants2.secondaryHostKey);
    }

    public static String getTertiaryHost() {
        return AppPrefs.getString(AppConstants2.tertiaryHostKey);
    }

    public static String getLiveNoticeHost() {
        return AppPrefs.getString(AppConstants2.liveNoticeHostKey);
    }

    public static int[] getCityCodes() {
        int cityCode = AppPrefs.getInt(AppConstants2.cityCodeKey);
        // The single stored city code comes back wrapped in a one-element array.
        return new int[]{cityCode};
    }

    public static int getAreaCode() {
        int areaCode = AppPrefs.getInt(AppConstants2.areaCodeKey);
        return areaCode;
    }

    /**
     * 媒体域名下的语音路径
     */
    public static String getMorningRecordPath() {
        return getMediaHost() + "/app/voice/";
    }

    /**
     * 视频路径
     */
    public static String getVideoRoomImagePath() {
        return getApiHost() + "/app/video/";
    }

    public static String getSoundEffectUrl(String morningName) {
        // ".mp3" is appended here, so morningName must come without an extension. With name a and
        // CDN host C, this gives C/app/yinxiao/a.mp3.
        return getCdnHost() + "/app/yinxiao/" + morningName + ".mp3";
    }

    public static String getAgreementUrl(String agreement) {
        // agreement must not begin with '/', because agreementPath already ends with one.
        return getApiHost() + AppConstants2.agreementPath + agreement;
    }

    public static String getHtmlUrl(String appHtml) {
        return getApiHost() + AppConstants2.htmlPath + appHtml;
    }

    public static String getUserHelpUrl(String userHelpHtml) {
        return getApiHost() + AppConstants2.userHelpPath + userHelpHtml;
    }

}
