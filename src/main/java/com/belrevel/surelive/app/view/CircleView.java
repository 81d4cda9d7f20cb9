/*
 * Draws a filled disc with a transparent hole at its centre. Each of the two progress setters
 * gives a radius as a fraction of half the view's width. Drawing goes through an off-screen bitmap
 * made in onSizeChanged, so the CLEAR circle cuts only into the disc drawn on that bitmap.
 */
package com.belrevel.surelive.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    private static final int COLOR = 0xFFF85680;

    // Cached canvas & bitmap
    private Bitmap bitmap;
    private Canvas canvas;

    private Paint fillPaint = new Paint();
    private Paint clearPaint = new Paint();

    /**
     * Half the width, so an outer progress of 1 gives a circle that touches the left and right
     * edges.
     */
    private int radius;

    private float outerRadiusProgress = 0f;
    private float innerRadiusProgress = 0f;

    public CircleView(Context context) {
        super(context);
        initPaints();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(COLOR);

        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        radius = width / 2;
        // Both sides use the width, to match radius.
        bitmap = Bitmap.createBitmap(getWidth(), getWidth(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Wipes the cached bitmap on every frame, so each draw starts from transparent pixels.
        this.canvas.drawColor(0x00FFFFFF, PorterDuff.Mode.CLEAR);

        this.canvas.drawCircle(getWidth() / 2, getHeight() / 2, outerRadiusProgress * radius, fillPaint);
        // Example: outer 1.0 and inner 0.5 on a view 100 pixels wide give a 50-pixel disc with a
        // 25-pixel hole; an inner value at or above the outer one leaves nothing visible.
        this.canvas.drawCircle(getWidth() / 2, getHeight() / 2, innerRadiusProgress * radius, clearPaint);

        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * postInvalidate lets both setters be driven from an animator on any thread.
     */
    public void setInnerCircleRadiusProgress(float progress) {
        innerRadiusProgress = progress;
        postInvalidate();
    }

    public void setOuterCircleRadiusProgress(float progress) {
        outerRadiusProgress = progress;
        postInvalidate();
    }
}
