/*
 * Looks up the channel string stored in the app's manifest meta-data, falling back to a
 * caller-supplied default.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the install channel that the package carries in its manifest meta-data.
 */
public final class PrefsUtil {

    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    private PrefsUtil() {
    }

    /** The channel named in the manifest, or defaultChannel when none is set. */
    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
                // Meta-data holding only digits comes back as an Integer, so the value is fetched
                // with get and turned into text rather than read with getString.
                return String.valueOf(info.metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The package looking up its own name should always be found; if not, the error is
            // logged and the default returned.
            FileLogger.error(e);
        }
        return defaultChannel;
    }
}
