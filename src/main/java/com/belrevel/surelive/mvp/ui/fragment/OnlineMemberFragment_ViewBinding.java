/*
 * Binds OnlineMemberFragment's recycler view by id when the view is created and sets it back to
 * null on unbind. Calling unbind a second time throws IllegalStateException, since target is
 * already null.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class OnlineMemberFragment_ViewBinding implements Unbinder {
  private OnlineMemberFragment target;

  @UiThread
  public OnlineMemberFragment_ViewBinding(OnlineMemberFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
