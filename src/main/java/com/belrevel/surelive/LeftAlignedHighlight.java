/*
 * Builds a fixed-width highlight strip that starts from the left edge of the target's located
 * rectangle and keeps that rectangle's top and bottom. The result is stored in the inherited
 * bounds field on the first call and returned unchanged after that.
 */
package com.belrevel.surelive;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class LeftAlignedHighlight extends HighlightShape {
    public LeftAlignedHighlight(View targetView, GuideHighlight.HighlightConfig config, int padding) {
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
            // Both horizontal edges are offsets from the located left edge. For example, a left of
            // 100 with dip2px returning 12 and 396 gives a strip from 112 to 496.
            bounds.left = loc.left + DensityUtil.dip2px(App.getAppContext(), 6);
            bounds.top = loc.top;
            bounds.right = loc.left + DensityUtil.dip2px(App.getAppContext(), 198);
            bounds.bottom = loc.bottom;
            Logger.info(targetView.getClass().getSimpleName() + "'s location:" + bounds);
        }
        return bounds;
    }
}
