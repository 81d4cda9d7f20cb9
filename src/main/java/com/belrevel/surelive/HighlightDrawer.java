/*
 * Contract for painting a highlight onto a canvas within given bounds.
 */
package com.belrevel.surelive;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface HighlightDrawer {
    void draw(Canvas canvas, RectF rectF);
}
