/*
 * A Scroller that ignores any duration a caller passes and always animates over its own duration.
 * That duration is 800 ms until setDuration changes it. Both startScroll overloads route to the
 * parent with that field.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 使用固定滑动动画时长的 Scroller
 *
 */
public class DurationScroller extends Scroller {

    private int duration = 800;

    public DurationScroller(Context context) {
        super(context);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public DurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded in favour of the field, so callers cannot shorten or
        // lengthen a single scroll.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * Only scrolls started after this call use the new value; a running scroll keeps its duration.
     */
    public void setDuration(int duration){
        this.duration = duration;
    }
}
