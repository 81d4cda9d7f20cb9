/*
 * Binds the views of a CertificationActivity's layout to the activity's fields and sends taps on
 * four views to its click methods, then undoes both in unbind. The constructor looks up each view
 * by id under the source view, and the lookup fails if a view is missing or has the wrong type. It
 * keeps the four clickable views in its own fields so unbind can detach their listeners later.
 * unbind may run only once, because a second call finds the target already cleared and throws.
 */
package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.ClearEditText;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  /**
   * This field and the three below keep the clickable views themselves, because the back and
   * agreement views have no activity field through which unbind could reach them.
   */
  private View humanAuditingView;

  private View authenticationView;

  private View backView;

  private View agreementView;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // The window's decor view is the search root, so every id below must exist somewhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", ClearEditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", ClearEditText.class);
    target.rlAlreadyRealName = Utils.findRequiredViewAsType(source, R.id.rl_already_real_name, "field 'rlAlreadyRealName'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'checkBox'", CheckBox.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The view is found first and cast in a second step, so the same View can fill the activity
    // field and be kept for listener removal. The description string names the field and method
    // for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_human_auditing, "field 'btnHumanAuditing' and method 'onViewClicked'");
    target.btnHumanAuditing = Utils.castView(view, R.id.btn_human_auditing, "field 'btnHumanAuditing'", Button.class);
    humanAuditingView = view;
    // The listener passes the tapped view on, so onViewClicked can tell the two buttons and the
    // back view apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_authentication, "field 'btnAuthentication' and method 'onViewClicked'");
    target.btnAuthentication = Utils.castView(view, R.id.btn_authentication, "field 'btnAuthentication'", Button.class);
    authenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view gets only a click binding and no activity field, so backView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the three views sharing onViewClicked, the agreement view calls onAgreement with no
    // argument.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onAgreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.tvTitle = null;
    target.etInputName = null;
    target.etIdCard = null;
    target.rlAlreadyRealName = null;
    target.checkBox = null;
    target.tvTips = null;
    target.btnHumanAuditing = null;
    target.btnAuthentication = null;

    // Removing each listener drops the anonymous class, which captured the activity as target.
    humanAuditingView.setOnClickListener(null);
    humanAuditingView = null;
    authenticationView.setOnClickListener(null);
    authenticationView = null;
    backView.setOnClickListener(null);
    backView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
