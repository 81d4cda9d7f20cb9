/*
 * Assigns DressHeadFrameFragment's recycler view and no-data frame from the inflated layout in the
 * constructor, and nulls them in unbind. A second unbind on the same binding throws.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class DressHeadFrameFragment_ViewBinding implements Unbinder {
  private DressHeadFrameFragment target;

  @UiThread
  public DressHeadFrameFragment_ViewBinding(DressHeadFrameFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LoadingFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DressHeadFrameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is set to null first, which is what makes a repeated unbind fail with this
    // exception.
    this.target = null;

    target.recyclerView = null;
    target.noData = null;
  }
}
