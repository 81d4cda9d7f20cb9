/*
 * Connects MusicLibraryFragment's five view fields to views found by id in a source view tree, and
 * nulls them again on unbind. No click listeners are attached here, because the fragment sets up
 * its own listeners in initView.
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
import com.belrevel.surelive.app.widget.ClearEditText;

public class MusicLibraryFragment_ViewBinding implements Unbinder {
  private MusicLibraryFragment target;

  /**
   * Every lookup is required and typed. A missing id or a view of the wrong class makes
   * construction fail, and the quoted field name is used in the error.
   */
  @UiThread
  public MusicLibraryFragment_ViewBinding(MusicLibraryFragment target, View source) {
    this.target = target;

    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingFrameLayout'", LoadingFrameLayout.class);
  }

  /**
   * unbind may run only once. The second call sees target as null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MusicLibraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call is detected even if clearing stops
    // partway.
    this.target = null;

    target.flSearch = null;
    target.recyclerView = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.loadingFrameLayout = null;
  }
}
