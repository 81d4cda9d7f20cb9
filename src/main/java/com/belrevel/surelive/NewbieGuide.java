/*
 * Keeps a persistent per-label record of which guides have been shown, as ints in a private
 * shared-preferences file, and each with overload wraps its host in a fresh builder.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

public class NewbieGuide {
    public static final String PREF_NAME = "NewbieGuide";

    public static final int MODE_SINGLE = 1;
    public static final int NO_ID = -1;

    public static NewbieGuideBuilder with(Activity activity) {
        return new NewbieGuideBuilder(activity);
    }

    public static NewbieGuideBuilder with(Fragment fragment) {
        return new NewbieGuideBuilder(fragment);
    }

    public static NewbieGuideBuilder with(android.support.v4.app.Fragment fragment) {
        return new NewbieGuideBuilder(fragment);
    }

    /**
     * Stores 1 under the label; apply updates the in-memory preferences at once and writes to disk
     * in the background, so a shouldShow call right after already sees it.
     */
    public static void markShown(Context context, String guideLabel) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt(guideLabel, 1)
                .apply();
    }

    /**
     * An absent label reads as the default 0, so a label shows until markShown is called for it,
     * and any nonzero value hides it.
     */
    public static boolean shouldShow(Context context, String guideLabel) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getInt(guideLabel, 0) == 0;
    }
}
