/*
 * Draws a filled sine wave that scrolls sideways without end, its midline at half the view height.
 * While the view is attached, a linear animator sweeps phase from 0 to 1 every 3000 ms and each
 * tick redraws. onDraw builds the path from phase and waterType, and setWaterType sets the fill
 * alpha.
 */
package com.belrevel.surelive.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A flowing water wave filling the lower half of the view. The two types differ in colour and run
 * half a wave apart, so two stacked views make a layered wave.
 */
public class WaterView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;
    private int waterType;

    public WaterView(Context context) {
        this(context, null);
    }

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        // Gives the paint its colour before the first draw; type 0 gets the brighter white.
        setWaterType(0);
    }

    public void setWaterType(int type) {
        waterType = type;
        paint.setColor(type == 0 ? Color.parseColor("#66FFFFFF") : Color.parseColor("#33FFFFFF"));
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling keeps the infinite animator from redrawing a detached view;
        // onAttachedToWindow starts it again.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // With h = 120 the amplitude is 10, so the wave runs from y = 50 to y = 70 around the
        // midline at 60.
        float amplitude = h / 12f;
        // Phase counts whole turns; type 1 adds half a turn, π radians, so its crests fall where
        // type 0 has troughs.
        float offset = (phase + waterType * 0.5f) * 2 * (float) Math.PI;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            // One sine period spans the width; Math.max keeps the divisor at 1 while the width is
            // still 0.
            float y = h / 2f + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(1, w) + offset);
            path.lineTo(x, y);
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
