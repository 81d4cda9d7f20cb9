/*
 * Lazily created singleton that holds the application context from App.getAppContext and converts
 * between dp, sp and px. Each conversion reads the display metrics at call time.
 */
package com.belrevel.surelive;

import android.content.Context;

public class DisplayUtil {

    private static DisplayUtil instance;

    private Context appContext;

    private DisplayUtil() {
        appContext = App.getAppContext();
    }

    /**
     * Synchronized so that threads calling it at the same time on first use still create only one
     * instance.
     */
    public static synchronized DisplayUtil getInstance() {
        if (null == instance) {
            instance = new DisplayUtil();
        }
        return instance;
    }

    /**
     * dp转px
     */
    public int dpToPx(int dp) {
        // Adding 0.5 before truncating to int rounds positive results to the nearest pixel; for
        // example, 10 dp at a density of 2.75 gives 27.5 + 0.5, which becomes 28.
        final float scale = appContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5);
    }

    /**
     * dp转px
     */
    public int dpToPxFloat(float dp) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Same rounding as dpToPx but accepts a fractional dp; the result is still a whole pixel
        // count.
        return (int) (dp * scale + 0.5);
    }

    /**
     * px转dp
     */
    public int pxToDp(float px) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public int spToPx(float sp) {
        // scaledDensity includes the user's font-size setting, so the same sp value can map to
        // more pixels than the same dp value.
        final float scale = appContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

}
