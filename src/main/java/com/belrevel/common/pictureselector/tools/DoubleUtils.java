package com.belrevel.common.pictureselector.tools;

import android.os.SystemClock;

public class DoubleUtils {

    private static final long TIME = 800;
    private static long lastClickTime;

    /**
     * true when called again within 800 ms of the last call.
     */
    public static boolean isFastDoubleClick() {
        // elapsedRealtime is not affected by changes to the wall clock.
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < TIME) {
            return true;
        }
        // A rejected click does not move the window, so the 800 ms counts from the last accepted
        // click, which is shared by all callers.
        lastClickTime = time;
        return false;
    }
}
