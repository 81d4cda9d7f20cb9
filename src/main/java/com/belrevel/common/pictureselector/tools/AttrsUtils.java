package com.belrevel.common.pictureselector.tools;

import android.content.Context;
import android.content.res.TypedArray;

public class AttrsUtils {

    /**
     * Reads a boolean attribute from the context's theme; false when the theme does not set it.
     */
    public static boolean getTypeValueBoolean(Context context, int attr) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return array.getBoolean(0, false);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the value throws.
            array.recycle();
        }
    }
}
