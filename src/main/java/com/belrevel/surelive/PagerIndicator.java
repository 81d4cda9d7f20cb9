package com.belrevel.surelive;

import android.graphics.Rect;

import java.util.List;

/**
 * The view a CommonNavigator draws under its titles; it follows the pager's scrolling.
 */
public interface PagerIndicator {

    /**
     * positionOffset is the fraction scrolled past position, from 0 up to 1.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The bounds of every title, in the navigator's content coordinates.
     */
    void onPositionDataProvide(List<Rect> dataList);
}
