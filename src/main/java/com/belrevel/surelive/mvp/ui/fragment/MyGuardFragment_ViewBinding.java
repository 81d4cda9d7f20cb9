/*
 * Connects MyGuardFragment's list and default image fields to views found by id in a source view
 * tree, and nulls them on unbind. No listeners are attached here.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class MyGuardFragment_ViewBinding implements Unbinder {
  private MyGuardFragment target;

  /**
   * Both lookups are required and typed, so a missing id or a view of the wrong class makes
   * construction fail.
   */
  @UiThread
  public MyGuardFragment_ViewBinding(MyGuardFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
  }

  /**
   * unbind may run only once. The second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyGuardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call is detected even if clearing stops
    // partway.
    this.target = null;

    target.recyclerView = null;
    target.ivDefault = null;
  }
}
