/*
 * Builds media URLs for avatars, gifts, cars, medals, room and group images, animations and a web
 * page by joining a media host with fixed folder paths and query suffixes. The host and its
 * derived folder prefixes are static fields filled from ServerUrls.getMediaHost() when the class
 * loads and rebuilt together by setBaseUrl, so every builder reads whichever host was set last.
 * Avatar lookups go through getLogoUrl or getSmallLogoUrl, which read the user id, logo time and
 * third-party icon off several user types and hand them to a resolver that chooses between an
 * uploaded logo, a direct http link and a random logo. Several update-time arguments have '-', ':'
 * and spaces stripped before going into the query, and two helpers pass a built URL to
 * GlideManager to load a circular image.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.widget.ImageView;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.mvp.model.entity.user.GroupVo;
import com.belrevel.surelive.mvp.model.entity.user.OnLineUserInfoVo;
import com.belrevel.surelive.mvp.model.entity.user.StrangerBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

/**
 * 供使用图片url控制的地方引用，统一管理
 */
public class ImageUrls {
    /**
     * The prefixes below are computed from this host once at class load and stay on it until
     * setBaseUrl rebuilds them.
     */
    private static String baseUrl = ServerUrls.getMediaHost();
    private static String logoUrl = baseUrl+"/app/logo/";
    private static String sureImgUrl = baseUrl+"/app/sureimg/";
    private static String publicImgUrl = baseUrl+"/app/publicimg/";
    private static String adviseUrl = baseUrl+"/app/advise/";
    /**
     * Nested under logoUrl, so it must be recomputed after logoUrl whenever the host changes.
     */
    private static String gifVoiceUrl = logoUrl + "gifvoice/";
    private static String treasureBoxUrl = logoUrl + "treasureBox/";

    private static String publicFlashUrl = baseUrl+"/app/publicFlash/";
    private static String htmlGreenUrl = baseUrl+"/app/html/green/";

    /**
     * Rebuilds every prefix from the new host. logoUrl is reassigned before gifVoiceUrl and
     * treasureBoxUrl because those two are derived from it; reversing the order would leave them
     * on the old host.
     */
    public static void setBaseUrl(String baseUrl) {
        ImageUrls.baseUrl = baseUrl;
        ImageUrls.logoUrl = ImageUrls.baseUrl+"/app/logo/";
        ImageUrls.sureImgUrl = ImageUrls.baseUrl+"/app/sureimg/";
        ImageUrls.publicImgUrl = ImageUrls.baseUrl+"/app/publicimg/";
        ImageUrls.adviseUrl = ImageUrls.baseUrl+"/app/advise/";
        ImageUrls.gifVoiceUrl = logoUrl + "gifvoice/";
        ImageUrls.treasureBoxUrl = logoUrl + "treasureBox/";

        ImageUrls.publicFlashUrl = ImageUrls.baseUrl+"/app/publicFlash/";
        ImageUrls.htmlGreenUrl = ImageUrls.baseUrl+"/app/html/green/";
    }

    public static String getUserLogoUrl(String userId,long logoTime){
        // The suffix built by ImageUrlParams from logoTime follows the id directly, e.g. id 42
        // gives logoUrl + "user/42" + that suffix.
        return logoUrl + "user/" + userId + ImageUrlParams.getDefaultSuffixWithLogoTime(logoTime);
    }

    /**
     * A user the room neither announces nor invites to the mic: an ordinary user's id is a number
     * (the audio channel joins with it as its uid), so any other id, or none, is a hidden or
     * system entry.
     */
    public static boolean isHiddenUser(String userId) {
        // Negates StringUtils.isNumeric: "10086" gives false, "sys_1" gives true.
        return !StringUtils.isNumeric(userId);
    }

    public static String getPublicImageUrl(String url,boolean isLow){
        // Low mode asks ImageUrlParams for a suffix with 30, a 300 by 300 size and logo time 0;
        // otherwise the stored path is returned with no suffix.
        if(isLow){
            int w = 300;
            int h = 300;
            return publicImgUrl + url + ImageUrlParams.getSuffixWithSizeAndLogoTime(30, w, h, 0);
        }
        else{
            return publicImgUrl + url ;
        }
    }

    public static String getTopicUrl(String id,String timeAppend){
        // timeAppend is placed after "?" exactly as given, so the caller decides whether it is a
        // named parameter or a bare value.
        return logoUrl + "topic/" + id + "?" + timeAppend;
    }
    public static String getRecreationUrl(String id){
        return logoUrl + "recreation/" + id;
    }

    public static String getSureImageUrl(String id){
        return sureImgUrl + id;
    }

