/*
 * Connects MineFragment's view fields and click handlers to views found by id in a source view
 * tree, and later disconnects them. The constructor looks up each required view, casts it to the
 * field's type and, for clickable views, keeps a private reference and attaches a
 * DebouncingOnClickListener that calls a method on the fragment. Some clickable views are also
 * stored as fragment fields, and others are click targets only. unbind() is the one-time
 * counterpart: it must follow the constructor, and it nulls the fragment's fields and removes
 * every listener. A second call throws.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.HeaderImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the fragment's fields. It is set to null by unbind, and that
   * null is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Each of these view fields exists only so that unbind can remove its click listener. Views
   * bound purely as fragment fields are not kept here.
   */
  private View walletView;

  private View redPacketView;

  private View anchorView;

  private View brokerView;

  private View issueView;

  private View settingView;

  private View userInfoView;

  private View levelView;

  private View mineEditView;

  private View fansCountView;

  private View guardCountView;

  private View focusCountView;

  private View personalityDressView;

  private View medalView;

  private View teenagerModeView;

  /**
   * The target is final so the anonymous listeners below can capture it. Every lookup is required,
   * so a layout missing any of these ids makes construction fail, and the quoted description is
   * used in that error.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // This is a scratch variable that is reused for every view that needs both a field assignment
    // and a listener.
    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", HeaderImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.ivUserIDIcon = Utils.findRequiredViewAsType(source, R.id.iv_userIDIcon, "field 'ivUserIDIcon'", ImageView.class);
    target.tvUserID = Utils.findRequiredViewAsType(source, R.id.tv_userID, "field 'tvUserID'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvGuardCount = Utils.findRequiredViewAsType(source, R.id.tv_guard_count, "field 'tvGuardCount'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvDiamonds = Utils.findRequiredViewAsType(source, R.id.tv_diamonds, "field 'tvDiamonds'", TextView.class);
    target.ivRichLv = Utils.findRequiredViewAsType(source, R.id.iv_rich_lv, "field 'ivRichLv'", ImageView.class);
    target.ivCharmLv = Utils.findRequiredViewAsType(source, R.id.iv_charm_lv, "field 'ivCharmLv'", ImageView.class);
    target.ivGrowLv = Utils.findRequiredViewAsType(source, R.id.iv_grow_lv, "field 'ivGrowLv'", ImageView.class);
    // The lookup and the cast are separate steps because the same view object is assigned to the
    // field, remembered for unbind and given a listener. The description names both the field and
    // the method for the error text.
    view = Utils.findRequiredView(source, R.id.ll_mine_wallet, "field 'llMineWallet' and method 'onWallet'");
    target.llMineWallet = Utils.castView(view, R.id.ll_mine_wallet, "field 'llMineWallet'", LinearLayout.class);
    walletView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so a quick double tap calls onWallet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onWallet();
      }
    });
    // A click on this row calls onTask.
    view = Utils.findRequiredView(source, R.id.ll_redPacket, "field 'llRedPacket' and method 'onTask'");
    target.llRedPacket = Utils.castView(view, R.id.ll_redPacket, "field 'llRedPacket'", LinearLayout.class);
    redPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_anchor, "field 'llMineAnchor' and method 'onAnchor'");
    target.llMineAnchor = Utils.castView(view, R.id.ll_anchor, "field 'llMineAnchor'", LinearLayout.class);
    anchorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onAnchor();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_broker, "field 'llBroker' and method 'onBroker'");
    target.llBroker = Utils.castView(view, R.id.ll_broker, "field 'llBroker'", LinearLayout.class);
    brokerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onBroker();
      }
    });
    // tvBroker is a plain field with no listener. The lookups are independent of each other, so
    // their order here does not matter.
    target.tvBroker = Utils.findRequiredViewAsType(source, R.id.tv_broker, "field 'tvBroker'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_issue, "field 'llMineIssue' and method 'onIssue'");
    target.llMineIssue = Utils.castView(view, R.id.ll_issue, "field 'llMineIssue'", LinearLayout.class);
    issueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onIssue();
      }
    });
    // issueRedPoint is bound as a plain View with no type cast, so the fragment can only use View
    // methods on it unless it casts.
    target.issueRedPoint = Utils.findRequiredView(source, R.id.issue_red_point, "field 'issueRedPoint'");
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llMineSetting' and method 'onSetting'");
    target.llMineSetting = Utils.castView(view, R.id.ll_setting, "field 'llMineSetting'", LinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onSetting();
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.rlvMedal = Utils.findRequiredViewAsType(source, R.id.rlv_medal, "field 'rlvMedal'", RecyclerView.class);
    target.newMedalRedPoint = Utils.findRequiredView(source, R.id.new_medal_red_point, "field 'newMedalRedPoint'");
    // From here on, the views are click targets only. The fragment has no field for them, so the
    // private field is the only reference that unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onPhoto'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level, "method 'onGrow'");
    levelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onGrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_edit, "method 'onEdit'");
    mineEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_fans_count, "method 'onFans'");
    fansCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onFans();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_guard_count, "method 'clickGuardCount'");
    guardCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.clickGuardCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_focus_count, "method 'onFocus'");
    focusCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onFocus();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personality_dress, "method 'onDress'");
    personalityDressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onDress();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_medal, "method 'onMedal'");
    medalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onMedal();
      }
    });
    // A click on this row calls onTennager.
    view = Utils.findRequiredView(source, R.id.ll_teenager_mode, "method 'onTennager'");
    teenagerModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onTennager();
      }
    });
  }

  /**
   * This must be called after the fragment's views are no longer in use. Afterwards the fragment's
   * bound fields are null, and any access through them throws a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a call that fails partway still counts as unbound.
    this.target = null;

    // Nulling the fields drops the fragment's references to views that belong to the old view
    // tree.
    target.ivPhoto = null;
    target.tvNickName = null;
    target.ivUserIDIcon = null;
    target.tvUserID = null;
    target.tvFans = null;
    target.tvGuardCount = null;
    target.tvFocus = null;
    target.tvDiamonds = null;
    target.ivRichLv = null;
    target.ivCharmLv = null;
    target.ivGrowLv = null;
    target.llMineWallet = null;
    target.llRedPacket = null;
    target.llMineAnchor = null;
    target.llBroker = null;
    target.tvBroker = null;
    target.llMineIssue = null;
    target.issueRedPoint = null;
    target.llMineSetting = null;
    target.tvState = null;
    target.rlvMedal = null;
    target.newMedalRedPoint = null;

    // Each anonymous listener captures the fragment, so detaching it stops the view from keeping
    // the fragment reachable. Every view field is set in the constructor, so none is null here on
    // the first unbind.
    walletView.setOnClickListener(null);
    walletView = null;
    redPacketView.setOnClickListener(null);
    redPacketView = null;
    anchorView.setOnClickListener(null);
    anchorView = null;
    brokerView.setOnClickListener(null);
    brokerView = null;
    issueView.setOnClickListener(null);
    issueView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    levelView.setOnClickListener(null);
    levelView = null;
    mineEditView.setOnClickListener(null);
    mineEditView = null;
    fansCountView.setOnClickListener(null);
    fansCountView = null;
    guardCountView.setOnClickListener(null);
    guardCountView = null;
    focusCountView.setOnClickListener(null);
    focusCountView = null;
    personalityDressView.setOnClickListener(null);
    personalityDressView = null;
    medalView.setOnClickListener(null);
    medalView = null;
    teenagerModeView.setOnClickListener(null);
    teenagerModeView = null;
  }
}
