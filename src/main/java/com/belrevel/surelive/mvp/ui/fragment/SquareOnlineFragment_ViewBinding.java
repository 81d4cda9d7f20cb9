/*
 * Fills SquareOnlineFragment's four view fields from a source view and routes clicks on the invite
 * TextView to oneKeyInvite through a DebouncingOnClickListener. unbind nulls those fields and
 * removes the listener. It can run only once, because target is cleared first and a second call
 * throws IllegalStateException.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * SquareOnlineFragment的视图绑定
 */
public class SquareOnlineFragment_ViewBinding implements Unbinder {

    @UiThread
    public SquareOnlineFragment_ViewBinding(final SquareOnlineFragment target, View source) {
        this.target = target;

        View view;
        target.rlOneKeyInvite = Utils.findRequiredViewAsType(source, R.id.rl_oneKey_invite, "field 'rlOneKeyInvite'", RelativeLayout.class);
        // The invite view is both a field and a click target, so it is looked up once and then
        // cast; it is kept in clickView so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.tv_oneKey_invite, "field 'tvOneKeyInvite' and method 'oneKeyInvite'");
        target.tvOneKeyInvite = Utils.castView(view, R.id.tv_oneKey_invite, "field 'tvOneKeyInvite'", TextView.class);
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.oneKeyInvite();
            }
        });
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after the target field is nulled, and the null
        // check rejects a second unbind.
        SquareOnlineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlOneKeyInvite = null;
        target.tvOneKeyInvite = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        clickView.setOnClickListener(null);
        clickView = null;
    }

    /**
     * This is non-null only between construction and unbind.
     */
    private SquareOnlineFragment target;

    private View clickView;
}
