/*
 * Finds ProhibitionActivity's title and pager views by id and assigns them to its fields. It also
 * routes debounced clicks on the back icon to onViewClicked, and unbind clears the fields and
 * removes that listener.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProhibitionActivity_ViewBinding implements Unbinder {
    private ProhibitionActivity target;

    private View clickView;

    @UiThread
    public ProhibitionActivity_ViewBinding(ProhibitionActivity target) {
        // Binds against the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProhibitionActivity_ViewBinding(final ProhibitionActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // The clicked view is kept in a field so that unbind can detach its listener later.
        clickView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so
        // rapid taps cannot pop a page and then finish the activity.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProhibitionActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.viewPager = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
