/*
 * Attaches MakeFriendRecordActivity's title, list, refresh and loading views to its layout and
 * sends clicks on the back and right icons to onViewClicked, which tells them apart by view id.
 * unbind nulls the activity's fields and removes both listeners; it may run only once.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MakeFriendRecordActivity_ViewBinding implements Unbinder {
    /**
     * A non-null target means the binding is live. unbind sets it to null, and a second unbind
     * call then throws.
     */
    private MakeFriendRecordActivity target;
    private View rightView;
    private View backView;

    @UiThread
    public MakeFriendRecordActivity_ViewBinding(MakeFriendRecordActivity makeFriendRecordActivity) {
        // Binds against the window's decor view, so the content view must already be set.
        this(makeFriendRecordActivity, makeFriendRecordActivity.getWindow().getDecorView());
    }

    @UiThread
    public MakeFriendRecordActivity_ViewBinding(final MakeFriendRecordActivity makeFriendRecordActivity, View view) {
        this.target = makeFriendRecordActivity;
        makeFriendRecordActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The right icon is looked up as a plain View first, because the same view is both the
        // ivRight field and a click target. castView then checks that it is an ImageView before
        // the field is set.
        View right = Utils.findRequiredView(view, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        makeFriendRecordActivity.ivRight = Utils.castView(right, R.id.iv_right, "field 'ivRight'", ImageView.class);
        this.rightView = right;
        // The listeners are debouncing and pass the tapped view on, so one handler can serve both
        // icons by comparing ids.
        right.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                makeFriendRecordActivity.onViewClicked(v);
            }
        });
        makeFriendRecordActivity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        makeFriendRecordActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        makeFriendRecordActivity.loadingFrameLayout = Utils.findRequiredViewAsType(view, R.id.loading_layout, "field 'loadingFrameLayout'", LoadingFrameLayout.class);
        // The back icon has no field on the activity; it is kept only in backView so that unbind
        // can detach its listener.
        View back = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                makeFriendRecordActivity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeFriendRecordActivity makeFriendRecordActivity = this.target;
        // A second unbind ends here with an exception instead of failing on the rightView and
        // backView fields that are already null.
        if (makeFriendRecordActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        makeFriendRecordActivity.tvTitle = null;
        makeFriendRecordActivity.ivRight = null;
        makeFriendRecordActivity.refreshLayout = null;
        makeFriendRecordActivity.recyclerView = null;
        makeFriendRecordActivity.loadingFrameLayout = null;
        // Detaching the listeners lets the views drop the anonymous listeners that capture the
        // activity.
        this.rightView.setOnClickListener(null);
        this.rightView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
