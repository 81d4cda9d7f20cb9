/*
 * Binds MessageFragment's icon, pager and tab strip views to its fields, and sends clicks on the
 * icon to onRight through a debouncing listener. The icon view is also kept in rightView so unbind
 * can detach the listener later. unbind nulls the fields, removes the listener and may run only
 * once.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    private View rightView;

    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the ivRight field and the onRight click binding, so the failure
        // message names both.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onRight'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        rightView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRight();
            }
        });
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // Throws on a second unbind because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRight = null;
        target.viewPage = null;
        target.magicIndicator = null;

        // Removes the listener, which otherwise keeps a reference to the fragment, before dropping
        // the view.
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
