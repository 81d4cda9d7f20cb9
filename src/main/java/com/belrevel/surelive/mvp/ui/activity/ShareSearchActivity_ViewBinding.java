/*
 * Binds ShareSearchActivity's search field and result list from its layout, and sends taps on the
 * cancel view through a debounced listener to onCancel. The cancel view is kept only so unbind can
 * detach its listener. unbind clears both activity fields and throws IllegalStateException when
 * called a second time.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class ShareSearchActivity_ViewBinding implements Unbinder {
  private ShareSearchActivity target;

  private View cancelView;

  @UiThread
  public ShareSearchActivity_ViewBinding(ShareSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareSearchActivity_ViewBinding(final ShareSearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Cancel has a click handler but no field on the activity, so the view is kept here only for
    // unbinding.
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
