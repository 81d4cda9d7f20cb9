/*
 * Base for centred dialogs built from a layout resource. onCreate sets the layout and centres the
 * window, then calls the subclass hooks in a fixed order: initViews, initData, bindListeners.
 * After the hooks it applies the outside-touch setting and plays the enter animation. The animated
 * view and the outside-touch flag are plain fields read at those points, so subclasses set them
 * from their hooks.
 */
package com.belrevel.surelive;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 各种提示弹窗的封装
 *
 */
public abstract class BaseDialog extends AppDialog {
    /**
     * Defaults to true and is copied into the dialog only in onCreate.
     */
    private boolean cancelableOnTouchOutside = true;
    /**
     * A null value means no enter animation is played.
     */
    private View animatedView = null;
    protected View contentView;
    /**
     * Kept for inflating contentView and for the finishing-activity check in show.
     */
    protected Context context;

    /**
     * Uses the default dialog theme.
     */
    BaseDialog(Context context) {
        this(context, R.style.dialog);
        this.context = context;
    }

    BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void bindListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set on the dialog and also inflated a second time into contentView; the
        // findViewById calls in subclasses act on the displayed copy, not on contentView.
        setContentView(getLayoutId());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }
        contentView = View.inflate(context, getLayoutId(), null);
        initViews();
        initData();
        bindListeners();
        // Read after initViews, so subclasses must call setCancelableOnTouchOutside there for it
        // to take effect.
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
        playEnterAnimation();
    }

    void setCancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
    }

    /**
     * Takes effect at the next onCreate or show, since playEnterAnimation reads the field only
     * then.
     */
    void setAnimatedView(View animatedView) {
        this.animatedView = animatedView;
    }

    @Override
    public void show() {
        // Showing on a finishing activity is skipped, since a window added to a closing activity
        // can fail.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        super.show();
        // The scale animation runs both in onCreate and on every show, so a reopened dialog
        // animates again.
        playEnterAnimation();
    }

    private void playEnterAnimation() {
        if (animatedView == null) {
            return;
        }
        // Scales from 0 to full size on both axes together over 300 ms; nothing happens when no
        // animated view is set.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(animatedView, "scaleX", 0.0f, 1.f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(animatedView, "scaleY", 0.0f, 1.f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        animatorSet.start();
    }
}
