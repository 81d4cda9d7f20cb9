/*
 * Binds MedalActivity's title, grid, empty-state layout and description views, and sends back-icon
 * clicks to onBack, so tapping the icon saves the medal selection just as the back key does.
 * unbind clears those fields and the listener, and it may be called only once.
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

public class MedalActivity_ViewBinding implements Unbinder {
    private MedalActivity target;
    private View backView;

    @UiThread
    public MedalActivity_ViewBinding(MedalActivity medalActivity) {
        // Searches the window's decor view, so it must run after the activity has set its content
        // view.
        this(medalActivity, medalActivity.getWindow().getDecorView());
    }

    @UiThread
    public MedalActivity_ViewBinding(final MedalActivity medalActivity, View view) {
        this.target = medalActivity;
        medalActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        medalActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The empty-state layout is bound as a plain View, because the activity only toggles its
        // visibility.
        medalActivity.emptyMedal = Utils.findRequiredView(view, R.id.layout_empty_medal, "field 'emptyMedal'");
        medalActivity.tvMedalDes = Utils.findRequiredViewAsType(view, R.id.tv_medal_des, "field 'tvMedalDes'", TextView.class);
        // The back icon is not stored on the activity. It is kept in backView only so that unbind
        // can remove its debouncing listener.
        View back = Utils.findRequiredView(view, R.id.iv_back, "method 'onBack'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                medalActivity.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MedalActivity medalActivity = this.target;
        // A repeated unbind throws here, before it could dereference the already-null backView.
        if (medalActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        medalActivity.tvTitle = null;
        medalActivity.recyclerView = null;
        medalActivity.emptyMedal = null;
        medalActivity.tvMedalDes = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
