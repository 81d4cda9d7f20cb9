/*
 * Wraps an OptionsPopup of three fixed labels and reports the tapped option's position to the
 * caller's listener as the gender value.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.View;

import java.util.Arrays;

/** Picks the gender filter below a view: 0 all, 1 male, 2 female. */
public class GenderSelectPopup {
    private final OptionsPopup popup;

    public interface OnGenderSelectListener {
        void onSelected(int gender);
    }

    public GenderSelectPopup(Context context) {
        popup = new OptionsPopup(context, Arrays.asList("\u5168\u90e8", "\u7537\u751f", "\u5973\u751f"));
    }

    public void show(View anchor, final OnGenderSelectListener listener) {
        // The position is passed through unchanged, so the order of the labels in the constructor
        // fixes the number each choice reports.
        popup.showAt(anchor, position -> listener.onSelected(position));
    }
}
