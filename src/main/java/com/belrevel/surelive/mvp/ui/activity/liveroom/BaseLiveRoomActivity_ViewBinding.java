/*
 * Binds the live-room screen's views into 32 fields of a BaseLiveRoomActivity. Taps on the views
 * with ids tv_like, ll_right, living_banner, view_game, tv_notice and iv_share_icon all go to the
 * one onViewClicked, which receives the tapped view. Every lookup is required, so any layout this
 * is bound to must contain all of these ids with the stated view types, or the constructor throws.
 * unbind nulls every field and detaches every listener, may be called only once, and leaves the
 * activity's view fields null afterwards.
 */
package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.view.BottomUpView;
import com.belrevel.surelive.app.view.livemsgbubble.MsgBubbleView;
import com.youth.banner.Banner;

public class BaseLiveRoomActivity_ViewBinding implements Unbinder {
  private BaseLiveRoomActivity target;

  /**
   * Each of these six references exists so unbind can remove the listener set on that view.
   */
  private View viewTvLike;

  private View viewLlRight;

  private View viewLivingBanner;

  private View viewGame;

  /**
   * tv_notice and iv_share_icon are bound only for clicks and have no activity field, so this
   * field and viewIvShareIcon are their only handles.
   */
  private View viewTvNotice;

  private View viewIvShareIcon;

