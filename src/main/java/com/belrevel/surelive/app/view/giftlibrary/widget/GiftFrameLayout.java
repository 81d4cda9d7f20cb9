package com.belrevel.surelive.app.view.giftlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame a gift combo is shown in; GiftAnimationFactory animates it in and out. */
public class GiftFrameLayout extends FrameLayout {
    /**
     * Adds no behaviour; the constructors allow building it in code and from XML.
     */
    public GiftFrameLayout(Context context) {
        super(context);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
