/*
 * Uses the system display metrics captured once at class load, so dp conversion and screen sizes
 * do not depend on any context's configuration. Bar heights are read from platform dimension
 * resources.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and dp to px with the system display metrics.
 */
public final class DensityUtils {

    /**
     * Must stay declared before EDGE_OFFSET: static initializers run in order, and dp2px needs
     * METRICS set.
     */
    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();

    /** Distance kept from the screen edge by sliding banners. */
    public static final int EDGE_OFFSET = dp2px(10);

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        // Rounds by adding 0.5: at density 2.75, 10dp gives 27.5 + 0.5 and becomes 28.
        return (int) (dp * METRICS.density + 0.5f);
    }

    public static int getScreenWidth() {
        return METRICS.widthPixels;
    }

    public static int getScreenHeight() {
        return METRICS.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimension(context, "navigation_bar_height");
    }

    private static int getDimension(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // An identifier of 0 means the resource was not found, and the result is 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
