/*
 * Connects a dynamic detail screen's layout to sixteen view fields and seven click targets. Five
 * targets go to onViewClicked with the clicked view: the right icon, face, send, input and back
 * buttons. The video card goes to onVideoLayout and the share area goes to onShare. The
 * one-argument constructor searches the window decor view. unbind clears every field, then
 * detaches each listener.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.view.EmojiView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  /**
   * Each view field here holds one click target so that unbind can detach its listener. All are
   * set in the constructor and nulled in unbind.
   */
  private View viewIvRight;

  private View viewIvFace;

  private View viewTvSendComment;

  private View viewIvInput;

  private View viewRlVideoLayout;

  private View viewIvBack;

  private View viewLlShare;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // When a view is both a field and a click target, one lookup serves both: findRequiredView
    // fetches it, castView checks the type and assigns the field, and the same view receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed on so that onViewClicked can tell its five sources apart by id.
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etInputComment = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etInputComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    viewIvFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onViewClicked'");
    target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    viewTvSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Custom views go through the same checked lookup, so a layout whose view at this id has
    // another type fails here.
    target.emoticonPickerView = Utils.findRequiredViewAsType(source, R.id.emoticon_picker_view, "field 'emoticonPickerView'", EmojiView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_input, "field 'ivInput' and method 'onViewClicked'");
    target.ivInput = Utils.castView(view, R.id.iv_input, "field 'ivInput'", ImageView.class);
    viewIvInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llIsLiving = Utils.findRequiredViewAsType(source, R.id.ll_is_living, "field 'llIsLiving'", LinearLayout.class);
    target.tvLiving = Utils.findRequiredViewAsType(source, R.id.tv_living, "field 'tvLiving'", TextView.class);
    target.tvDynamicLabel = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_label, "field 'tvDynamicLabel'", TextView.class);
    // The video area is typed as a CardView; a layout that uses a different view type at this id
    // fails the cast.
    view = Utils.findRequiredView(source, R.id.rl_video_layout, "field 'rlVideoLayout' and method 'onVideoLayout'");
    target.rlVideoLayout = Utils.castView(view, R.id.rl_video_layout, "field 'rlVideoLayout'", CardView.class);
    viewRlVideoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onVideoLayout takes no argument, so the clicked view is not passed on.
        target.onVideoLayout();
      }
    });
    target.ivVideoPic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'ivVideoPic'", ImageView.class);
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    // The back button and the share area have no field on the activity; only the view references
    // here are kept, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onShare'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onShare takes no argument, so the clicked view is not passed on.
        target.onShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls target first, so any later unbind call hits the check above.
    this.target = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.recyclerView = null;
    target.etInputComment = null;
    target.ivFace = null;
    target.tvSendComment = null;
    target.emoticonPickerView = null;
    target.refreshLayout = null;
    target.rlTitle = null;
    target.ivInput = null;
    target.llIsLiving = null;
    target.tvLiving = null;
    target.tvDynamicLabel = null;
    target.rlVideoLayout = null;
    target.ivVideoPic = null;
    target.tvShareCount = null;
    // Listeners are detached through the references held here, so clearing the activity's fields
    // first does not stop them from being removed.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvFace.setOnClickListener(null);
    viewIvFace = null;
    viewTvSendComment.setOnClickListener(null);
    viewTvSendComment = null;
    viewIvInput.setOnClickListener(null);
    viewIvInput = null;
    viewRlVideoLayout.setOnClickListener(null);
    viewRlVideoLayout = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}
