/*
 * Holds the app's shared constants and a few pieces of mutable process-wide state. Most members
 * are string keys for preferences, intents, bundles and stored data, plus path fragments, asset
 * file names and small integer codes. ServerUrls reads the host keys through AppPrefs and joins
 * the html path fragments into page URLs. The location fields, imageUri, likeAnimFrames and the
 * non-final nested fields are plain mutable statics with no locking, so whatever one caller writes
 * is what every other caller reads next.
 */
package com.belrevel.surelive;

import android.net.Uri;

/**
 *
 * 应用配置项
 * 一般为static变量或静态类,用来存放后台配置的一些不常用项，耦合度低。
 * 一般应用里的文件的路径，存放位置，key值，等等和其它应用相关联度低的项
 *
 */

public final class AppConstants2 extends AppConfig {
    /**
     * Coordinates start at 0.0 and cityName at null until some code assigns them. Because
     * locationReady starts false, it can tell real coordinates apart from these defaults.
     */
    public static double latitude;
    public static double longitude;
    public static String cityName;
    public static boolean locationReady = false;

    /**
     * A single static slot, so only one captured image Uri is held at a time for the whole
     * process. It stays null until assigned.
     */
    public static Uri imageUri;//拍照得到的图片路径
    public static final String appId = "YOUR_MERCHANT_ID";//商户Id
    /**
     * These strings are only lookup names, so a lookup succeeds only when writer and reader use
     * exactly the same text.
     */
    public static final String faceSdkTag = "FACE_SDK";
    public static final String bizContentKey = "biz_content";
    public static final String bizNoKey = "biz_no";
    public static final String certifyIdKey = "certify_id";


    /**
     * Each fragment begins and ends with '/', so it can sit between a host and a file name with no
     * separator added: host + "/user/" + name.
     */
    public static final String userImagePath = "/user/";
    public static final String userBannerPath = "/userBanner/";
    public static final String sureImagePath = "/sureimg/";
    public static final String voicePath = "/voice/";

    public static final String userCoverKey = "usercover";
    public static final String voiceFriendBannerPath = "/voicefriendbanner/";
    public static final String roomBgKey = "roombg";
    /**
     * Lookups match on the string value, not the field name. A value already saved under one of
     * these strings is lost to readers if the string changes, even when the field keeps its name.
     */
    public static final String loginByVisitorModelKey = "login_by_visitor_model";//游客登录
    public static final String logoTimeKey = "logoTime";
    public static final String saveUserDataKey = "save_user_data";
    public static final String userIdKey = "user_id";
    public static final String roomIdKey = "room_id";
    public static final String roomTypeKey = "room_type";//房间方式
    public static final String roomModeKey = "room_mode";//房间模式
    public static final String roomLockKey = "room_lock";//房间加锁
    public static final String createIdKey = "create_id";//创建人id
    public static final String jobIdKey = "job_id";//职业id
    public static final String isFromFollowAndFansKey = "is_from_follow_and_fans";//是否从关注界面来
    //---动态播放
    public static final String momentIdKey = "moment_id";//动态id
    public static final String currentPlayMomentIdKey = "current_play_moment_id";//当前播放的动态id
    /**
     * The string value, not the field name, is what gets stored and matched, so it must stay
     * character for character as it is.
     */
    public static final String isPlayingKey = "is_plying";//是否播放中
    public static final String fabulousKey = "fabulous";//点赞
    public static final String commentCountKey = "comment_count";//评论数
    public static final String canCashMoneyKey = "can_cash_money";//可提现金额
    public static final String maxCashValueKey = "max_cash_value";//最大提现值

    /**
     * randomMatchingTipKey is a plain string key; it carries no behaviour of its own.
     */
    public static final String randomMatchingTipKey = "random_matching_tip";

    public static final String userNameKey = "user_name";//用户name
    public static final String userHeadUrlKey = "user_head_url";//用户头像url

    /**
     * These short generic keys ("id", "type") match any other code that uses the same text in the
     * same Bundle or map.
     */
    public static final String idKey = "id";
    public static final String typeKey = "type";
    public static final String groupIdKey = "groupId";
    public static final String convertTypeKey = "convert_type";
    public static final String modifyHeadIconTimeKey = "modify_head_icon_time";//用户修改头像时间
    public static final String advertKey = "advert";//广告
    public static final String specialKey = "special";
    public static final String startAdvertKey = "startadvert";//开屏广告
    public static final String userCertificationKey = "user_certification";
    public static final String userBannerKey = "userBanner";
    public static final String publicImageKey = "publicimg";
    public static final String imImageKey = "imimg";

