/*
 * Connects InviteFriendActivity's view fields to the views in its layout, and sends clicks on
 * seven views to the activity's handler methods through Butter Knife's Unbinder contract. The
 * constructor finds each view by id under a root view, casts it and stores it on the activity. For
 * each clickable view it also keeps its own reference and attaches a debouncing listener. unbind()
 * undoes this: it nulls the activity's fields, removes every listener and drops the held views. It
 * may be called only once for each binding.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a second call.
   */
  private InviteFriendActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, because several of them have
   * no field there and unbind() still has to clear their listeners.
   */
  private View ivBackView;

  private View tvCopyView;

  private View tvOpenAllView;

  private View tvShareWeChatView;

  private View tvShareMomentView;

  private View tvShareQqView;

  private View tvShareQZoneView;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has the wrong type, and the
    // quoted description names the field in that error.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlSharePic = Utils.findRequiredView(source, R.id.rl_share_pic, "field 'rlSharePic'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvUserID = Utils.findRequiredViewAsType(source, R.id.tv_userID, "field 'tvUserID'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'ivQrCode'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.lineTag = Utils.findRequiredView(source, R.id.line_tag, "field 'lineTag'");
    // The layout id tv_open_all fills the field tvOpenLine, and its click calls openAll().
    view = Utils.findRequiredView(source, R.id.tv_open_all, "field 'tvOpenLine' and method 'openAll'");
    target.tvOpenLine = Utils.castView(view, R.id.tv_open_all, "field 'tvOpenLine'", TextView.class);
    tvOpenAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openAll();
      }
    });
    target.layoutA = Utils.findRequiredViewAsType(source, R.id.layoutA, "field 'layoutA'", LinearLayout.class);
    // tv_copy has no field on the activity. The view is kept only here, so this is the one
    // reference unbind() can use to clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onCopy'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCopy();
      }
    });
    // All four share views call the same onViewClicked and pass the clicked view, which is the
    // only thing that tells them apart in that call.
    view = Utils.findRequiredView(source, R.id.tv_share_weChat, "method 'onViewClicked'");
    tvShareWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_moment, "method 'onViewClicked'");
    tvShareMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onViewClicked'");
    tvShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qZone, "method 'onViewClicked'");
    tvShareQZoneView = view;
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
    InviteFriendActivity target = this.target;
    // A second unbind() fails here instead of calling setOnClickListener on the view fields below,
    // which are already null and would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so the check above catches any later call.
    this.target = null;

    target.llTitle = null;
    target.viewLine = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlSharePic = null;
    target.ivHead = null;
    target.tvNickName = null;
    target.tvUserID = null;
    target.ivQrCode = null;
    target.ivImage = null;
    target.nestedScrollView = null;
    target.recyclerView = null;
    target.tvInviteCode = null;
    target.llItem = null;
    target.lineTag = null;
    target.tvOpenLine = null;
    target.layoutA = null;

    // Each anonymous listener holds the activity, so removing the listeners stops these views from
    // keeping it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOpenAllView.setOnClickListener(null);
    tvOpenAllView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvShareWeChatView.setOnClickListener(null);
    tvShareWeChatView = null;
    tvShareMomentView.setOnClickListener(null);
    tvShareMomentView = null;
    tvShareQqView.setOnClickListener(null);
    tvShareQqView = null;
    tvShareQZoneView.setOnClickListener(null);
    tvShareQZoneView = null;
  }
}
