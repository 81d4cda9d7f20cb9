package com.belrevel.surelive.app;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical list layout the app's lists use.
 */
public class CustomManager extends LinearLayoutManager {

    /**
     * LinearLayoutManager's defaults apply: vertical and not reversed.
     */
    public CustomManager(Context context) {
        super(context);
    }

    public CustomManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
