/*
 * Forwards every page-change callback of a ViewPager to a MagicIndicator, so the indicator tracks
 * dragging, settling and selection with the same arguments the pager reports.
 */
package com.belrevel.surelive;

import android.support.v4.view.ViewPager;

import com.belrevel.common.widget.magicindicator.MagicIndicator;

public class MagicIndicatorHelper {

    /**
     * Makes the indicator follow the pager's scrolling and page changes.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // The listener is added alongside any others rather than replacing them, so binding the
        // same pair twice forwards each event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
