package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;

/**
 * Tells whether a context belongs to an activity that can no longer show UI.
 */
public final class ActivityGuard {

    private ActivityGuard() {
    }

    /**
     * Null counts as dead. A context that is not an Activity, such as the application, is never
     * reported dead.
     */
    public static boolean isActivityDead(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed needs API level 17 or later.
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
