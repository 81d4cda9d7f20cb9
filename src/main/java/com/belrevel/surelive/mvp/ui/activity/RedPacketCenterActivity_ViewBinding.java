/*
 * Binds RedPacketCenterActivity's seven view fields and nine click handlers against the given
 * root. When only the activity is passed, the window's decor view is the root. The back icon and
 * the invite-code row are each both a field and a click target, so each is looked up once and used
 * for both. Each click passes through a DebouncingOnClickListener that forwards to the matching
 * activity method. unbind may run once: it nulls every field, detaches each listener and drops the
 * stored views; a second call throws IllegalStateException.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RedPacketCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private RedPacketCenterActivity target;

  /**
   * One stored view per click target, kept only so unbind can remove its listener.
   */
  private View ivBackView;

  private View inviteCodeView;

  private View copyView;

  private View withdrawView;

  private View withdrawRecordView;

  private View redPacketRecordView;

  private View inviteFriendView;

  private View toLiveView;

  private View signView;

  @UiThread
  public RedPacketCenterActivity_ViewBinding(RedPacketCenterActivity target) {
    this(target, target.getWindow().getDecorView())
;  }

  @UiThread
  public RedPacketCenterActivity_ViewBinding(final RedPacketCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing view says
    // which bindings needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    // The second lookup starts from the found view itself. findViewById matches a view whose own
    // id equals the one asked for, so this only adds the ImageView type check.
    target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onBack();
      }
    });
    // Title field with no click handler; initView sets its text and colour.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_invite_code, "field 'inviteCode' and method 'onInviteCode'");
    // inviteCode is declared as a plain View, so the found view is assigned without a cast and
    // also kept for the listener.
    target.inviteCode = view;
    inviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onInviteCode();
      }
    });
    // Four display-only fields, each required to exist and be of the declared type.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.ivRedPacketGift = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_gift, "field 'ivRedPacketGift'", ImageView.class);
    target.ivRedPacketPhone = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_phone, "field 'ivRedPacketPhone'", ImageView.class);
    // From here on the click targets have no matching field, so each is only checked to exist.
    view = Utils.findRequiredView(source, R.id.ll_copy, "method 'copyInviteCode'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.copyInviteCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'withdraw'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_record, "method 'onWithdrawRecord'");
    withdrawRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onWithdrawRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redPacket_record, "method 'onRedPacketRecord'");
    redPacketRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onRedPacketRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friend, "method 'onInviteFriend'");
    inviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onInviteFriend();
      }
    });
    // The go-live control forwards to toLive, which starts the presenter's command load.
    view = Utils.findRequiredView(source, R.id.tv_toLive, "method 'toLive'");
    toLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.toLive();
      }
    });
    // The sign control forwards to toSign, which only shows a toast.
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'toSign'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.toSign();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketCenterActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so a repeated unbind fails the null check above.
    this.target = null;

    // Nulls each of the seven fields, so the activity no longer refers to views from the unbound
    // layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.inviteCode = null;
    target.tvBalance = null;
    target.tvInviteCode = null;
    target.ivRedPacketGift = null;
    target.ivRedPacketPhone = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    inviteCodeView.setOnClickListener(null);
    inviteCodeView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    withdrawRecordView.setOnClickListener(null);
    withdrawRecordView = null;
    redPacketRecordView.setOnClickListener(null);
    redPacketRecordView = null;
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
    toLiveView.setOnClickListener(null);
    toLiveView = null;
    signView.setOnClickListener(null);
    signView = null;
  }
}
