/*
 * Keeps horizontal swipes inside this pager and hands vertical drags, and swipes past the first or
 * last page, to the parent. It does this by changing the parent's disallow-intercept flag on each
 * touch event, using the press point stored on ACTION_DOWN.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MuiltsViewPager extends ViewPager {


    public MuiltsViewPager(Context context) {
        super(context);
    }

    public MuiltsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    private int touchStartX;
    private int touchStartY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture before any movement, so the parent cannot intercept while the
                // direction is still unknown; the start point is kept for the MOVE comparison.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchStartX = (int) ev.getX();
                touchStartY = (int) ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                int X = (int) ev.getX();
                int Y = (int) ev.getY();
                // A positive DX means the finger moved left, toward the next page: a start at
                // x=200 and a move to x=150 give DX=50.
                int DX = touchStartX - X;
                int DY = touchStartY - Y;
                // The drag counts as horizontal only when its x distance is strictly larger, e.g.
                // DX=50 and DY=10; a tie goes to the vertical branch.
                if (Math.abs(DX) > Math.abs(DY)) {
                    //表示水平滑动
                    if (getCurrentItem() == 0 && DX < 0) {
                        // On the first page a rightward drag (DX<0) has no earlier page, so the
                        // parent may take it.
                        getParent().requestDisallowInterceptTouchEvent(false);//交给外层滑动控件
                    } else if (getCurrentItem() == (getAdapter().getCount() - 1) && DX > 0) {
                        // The same release at the last page for a leftward drag; this dereferences
                        // getAdapter(), so an adapter must be set before a horizontal move
                        // arrives.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    //表示竖直滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }


        // The pager always receives the event as well, whatever was decided for the parent.
        return super.dispatchTouchEvent(ev);
    }

}
