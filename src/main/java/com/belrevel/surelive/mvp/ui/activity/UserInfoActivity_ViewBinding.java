/*
 * Connects UserInfoActivity's view fields and click handlers to the views under a root view. The
 * constructor looks up each view by id and fails if it is missing or of the wrong type, and it
 * routes taps on the back, right, dynamic, follow and say-hello views to onViewClicked and taps on
 * the level description row to clickLevel. unbind reverses this once: it nulls every field,
 * removes the six click listeners and forgets the target, and a second call throws.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.mvp.ui.view.UserGuardView;
import com.belrevel.surelive.mvp.ui.view.UserHonorView;
import com.youth.banner.Banner;

/**
 * UserInfoActivity_ViewBinding
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * The six clickable views are kept in fields like this one only so unbind can remove their
   * listeners later.
   */
  private View viewIvBack;

  private View viewIvRight;

  private View viewIvDynamic;

  private View viewIvFollow;

  private View viewIvSayHello;

  private View viewLlLevelDescription;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, naming the field in the
    // message.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debouncing drops rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler receives taps from five views, so it has to tell them apart by the view
        // passed in.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, so no type cast is checked.
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
    // The banner widget comes from the youth banner library.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // A project-specific image view for the profile photo, checked by type like the others.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", HeaderImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivIsNewUser = Utils.findRequiredViewAsType(source, R.id.iv_is_new_user, "field 'ivIsNewUser'", ImageView.class);
    target.ivIsLock = Utils.findRequiredViewAsType(source, R.id.iv_is_lock, "field 'ivIsLock'", ImageView.class);
    target.ivIsLiving = Utils.findRequiredViewAsType(source, R.id.iv_is_living, "field 'ivIsLiving'", ImageView.class);
    target.llIsLiving = Utils.findRequiredViewAsType(source, R.id.ll_is_living, "field 'llIsLiving'", LinearLayout.class);
    target.tvLiving = Utils.findRequiredViewAsType(source, R.id.tv_living, "field 'tvLiving'", TextView.class);
    target.ivIdIcon = Utils.findRequiredViewAsType(source, R.id.iv_id_icon, "field 'ivIdIcon'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.llSexAge = Utils.findRequiredViewAsType(source, R.id.ll_sex_age, "field 'llSexAge'", LinearLayout.class);
    target.ivAge = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'ivAge'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // The follow, guard and fans count text views are bound side by side here.
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvGuardNum = Utils.findRequiredViewAsType(source, R.id.tv_guard_num, "field 'tvGuardNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvHonor = Utils.findRequiredViewAsType(source, R.id.tv_honor, "field 'tvHonor'", TextView.class);
    // The rich, charm and user level icons are bound here, next to the level description row
    // below.
    target.ivRichLevel = Utils.findRequiredViewAsType(source, R.id.iv_rich_level, "field 'ivRichLevel'", ImageView.class);
    target.ivCharmLevel = Utils.findRequiredViewAsType(source, R.id.iv_charm_level, "field 'ivCharmLevel'", ImageView.class);
    target.ivUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
    // The dynamic, follow and say-hello views follow the same pattern as back and right: one
    // lookup, a typed field and a listener.
    view = Utils.findRequiredView(source, R.id.iv_dynamic, "field 'ivDynamic' and method 'onViewClicked'");
    target.ivDynamic = Utils.castView(view, R.id.iv_dynamic, "field 'ivDynamic'", ImageView.class);
    viewIvDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onViewClicked'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    viewIvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_say_hello, "field 'ivSayHello' and method 'onViewClicked'");
    target.ivSayHello = Utils.castView(view, R.id.iv_say_hello, "field 'ivSayHello'", ImageView.class);
    viewIvSayHello = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomFollow = Utils.findRequiredViewAsType(source, R.id.ll_bottom_follow, "field 'llBottomFollow'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // Once this stub is inflated, Android replaces it in the hierarchy, so the field keeps
    // pointing to the stub and not to the inflated view.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    // The honor and guard views are project widgets, each required and type-checked like the rest.
    target.userHonorView = Utils.findRequiredViewAsType(source, R.id.user_honor_view, "field 'userHonorView'", UserHonorView.class);
    target.userGuardView = Utils.findRequiredViewAsType(source, R.id.user_guard_view, "field 'userGuardView'", UserGuardView.class);
    // This row gets no field; it is looked up only to attach a listener that calls clickLevel with
    // no argument.
    view = Utils.findRequiredView(source, R.id.ll_level_description, "method 'clickLevel'");
    viewLlLevelDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLevel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is forgotten before any view is cleared, so a failure partway through still
    // counts as unbound.
    this.target = null;

    // Nulling each bound field drops the activity's references to its views after unbind.
    target.llTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.lineView = null;
    target.banner = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.ivIsNewUser = null;
    target.ivIsLock = null;
    target.ivIsLiving = null;
    target.llIsLiving = null;
    target.tvLiving = null;
    target.ivIdIcon = null;
    target.tvId = null;
    target.llSexAge = null;
    target.ivAge = null;
    target.tvAge = null;
    target.tvConstellation = null;
    target.tvCity = null;
    target.tvFollowNum = null;
    target.tvGuardNum = null;
    target.tvFansNum = null;
    target.tvSignature = null;
    target.tvHonor = null;
    target.ivRichLevel = null;
    target.ivCharmLevel = null;
    target.ivUserLevel = null;
    target.ivDynamic = null;
    target.ivFollow = null;
    target.ivSayHello = null;
    target.llBottomFollow = null;
    target.scrollView = null;
    target.viewStub = null;
    target.userHonorView = null;
    target.userGuardView = null;

    // Each listener captured the target, so removing them keeps these views from holding the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvDynamic.setOnClickListener(null);
    viewIvDynamic = null;
    viewIvFollow.setOnClickListener(null);
    viewIvFollow = null;
    viewIvSayHello.setOnClickListener(null);
    viewIvSayHello = null;
    viewLlLevelDescription.setOnClickListener(null);
    viewLlLevelDescription = null;
  }
}
