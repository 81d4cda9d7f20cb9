/*
 * Base for centered dialogs that inflate their layout full-size and can pop a chosen view in with
 * a scale animation. The constructor does all setup by calling initWindow, which centers the
 * window, inflates getLayoutId into contentView, then calls initView, initData, initListener and
 * the entry animation in that order. Subclass hooks therefore run inside the superclass
 * constructor, before the subclass's own field initializers and constructor body. Calling
 * setAnimTarget inside initView is enough for the animation to play during construction, and it
 * plays again on each show.
 */
package com.belrevel.surelive;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public abstract class BaseCenterDialog2 extends AppDialog {
    /** 入场动画目标View */
    private View animTarget = null;

    protected Context context;
    protected View contentView;


    /**
     * The window attributes are read and written back unchanged, and then only the gravity is set
     * to center.
     */
    private void initWindow() {
        final Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Inflating with a null parent means the root's own layout params are dropped, so the
        // MATCH_PARENT params passed to setContentView decide its size.
        contentView = View.inflate(context, getLayoutId(), null);
        setContentView(contentView, layoutParams);

        // The order matters: initView must find views before initData fills them and initListener
        // wires them, and the animation runs last so it sees any target set in initView.
        initView();
        initData();
        initListener();
        startEntryAnimation();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();


    BaseCenterDialog2(Context context) {
        this(context, R.style.dialog);
    }

    BaseCenterDialog2(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initWindow();
    }

    /** 设置入场动画目标View */
    void setAnimTarget(View target) {
        this.animTarget = target;
    }

    @Override
    public void show() {
        // If the context is an Activity that is already finishing, the dialog is not shown and no
        // animation starts.
        if (getContext() instanceof  Activity){
            if (((Activity)getContext()).isFinishing()){
                return;
            }
        }
        super.show();
        startEntryAnimation();
    }

    /** 入场动画：从小到大弹入 */
    private void startEntryAnimation() {
        // No target means no animation, so subclasses that never call setAnimTarget show without
        // one.
        if (animTarget == null) return;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animTarget, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animTarget, "scaleY", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        // Both axes grow from 0 to 1 together over 300 ms, so the target pops out from its pivot,
        // which is its center by default.
        set.setDuration(300);
        set.playTogether(scaleX, scaleY);
        set.start();
    }
}
