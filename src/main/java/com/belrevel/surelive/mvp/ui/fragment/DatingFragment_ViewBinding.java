/*
 * Assigns DatingFragment's recycler view and loading frame from its inflated layout when
 * constructed, and sets both back to null in unbind. Calling unbind a second time on the same
 * binding throws.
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

public class DatingFragment_ViewBinding implements Unbinder {
  private DatingFragment target;

  @UiThread
  public DatingFragment_ViewBinding(DatingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingFrameLayout'", LoadingFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a repeated unbind finds null and throws
    // instead of clearing again.
    this.target = null;

    target.recyclerView = null;
    target.loadingFrameLayout = null;
  }
}
