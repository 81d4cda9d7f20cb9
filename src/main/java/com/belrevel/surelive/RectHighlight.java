/*
 * Highlights exactly the rectangle that locate reports for the target view, copied into a RectF. A
 * null target throws IllegalArgumentException before any caching is attempted. The bounds are
 * computed only while the inherited bounds field is null, and every later call returns that cached
 * object.
 */
package com.belrevel.surelive;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class RectHighlight extends HighlightShape {
    public RectHighlight(View targetView, GuideHighlight.HighlightConfig config, int padding) {
        super(targetView, config, padding, 0);
    }

    @Override
    public RectF computeHighlightBounds(View parent) {
        if (targetView == null) {
            throw new IllegalArgumentException("the highlight view is null!");
        }
        if (bounds == null) {
            bounds = new RectF();
            Rect loc = locate(parent, targetView);
            bounds.left = loc.left;
            bounds.top = loc.top;
            bounds.right = loc.right;
            bounds.bottom = loc.bottom;
            Logger.info(targetView.getClass().getSimpleName() + "'s location:" + bounds);
        }
        return bounds;
    }
}
