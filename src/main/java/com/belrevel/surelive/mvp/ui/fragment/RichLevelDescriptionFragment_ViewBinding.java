/*
 * Connects RichLevelDescriptionFragment's view fields to views in the inflated layout and
 * disconnects them again. The constructor looks up each id in source and assigns it to the
 * matching field, failing with the quoted field name when a required view is missing or has the
 * wrong type. unbind sets each field back to null and can run only once per binding. The fragment
 * creates this through ButterKnife.bind in onCreateView and releases it in onDestroyView.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.HeaderImageView;

public class RichLevelDescriptionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private RichLevelDescriptionFragment target;

  @UiThread
  public RichLevelDescriptionFragment_ViewBinding(RichLevelDescriptionFragment target,
      View source) {
    this.target = target;

    // The quoted field text only feeds the error message raised when the id is not in the layout
    // or the view has another type.
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
    target.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tvLevelDesc'", TextView.class);
    // Panel containers are bound as plain View with no cast, so any view type under that id is
    // accepted.
    target.vEnterShow = Utils.findRequiredView(source, R.id.v_enter_show, "field 'vEnterShow'");
    target.ivEnterShowLevel = Utils.findRequiredViewAsType(source, R.id.iv_enter_show_level, "field 'ivEnterShowLevel'", ImageView.class);
    target.vRoomMessageMedal = Utils.findRequiredView(source, R.id.v_room_message_medal, "field 'vRoomMessageMedal'");
    target.ivRoomMessageMedalLevel = Utils.findRequiredViewAsType(source, R.id.iv_room_message_medal_level, "field 'ivRoomMessageMedalLevel'", ImageView.class);
    target.vRichLevelHeadFrame = Utils.findRequiredView(source, R.id.v_rich_level_head_frame, "field 'vRichLevelHeadFrame'");
    target.vRichLevelHao = Utils.findRequiredView(source, R.id.v_rich_level_hao, "field 'vRichLevelHao'");
    target.ivRichHaoLevel = Utils.findRequiredViewAsType(source, R.id.iv_rich_hao_level, "field 'ivRichHaoLevel'", ImageView.class);
    target.tvRichLevelHaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_rich_level_hao, "field 'tvRichLevelHaoTitle'", TextView.class);
    // The id iv_head_frame feeds ivHeadFrame, while iv_head_frame3 below feeds the field named
    // iv_head_frame; the field name and id do not match.
    target.ivHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'ivHeadFrame'", ImageView.class);
    target.ivHeadFrame1 = Utils.findRequiredViewAsType(source, R.id.iv_head_frame1, "field 'ivHeadFrame1'", ImageView.class);
    target.ivHeadFrame2 = Utils.findRequiredViewAsType(source, R.id.iv_head_frame2, "field 'ivHeadFrame2'", ImageView.class);
    target.iv_head_frame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame3, "field 'iv_head_frame'", HeaderImageView.class);
    target.ivCarEnter = Utils.findRequiredViewAsType(source, R.id.iv_car_enter, "field 'ivCarEnter'", ImageView.class);
    target.iv_rich_level_car = Utils.findRequiredViewAsType(source, R.id.iv_rich_level_car, "field 'iv_rich_level_car'", ImageView.class);
    target.tv_rich_level_head_frame = Utils.findRequiredViewAsType(source, R.id.tv_rich_level_head_frame, "field 'tv_rich_level_head_frame'", TextView.class);
    target.ivRichLevelHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_rich_level_head_frame, "field 'ivRichLevelHeadFrame'", ImageView.class);
    target.ivRoomMessageMedal = Utils.findRequiredViewAsType(source, R.id.iv_room_message_medal, "field 'ivRoomMessageMedal'", ImageView.class);
    target.ivEnterShow = Utils.findRequiredViewAsType(source, R.id.iv_enter_show, "field 'ivEnterShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichLevelDescriptionFragment target = this.target;
    // A second call throws rather than silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that a repeated call is caught by the check
    // above.
    this.target = null;

    // After this any fragment callback touching these fields sees null, so late callbacks must
    // check before use.
    target.tvLock = null;
    target.tvLevelDesc = null;
    target.vEnterShow = null;
    target.ivEnterShowLevel = null;
    target.vRoomMessageMedal = null;
    target.ivRoomMessageMedalLevel = null;
    target.vRichLevelHeadFrame = null;
    target.vRichLevelHao = null;
    target.ivRichHaoLevel = null;
    target.tvRichLevelHaoTitle = null;
    target.ivHeadFrame = null;
    target.ivHeadFrame1 = null;
    target.ivHeadFrame2 = null;
    target.iv_head_frame = null;
    target.ivCarEnter = null;
    target.iv_rich_level_car = null;
    target.tv_rich_level_head_frame = null;
    target.ivRichLevelHeadFrame = null;
    target.ivRoomMessageMedal = null;
    target.ivEnterShow = null;
  }
}
