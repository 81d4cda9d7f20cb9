package com.belrevel.surelive;

import android.content.Context;

import java.io.File;

/**
 * The app's download directories (external cache when available, else internal cache).
 */
public final class AppDirectory {

    private AppDirectory() {
    }

    private static String dir(Context context, String name) {
        // getExternalCacheDir is null while shared storage is unavailable, so the internal cache
        // takes over and the returned path can differ between calls.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Files downloaded by url (images, animations). */
    public static String getCacheDir(Context context) {
        return dir(context, "download");
    }

    /** Gift animations. */
    public static String getGiftDir(Context context) {
        return dir(context, "gift");
    }
}