    public static final String roomKey = "room";

    public static final String entityKey = "entity";

    //话题
    public static final String topicIdKey = "topic_id";
    public static final String topicTitleKey = "topic_title";
    public static final String topicDesKey = "topic_des";
    public static final String topicUpdateTimeKey = "topic_update_time";
    /**
     * Six mipmap resource ids, listed from like_1 to like_6 at indexes 0 to 5. The array is
     * neither final nor copied, so any caller that writes an element changes the frames for every
     * user.
     */
    public static int[] likeAnimFrames = new int[]{
            R.mipmap.like_1, R.mipmap.like_2, R.mipmap.like_3, R.mipmap.like_4, R.mipmap.like_5, R.mipmap.like_6};

    /**
     * Holds 1 and 2, the same values as the outer typeOne and typeTwo, so a comparison gives the
     * same result with either.
     */
    public static final class TypeConstants {
        public static final int typeOne = 1;
        public static final int typeTwo = 2;
    }
    /**
     * Each field holds the number its name spells, from 1 to 10. They are compile-time constants,
     * so they can be used as switch case labels.
     */
    public static final class CodeConstants {
        public static final int codeOne = 1;
        public static final int codeTwo = 2;
        public static final int codeThree = 3;
        public static final int codeFour = 4;
        public static final int codeFive = 5;
        public static final int codeSix = 6;
        public static final int codeSeven = 7;
        public static final int codeEight = 8;
        public static final int codeNine = 9;
        public static final int codeTen = 10;
    }
    /**
     * These fields are not final, so they are not compile-time constants. They cannot be switch
     * case labels, and any caller can reassign them for the whole process.
     */
    public static final class LevelConstants {
        public static int levelOne = 1;
        public static int levelTwo = 2;
        public static int levelThree = 3;
        public static int levelFour = 4;
        public static int levelFive = 5;
        public static int levelSix = 6;
    }

    /**
     * indexTwo has no initializer, so Java gives it 0. Both fields are mutable.
     */
    public static final class IndexConstants {
        public static int indexOne = 1;
        public static int indexTwo;
    }

    /**
     * The value here is a String, not an int, so compare it with equals() on the string form; an
     * int comparison will not match it.
     */
    public static final class FiveValueConstants {
        public static final String valueFive = "5";
    }

    public static final class FourValueConstants {
        public static final String valueFour = "4";
    }

    /**
     * defaultFlag is a compile-time int 1.
     */
    public static final int defaultFlag = 1;

    /**
     * These are the key names for intent extras and Bundle arguments; sender and receiver must use
     * the same constant.
     */
    public static final String intentIsBindPhoneKey = "intent_is_bind_phone";//绑定手机intent key值
    public static final String bundleDynamicTypeKey = "bundle_dynamic_type";
    public static final String bundleDynamicPageKey = "bundle_dynamic_page";
    public static final String bundleMusicTypeKey = "bundle_music_type";
    public static final String bundleMessageTypeKey = "bundle_message_type";
    public static final String searchMusicTypeKey = "search_music_type";//搜索音乐type值
    public static final String searchUserHistoryKey = "search_user_history";//搜索用户缓存数据

    public static final String tipsLoginWayKey = "tips_login_way";//选择登录方式

    public static final String loginByWechatKey = "login_by_wechat";//微信登录
    public static final String loginByQqKey = "login_by_qq";//qq登录
    public static final String loginByPwdKey = "login_by_pwd";
    //用户登录名、密码相关
    public static final String userLogonUserNameKey = "user_logon_userName";
    public static final String userLogonCodeKey = "user_logon_code";

    public static final String newLookMeNumKey = "new_look_me_num";
    public static final String newVersionCodeKey = "new_version_code";
    public static final String forceUpdateKey = "force_update";
    public static final String serverTimeKey = "server_time";

    public static final String selectedTopicIdKey = "selected_topic_id";

    public static final String selectedTopicKey = "selected_topic";

    public static final String wordKey = "word";

    public static final String voicePathKey = "voice_path";

    public static final String voiceDurationKey = "voice_duration";

    public static final String picturePathKey = "picture_path";

    public static final String sourceKey = "source";

    /**
     * The three request codes differ from each other, so a result callback can tell which launch
     * returned. Any new request code must also differ from these.
     */
    public static final int requestCodeMain = 77;
    public static final int requestCodeSecond = 4;
    public static final int requestCodeThird = 199;

