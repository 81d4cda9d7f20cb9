/*
 * Binds MoreTestActivity's title and list views to its layout and makes the back icon call onBack
 * through a debouncing listener. unbind nulls both fields and removes the listener, and it may be
 * called only once.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoreTestActivity_ViewBinding implements Unbinder {
    private MoreTestActivity target;
    private View backView;

    @UiThread
    public MoreTestActivity_ViewBinding(MoreTestActivity moreTestActivity) {
        // Searches the window's decor view, so the content view must already be set.
        this(moreTestActivity, moreTestActivity.getWindow().getDecorView());
    }

    @UiThread
    public MoreTestActivity_ViewBinding(final MoreTestActivity moreTestActivity, View view) {
        this.target = moreTestActivity;
        moreTestActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Only the main list is bound here. The header's own RecyclerView is looked up by the
        // activity from the inflated header, not by this binding.
        moreTestActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The back icon has no activity field. Keeping it in backView lets unbind remove the
        // listener that holds the activity.
        View back = Utils.findRequiredView(view, R.id.iv_back, "method 'onBack'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                moreTestActivity.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreTestActivity moreTestActivity = this.target;
        // A second unbind throws here instead of touching the backView field that is already null.
        if (moreTestActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        moreTestActivity.tvTitle = null;
        moreTestActivity.recyclerView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
