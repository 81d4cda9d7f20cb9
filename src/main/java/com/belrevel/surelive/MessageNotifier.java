/*
 * Singleton observer of MessageManager that turns incoming TIM messages into status-bar
 * notifications while the app is in the background. update passes only TIMMessage arguments to
 * handleMessage, which returns early on a chain of filters. It then reads sender and text from the
 * JSON ext of the offline push settings, builds a PendingIntent to ChatActivity and posts it
 * through showNotification. On Android 8.0 and later that uses a notification channel, below that
 * the compat builder. The context and NotificationManager are fetched lazily and cached.
 */
package com.belrevel.surelive;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.belrevel.common.base.BaseApplication;
import com.belrevel.common.http.download.SPDownloadUtil;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class MessageNotifier implements Observer {

    private static final String TAG = "azt";

    /**
     * The same id is used to create the channel and to build notifications, so both must stay
     * equal.
     */
    private static final String channelId = "channel_1";
    private static final String channelName = "channel_name_1";

    private static final String notificationService = Context.NOTIFICATION_SERVICE;

    private static final String tickerText = "收到一条新消息";

    /**
     * Created eagerly, so the constructor registers with MessageManager as soon as this class is
     * initialized.
     */
    private static MessageNotifier instance = new MessageNotifier();

    private Context context;
    private NotificationManager notificationManager;

    private MessageNotifier() {
        MessageManager.getInstance().addObserver(this);
    }

    public static MessageNotifier getInstance() {
        return MessageNotifier.instance;
    }


    @SuppressLint("WrongConstant")
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            // Fetched once and cached for every later notify and cancel call.
            notificationManager = (NotificationManager) getContext().getSystemService(notificationService);
        }
        return notificationManager;
    }

    private Context getContext() {
        if (context == null) {
            // The application context is stored, so no Activity is held by this singleton.
            context = BaseApplication.getAppContext().getApplicationContext();
        }
        return context;
    }

    @TargetApi(26)
    private void createNotificationChannel() {

        // Called before every notification; creating a channel whose id already exists does not
        // reset settings the user changed.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        getNotificationManager().createNotificationChannel(notificationChannel);
    }

    @TargetApi(26)
    private Notification.Builder buildChannelNotification(String contentTitle, String contentText, PendingIntent pendingIntent) {
        return new Notification.Builder(getContext(), channelId)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.logo)
                .setTicker(tickerText)
                .setAutoCancel(true);
    }

    private NotificationCompat.Builder buildCompatNotification(String contentTitle, String contentText, PendingIntent pendingIntent) {
        // The constructor without a channel id is only reached below API 26, where channels do not
        // exist.
        return new NotificationCompat.Builder(getContext())
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon_login_password)
                .setTicker(tickerText)
                .setAutoCancel(true);
    }

    /**
     * @param id          通知id
     * @param contentText 正文内容
     * @note 显示通知信息
     **/
    public void showNotification(String id, String contentTitle, String contentText, PendingIntent pendingIntent) {
        // The id falls back to 1 when it is not an integer, e.g. "abc" gives 1, while "1001" gives
        // 1001; posting again with the same id replaces the earlier notification.
        int notificationId = 1;
        try {
            notificationId = Integer.valueOf(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            notification = buildChannelNotification(contentTitle, contentText, pendingIntent).build();
        } else {
            notification = buildCompatNotification(contentTitle, contentText, pendingIntent).build();
        }
        getNotificationManager().notify(notificationId, notification);
    }


    private PendingIntent createChatIntent(String identify) {
        Intent intent = new Intent(BaseApplication.getAppContext(), ChatActivity.class);
        intent.putExtra("identify", identify);//会话ID
        // Identifiers beginning with "G" are marked as group conversations, e.g. "G123"; any other
        // identifier gets no type extra.
        if (StringUtils.isNotEmpty(identify) && identify.startsWith("G")) {
            intent.putExtra("type", TIMConversationType.Group);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // A request code taken from uptime differs between calls, so FLAG_UPDATE_CURRENT does not
        // overwrite the extras of a PendingIntent built for another conversation.
        return PendingIntent.getActivity(BaseApplication.getAppContext(), (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Same as createChatIntent but opens MainActivity; it is not used within this class.
     */
    public PendingIntent createMainIntent(String identify) {
        Intent intent = new Intent(BaseApplication.getAppContext(), MainActivity.class);
        intent.putExtra("identify", identify);//会话ID
        if (StringUtils.isNotEmpty(identify) && identify.startsWith("G")) {
            intent.putExtra("type", TIMConversationType.Group);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(BaseApplication.getAppContext(), (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void handleMessage(TIMMessage timMessage) {
        try {
            // No notification while the app is in the foreground.
            if (ActivityLifecycleTracker.getInstance().isForeground()) {
                return;
            }
            if (timMessage == null) {
                return;
            }
            if (timMessage.isSelf()) {
                //我发送的消息
                return;
            }
            TIMConversation timConversation = timMessage.getConversation();
            if (timConversation == null) {
                //会话对象为空
                return;
            }
            if (timConversation.getType() == TIMConversationType.System) {
                return;
            }

            // Messages from these two peers never produce a notification.
            if (timConversation.getPeer().equals("belrevel_admin")) {
                return;
            }

            if (timConversation.getPeer().equals("SYS10001")) {
                return;
            }

            // A stored "live_notice" value of true suppresses every notification.
            if (SPDownloadUtil.getInstance().get("live_notice", false)) {
                return;
            }


            TIMMessageOfflinePushSettings timMessageOfflinePushSettings = timMessage.getOfflinePushSettings();
            if (timMessageOfflinePushSettings == null) {
                return;
            }
            // The ext bytes are decoded with the platform default charset.
            String ext = new String(timMessageOfflinePushSettings.getExt());
            if (TextUtils.isEmpty(ext)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(ext);
            // getString throws when a key is missing; the catch below then drops the message
            // without a notification.
            String userId = jsonObject.getString("userId");
            String userName = jsonObject.getString("userName");
            String content = jsonObject.getString("content");
            String identify = timConversation.getPeer();
            //创建意图
            PendingIntent pendingIntent = createChatIntent(identify);
            //显示通知
            showNotification(userId, StringUtils.ellipsize(userName), content, pendingIntent);
            Logger.info(TAG, "收到推送消息，设置通知状态栏");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The id must be the integer that showNotification derived from the sender id.
     */
    public void cancelNotification(int id) {
        getNotificationManager().cancel(id);
    }

    public void cancelAllNotifications() {
        getNotificationManager().cancelAll();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any other observable or argument type is ignored.
        if (o instanceof MessageManager) {
            if ((arg instanceof TIMMessage)) {
                handleMessage((TIMMessage) arg);
            }
        }

    }
}
