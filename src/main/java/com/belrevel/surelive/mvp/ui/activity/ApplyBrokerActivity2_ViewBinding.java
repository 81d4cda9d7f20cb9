/*
 * Connects ApplyBrokerActivity2's annotated fields and click methods to the views of its layout,
 * and undoes that in unbind. Every lookup goes through Utils.findRequired…, which throws when an
 * id is missing or has the wrong type; the description string it is given names the field or
 * method in that error. The four clickable views are held in fields so that unbind can detach
 * their listeners.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyBrokerActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first and uses it to detect a second unbind.
   */
  private ApplyBrokerActivity2 target;

  private View phoneStatusView;

  private View identityStatusView;

  private View applyView;

  private View backView;

  @UiThread
  public ApplyBrokerActivity2_ViewBinding(ApplyBrokerActivity2 target) {
    // Searches the whole window content, so the activity's layout must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyBrokerActivity2_ViewBinding(final ApplyBrokerActivity2 target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched once and then cast, so the same instance serves as the tvPhoneStatus
    // field and as the click source for onBindPhone.
    view = Utils.findRequiredView(source, R.id.tv_phone_status, "field 'tvPhoneStatus' and method 'onBindPhone'");
    target.tvPhoneStatus = Utils.castView(view, R.id.tv_phone_status, "field 'tvPhoneStatus'", TextView.class);
    phoneStatusView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // pending in the same frame, so a double tap does not start BindPhoneActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_identity_status, "field 'tvIdentityStatus' and method 'onIdentity'");
    target.tvIdentityStatus = Utils.castView(view, R.id.tv_identity_status, "field 'tvIdentityStatus'", TextView.class);
    identityStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIdentity();
      }
    });
    // These views have no click handler, so only the typed lookup is needed and no reference is
    // kept here.
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.clTags = Utils.findRequiredViewAsType(source, R.id.cl_tags, "field 'clTags'", ConstraintLayout.class);
    target.tvTags1 = Utils.findRequiredViewAsType(source, R.id.tv_tags1, "field 'tvTags1'", TextView.class);
    target.tvTags4 = Utils.findRequiredViewAsType(source, R.id.tv_tags4, "field 'tvTags4'", TextView.class);
    target.tvTags7 = Utils.findRequiredViewAsType(source, R.id.tv_tags7, "field 'tvTags7'", TextView.class);
    target.tvTags8 = Utils.findRequiredViewAsType(source, R.id.tv_tags8, "field 'tvTags8'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onApply'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApply();
      }
    });
    // The back arrow has a handler but no field in the activity, so only this binding holds the
    // view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBakc'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBakc();
      }
    });
  }

  /**
   * Clearing target before anything else means a repeated call hits the IllegalStateException
   * instead of nulling fields twice. The activity fields are then dropped so it no longer holds
   * views. Listeners are removed so the views stop referencing the activity through the anonymous
   * classes.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyBrokerActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhoneStatus = null;
    target.tvIdentityStatus = null;
    target.tvTags = null;
    target.clTags = null;
    target.tvTags1 = null;
    target.tvTags4 = null;
    target.tvTags7 = null;
    target.tvTags8 = null;
    target.tvTotalTime = null;
    target.tvApply = null;

    phoneStatusView.setOnClickListener(null);
    phoneStatusView = null;
    identityStatusView.setOnClickListener(null);
    identityStatusView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