    public static final String sendImMessageCountKey = "send_im_message_count";
    public static final String sendLiveRoomMessageCountKey = "send_live_room_message_count";


    //*************************html  路径规则***********

    public static final String agreementPath = "/app/agreement/";//协议路径 不含域名
    /**
     * ServerUrls joins these paths as host + path + file. Each starts and ends with '/', so file
     * names such as userServiceHtml must not begin with '/'. For example, host H with indexHtml
     * gives H/app/html/index.html. userHelpPath lies inside htmlPath.
     */
    public static final String htmlPath = "/app/html/";//html路径 不含域名

    public static final String userHelpPath = "/app/html/userhelp/";//用户帮助路径 不含域名

    public static final String userServiceHtml = "user_service.html";//用户协议


    public static final String userSecretHtml = "user_secret.html";//隐私协议

    /**
     * Servers often treat URL paths as case-sensitive, so keep this file name's capital letter
     * exactly as it is.
     */
    public static final String commonProblemsHtml = "Common-problems.html";//常见问题

    public static final String indexHtml = "index.html";

    public static final String cooPartnerHtml = "coo_partner.html";//合作伙伴

    /**
     * These are plain key names for form and profile values.
     */
    public static final String stateKey = "state";
    public static final String positionKey = "position";
    public static final String phoneFocusKey = "phone_focus";
    public static final String msgCodeKey = "msg_code";
    public static final String ageKey = "age";
    public static final String birthdayKey = "birthday";

    // 隐身/打招呼
    public static final String invisibleKey = "invisible";
    public static final String sayHelloKey = "say_hello";

    public static final String followKey = "follow";//关注
    public static final String broadcastRemindKey = "broadcast_remind";//直播提醒
    public static final String trafficMonitorKey = "traffic_monitor";//流量监控


    public static final String liveNoticeKey = "live_notice";

    public static final String provinceCityKey = "province_city";//省+城市

    public static final String provinceKey = "province";

    /**
     * "nickname" and "nickName" differ only in case, so a map or Bundle treats them as two
     * separate keys. A value put under one is not found under the other.
     */
    public static final String nicknameKey = "nickname";
    public static final String nickNameKey = "nickName";
    public static final String sexKey = "sex";


    public static final String personalSignKey = "personal_sign";

    public static final String groupNameKey = "group_name";//群名称

    public static final String isSetPwdKey = "is_set_pwd";

    public static final String userWechatTokenKey = "user_wechat_token";
    public static final String isShowDynamicNotifyKey = "is_show_dynamic_notify";//展示动态通知

    public static final String startFromKey = "start_from";



    public static final String userLogonInitDataKey  = "user_logon_init_data";
    public static final String userLogonInfoKey = "user_logon_info";
    public static final String userLogonPhoneKey = "user_logon_phone";



    /**
     * These image names include the .png extension, so code that uses them does not add one.
     */
    public static final String bgLoveBellImage = "bg_love_bell.png";

    public static final String characterTestPicture1 = "character_test_picture_1.png";
    public static final String characterTestPicture2 = "character_test_picture_2.png";

    public static final String bgRedpacket3Image = "bg_redpacket3.png";
    public static final String bgGuangImage = "bg_guang.png";
    public static final String bgRichLevelFrameCarImage = "bg_rich_level_frame_car.png";
    public static final String iconRichLvRoomMessageMedalImage = "icon_rich_lv_room_message_medal.png";
    public static final String iconRichLvEnterShowImage = "icon_rich_lv_enter_show.png";

    public static final String bgDihuangCirclesImage = "bg_dihuang_circles.png";//底环
    public static final String bgLiveFollowImage = "bg_live_follow.png";//房间关注
    public static final String bgCard4Image = "bg_card4.png";
    public static final String bgCard7Image = "bg_card7.png";
    public static final String bgCard12Image = "bg_card12.png";
    public static final String bgPublicGrabUpgradeImage = "bg_public_grab_upgrade.png";
    public static final String bgLightImage = "bg_light.png";

    public static final String icRedPacketGiftImage = "ic_red_packet_gift.png";
    public static final String icRedPacketPhoneImage = "ic_red_packet_phone.png";


    /**
     * These are plain int constants. The type*, choice* and mode* series each count up from 1.
     */
    public static final int requestLimit = 200;
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final int typeThree = 3;
    public static final int choiceOne = 1;
    public static final int choiceTwo = 2;
    public static final int choiceThree = 3;
    public static final int choiceFour = 4;
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
    /**
     * The counts are 10, 20 and 30; the screenGuard keys further down name the same three steps.
     */
    public static final int countTen = 10;

