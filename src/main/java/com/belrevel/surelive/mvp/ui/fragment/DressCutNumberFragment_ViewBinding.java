/*
 * Assigns DressCutNumberFragment's single no-data frame from its layout when constructed, and
 * clears it in unbind, which can run only once per binding.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class DressCutNumberFragment_ViewBinding implements Unbinder {
  private DressCutNumberFragment target;

  @UiThread
  public DressCutNumberFragment_ViewBinding(DressCutNumberFragment target, View source) {
    this.target = target;

    // The lookup fails with the quoted field name if the layout has no LoadingFrameLayout under
    // this id.
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LoadingFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DressCutNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
  }
}
