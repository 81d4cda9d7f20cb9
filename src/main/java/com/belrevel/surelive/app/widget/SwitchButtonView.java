/*
 * Adds no behaviour to SwitchCompat; the one-argument constructor passes a null attribute set to
 * the two-argument one, which layout inflation calls.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/** An on/off switch. */
public class SwitchButtonView extends SwitchCompat {
    public SwitchButtonView(Context context) {
        this(context, null);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
