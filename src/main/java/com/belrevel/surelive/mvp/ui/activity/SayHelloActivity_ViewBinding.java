/*
 * Connects SayHelloActivity's annotated fields to views in its layout and sends clicks on the
 * delete, sign and back views to onViewClicked. The constructor looks up each view and stores it
 * in the activity field where one exists. It also keeps each clickable view so unbind can detach
 * its listener. unbind may run only once; it clears every field and listener so the views stop
 * referring to the activity.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SayHelloActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private SayHelloActivity target;

  private View tvDeleteView;

  private View tvSignView;

  private View ivBackView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public SayHelloActivity_ViewBinding(SayHelloActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field lookup goes through Utils.findRequiredViewAsType, which throws, naming the quoted
   * field, when the view is missing or has the wrong type. The back view has no activity field and
   * is kept only so its listener can be detached.
   */
  @UiThread
  public SayHelloActivity_ViewBinding(final SayHelloActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.tv_delete);
    target.tvDelete = Utils.findRequiredViewAsType(view, R.id.tv_delete, "field 'tvDelete'", ImageView.class);
    tvDeleteView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled, then forwards the view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.tv_sign);
    target.tvSign = Utils.findRequiredViewAsType(view, R.id.tv_sign, "field 'tvSign'", ImageView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingFrameLayout'", LoadingFrameLayout.class);
    view = source.findViewById(R.id.iv_back);
    ivBackView = view;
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
    SayHelloActivity target = this.target;
    // A second call fails here instead of touching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelete = null;
    target.tvSign = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingFrameLayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
