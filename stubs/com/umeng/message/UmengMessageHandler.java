// Stand-in for the Umeng SDK (no Umeng service is reachable here): the handler that builds push notifications.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /** null lets the default notification be used. */
    public Notification getNotification(Context context, UMessage message) {
        return null;
    }
}
