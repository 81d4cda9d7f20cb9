// Stand-in for the Umeng SDK (no Umeng service is reachable here): the handler that builds push notifications.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /** null lets the default notification be used. */
    public Notification getNotification(Context context, UMessage message) {
        return null;
    }

    /** The app icon, as the SDK's default large icon. */
    public Bitmap getLargeIcon(Context context, UMessage message) {
        return BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
    }

    /** The app icon, as the SDK's default small icon. */
    public int getSmallIconId(Context context, UMessage message) {
        return context.getApplicationInfo().icon;
    }
}
