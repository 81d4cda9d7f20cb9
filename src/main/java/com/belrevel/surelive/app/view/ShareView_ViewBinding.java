/*
 * Fills each view field of a ShareView from a source view hierarchy and clears those fields again
 * on unbind. The constructor looks up seven ids, each required and cast to LinearLayout. unbind
 * may run only once, because it drops the target reference first.
 */
package com.belrevel.surelive.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.belrevel.surelive.R;
import butterknife.internal.Utils;

public class ShareView_ViewBinding implements Unbinder {
  private ShareView target;

  @UiThread
  public ShareView_ViewBinding(ShareView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not a LinearLayout; the
    // quoted string names the field in that error.
    target.llShareAppFriend = Utils.findRequiredViewAsType(source, R.id.ll_share_app_friend, "field 'llShareAppFriend'", LinearLayout.class);
    target.llShareWechatFriend = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat_friend, "field 'llShareWechatFriend'", LinearLayout.class);
    target.llShareWechatTimeline = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat_timeline, "field 'llShareWechatTimeline'", LinearLayout.class);
    target.llShareQq = Utils.findRequiredViewAsType(source, R.id.ll_share_qq, "field 'llShareQq'", LinearLayout.class);
    target.llShareQqZone = Utils.findRequiredViewAsType(source, R.id.ll_share_qq_zone, "field 'llShareQqZone'", LinearLayout.class);
    target.llCopyLink = Utils.findRequiredViewAsType(source, R.id.ll_copy_link, "field 'llCopyLink'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShareView target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShareAppFriend = null;
    target.llShareWechatFriend = null;
    target.llShareWechatTimeline = null;
    target.llShareQq = null;
    target.llShareQqZone = null;
    target.llCopyLink = null;
    target.llContent = null;
  }
}