    public static String getRandomLogoUrl(String logo){
        // The final path part is read from AppPrefs under RANDOM_LOGO_SUFFIX_KEY on every call, so
        // changing that preference changes URLs built afterwards.
        return logoUrl + "randomlogo/" + logo + ".jpg" + ImageUrlParams.getDefaultSuffix()+ "/"+ AppPrefs.getString(AppConstants2.RANDOM_LOGO_SUFFIX_KEY);
    }

    public static void loadCircleLogo(Context context, ImageView imageView, Object time) {
        // The third argument goes straight to getLogoUrl, so it must be a user type that method
        // recognises or a ready URL string; anything else yields an empty URL.
        GlideManager.loaderCircle(context, imageView, getLogoUrl(time));
    }

    public static void loadCircleGroup(Context context, ImageView imageView, GroupVo groupVo) {
        // groupVo must not be null, since its getters are called directly.
        GlideManager.loaderCircle(context, imageView, getGroupHeadUrl(groupVo.getGroupId(),groupVo.getLogoTime()));
    }

    public static String getLogoUrl(Object userObj ) {
        // Tries each supported type in turn and uses the first match; a String is taken as a
        // finished URL, and null or any other type leaves this empty string. Example: a UserBaseVo
        // with logo time 3 resolves to its uploaded logo URL.
        String url = "";
        if (userObj instanceof UserProto.UserInfo2) {
            UserProto.UserInfo2 userBaseVo = (UserProto.UserInfo2) userObj;
            url = ImageUrls.resolveLogoUrl(userBaseVo.getUserId(), userBaseVo.getLogoTime(), userBaseVo.getThirdIconurl());
        } else if (userObj instanceof UserProto.UserInfo3) {
            UserProto.UserInfo3 userBaseVo = (UserProto.UserInfo3) userObj;
            url = ImageUrls.resolveLogoUrl(userBaseVo.getUserId(), userBaseVo.getLogoTime(), userBaseVo.getThirdIconurl());
        } else if (userObj instanceof UserBaseVo) {
            UserBaseVo userBaseVo = (UserBaseVo) userObj;
            url = ImageUrls.resolveLogoUrl(userBaseVo.getUserId(), userBaseVo.getLogoTime(), userBaseVo.getThirdIconurl());
        } else if (userObj instanceof OnLineUserInfoVo) {
            OnLineUserInfoVo userBaseVo = (OnLineUserInfoVo) userObj;
            url = ImageUrls.resolveLogoUrl(userBaseVo.getUserId(), userBaseVo.getLogoTime(), userBaseVo.getThirdIconurl());
        } else if (userObj instanceof StrangerBaseVo) {
            StrangerBaseVo userBaseVo = (StrangerBaseVo) userObj;
            url = ImageUrls.resolveLogoUrl(userBaseVo.getUserId(), userBaseVo.getLogoTime(), userBaseVo.getThirdIconurl());
        } else if (userObj instanceof String) {
            url =(String) userObj;
        }
        return url;
    }

    public static String resolveLogoUrl(String userId, long logoTime, String RandomNickName) {
        // An uploaded logo wins when logoTime is positive or when the third-party field holds the
        // user's own id; userId must not be null because equals is called on it. Example: id "7",
        // logoTime 0, icon "a12" skips this branch and, being non-empty without an http prefix,
        // returns the random logo URL for "a12".
        if (logoTime > 0 || userId.equals(RandomNickName)) {
            return ImageUrls.getUserLogoUrl(userId, logoTime);
        } else {
            if (StringUtils.isNotEmpty(RandomNickName)) {
                // A value starting with http is used as the full image URL.
                if (RandomNickName.startsWith("http")) {
                    return RandomNickName;
                } else {
                    return ImageUrls.getRandomLogoUrl(RandomNickName);
                }
            } else {
                // With neither a logo time nor an icon, the uploaded-logo URL is still returned
                // here, unlike the small and sized variants, which return an empty string.
                return ImageUrls.getUserLogoUrl(userId, logoTime);
            }
        }
    }

    public static String getSmallLogoUrl(Object userObj) {
        // Accepts fewer types than getLogoUrl: an OnLineUserInfoVo or StrangerBaseVo falls through
        // to this empty string.
        String url = "";
        if (userObj instanceof UserProto.UserInfo2) {
            UserProto.UserInfo2 userBaseVo = (UserProto.UserInfo2) userObj;
            url = ImageUrls.resolveSmallLogoUrl(userBaseVo.getUserId(), userBaseVo.getLogoTime(), userBaseVo.getThirdIconurl());
        } else if (userObj instanceof UserProto.UserInfo3) {
            UserProto.UserInfo3 userBaseVo = (UserProto.UserInfo3) userObj;
            url = ImageUrls.resolveSmallLogoUrl(userBaseVo.getUserId(), userBaseVo.getLogoTime(), userBaseVo.getThirdIconurl());
        } else if (userObj instanceof UserBaseVo) {
            UserBaseVo userBaseVo = (UserBaseVo) userObj;
            url = ImageUrls.resolveSmallLogoUrl(userBaseVo.getUserId(), userBaseVo.getLogoTime(), userBaseVo.getThirdIconurl());
        } else if (userObj instanceof String) {
            url =(String) userObj;
        }
        return url;
    }


