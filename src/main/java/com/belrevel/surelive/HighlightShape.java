package com.belrevel.surelive;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/** The area of a view that a guide leaves uncovered; subclasses compute its bounds in the guide's parent. */
public abstract class HighlightShape {
    protected final View targetView;
    protected final GuideHighlight.HighlightConfig config;
    protected final int padding;
    protected final int round;
    protected RectF bounds;

    public HighlightShape(View targetView, GuideHighlight.HighlightConfig config, int padding, int round) {
        this.targetView = targetView;
        this.config = config;
        this.padding = padding;
        this.round = round;
    }

    /**
     * Subclasses apply padding and round to the located rectangle.
     */
    public abstract RectF computeHighlightBounds(View parent);

    /** The target's rectangle in the coordinates of parent. */
    protected Rect locate(View parent, View target) {
        int[] parentLocation = new int[2];
        int[] location = new int[2];
        parent.getLocationInWindow(parentLocation);
        target.getLocationInWindow(location);
        // Both locations are in window coordinates, so their difference is relative to the parent.
        // For example, a target at y 500 in a parent at y 200 gets top 300.
        int left = location[0] - parentLocation[0];
        int top = location[1] - parentLocation[1];
        // The size comes from the last layout, so a view that has not been laid out yet gives an
        // empty rectangle.
        return new Rect(left, top, left + target.getWidth(), top + target.getHeight());
    }
}
