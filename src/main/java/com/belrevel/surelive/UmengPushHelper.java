/*
 * Wraps push, analytics and IM offline-push setup behind one lazily created instance, plus a
 * static page tracker. init configures the Umeng SDK, saves the device token on registration,
 * builds a custom notification for builder id 1 and opens UmengPushNotifyActivity on custom-action
 * clicks. init must run before the tag and alias methods, which use the pushAgent it sets. Tag
 * values, the device token and each vendor's token live in AppPrefs under fixed keys, and syncTags
 * brings the server's tags in line with the three stored values. getChannelIdForBrand and
 * getPushToken pick the vendor in the same brand order, and reportOfflinePushToken passes such an
 * id and token to the Tencent IM SDK until a report succeeds.
 */
package com.belrevel.surelive;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;
import com.belrevel.surelive.mvp.ui.activity.UmengPushNotifyActivity;

import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * Describe: 推送辅助类（包含标签管理）
 */

public class UmengPushHelper {

    /**
     * Keeps one current page in a static field: the first call only starts that page, a different
     * name ends the current page and starts the new one, and the same name again does nothing; "A"
     * then "B" sends start A, end A, start B.
     */
    public static void trackPage(String pageName) {
        if (StringUtils.isEmpty(currentPageName)) {
            MobclickAgent.onPageStart(pageName);
            currentPageName = pageName;
        } else {
            if (!currentPageName.equals(pageName)) {
                //页面结束的时候上报结束页面
                MobclickAgent.onPageEnd(currentPageName);
                MobclickAgent.onPageStart(pageName);
                currentPageName = pageName;
            }
        }
    }

    private static UmengPushHelper instance;
    /**
     * Created on first use; the constructor reads the App context and the environment, so App must
     * be set up before the first call.
     */
    public static UmengPushHelper getInstance() {
        if (instance == null) {
            synchronized (UmengPushHelper.class) {
                if (instance == null) {
                    instance = new UmengPushHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Static, so it survives resetInstance and is shared with the static trackPage.
     */
    private static String currentPageName;

    private PushAgent pushAgent;
    private Context appContext;

    /** 推送环境模式，决定使用哪一套渠道id */
    private int brandMode = 1;

    /** 是否上报过离线推送证书相关信息 */
    private boolean offlinePushReported = false;

    private UmengPushHelper() {
        appContext = App.getInstance().getApplicationContext();
        brandMode = EnvironmentConfig.getEnvironment();
    }

    /**
     * 友盟AppKey
     */
    private static final String umengAppKey = "YOUR_UMENG_APP_KEY";
    private static final String umengMessageSecret = "YOUR_UMENG_MESSAGE_SECRET";

    /** 友盟AppKey 第二套 */
    private static final String umengAppKeySecondary = "YOUR_UMENG_APP_KEY_2";
    private static final String umengMessageSecretSecondary = "YOUR_UMENG_MESSAGE_SECRET_2";
    /** 保存设备token的键 */
    private static final String umengDeviceTokenKey = "UM_DEVICE_TOKEN";
    /** 通知的渠道Id */
    private static final String defaultNotificationChannelId = "upush_default";

    /** 小米AppId */
    private static final String xiaomiAppId = "YOUR_XIAOMI_APP_ID";
    /** 小米AppKey */
    private static final String xiaomiAppKey = "YOUR_XIAOMI_APP_KEY";
    /** 魅族AppId */
    private static final String meizuAppId = "YOUR_MEIZU_APP_ID";
    /** 魅族AppKey */
    private static final String meizuAppKey = "YOUR_MEIZU_APP_KEY";

    /** OPPO AppKey */
    private static final String oppoAppKey = "YOUR_OPPO_APP_KEY";
    /** OPPO AppSecret */
    private static final String oppoAppSecret = "YOUR_OPPO_APP_SECRET";

    /** 性别标签 */
    private static final String tagGenderKey = "TAG_GENDER";
    /** id标签 */
    private static final String tagUserIdKey = "TAG_USER_ID";
    /** 设备id标签 */
    private static final String tagDeviceIdKey = "TAG_DEVICE_ID";

    /**
     * 初始化友盟推送
     */
    public void init(Context context) {
        // Page collection is switched to manual next, so analytics pages are recorded only through
        // trackPage.
        UMConfigure.init(context, umengAppKey, ChannelManager.getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, umengMessageSecret);
        //页面采集模式设置为手动
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        pushAgent = PushAgent.getInstance(context);
        // Registration is asynchronous: the token arrives in onSuccess and is persisted, while a
        // failure is only logged, with no retry here.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.info("umeng register success：" + "deviceToken：" + "-------->  " + deviceToken);
                saveDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.e("umeng register failed：" + "-------->  " +  "s:" + s + ",s1:" + s1);
            }
        });
        //在应用在前台的时候，是否显示通知
        pushAgent.setNotificaitonOnForeground(false);
        //设置资源的包名
        pushAgent.setResourcePackageName(context.getPackageName());
        pushAgent.setDisplayNotificationNumber(5);

        UmengMessageHandler umengMessageHandler = new UmengMessageHandler(){
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                Logger.info("umeng getNotification success：" + "-------->  " + "builder id:" + uMessage.builder_id + " msg:" + uMessage.text + " msg id:" + uMessage.msg_id);
                // Only builder id 1 gets the custom RemoteViews layout with title, text and both
                // icons; any other id falls back to the SDK's default notification.
                switch (uMessage.builder_id) {
                    case 1:
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                        remoteViews.setTextViewText(R.id.notification_title, uMessage.title);
                        remoteViews.setTextViewText(R.id.notification_text, uMessage.text);
                        remoteViews.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, uMessage));
                        remoteViews.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, uMessage));