    private static String resolveSmallLogoUrl(String userId, int logoTime, String RandomNickName) {
        // Same choice as resolveLogoUrl, but the suffixes are built inline: id "42" with logoTime
        // 5 gives logoUrl + "user/42?5/imageView2/auto-orient/format/jpg".
        if (logoTime > 0 || userId.equals(RandomNickName)) {
            return logoUrl + "user/" + userId + "?" + logoTime + "/imageView2/auto-orient/format/jpg";
        } else {
            if (StringUtils.isNotEmpty(RandomNickName)) {
                if (RandomNickName.startsWith("http")) {
                    return RandomNickName;
                } else {
                    return logoUrl + "randomlogo/" + RandomNickName + ".jpg?imageView2/auto-orient/format/jpg/" + AppPrefs.getString(AppConstants2.RANDOM_LOGO_SUFFIX_KEY);
                }
            } else {
                // An empty result means no image, so callers must handle an empty URL.
                return "";
            }
        }
    }

    /**
     * 动态拼接highQuality的user头像
     */
    public static String resolveLogoUrlWithSize(String userId, int logoTime, String RandomNickName){
        if (logoTime > 0 || userId.equals(RandomNickName)) {
            // Uses the ImageUrlParams quality suffix with 70 in place of the default suffix.
            return logoUrl + "user/" + userId + ImageUrlParams.getQualitySuffixWithLogoTime(70,logoTime);
        } else {
            if (StringUtils.isNotEmpty(RandomNickName)) {
                if (RandomNickName.startsWith("http")) {
                    return RandomNickName;
                } else {
                    return logoUrl + "randomlogo/" + RandomNickName + ".jpg?imageView2/auto-orient/format/jpg/" + AppPrefs.getString(AppConstants2.RANDOM_LOGO_SUFFIX_KEY);
                }
            } else {
                return "";
            }
        }
    }


    public static String getGiftUpdateUrl(String giftId,String updateTime){

        if(StringUtils.isNotEmpty(updateTime)){
            // Drops every '-', ':' and space so the value fits one query parameter, e.g. "12-34
            // 56:78" becomes "12345678"; an empty value still leaves a trailing "updateTime=".
            updateTime = updateTime.replace("-","").replace(":","").replace(" ","");
        }else {
            updateTime = "";
        }
        return logoUrl + "gift/" + giftId + "?updateTime="+updateTime;
    }


    public static String getGiftUrl(String giftId){
        return logoUrl + "gift/" + giftId;
    }



    public static String getVoiceBackgroundUrl(String backgroundUrl, boolean isSmall){
        // Small images come from the thumbnail folder with a jpg conversion query; full ones come
        // from the animation folder with no query.
        if(isSmall){
            // 小图
            return logoUrl + "voiceroombackgroundthumbnail/" + backgroundUrl + "?imageView2/auto-orient/format/jpg";
        } else {
            return logoUrl + "voiceroombackgroundanimation/" + backgroundUrl ;
        }
    }
    public static String getAnimationUrl(String gid){
        // gid is joined to logoUrl with no subfolder, so it must carry its own path; quality 90 is
        // requested through ImageUrlParams.
        return logoUrl + gid + ImageUrlParams.getQualitySuffix(90);
    }

    public static String getUserBannerUrl(String userId,String bannerName){
        return logoUrl + "userBanner/" + userId + "/" + bannerName;
    }

    public static String getAvatarBoxUrl(String avatarItemId,String updateTime){
        if(StringUtils.isNotEmpty(updateTime)){
            updateTime = updateTime.replace("-","").replace(":","").replace(" ","");
        }else {
            updateTime = "";
        }
        return logoUrl + "avatarbox/" + avatarItemId + "?updateTime=" + updateTime;
    }

    public static String getMedalUrl(String medalId,String updateTime){
        // updateTime is inserted as given, without the stripping applied for gifts, cars, avatar
        // boxes and treasure boxes.
        return logoUrl + "medal/" + medalId + "?updateTime="+updateTime;
    }

