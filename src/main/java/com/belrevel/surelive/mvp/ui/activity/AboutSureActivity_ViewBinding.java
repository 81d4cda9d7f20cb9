/*
 * Binds the about screen's views into AboutSureActivity's fields and routes clicks on five views
 * to its onViewClicked through DebouncingOnClickListener. The constructor looks up each view by id
 * in the source root and fails at once if one is missing or has the wrong type. The clickable
 * views are kept in fields so unbind can remove their listeners and null the activity's fields.
 * unbind may run only once per binding.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutSureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private AboutSureActivity target;

  /**
   * Only views with click listeners are kept here, because unbind needs them to clear those
   * listeners. Views that are bound only to fields are not stored.
   */
  private View toScoreView;
  private View checkVersionView;
  private View userTermsView;
  private View privacyPolicyView;
  private View backView;

  @UiThread
  public AboutSureActivity_ViewBinding(AboutSureActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutSureActivity_ViewBinding(final AboutSureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSureName = Utils.findRequiredViewAsType(source, R.id.tv_sure_name, "field 'tvSureName'", TextView.class);
    View view;
    // The view is looked up once as a plain View so it can be both cast into the field and given a
    // listener. The text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_to_score, "field 'tvToScore' and method 'onViewClicked'");
    target.tvToScore = Utils.castView(view, R.id.tv_to_score, "field 'tvToScore'", TextView.class);
    toScoreView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_version, "field 'tvCheckVersion' and method 'onViewClicked'");
    target.tvCheckVersion = Utils.castView(view, R.id.tv_check_version, "field 'tvCheckVersion'", TextView.class);
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_terms, "field 'tvUserTerms' and method 'onViewClicked'");
    target.tvUserTerms = Utils.castView(view, R.id.tv_user_terms, "field 'tvUserTerms'", TextView.class);
    userTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSureVersion = Utils.findRequiredViewAsType(source, R.id.tv_sure_version, "field 'tvSureVersion'", TextView.class);
    // The back arrow has no field in the activity, only a click target, so it is stored only in
    // backView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutSureActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSureName = null;
    target.tvToScore = null;
    target.tvCheckVersion = null;
    target.tvUserTerms = null;
    target.tvPrivacyPolicy = null;
    target.tvSureVersion = null;

    // Each listener is removed because the anonymous listeners capture the activity. Leaving them
    // on the views would keep the activity reachable from those views.
    toScoreView.setOnClickListener(null);
    toScoreView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    userTermsView.setOnClickListener(null);
    userTermsView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
