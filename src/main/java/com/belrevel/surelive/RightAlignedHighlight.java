/*
 * Builds a fixed-width highlight strip that ends at the right edge of the target's located
 * rectangle and keeps that rectangle's vertical extent. The result is cached in the inherited
 * bounds field after the first call.
 */
package com.belrevel.surelive;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class RightAlignedHighlight extends HighlightShape{
    public RightAlignedHighlight(View targetView, GuideHighlight.HighlightConfig config, int padding) {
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
            // The left edge sits 146 dip inside the located right edge. For example, a right of
            // 500 with dip2px returning 292 gives a strip from 208 to 500.
            bounds.left = loc.right - DensityUtil.dip2px(App.getAppContext(), 146);
            bounds.top = loc.top;
            bounds.right = loc.right + 0;
            bounds.bottom = loc.bottom + 0;
            Logger.info(targetView.getClass().getSimpleName() + "'s location:" + bounds);
        }
        return bounds;

    }
}
