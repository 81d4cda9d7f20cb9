/*
 * Draws the 28 entries of LETTERS in equal horizontal bands down the view's height and tracks
 * which band the finger is on. onTouchEvent maps the touch y to a band index and stores it in
 * choose, notifying the listener only when the index changes, and clears the highlight when the
 * gesture ends. onDraw paints the chosen entry in an accent colour and the rest in grey.
 */
package com.belrevel.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A-Z index bar. Touching or sliding over it reports the letter under the finger; index
 * 0 is the "top" entry above A.
 */
public class LetterView extends View {

    private static final String[] LETTERS = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no entry is highlighted.
     */
    private int choose = -1;
    private OnSlidingListener onSlidingListener;

    public LetterView(Context context) {
        super(context);
        init();
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#5C67E6") : Color.parseColor("#999999"));
            // Centres the text in its band: descent plus ascent is negative, so subtracting half
            // of it moves the baseline below the band's centre.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For a 560 px tall view each band is 20 px, so y = 45 gives index 2 (B); a finger dragged
        // past the bottom gives 28 or more and is ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
            default:
                // Further moves within the same band neither redraw nor call the listener again.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onSlidingListener != null) {
                        onSlidingListener.onLetterChanged(LETTERS[index], index);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every action keeps the following move and up events coming to this
        // view.
        return true;
    }

    public void setOnSlidingListener(OnSlidingListener onSlidingListener) {
        this.onSlidingListener = onSlidingListener;
    }

    public interface OnSlidingListener {
        void onLetterChanged(String letter, int index);
    }
}
