/*
 * Binds HomeTabFragment's ten view fields to the given layout and attaches debounced click
 * listeners that call five of its handlers: onMessage, onSearch, onLoveBell, onTabVoiceRoom and
 * onTabMakeFriendsSquare. The clickable views are also kept in this object's own fields. This lets
 * unbind, which may be called at most once, clear the fragment's fields and then detach every
 * listener.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeTabFragment_ViewBinding implements Unbinder {
  private HomeTabFragment target;

  /**
   * These five references outlive the nulling of the fragment's fields in unbind, which is what
   * lets it remove their listeners.
   */
  private View rlMessageView;

  private View ivSearchView;

  private View rlLoveBellView;

  private View tvTabVoiceRoomView;

  private View tvTabMakeFriendsSquareView;

  @UiThread
  public HomeTabFragment_ViewBinding(final HomeTabFragment target, View view) {
    this.target = target;

    View view1;
    // ivStartRoom gets no listener here; HomeTabFragment sets its own in initView.
    target.ivStartRoom = Utils.findRequiredViewAsType(view, R.id.iv_start_room, "field 'ivStartRoom'", ImageView.class);
    // Each clickable view is found once as a plain View, cast into the typed field, and reused for
    // the listener. The quoted text only labels the exception if the id is missing.
    view1 = Utils.findRequiredView(view, R.id.rl_message, "field 'rlMessage' and method 'onMessage'");
    target.rlMessage = Utils.castView(view1, R.id.rl_message, "field 'rlMessage'", ViewGroup.class);
    rlMessageView = view1;
    // Taps reach onMessage through a debounced listener, so a rapid repeat tap is dropped instead
    // of running the handler twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessage();
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.ivNotify = Utils.findRequiredViewAsType(view, R.id.iv_notify, "field 'ivNotify'", ImageView.class);
    view1 = Utils.findRequiredView(view, R.id.iv_search, "field 'ivSearch' and method 'onSearch'");
    target.ivSearch = Utils.castView(view1, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rl_love_bell, "field 'rlLoveBell' and method 'onLoveBell'");
    target.rlLoveBell = Utils.castView(view1, R.id.rl_love_bell, "field 'rlLoveBell'", RelativeLayout.class);
    rlLoveBellView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoveBell();
      }
    });
    target.ivLoveBellClose = Utils.findRequiredViewAsType(view, R.id.iv_love_bell_close, "field 'ivLoveBellClose'", ImageView.class);
    target.ivLoveBellOpen = Utils.findRequiredViewAsType(view, R.id.iv_love_bell_open, "field 'ivLoveBellOpen'", ImageView.class);
    // Both tab labels lead to selectTab in the fragment, which needs its tabSwitcher already
    // built.
    view1 = Utils.findRequiredView(view, R.id.tv_tab_voice_room, "field 'tvTabVoiceRoom' and method 'onTabVoiceRoom'");
    target.tvTabVoiceRoom = Utils.castView(view1, R.id.tv_tab_voice_room, "field 'tvTabVoiceRoom'", TextView.class);
    tvTabVoiceRoomView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabVoiceRoom();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_tab_make_friends_square, "field 'tvTabMakeFriendsSquare' and method 'onTabMakeFriendsSquare'");
    target.tvTabMakeFriendsSquare = Utils.castView(view1, R.id.tv_tab_make_friends_square, "field 'tvTabMakeFriendsSquare'", TextView.class);
    tvTabMakeFriendsSquareView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabMakeFriendsSquare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabFragment target = this.target;
    // target is nulled before the fields are cleared, so this exception marks any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStartRoom = null;
    target.rlMessage = null;
    target.ivMessage = null;
    target.ivNotify = null;
    target.ivSearch = null;
    target.rlLoveBell = null;
    target.ivLoveBellClose = null;
    target.ivLoveBellOpen = null;
    target.tvTabVoiceRoom = null;
    target.tvTabMakeFriendsSquare = null;

    // Listeners come off through the saved views after the fields are cleared, so no later tap can
    // reach a handler that would dereference the nulled fields.
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    rlLoveBellView.setOnClickListener(null);
    rlLoveBellView = null;
    tvTabVoiceRoomView.setOnClickListener(null);
    tvTabVoiceRoomView = null;
    tvTabMakeFriendsSquareView.setOnClickListener(null);
    tvTabMakeFriendsSquareView = null;
  }
}
