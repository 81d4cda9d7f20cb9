/*
 * Measures to the full height of its content and takes over gestures that move mostly sideways.
 * onMeasure gives the list an unbounded height limit, and onInterceptTouchEvent compares each move
 * against the press point stored on ACTION_DOWN.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class MyRecycleView extends RecyclerView {

    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The press position from the last ACTION_DOWN, used as the origin for the slop measured on
     * each MOVE.
     */
    private float downX, downY;


    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        return super.dispatchHoverEvent(event);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // A MeasureSpec packs its mode into the top two bits, so MAX_VALUE >> 2 is the largest
        // size it can carry. With AT_MOST this lets every row be measured instead of clipping to
        // the parent; the width spec passes through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE
                >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Starts from RecyclerView's own decision and overrides it only for UP and for qualifying
        // moves.
        boolean result = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Never intercepts on release, so a plain tap still reaches the child row.
                result = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();

                float slopX = Math.abs(moveX - downX);
                float slopY = Math.abs(moveY - downY);
                Log.v("hahahah", "slopX=" + slopX + ", slopY=" + slopY);
                // Intercepts once either axis passes 10 px and the sideways distance is at least
                // the vertical one. slopX=12, slopY=5 intercepts; slopX=8, slopY=3 does not. Its
                // own parents are also told not to steal the gesture.
                if ((slopX > 10 || slopY > 10) && slopX >= slopY) {
                    requestDisallowInterceptTouchEvent(true);
                    result = true;
                }
                break;
        }
        return result;
    }
}
