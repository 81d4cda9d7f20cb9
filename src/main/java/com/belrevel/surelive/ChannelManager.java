/*
 * Keeps the app's distribution channel name in a static field, loaded from PrefsUtil with
 * "official" as the fallback. Both loadChannel and getChannel replace an empty value with that
 * default, so the field is never null or empty.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.text.TextUtils;

public class ChannelManager {
    final static String DEFAULT_CHANNEL = "official";

    private static String channel = DEFAULT_CHANNEL;
    
    public static void loadChannel(Context context) {
        channel = PrefsUtil.getChannel(context, DEFAULT_CHANNEL);
        if (TextUtils.isEmpty(channel))
            channel = DEFAULT_CHANNEL;
    }

    public static String getChannel() {
        if (TextUtils.isEmpty(channel))
            channel = DEFAULT_CHANNEL;
        return channel;
    }

    /**
     * Reads the field without an emptiness check, which works because the field starts at the
     * default and is never set to an empty value.
     */
    public static boolean isGuangdiantongChannel() {
        return channel.contains("guangdiantong");
    }
}
