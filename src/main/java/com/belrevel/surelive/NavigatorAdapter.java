package com.belrevel.surelive;

import android.content.Context;

/**
 * Supplies a CommonNavigator with its titles and its indicator.
 */
public abstract class NavigatorAdapter {

    /**
     * How many titles to build; the index given to getTitleView stays below this count.
     */
    public abstract int getCount();

    public abstract PagerTitleView getTitleView(Context context, int index);

    public abstract PagerIndicator getIndicator(Context context);
}
