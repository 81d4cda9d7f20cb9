/*
 * Connects the activity's @BindView fields and @OnClick method to the views in its layout, and
 * later takes those links apart again. The constructor looks up each view by id, casts it to the
 * field's type and stores it in the activity, and it sets a DebouncingOnClickListener that
 * forwards clicks to onViewClicked on three views. Those three views are also kept in this object,
 * so unbind can remove their listeners after it nulls every bound field.
 */
package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.common.widget.flowlayout.TagFlowLayout;
import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.ClearEditText;

public class ReadyToStartBroadcastingActivity_ViewBinding implements Unbinder {
  private ReadyToStartBroadcastingActivity target;

  private View viewTvAgreement;

  private View viewIvBack;

  private View viewLlSelectBackground;

  /**
   * Binds against the window's decor view, so any id inside the activity's content can be found.
   */
  @UiThread
  public ReadyToStartBroadcastingActivity_ViewBinding(ReadyToStartBroadcastingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butter Knife's findRequired methods throw when an id is missing or has the wrong type, with
   * the quoted field or method name in the message.
   */
  @UiThread
  public ReadyToStartBroadcastingActivity_ViewBinding(final ReadyToStartBroadcastingActivity target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.etInputRoomName = Utils.findRequiredViewAsType(source, R.id.et_input_room_name, "field 'etInputRoomName'", ClearEditText.class);
    target.gvLiveRoomType = Utils.findRequiredViewAsType(source, R.id.gv_live_room_type, "field 'gvLiveRoomType'", TagFlowLayout.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    View view;
    // tv_agreement is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.btnStartBroadcast = Utils.findRequiredViewAsType(source, R.id.btn_start_broadcast, "field 'btnStartBroadcast'", TextView.class);
    target.googleSequenceImage = Utils.findRequiredViewAsType(source, R.id.google_sequence_image, "field 'googleSequenceImage'", ImageView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    // iv_back and ll_select_background only forward clicks and fill no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_background, "method 'onViewClicked'");
    viewLlSelectBackground = view;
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
    ReadyToStartBroadcastingActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.etInputRoomName = null;
    target.gvLiveRoomType = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.flRoot = null;
    target.btnStartBroadcast = null;
    target.googleSequenceImage = null;
    target.ivBackground = null;

    // Removing the listeners drops their references to the activity together with the stored
    // views.
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlSelectBackground.setOnClickListener(null);
    viewLlSelectBackground = null;
  }
}
