/*
 * Tints a drawable with a single colour for every state through the support-library DrawableCompat
 * wrapper.
 */
package com.belrevel.surelive;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.drawable.DrawableCompat;

public class DrawableTinter {

    /**
     * 着色
     */
    private static Drawable tint(Drawable normalDrawable, @ColorInt int newTint) {
        ColorStateList newColorStateList = ColorStateList.valueOf(newTint);

        // setTintList acts on the object that wrap returns, which may differ from normalDrawable,
        // so only the returned drawable is sure to carry the tint.
        Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
        DrawableCompat.setTintList(wrapDrawable, newColorStateList);

        return wrapDrawable;
    }

}
