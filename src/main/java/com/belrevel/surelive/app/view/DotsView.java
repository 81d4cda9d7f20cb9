/*
 * Draws six dots evenly spaced around the centre. Their distance from the centre and their size
 * both follow a single progress value from 0 to 1. setCurrentProgress recomputes both and redraws:
 * by 0.3 the dots move out to 80% of the maximum distance, then creep to the full distance by 1,
 * and over the last 0.3 they shrink to nothing. The distances come from onSizeChanged, so progress
 * set before the first layout uses zeros.
 */
package com.belrevel.surelive.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class DotsView extends View {

    private final static int DOT_COUNT = 6;
    /**
     * 6 times 60 is 360, so the dots close the full circle.
     */
    private final static int ANGLE_STEP = 60;

    private static final int COLOR = 0xFFF85680;

    // Center coordinates of this View
    private int centerX;
    private int centerY;

    // Radius
    private float dotRadius;

    // Maximum distance of dots from center of the View
    private float maxDistance;

    // Current progress
    private float progress = 0;

    private Paint paint = new Paint();

    // Paint for the dots
    private Paint dotPaint = new Paint();

    // Current distance of the dots from center
    private float currentDistance = 0;

    // Current radius of the dots
    private float dotSize = 0;

    public DotsView(Context context) {
        super(context);

        initPaint();
    }

    public DotsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    private void initPaint() {
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(COLOR);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Calculate important variables on the basis of size
        centerX = width / 2;
        centerY = height / 2;

        // The dot radius is a fixed 4 pixels, whatever the view size.
        dotRadius = 4;

        // Uses the width only. Example: width 100 gives maxDistance 50 - 16 = 34; a width under 32
        // makes it negative.
        maxDistance = centerX - 4 * dotRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawDots(canvas);
    }

    private void drawDots(Canvas canvas) {

        for (int i = 0; i < DOT_COUNT; i++) {
            // The angle i times 60 degrees is converted to radians, and the coordinates are
            // truncated to int.
            int cXi = (int) (centerX + (currentDistance) * Math.cos(i * ANGLE_STEP * Math.PI / 180.0));
            int cYi = (int) (centerY + (currentDistance) * Math.sin(i * ANGLE_STEP * Math.PI / 180.0));

            canvas.drawCircle(cXi, cYi, dotSize, dotPaint);
        }
    }

    public void setCurrentProgress(float progress) {
        this.progress = progress;

        updateDots();
        postInvalidate();
    }

    private void updateDots() {
        if (progress < 0.3f) {
            // Example: progress 0.15 with maxDistance 34 gives 0.5 × 27.2 = 13.6.
            currentDistance = (float) interpolate(progress, 0f, 0.3f, 0, maxDistance * 0.8f);
        } else {
            currentDistance = (float) interpolate(progress, 0.3f, 1f, maxDistance * 0.8f, maxDistance);
        }

        if (progress < 0.7) {
            dotSize = dotRadius;
        } else {
            // At 0.85 the size is 2, and it reaches 0 at 1; values beyond 1 keep following the
            // line past 0, because interpolate does not clamp.
            dotSize = (float) interpolate(progress, 0.7f, 1f, dotRadius, 0);
        }
    }

    /**
     * A linear mapping with no clamping; inputStart equal to inputEnd divides by zero and gives
     * infinity or NaN.
     */
    public static double interpolate(double input, double inputStart, double inputEnd, double outputStart, double outputEnd) {
        return outputStart + ((input - inputStart) / (inputEnd - inputStart)) * (outputEnd - outputStart);
    }

}
