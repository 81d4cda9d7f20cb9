/*
 * Binds the views of a PerfectUserInfoActivity to its fields: the avatar image, the nickname
 * input, two gender radio buttons, the radio group and the birthday text. Clicks on five views go
 * to onViewClicked: the avatar, the random-icon text, the random-nickname text, the finish button
 * and the birthday row. Those five views are kept in private fields, so unbind can null the six
 * activity fields and then detach every listener. Each binding can be unbound once.
 */
package com.belrevel.surelive.mvp.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.ClearEditText;

public class PerfectUserInfoActivity_ViewBinding implements Unbinder {
  private PerfectUserInfoActivity target;

  private View viewIvAvatar;

  private View viewTvRandomIcon;

  private View viewTvRandomNickname;

  private View viewBtnFinish;

  private View viewLlSelectTime;

  @UiThread
  public PerfectUserInfoActivity_ViewBinding(PerfectUserInfoActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectUserInfoActivity_ViewBinding(final PerfectUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The avatar both fills a field and takes clicks, so it is looked up once and then cast;
    // castView throws, naming the field, if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Fields that take no clicks use findRequiredViewAsType, which finds and casts in one step and
    // throws if the id is missing.
    target.etInputNickname = Utils.findRequiredViewAsType(source, R.id.et_input_nickname, "field 'etInputNickname'", ClearEditText.class);
    target.rbtnMan = Utils.findRequiredViewAsType(source, R.id.rbtn_man, "field 'rbtnMan'", RadioButton.class);
    target.rbtnWeman = Utils.findRequiredViewAsType(source, R.id.rbtn_weman, "field 'rbtnWeman'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    // These ids only carry clicks, so their views live only in this binding's fields and not in
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_random_icon, "method 'onViewClicked'");
    viewTvRandomIcon = view;
    // Each listener forwards the clicked view itself, so onViewClicked tells the five sources
    // apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_random_nickname, "method 'onViewClicked'");
    viewTvRandomNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_time, "method 'onViewClicked'");
    viewLlSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectUserInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call throws before touching the nulled
    // view fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes any repeat call fail at the check above.
    this.target = null;

    target.ivAvatar = null;
    target.etInputNickname = null;
    target.rbtnMan = null;
    target.rbtnWeman = null;
    target.radioGroup = null;
    target.tvSelectTime = null;

    // Listeners are removed before the references are dropped, so these views no longer hold
    // listeners that capture the activity.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvRandomIcon.setOnClickListener(null);
    viewTvRandomIcon = null;
    viewTvRandomNickname.setOnClickListener(null);
    viewTvRandomNickname = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewLlSelectTime.setOnClickListener(null);
    viewLlSelectTime = null;
  }
}
