/*
 * Binds ChatActivity's view fields to views in its layout by id, and sends clicks on the back,
 * settings, follow and group-members views to onViewClicked. The one-argument constructor binds
 * against the window's decor view, so the content layout must already be set. unbind clears the
 * fields and listeners once; a second call throws IllegalStateException.
 */
package com.belrevel.surelive.mvp.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ChatActivity chatActivity;

  /**
   * The click targets are kept so unbind can remove their listeners.
   */
  private View ivRightView;

  private View llFollowView;

  private View rlGroupMembersView;

  private View ivBackView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity chatActivity) {
    this(chatActivity, chatActivity.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity chatActivity, View source) {
    this.chatActivity = chatActivity;

    chatActivity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    chatActivity.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    chatActivity.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // A debouncing listener, so rapid repeat taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        chatActivity.onViewClicked(clickedView);
      }
    });
    chatActivity.iv_is_online = Utils.findRequiredViewAsType(source, R.id.iv_is_online, "field 'iv_is_online'", ImageView.class);
    chatActivity.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClicked'");
    chatActivity.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        chatActivity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_members, "field 'rlGroupMembers' and method 'onViewClicked'");
    chatActivity.rlGroupMembers = Utils.castView(view, R.id.rl_group_members, "field 'rlGroupMembers'", RelativeLayout.class);
    rlGroupMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        chatActivity.onViewClicked(clickedView);
      }
    });
    // iv_back has no field in the activity; only its view is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        chatActivity.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity chatActivity = this.chatActivity;
    if (chatActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later call fails the check above.
    this.chatActivity = null;

    chatActivity.tvTitle = null;
    chatActivity.tvGroupNum = null;
    chatActivity.ivRight = null;
    chatActivity.iv_is_online = null;
    chatActivity.tvFollow = null;
    chatActivity.llFollow = null;
    chatActivity.rlGroupMembers = null;

    // Removing the listeners stops these views from holding references back to the activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    rlGroupMembersView.setOnClickListener(null);
    rlGroupMembersView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
