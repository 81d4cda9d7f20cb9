/*
 * Copies the four views of LocalMusicLibraryFragment's layout into its bound fields, then clears
 * them again when unbind runs. The constructor looks up each id under the given root view and
 * fails if a view is missing or has the wrong type. unbind nulls the fields and may run only once
 * for each binding.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class LocalMusicLibraryFragment_ViewBinding implements Unbinder {
    private LocalMusicLibraryFragment target;

    @UiThread
    public LocalMusicLibraryFragment_ViewBinding(LocalMusicLibraryFragment target, View source) {
        // Keeps the target so unbind knows which fragment's fields to clear and can detect a
        // second call.
        this.target = target;

        target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingFrameLayout'", LoadingFrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LocalMusicLibraryFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flSearch = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.loadingFrameLayout = null;
    }
}
