/*
 * Holds a context for dp conversion and offers a one-shot size measurement that waits for layout
 * before reporting a view's width and height.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Size helpers for the auto-scrolling text view.
 */
public class ScrollTextHelper {

    public interface ScrollWidthCallback {
        void onMeasured(View parent, int w, int h);
    }

    private final Context context;

    public ScrollTextHelper(Context context) {
        this.context = context;
    }

    public int dp2px(float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    /** Reports the view's size once it has been laid out. */
    public static void measureView(final View view, final ScrollWidthCallback callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the callback fire once, on the first layout
                // pass after the call, and not on any later pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onMeasured(view, view.getWidth(), view.getHeight());
            }
        });
    }
}
