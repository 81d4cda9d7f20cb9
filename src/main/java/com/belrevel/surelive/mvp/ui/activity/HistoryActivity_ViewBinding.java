/*
 * Fills HistoryActivity's annotated view fields by resource id and sends clicks on the date row
 * and the back button to onViewClicked. The constructor sets the fields and listeners, and unbind
 * clears them; it may run only once.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    private View viewSelectData;
    private View viewBack;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target) {
        // The window's decor view is the root in which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the string names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.ll_select_data, "field 'llSelectData' and method 'onViewClicked'");
        target.llSelectData = Utils.castView(view, R.id.ll_select_data, "field 'llSelectData'", LinearLayout.class);
        // The view is kept so that unbind can remove its click listener.
        viewSelectData = view;
        // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so
        // a quick double tap opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotalAll = Utils.findRequiredViewAsType(source, R.id.tv_total_all, "field 'tvTotalAll'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingFrameLayout'", LoadingFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryActivity target = this.target;
        // A second unbind finds the target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llSelectData = null;
        target.tvTotalAll = null;
        target.recyclerView = null;
        target.tvTitle = null;
        target.tvSelectDate = null;
        target.refreshLayout = null;
        target.loadingFrameLayout = null;

        // Removing the listeners stops the views from holding callbacks into the released
        // activity.
        viewSelectData.setOnClickListener(null);
        viewSelectData = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
