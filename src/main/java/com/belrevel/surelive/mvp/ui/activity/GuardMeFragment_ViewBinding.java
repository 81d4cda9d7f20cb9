/*
 * Assigns GuardMeFragment's three bound view fields from views found under the given source view,
 * and clears them on unbind. Each lookup is required, so a missing or wrongly typed view fails at
 * bind time.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class GuardMeFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by the first unbind, which marks the binding as cleared. Any later unbind throws
     * IllegalStateException.
     */
    private GuardMeFragment target;

    @UiThread
    public GuardMeFragment_ViewBinding(GuardMeFragment target, View source) {
        this.target = target;

        // The error messages passed here name the field that failed to bind, so a layout without
        // one of these ids is reported with that field's name.
        target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingFrameLayout'", LoadingFrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        GuardMeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingFrameLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
