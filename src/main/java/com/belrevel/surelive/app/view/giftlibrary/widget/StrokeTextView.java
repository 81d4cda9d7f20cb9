package com.belrevel.surelive.app.view.giftlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A TextView whose letters have a dark edge (a tight shadow), readable on any background. */
public class StrokeTextView extends AppCompatTextView {
    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius 3 with no offset spreads the shadow evenly round each letter, which reads as an
        // outline.
        setShadowLayer(3f, 0f, 0f, Color.parseColor("#CC000000"));
    }

    /** The colour of the letters inside the edge, as "#RRGGBB". */
    public void setmInnerColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        setTextColor(Color.parseColor(color));
    }
}
