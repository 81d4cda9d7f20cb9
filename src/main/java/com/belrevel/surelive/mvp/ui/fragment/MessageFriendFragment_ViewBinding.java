/*
 * Binds the nine view fields of a MessageFriendFragment to views looked up by id under a source
 * view, and clears them again on unbind. The constructor must run once with the fragment's
 * inflated root. unbind then nulls every field and drops the fragment reference, so a second
 * unbind throws.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.widget.LetterView;
import com.belrevel.surelive.R;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.widget.ClearEditText;

public class MessageFriendFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; its being null marks the binding as already
   * cleared.
   */
  private MessageFriendFragment target;

  @UiThread
  public MessageFriendFragment_ViewBinding(MessageFriendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so a layout lacking any of these ids fails here rather than later through a null
    // field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_friends, "field 'listView'", ListView.class);
    target.abcLetterView = Utils.findRequiredViewAsType(source, R.id.abc_letter_view, "field 'abcLetterView'", LetterView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingFrameLayout'", LoadingFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local and the field nulled before the views are cleared, so any
    // later call hits the IllegalStateException.
    MessageFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference lets the views be collected while the fragment object itself
    // lives on.
    target.listView = null;
    target.abcLetterView = null;
    target.tvHeader = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.flContent = null;
    target.ll_edit = null;
    target.refreshLayout = null;
    target.loadingFrameLayout = null;
  }
}
