package com.belrevel.surelive;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * With a translucent status bar adjustResize no longer shrinks the content for the soft keyboard;
 * this resizes the content view to the visible area itself.
 */
public final class WindowResizeFixer {

    private final View content;
    private final ViewGroup.LayoutParams params;
    private int usableHeightPrevious;

    private WindowResizeFixer(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    public static void attach(Activity activity) {
        new WindowResizeFixer(activity);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        // A difference of more than a quarter of the screen means the keyboard is up.
        params.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : fullHeight;
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
