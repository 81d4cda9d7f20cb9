/*
 * Connects a RankingListFragment to its inflated layout. The constructor looks up each view by id
 * under the given root, checks it against the field's type and stores it in the fragment. It also
 * gives the three podium avatars click listeners that forward to onViewClicked. unbind undoes all
 * of this: it nulls every view field and detaches those listeners. The root must contain every id
 * used here, and unbind may run only once per binding.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the fragment and the three clickable avatar views only from construction until unbind.
 */
public class RankingListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. A null value marks the binding as already undone.
   */
  private RankingListFragment target;

  /**
   * The avatar views are kept here so unbind can remove their listeners after the fragment's own
   * fields are nulled.
   */
  private View firstUserView;

  private View secondUserView;

  private View thirdUserView;

  @UiThread
  public RankingListFragment_ViewBinding(final RankingListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type. A layout change that drops or retypes one of these views therefore fails when binding,
    // not later.
    target.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg2, "field 'ivBg2'", ImageView.class);
    View view;
    // Each avatar is looked up once and used for both the field and the listener. The description
    // string names both uses for the error message when the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_first_user, "field 'ivFirstUser' and method 'onViewClicked'");
    target.ivFirstUser = Utils.castView(view, R.id.iv_first_user, "field 'ivFirstUser'", ImageView.class);
    firstUserView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFirstUser = Utils.findRequiredViewAsType(source, R.id.tv_first_user, "field 'tvFirstUser'", TextView.class);
    target.rlFirstRanking = Utils.findRequiredViewAsType(source, R.id.rl_first_ranking, "field 'rlFirstRanking'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_second_user, "field 'ivSecondUser' and method 'onViewClicked'");
    target.ivSecondUser = Utils.castView(view, R.id.iv_second_user, "field 'ivSecondUser'", ImageView.class);
    secondUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSecondUser = Utils.findRequiredViewAsType(source, R.id.tv_second_user, "field 'tvSecondUser'", TextView.class);
    target.rlSecondRanking = Utils.findRequiredViewAsType(source, R.id.rl_second_ranking, "field 'rlSecondRanking'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_third_user, "field 'ivThirdUser' and method 'onViewClicked'");
    target.ivThirdUser = Utils.castView(view, R.id.iv_third_user, "field 'ivThirdUser'", ImageView.class);
    thirdUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvThirdUser = Utils.findRequiredViewAsType(source, R.id.tv_third_user, "field 'tvThirdUser'", TextView.class);
    target.rlThirdRanking = Utils.findRequiredViewAsType(source, R.id.rl_third_ranking, "field 'rlThirdRanking'", RelativeLayout.class);
    target.tvFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_first_value, "field 'tvFirstValue'", TextView.class);
    target.tvSecondValue = Utils.findRequiredViewAsType(source, R.id.tv_second_value, "field 'tvSecondValue'", TextView.class);
    target.tvThirdValue = Utils.findRequiredViewAsType(source, R.id.tv_third_value, "field 'tvThirdValue'", TextView.class);
    // llBg is the container that the fragment fills with rows or the placeholder.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.ivIsLock1 = Utils.findRequiredViewAsType(source, R.id.iv_is_lock1, "field 'ivIsLock1'", ImageView.class);
    target.ivIsLock2 = Utils.findRequiredViewAsType(source, R.id.iv_is_lock2, "field 'ivIsLock2'", ImageView.class);
    target.llIsLiving1 = Utils.findRequiredViewAsType(source, R.id.ll_is_living1, "field 'llIsLiving1'", LinearLayout.class);
    target.llIsLiving2 = Utils.findRequiredViewAsType(source, R.id.ll_is_living2, "field 'llIsLiving2'", LinearLayout.class);
    target.ivIsLock3 = Utils.findRequiredViewAsType(source, R.id.iv_is_lock3, "field 'ivIsLock3'", ImageView.class);
    target.llIsLiving3 = Utils.findRequiredViewAsType(source, R.id.ll_is_living3, "field 'llIsLiving3'", LinearLayout.class);
    target.ivIsLiving1 = Utils.findRequiredViewAsType(source, R.id.iv_is_living1, "field 'ivIsLiving1'", ImageView.class);
    target.ivIsLiving2 = Utils.findRequiredViewAsType(source, R.id.iv_is_living2, "field 'ivIsLiving2'", ImageView.class);
    target.ivIsLiving3 = Utils.findRequiredViewAsType(source, R.id.iv_is_living3, "field 'ivIsLiving3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the check above catches any later call.
    this.target = null;

    // Nulling the fields drops the fragment's references to these views, and any fragment code
    // that touches them afterwards gets null.
    target.ivBg2 = null;
    target.ivFirstUser = null;
    target.tvFirstUser = null;
    target.rlFirstRanking = null;
    target.ivSecondUser = null;
    target.tvSecondUser = null;
    target.rlSecondRanking = null;
    target.ivThirdUser = null;
    target.tvThirdUser = null;
    target.rlThirdRanking = null;
    target.tvFirstValue = null;
    target.tvSecondValue = null;
    target.tvThirdValue = null;
    target.llBg = null;
    target.ivIsLock1 = null;
    target.ivIsLock2 = null;
    target.llIsLiving1 = null;
    target.llIsLiving2 = null;
    target.ivIsLock3 = null;
    target.llIsLiving3 = null;
    target.ivIsLiving1 = null;
    target.ivIsLiving2 = null;
    target.ivIsLiving3 = null;

    // Each listener holds the fragment as its target, so the listeners are removed and the fields
    // nulled to keep the views from referencing the fragment.
    firstUserView.setOnClickListener(null);
    firstUserView = null;
    secondUserView.setOnClickListener(null);
    secondUserView = null;
    thirdUserView.setOnClickListener(null);
    thirdUserView = null;
  }
}
