/*
 * A frame that holds at most one CommonNavigator, filling its whole area, and forwards the pager's
 * scroll, select and scroll-state events to it; while no navigator is set, those events are
 * dropped.
 */
package com.belrevel.common.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Hosts a navigator (tab row and indicator) and passes the pager's events on to it.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * The pager selected this page.
     */
    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public CommonNavigator getNavigator() {
        return mNavigator;
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again returns early, so its views are not detached and
        // rebuilt.
        if (mNavigator == navigator) {
            return;
        }
        // The old navigator is removed first, and passing null leaves the frame empty.
        removeAllViews();
        mNavigator = navigator;
        if (mNavigator != null) {
            addView(mNavigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Rebuilds titles and indicator from the navigator's adapter, so a navigator
            // configured before it was attached shows its current data.
            mNavigator.notifyDataSetChanged();
        }
    }
}