  @UiThread
  public BaseLiveRoomActivity_ViewBinding(BaseLiveRoomActivity target) {
    // Using the decor view as source means binding succeeds only once the content view is set and
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLiveRoomActivity_ViewBinding(final BaseLiveRoomActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same reference can be cast into a field, given a
    // listener and stored for unbind.
    View view;
    // Each findRequiredViewAsType checks both that the view is present and that it has the given
    // type; the quoted text names the field in the exception if either check fails.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.googleSequenceImage = Utils.findRequiredViewAsType(source, R.id.google_sequence_image, "field 'googleSequenceImage'", ImageView.class);
    target.tvPasswordRoom = Utils.findRequiredViewAsType(source, R.id.tv_password_room, "field 'tvPasswordRoom'", ImageView.class);
    target.tvHouseOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_house_owner_name, "field 'tvHouseOwnerName'", TextView.class);
    // The message names both the field and the method, since a missing tv_like breaks both.
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    viewTvLike = view;
    // The debouncing listener turns quick repeated taps into one onViewClicked call; the same
    // holds for every click listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
    // The id and the field name differ here (room_owner_id fills tvRoomOwnerId), so renaming
    // either one means updating this line.
    target.tvRoomOwnerId = Utils.findRequiredViewAsType(source, R.id.room_owner_id, "field 'tvRoomOwnerId'", TextView.class);
    target.roomOwnerIdIcon = Utils.findRequiredViewAsType(source, R.id.room_owner_id_icon, "field 'roomOwnerIdIcon'", ImageView.class);
    target.roomOwnerIdLl = Utils.findRequiredViewAsType(source, R.id.room_owner_id_ll, "field 'roomOwnerIdLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.flMic = Utils.findRequiredViewAsType(source, R.id.fl_mic, "field 'flMic'", FrameLayout.class);
    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'lvMessage'", RecyclerView.class);
    // The listener goes on the banner view as a whole.
    view = Utils.findRequiredView(source, R.id.living_banner, "field 'livingBanner' and method 'onViewClicked'");
    target.livingBanner = Utils.castView(view, R.id.living_banner, "field 'livingBanner'", Banner.class);
    viewLivingBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPublic = Utils.findRequiredViewAsType(source, R.id.rl_public, "field 'rlPublic'", RelativeLayout.class);
    target.llRoomBottom = Utils.findRequiredViewAsType(source, R.id.ll_room_bottom, "field 'llRoomBottom'", FrameLayout.class);
    target.llGiftParent = Utils.findRequiredViewAsType(source, R.id.ll_gift_parent, "field 'llGiftParent'", LinearLayout.class);
    target.llEnterShow = Utils.findRequiredViewAsType(source, R.id.ll_enter_show, "field 'llEnterShow'", LinearLayout.class);
    // The id and the field differ again: mbv_add_view fills msgBubbleView.
    target.msgBubbleView = Utils.findRequiredViewAsType(source, R.id.mbv_add_view, "field 'msgBubbleView'", MsgBubbleView.class);
    target.buvMsgList = Utils.findRequiredViewAsType(source, R.id.buv_msg_list, "field 'buvMsgList'", BottomUpView.class);
    target.buvMsgDetail = Utils.findRequiredViewAsType(source, R.id.buv_msg_detail, "field 'buvMsgDetail'", BottomUpView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    target.leftSlide = Utils.findRequiredViewAsType(source, R.id.left_slide, "field 'leftSlide'", FrameLayout.class);
    target.drawerLeftView = Utils.findRequiredViewAsType(source, R.id.drawer_left_view, "field 'drawerLeftView'", LinearLayout.class);
    target.rightSlide = Utils.findRequiredViewAsType(source, R.id.right_slide, "field 'rightSlide'", FrameLayout.class);
    target.drawerRightView = Utils.findRequiredViewAsType(source, R.id.drawer_right_view, "field 'drawerRightView'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvApplyUpMic = Utils.findRequiredViewAsType(source, R.id.tv_apply_up_mic, "field 'tvApplyUpMic'", TextView.class);
    target.tvDesMan = Utils.findRequiredViewAsType(source, R.id.tv_des_man, "field 'tvDesMan'", TextView.class);
    target.llVideoMakeFriends = Utils.findRequiredViewAsType(source, R.id.ll_video_make_friends, "field 'llVideoMakeFriends'", LinearLayout.class);
    // view_game fills ivGameView, and its reference is stored as viewGame rather than following
    // the id.
    view = Utils.findRequiredView(source, R.id.view_game, "field 'ivGameView' and method 'onViewClicked'");
    target.ivGameView = Utils.castView(view, R.id.view_game, "field 'ivGameView'", ImageView.class);
    viewGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here; the activity never holds this view.
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClicked'");
    viewTvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_icon, "method 'onViewClicked'");
    viewIvShareIcon = view;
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
    BaseLiveRoomActivity target = this.target;
    // Clearing target before anything else makes a second call throw here rather than reach the
    // already-nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's hold on the view tree, so these fields must not be read after
    // unbind.
    target.ivBackground = null;
    target.googleSequenceImage = null;
    target.tvPasswordRoom = null;
    target.tvHouseOwnerName = null;
    target.tvLike = null;
    target.llRoomInfo = null;
    target.tvRoomOwnerId = null;
    target.roomOwnerIdIcon = null;
    target.roomOwnerIdLl = null;
    target.llRight = null;
    target.tvOnlineNum = null;
    target.rlTitle = null;
    target.flMic = null;
    target.lvMessage = null;
    target.livingBanner = null;
    target.rlPublic = null;
    target.llRoomBottom = null;
    target.llGiftParent = null;
    target.llEnterShow = null;
    target.msgBubbleView = null;
    target.buvMsgList = null;
    target.buvMsgDetail = null;
    target.rootView = null;
    target.leftSlide = null;
    target.drawerLeftView = null;
    target.rightSlide = null;
    target.drawerRightView = null;
    target.drawerLayout = null;
    target.tvApplyUpMic = null;
    target.tvDesMan = null;
    target.llVideoMakeFriends = null;
    target.ivGameView = null;

    // Each listener captures the activity, so detaching them keeps the views from holding it; the
    // pairs are independent and their order does not matter.
    viewTvLike.setOnClickListener(null);
    viewTvLike = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
    viewLivingBanner.setOnClickListener(null);
    viewLivingBanner = null;
    viewGame.setOnClickListener(null);
    viewGame = null;
    viewTvNotice.setOnClickListener(null);
    viewTvNotice = null;
    viewIvShareIcon.setOnClickListener(null);
    viewIvShareIcon = null;
  }
}
