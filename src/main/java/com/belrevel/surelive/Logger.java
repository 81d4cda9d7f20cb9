/*
 * Writes to Android's log under one fixed tag at error, info or debug level, joining all arguments
 * into a single message.
 */
package com.belrevel.surelive;

import android.util.Log;

/**
 * Plain console logging; several arguments are joined with spaces.
 */
public final class Logger {

    private static final String TAG = "SureLive";

    private Logger() {
    }

    public static void e(Object... msg) {
        Log.e(TAG, join(msg));
    }

    public static void info(Object... msg) {
        Log.i(TAG, join(msg));
    }

    public static void debug(Object... msg) {
        Log.d(TAG, join(msg));
    }

    private static String join(Object... msg) {
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Throwables become their full stack trace text, and null arguments become "null";
            // e.g. e("upload", 3) logs "upload 3".
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        return sb.toString();
    }
}
