package com.belrevel.surelive;

import android.util.Log;

/**
 * The logged-in user of this process, for the error log: every recorded error names the user.
 */
public class UserSession {
    private static final String TAG = "UserSession";
    private static String userId;

    public static void setUserId(String id) {
        userId = id;
    }

    /**
     * Logs an error seen by an observer.
     */
    public static void recordError(Throwable e) {
        Log.w(TAG, "error of user " + userId, e);
    }

    /**
     * Logs an error no handler expected (not a network or server state error).
     */
    public static void reportUnhandled(Throwable e) {
        Log.e(TAG, "unhandled error of user " + userId, e);
    }
}