    public static String getCarUrl(String carId,String updateTime){
        if(StringUtils.isNotEmpty(updateTime)){
            updateTime = updateTime.replace("-","").replace(":","").replace(" ","");
        }else {
            updateTime = "";
        }
        return logoUrl + "car/" + carId +"?updateTime="+updateTime;
    }

    public static String getCarAnimationUrl(String carId,String updateTime){
        if(StringUtils.isNotEmpty(updateTime)){
            updateTime = updateTime.replace("-","").replace(":","").replace(" ","");
        }else {
            updateTime = "";
        }
        return logoUrl + "caranimation/" + carId + "?updateTime="+updateTime;
    }



    public static String getGiftAnimationUrl(String cpationLoveId){
        return logoUrl + "giftanimation/" + cpationLoveId;
    }

    public static String getLoveTestUrl(String loveItemId){
        return logoUrl + "test_love/" + loveItemId + ".zip?2";
    }
    public static String getPublicPngUrl(String demoPngUrl){
        return logoUrl + "public_png/" + demoPngUrl +"?v="+2;
    }



    public static String getPublicWebpUrl(String url){
        return logoUrl + "publicWebpAnim/" + url+".webp";
    }

    public static String getWebpUrlWithVersion(String url, int version){
        return logoUrl + "publicWebpAnim/" + url+".webp?v="+version;
    }

    public static String getPublicFlashUrl(String url,int version){
        // Built from baseUrl at call time, which gives the same prefix as publicFlashUrl.
        return baseUrl+"/app/publicFlash/" + url + "?v=" + version;
    }



    /**
     * 根据帽子的id返回帽子url地址
     * @:doc 自动加上缩略图处理参数
     */
    public static String getHatUrl(String hatUrl,int version){
        // The query string is fixed, and each call writes the resulting URL to FileLogger at error
        // level.
        String url = logoUrl + "hat/" + hatUrl + "?imageView2/1/w/100/h/100/rq/30/v/"+4;
        FileLogger.error("-------------hatUrl->"+url);
        return url;
    }


    public static String getFamilyLogoUrl(String familyIcon,String updateTime){
        return logoUrl + "familyLogo/" + familyIcon + "?" + updateTime;
    }

    public static String getRoomLogoUrlWithVo(int changeRoomLogoTime, UserBaseVo userInfoBaseVo, String roomId){
        String roomIconUrl;
        // A positive time selects the room image under room/ with the time as its query; otherwise
        // the owner's sized avatar is used, and that can itself be empty.
        if (changeRoomLogoTime > 0) {
            roomIconUrl = logoUrl + "room/" + roomId + "?" + changeRoomLogoTime;
        } else {
            roomIconUrl = resolveLogoUrlWithSize(userInfoBaseVo.getUserId(), userInfoBaseVo.getLogoTime(), userInfoBaseVo.getThirdIconurl());
        }
        return roomIconUrl;
    }

    public static String getRoomLogoUrl(int changeRoomLogoTime, String roomId){
        String roomIconUrl;
        // Without a positive time this variant returns an empty string instead of falling back to
        // an avatar.
        if (changeRoomLogoTime > 0) {
            roomIconUrl = logoUrl + "room/" + roomId + "?" + changeRoomLogoTime;
        } else {
            roomIconUrl = "";
        }
        return roomIconUrl;
    }



    public static String getAdviseUrl(String url){
        return adviseUrl+url;
    }

    public static String getBaseUrlPath(String url){
        return baseUrl+"/" + url;
    }

    public static String getGifVoiceUrl(String url){
        // Appends the current time in milliseconds, so calls in different milliseconds produce
        // different URLs and a URL-keyed cache will not reuse earlier downloads.
        return gifVoiceUrl + url + "?" + System.currentTimeMillis();
    }

    public static String getTreasureBoxUrl(String url,String updateTime){

        if(StringUtils.isNotEmpty(updateTime)){
            updateTime = updateTime.replace("-","").replace(":","").replace(" ","");
        }else {
            updateTime = "";
        }
        return treasureBoxUrl + url + "?updateTime="+updateTime;
    }

    public static String getTreasureBoxItemUrl(String url){
        return treasureBoxUrl + url ;
    }



    public static String getPublicFlashZipUrl(String url){
        // Always requests the .zip with the query "4".
        return publicFlashUrl + url + ".zip?"+4;
    }

    public static String getHtmlGreenUrl(){
        return htmlGreenUrl + "green.html";
    }


    public static String getGiftUrlV2(String giftId){
        return logoUrl + "gift/" + giftId + "?"+2;
    }

    public static String getGroupHeadUrl(String groupId,long logoTime) {
        // logoTime goes in a named logoTime parameter, so a new time gives a new URL.
        return  logoUrl+"groupHeadImage/"+groupId+"?logoTime="+logoTime;
    }
}