    public static final int countTwenty = 20;

    public static final int countThirty = 30;


    public static final String sureliveHtml = "surelive.html";
    /**
     * These names include a subfolder. Passed to ServerUrls.getHtmlUrl, explainIndexHtml gives
     * host + "/app/html/explain/index.html".
     */
    public static final String explainIndexHtml = "explain/index.html";
    public static final String minorIndexHtml = "minor/index.html";//未成年模式


    public static final String loadingAnimKey = "loading";

    public static final String serverRunwayAnim = "server_runway";

    /**
     * Unlike the .png names above, these animation and image names carry no file extension.
     */
    public static final String bgMeteorImage = "bg_meteor";
    public static final String bgPetalImage = "bg_petal";
    public static final String bgStartImage = "bg_start";
    public static final String randomFitNoteAnim = "random_fit_note";
    public static final String randomFitConchAnim = "random_fit_conch";

    public static final String eggNormalWebp = "egg_normal_webp";
    public static final String eggStartWebp = "egg_start_webp";
    public static final String screenGuardTenKey = "screen_guard_ten";
    public static final String screenGuardTwentyKey = "screen_guard_twenty";
    public static final String screenGuardThirtyKey = "screen_guard_thirty";
    public static final String todaySureCharmKey = "today_sure_charm";
    public static final String todaySureContributeKey = "today_sure_contribute";
    public static final String musicWebp = "music_webp";
    public static final String loveWaveProgressKey = "love_wave_progress";
    public static final String loveWaveAnimKey = "love_wave_anim";
    public static final String iconLoveBellOpenKey = "icon_love_bell_open";

    /**
     * These are paired keys for the two opposite actions.
     */
    public static final String clickGoodKey = "click_good";
    public static final String cancelGoodKey = "cancel_good";

    public static final String bgLoginImage = "bg_login.png";
    public static final String iconGuardPrivilegeImage = "icon_guard_privilege.png";

    public static final String bgRedpacket1Image = "bg_redpacket1.png";

    //服务器地址(由启动配置/AppInit写入偏好设置)
    public static final String apiHostKey = "api_host";
    /**
     * ServerUrls reads each host getter's value from AppPrefs under these keys on every call. A
     * new value therefore takes effect the next time a URL is built.
     */
    public static final String cdnHostKey = "cdn_host";
    public static final String mediaHostKey = "media_host";
    public static final String secondaryHostKey = "secondary_host";
    public static final String tertiaryHostKey = "tertiary_host";
    public static final String shortLinkKey = "short_link_url";
    public static final String liveNoticeHostKey = "live_notice_host";
    public static final String cityCodeKey = "city_code";
    public static final String areaCodeKey = "area_code";
    public static final String channelVersionKey = "channel_version";
    public static final String imageVersionKey = "image_version";
    public static final String userIdsKey = "user_ids";
    /**
     * EXTRA_USER_IDS is the same string as userIdsKey, so either name reads and writes one and the
     * same extra.
     */
    public static final String EXTRA_USER_IDS = userIdsKey;
    public static final String RANDOM_LOGO_SUFFIX_KEY = "random_logo_suffix";
    public static final String MUSIC_NAME = "music_name";
    public static final String SINGER_NAME = "singer_name";
    public static final String MUSIC_PATH = "music_path";
    public static final String RESOURCE_VERSION = "resource_version";
    public static final String KEY_VERSION = "key_version";
    public static final String KEY_GIFT_VERSION = "key_gift_version";
    public static final String KEY_DOWNLOAD_URL = "key_download_url";
    //消息来源
    public static final int SOURCE_PRIVATE = 1;
    /**
     * The message sources are 1 to 3. STRANGER_MSG equals SOURCE_PRIVATE (1), so a check against
     * either matches the other. The ALERT_TYPE_* values count separately from 0.
     */
    public static final int SOURCE_GROUP = 2;
    public static final int SOURCE_TRUE_WORDS = 3;
    public static final int STRANGER_MSG = SOURCE_PRIVATE;
    public static final int ALERT_TYPE_COMMON = 0;
    public static final int ALERT_TYPE_TRUE_WORDS = 1;
    public static final int ALERT_TYPE_CUSTOM = 2;
    //城市选择得到的位置
    public static String currentCityCode;
    /**
     * This pair is kept apart from latitude and longitude at the top, so assigning one pair leaves
     * the other untouched. currentCityCode starts null and both coordinates start at 0.0.
     */
    public static double currentLatitude;
    public static double currentLongitude;
}
