/*
 * Sets up a centred dialog inside its constructor. It inflates getLayoutId, uses one cancelable
 * flag for both the back key and outside touches, then passes the window to two hooks. These calls
 * run from the superclass constructor, so subclass overrides run before the subclass's own field
 * initialisers.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * A dialog centred on screen. Its content (getLayoutId) is inflated into contentView in the
 * constructor, so subclasses can look up views right after super(context).
 */
public abstract class BaseCenterDialog extends AppDialog {
    protected Context context;
    protected View contentView;

    public BaseCenterDialog(Context context) {
        this(context, R.style.dialog);
    }

    public BaseCenterDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        contentView = View.inflate(context, getLayoutId(), null);
        setContentView(contentView);
        // A single isCancelable override controls both the back key and outside touches.
        setCancelable(isCancelable());
        setCanceledOnTouchOutside(isCancelable());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            setWindowParams(window);
            setWindowAnimation(window);
        }
    }

    protected abstract int getLayoutId();

    protected boolean isCancelable() {
        return true;
    }

    protected void setWindowParams(Window window) {
    }

    protected void setWindowAnimation(Window window) {
    }

    protected int dpToPx(Context context, float dpVal) {
        // Adding 0.5f rounds to the nearest pixel. 3dp at density 2.625 is 7.875, plus 0.5 is
        // 8.375, which gives 8.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
