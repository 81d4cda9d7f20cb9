/*
 * Connects a GuardianFragment to its inflated layout. The constructor looks up eight views by
 * resource id, stores each in the fragment field of the expected type, and routes debounced taps
 * on the handle text to clickHandle. unbind reverses all of this, and the fragment must not use
 * those fields afterwards.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.CircleImageView;

public class GuardianFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private GuardianFragment target;

  /**
   * Kept apart from target.tvHandle so that unbind can still remove the click listener after the
   * fragment field has been nulled.
   */
  private View tvHandleView;

  @UiThread
  public GuardianFragment_ViewBinding(final GuardianFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing or the
    // view has another type, so a layout change shows up at bind time.
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingFrameLayout'", LoadingFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.vBottom = Utils.findRequiredViewAsType(source, R.id.v_bottom, "field 'vBottom'", ConstraintLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvEffectiveTime = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'tvEffectiveTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Found as a plain View first because the same view both fills tvHandle and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_handle, "field 'tvHandle' and method 'clickHandle'");
    target.tvHandle = Utils.castView(view, R.id.tv_handle, "field 'tvHandle'", TextView.class);
    tvHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHandle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardianFragment target = this.target;
    // A second unbind call throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingFrameLayout = null;
    target.recyclerView = null;
    target.vBottom = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvEffectiveTime = null;
    target.tvDesc = null;
    target.tvHandle = null;

    // Removing the listener stops a later tap from calling clickHandle on a fragment whose view
    // fields are now null.
    tvHandleView.setOnClickListener(null);
    tvHandleView = null;
  }
}
