/*
 * Turns AppBarLayout offset callbacks into three states and calls onStateChanged only when the
 * state changes, not on every scroll step.
 */
package com.belrevel.surelive;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so a first offset between the two ends reports nothing.
     */
    private OffsetState state = OffsetState.IDLE;

    public enum OffsetState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, OffsetState state);

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is zero when fully expanded and negative while collapsing; with a scroll
        // range of 300, an offset of -300 gives COLLAPSED and -120 gives IDLE.
        if (i == 0) {
            if (state != OffsetState.EXPANDED) {
                onStateChanged(appBarLayout, OffsetState.EXPANDED);
            }
            state = OffsetState.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != OffsetState.COLLAPSED) {
                onStateChanged(appBarLayout, OffsetState.COLLAPSED);
            }
            state = OffsetState.COLLAPSED;
        } else {
            if (state != OffsetState.IDLE) {
                onStateChanged(appBarLayout, OffsetState.IDLE);
            }
            state = OffsetState.IDLE;
        }
    }
}
