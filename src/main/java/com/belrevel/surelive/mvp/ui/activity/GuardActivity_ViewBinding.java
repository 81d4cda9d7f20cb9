/*
 * Connects GuardActivity's bound fields and its back-button click to views found under a source
 * view, and undoes that on unbind. The single-argument constructor uses the window's decor view as
 * the source. After unbind the activity's fields are null and the back view has no listener.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared. A second unbind then throws
     * IllegalStateException.
     */
    private GuardActivity target;

    /**
     * The back view is kept so that unbind can remove its click listener.
     */
    private View backView;

    @UiThread
    public GuardActivity_ViewBinding(GuardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuardActivity_ViewBinding(final GuardActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at bind time, with the quoted field description, if the id is
        // missing or the view has the wrong type.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        backView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so onBack runs only once for a
        // quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.viewPager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
