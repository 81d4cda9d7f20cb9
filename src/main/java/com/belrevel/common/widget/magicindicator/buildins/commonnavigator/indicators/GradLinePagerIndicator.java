/*
 * Swaps the flat fill of the parent's line for a horizontal gradient spanning the line's current
 * left and right, rebuilt on each draw so the gradient follows the line as it slides.
 */
package com.belrevel.common.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * A LinePagerIndicator filled with a left-to-right gradient from the start to the end colour.
 */
public class GradLinePagerIndicator extends LinePagerIndicator {

    private int mStartColor = 0xFFD135FB;
    private int mEndColor = 0xFF7E2AFF;

    public GradLinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set before super.onDraw draws the rectangle; a shader overrides the paint colour, so
        // colours given through setColors do not show.
        mPaint.setShader(new LinearGradient(mLineRect.left, 0, mLineRect.right, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        super.onDraw(canvas);
    }

    public void setStartColor(int startColor) {
        mStartColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        mEndColor = endColor;
        invalidate();
    }
}