                        Notification notification;
                        // From API 26 a notification needs a channel, so the framework builder
                        // takes the channel id; older versions use NotificationCompat with the
                        // same settings.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Notification.Builder builder = new Notification.Builder(context, defaultNotificationChannelId);
                            builder.setCustomContentView(remoteViews)
                                    .setCustomHeadsUpContentView(remoteViews)
                                    .setSmallIcon(getSmallIconId(context, uMessage))
                                    .setTicker(uMessage.ticker)
                                    .setAutoCancel(true);
                            notification = builder.build();
                        } else {
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, defaultNotificationChannelId);
                            builder.setContent(remoteViews)
                                    .setCustomHeadsUpContentView(remoteViews)
                                    .setSmallIcon(getSmallIconId(context, uMessage))
                                    .setTicker(uMessage.ticker)
                                    .setAutoCancel(true);
                            notification = builder.build();
                        }
                        return notification;
                    default:
                        return super.getNotification(context, uMessage);
                }
            }
        };
        pushAgent.setMessageHandler(umengMessageHandler);


        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler(){
            @Override
            public void dealWithCustomAction(final Context context, final UMessage message) {
                // Click tracking is posted to the main thread, while the activity is started
                // straight away without waiting for it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        UTrack.getInstance(context).trackMsgClick(message);
                    }
                });
                UmengPushNotifyActivity.start(context);
            }
        };
        pushAgent.setNotificationClickHandler(notificationClickHandler);

    }

    /**
     * 注册第三方渠道的推送
     */
    public void registerVendorChannels(Application application) {
        //小米
        MiPushRegistar.register(application.getApplicationContext(), xiaomiAppId, xiaomiAppKey);
        //华为
        HuaWeiRegister.register(application);
        //魅族
        MeizuRegister.register(application.getApplicationContext(), meizuAppId, meizuAppKey);
        //OPPO
        OppoRegister.register(application.getApplicationContext(), oppoAppKey, oppoAppSecret);

        // vivo
        VivoRegister.register(application.getApplicationContext());
    }

    /**
     * 同步所有Tag(如果有变化则更新)
     */
    public void syncTags() {
        // Empty server list: add the three tags and set the alias. Non-empty list missing any
        // stored value: delete every listed tag, then re-add them and set the alias once deletion
        // succeeds. Otherwise nothing changes; a failed fetch is only logged.
        getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, List<String> tagList) {
                if (isSuccess) {
                    if (tagList == null || tagList.size() <= 0) {
                        addAllTags();
                        setDeviceAlias();
                    } else {
                        Logger.info("get all tag success; tagList : " + tagList.toString());
                        if (needsTagUpdate(tagList)) {
                            removeAllTags(tagList);
                        }
                    }
                } else {
                    Logger.info("get all tag failed");
                }
            }
        });
    }

    /**
     * 移除所有Tag
     */
    private void removeAllTags(List<String> tagList) {
        // The whole server list is deleted, including tags this class did not add.
        deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                if (isSuccess) {
                    Logger.info("remove all tag success");
                    addAllTags();
                    setDeviceAlias();
                } else {
                    Logger.info("remove all tag failed; msg = " + result.msg);
                }
            }
        }, tagList.toArray(new String[0]));
    }

    /**
     * 添加所有Tag
     */
    private void addAllTags() {
        addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                if (isSuccess) {
                    Logger.info("add all tag success; " + result.jsonString);
                } else {
                    Logger.info("add all tag failed; msg = " + result.msg);
                }
            }
        }, getGender(), getUserId(), getDeviceId());
    }

    /**
     * 设置设备别名（设备id）
     */
    public void setDeviceAlias() {
        // Uses pushAgent without the null check the tag helpers have, so init must have run first;
        // the alias is the stored device id under alias type "deviceId".
        pushAgent.setAlias(getDeviceId(), "deviceId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String msg) {
                if (isSuccess) {
                    Logger.info("set alias success");
                } else {
                    Logger.info("set alias failed; msg = " + msg);
                }
            }
        });
    }

    /**
     * 是否需要更新所有Tag
     */
    private boolean needsTagUpdate(List<String> tagList) {
        // True as soon as any stored value is missing from the list, while extra server tags never
        // trigger an update; list ["m", "42"] with stored device id "d1" returns true.
        if (!tagList.contains(getGender())) {
            return true;
        } else if (!tagList.contains(getUserId())) {
            return true;
        } else if (!tagList.contains(getDeviceId())) {
            return true;
        }
        return false;
    }

    /** 获取所有Tag */
    private void getTags(TagManager.TagListCallBack callBack) {
        // Before init these helpers return without calling the callback, so syncTags then does
        // nothing and logs nothing.
        if (pushAgent == null) {
            return;
        }
        pushAgent.getTagManager().getTags(callBack);
    }

    /** 添加Tag */
    private void addTags(TagManager.TCallBack callBack, String... tags) {
        if (pushAgent == null) {
            return;
        }
        pushAgent.getTagManager().addTags(callBack, tags);
    }

    /** 删除Tag */
    private void deleteTags(TagManager.TCallBack callBack, String... tags) {
        if (pushAgent == null) {
            return;
        }
        pushAgent.getTagManager().deleteTags(callBack, tags);
    }

    /**
     * 保存deviceToken
     */
    private void saveDeviceToken(String deviceToken) {
        // Saved only on successful registration; until then getDeviceToken returns "".
        AppPrefs.saveString(umengDeviceTokenKey, deviceToken);
    }

    /**
     * 获取deviceToken
     */
    public String getDeviceToken() {
        String deviceToken = AppPrefs.getString(umengDeviceTokenKey);
        return deviceToken == null ? "" : deviceToken;
    }

    /**
     * 设置性别标签
     */
    public void setGender(String gender) {
        AppPrefs.saveString(tagGenderKey, gender);
    }

    /** 获取性别标签 */
    private String getGender() {
        String result = AppPrefs.getString(tagGenderKey);
        return result == null ? "" : result;
    }

    /**
     * 设置id标签
     */
    public void setUserId(String userId) {
        AppPrefs.saveString(tagUserIdKey, userId);
    }

    /** 获取id标签 */
    private String getUserId() {
        String result = AppPrefs.getString(tagUserIdKey);
        return result == null ? "" : result;
    }

    /** 设置设备id标签 */
    public void setDeviceId(String deviceId) {
        AppPrefs.saveString(tagDeviceIdKey, deviceId);
    }

    /** 获取设备id */
    private String getDeviceId() {
        String result = AppPrefs.getString(tagDeviceIdKey);
        return result == null ? "" : result;
    }

    /**
     * 上报token和证书id
     * @param bussId 证书id
     * @param token 厂商的token
     */
    public void reportOfflinePushToken(long bussId, String token) {
        if (!offlinePushReported) {
            // A zero id, an empty token or no logged-in IM user is only logged and leaves the flag
            // false, so a later call can try again.
            if (bussId != 0 && !StringUtils.isEmpty(token)) {
                Logger.info("上报证书 ID:" + bussId + " 及设备 token:" + token);
                if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                    offlinePushReported = true;
                    TIMOfflinePushToken config = new TIMOfflinePushToken(bussId, token);
                    TIMManager.getInstance().setOfflinePushToken(config, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            offlinePushReported = false;
                            Logger.e("上报证书 ID 及设备 token失败, i：" + i + ", s：" +s);
                        }

                        @Override
                        public void onSuccess() {
                            offlinePushReported = true;
                            Logger.info("上报证书 ID 及设备 token成功");
                        }
                    });
                } else {
                    Logger.e("上报证书 ID 及设备 token失败，用户没有登录");
                }
            } else {
                Logger.e("上报证书 ID 及设备 token失败，bussId和token不能为空");
            }
        }
    }

    /** 根据品牌和当前的环境获得channerId */
    public long getChannelIdForBrand() {
        // Brands are checked in the order Xiaomi, Huawei, Meizu, vivo, OPPO, and the first match
        // wins; Meizu is detected through the Meizu SDK with the app context; any other brand
        // yields 0.
        if (DeviceBrandUtils.isXiaomi()) {//小米
            return brandMode == 1 ? xiaomiChannelPrimary : brandMode == 2 ? xiaomiChannelSecondary : xiaomiChannelTertiary;
        } else if (DeviceBrandUtils.isHuawei()) {//华为
            return brandMode == 1 ? huaweiChannelPrimary : brandMode == 2 ? huaweiChannelSecondary : huaweiChannelTertiary;
        } else if (MzSystemUtils.isBrandMeizu(appContext)) {
            return brandMode == 1 ? meizuChannelPrimary : brandMode == 2 ? meizuChannelSecondary : meizuChannelTertiary;
        } else if (DeviceBrandUtils.isVivo()) {//vivo
            return brandMode == 1 ? vivoChannelPrimary : brandMode == 2 ? xiaomiChannelBrandTwoTier : vivoChannelTertiary;
        } else if (DeviceBrandUtils.isOppo()) {//oppo
            return brandMode == 1 ? oppoChannelPrimary : brandMode == 2 ? oppoChannelSecondary : oppoChannelTertiary;
        }
        return 0;
    }

    /** 根据品牌获得当前推送的token */
    public String getPushToken() {
        // Uses the same brand order as getChannelIdForBrand, so the token and the id refer to one
        // vendor; unmatched brands get null rather than "".
        if (DeviceBrandUtils.isXiaomi()) {//小米
            return getXiaomiToken();
        } else if (DeviceBrandUtils.isHuawei()) {//华为
            return getHuaweiToken();
        } else if (MzSystemUtils.isBrandMeizu(appContext)) {
            return getMeizuToken();
        } else if (DeviceBrandUtils.isVivo()) {// vivo
            return getVivoToken();
        } else if (DeviceBrandUtils.isOppo()) {//oppo
            return getOppoToken();
        }
        return null;
    }

    /* ------------------------------------- token存储 ------------------------------------- */
    public static final String xiaomiTokenKey = "XIAOMI_TOKEN";
    public static final String huaweiTokenKey = "HUAWEI_TOKEN";
    public static final String meizuTokenKey = "MEIZU_TOKEN";
    private static final String vivoTokenKey = "VIVO_TOKEN";
    private static final String oppoTokenKey = "OPPO_TOKEN";

    public void setXiaomiToken(String xiaomiToken) {
        // Token getters return the stored value as is, without the null-to-empty mapping the tag
        // getters apply.
        AppPrefs.saveString(xiaomiTokenKey, xiaomiToken);
    }

    public String getXiaomiToken() {
        return AppPrefs.getString(xiaomiTokenKey);
    }

    public void setHuaweiToken(String huaweiToken) {
        AppPrefs.saveString(huaweiTokenKey, huaweiToken);
    }

    public String getHuaweiToken() {
        return AppPrefs.getString(huaweiTokenKey);
    }

    public void setMeizuToken(String meizuToken) {
        AppPrefs.saveString(meizuTokenKey, meizuToken);
    }

    public String getMeizuToken() {
        return AppPrefs.getString(meizuTokenKey);
    }

    public void setVivoToken(String vivoToken) {
        AppPrefs.saveString(vivoTokenKey, vivoToken);
    }

    public String getVivoToken() {
        return AppPrefs.getString(vivoTokenKey);
    }

    public void setOppoToken(String oppoToken) {
        AppPrefs.saveString(oppoTokenKey, oppoToken);
    }

    public String getOppoToken() {
        return AppPrefs.getString(oppoTokenKey);
    }

    /** 释放单例 */
    public void resetInstance() {
        // Clears only the static reference; the next getInstance builds an object with no
        // pushAgent and a cleared report flag, so init is needed again.
        instance = null;
    }

    /* ------------------------------------- 渠道id定义 ------------------------------------- */
    /** 小米推送渠道id -> 第一套*/
    private static final long xiaomiChannelPrimary = 6958L;
    /** 华为推送渠道id -> 第一套*/
    private static final long huaweiChannelPrimary = 6959L;
    /** 魅族推送渠道id -> 第一套*/
    private static final long meizuChannelPrimary = 6960L;
    /** vivo推送渠道id -> 第一套*/
    private static final long vivoChannelPrimary = 5388L;
    /** oppo推送渠道id -> 第一套*/
    private static final long oppoChannelPrimary = 6961L;

    /** 小米推送渠道id -> 第二套 */
    private static final long xiaomiChannelSecondary = 6962L;
    /** 华为推送渠道id -> 第二套 */
    private static final long huaweiChannelSecondary = 6963L;
    /** 魅族推送渠道id -> 第二套*/
    private static final long meizuChannelSecondary = 6964L;
    /** vivo推送渠道id -> 第二套 */
    private static final long xiaomiChannelBrandTwoTier = 5393L;
    /** oppo推送渠道id -> 第二套 */
    private static final long oppoChannelSecondary = 6965L;

    /** 小米推送渠道id -> 第三套 */
    private static final long xiaomiChannelTertiary = 6966L;
    /** 华为推送渠道id -> 第三套 */
    private static final long huaweiChannelTertiary = 6967L;
    /** 魅族推送渠道id -> 第三套*/
    private static final long meizuChannelTertiary = 6968L;
    /** oppo推送渠道id -> 第三套 */
    private static final long oppoChannelTertiary = 6969L;
    /** vivo推送渠道id -> 第三套*/
    private static final long vivoChannelTertiary = 5398L;
}
