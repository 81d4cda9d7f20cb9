/*
 * Connects a ChatFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it into the fragment's fields, and attaches click listeners that forward to the
 * fragment's onViewClicked or onGroupNotice. Four clickable views are also kept in this object's
 * own fields so unbind can detach their listeners later. Construction must run on the UI thread
 * after the layout exists, and unbind must run exactly once; afterwards every bound field on the
 * fragment is null.
 */
package com.belrevel.surelive.mvp.ui.fragment.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrevel.common.widget.chatpicture.ChatPictureView;
import butterknife.internal.DebouncingOnClickListener;
import com.belrevel.surelive.R;
import butterknife.internal.Utils;
import com.belrevel.surelive.app.chat.chatview.VoiceSendingView;
import com.belrevel.surelive.app.view.EmojiView;
import com.belrevel.surelive.app.view.chatgift.ChatGiftView;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released, which is how a second unbind is detected.
   */
  private ChatFragment target;

  /**
   * Views that carry listeners, kept so unbind can remove them; the group notice view is held only
   * here, since the fragment has no field for it.
   */
  private View sendButton;
  private View liveViewButton;
  private View liveViewCloseButton;
  private View groupNoticeButton;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted string only names the member in that error message.
    target.teamNotifyBarPanel = Utils.findRequiredViewAsType(source, R.id.team_notify_bar_panel, "field 'teamNotifyBarPanel'", FrameLayout.class);
    target.MoreFunctionRecyclerView = Utils.findRequiredViewAsType(source, R.id.MoreFunctionRecyclerView, "field 'MoreFunctionRecyclerView'", RecyclerView.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", RecyclerView.class);
    target.messageActivityListViewContainer = Utils.findRequiredViewAsType(source, R.id.message_activity_list_view_container, "field 'messageActivityListViewContainer'", FrameLayout.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'messageEditText'", EditText.class);
    // Clickable views are first found as plain View so the same instance can be cast into the
    // field and also given the listener.
    View view = Utils.findRequiredView(source, R.id.buttonSendMessage, "field 'sendMessageButtonInInputBar' and method 'onViewClicked'");
    target.sendMessageButtonInInputBar = Utils.castView(view, R.id.buttonSendMessage, "field 'sendMessageButtonInInputBar'", TextView.class);
    sendButton = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap on send reaches onViewClicked once. The handler gets the
    // clicked view and can tell the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {

        target.onViewClicked(clicked);
      }
    });
    target.messageInputBar = Utils.findRequiredViewAsType(source, R.id.textMessageLayout, "field 'messageInputBar'", LinearLayout.class);
    target.flBottomLayout = Utils.findRequiredViewAsType(source, R.id.fl_bottom_layout, "field 'flBottomLayout'", FrameLayout.class);
    target.tvMessageBottomOption = Utils.findRequiredViewAsType(source, R.id.tv_message_bottom_option, "field 'tvMessageBottomOption'", TextView.class);
    // Bound without a type check, so the field gets whatever view class the layout declares.
    target.voiceRecordView = Utils.findRequiredView(source, R.id.voice_record_view, "field 'voiceRecordView'");
    target.emoticonPickerView = Utils.findRequiredViewAsType(source, R.id.emoticon_picker_view, "field 'emoticonPickerView'", EmojiView.class);
    target.giftPickerView = Utils.findRequiredViewAsType(source, R.id.gift_picker_view, "field 'giftPickerView'", ChatGiftView.class);
    target.picturePickerView = Utils.findRequiredViewAsType(source, R.id.picture_picker_view, "field 'picturePickerView'", ChatPictureView.class);
    target.messageActivityBottomLayout = Utils.findRequiredViewAsType(source, R.id.messageActivityBottomLayout, "field 'messageActivityBottomLayout'", LinearLayout.class);
    target.voiceSending = Utils.findRequiredViewAsType(source, R.id.voice_sending, "field 'voiceSending'", VoiceSendingView.class);
    target.tvAddBlackList = Utils.findRequiredViewAsType(source, R.id.tv_add_black_list, "field 'tvAddBlackList'", TextView.class);
    target.flAddLiveView = Utils.findRequiredViewAsType(source, R.id.fl_live_view, "field 'flAddLiveView'", FrameLayout.class);
    View view1 = Utils.findRequiredView(source, R.id.tv_live_view_live, "field 'tvAddLiveViewLive' and method 'onViewClicked'");
    target.tvAddLiveViewLive = Utils.castView(view1, R.id.tv_live_view_live, "field 'tvAddLiveViewLive'", TextView.class);
    liveViewButton = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {

        target.onViewClicked(clicked);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.fl_live_view_close, "field 'flAddLiveViewClose' and method 'onViewClicked'");
    target.flAddLiveViewClose = Utils.castView(view2, R.id.fl_live_view_close, "field 'flAddLiveViewClose'", FrameLayout.class);
    liveViewCloseButton = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {

        target.onViewClicked(clicked);
      }
    });
    target.viewNotice = Utils.findRequiredView(source, R.id.cl_notice, "field 'viewNotice'");
    target.unReadGroupNotice = Utils.findRequiredView(source, R.id.unread_group_notice, "field 'unReadGroupNotice'");

    (groupNoticeButton = Utils.findRequiredView(source, R.id.tv_group_notice, "method 'onGroupNotice'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {

        target.onGroupNotice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind fails fast instead of nulling an already released fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even if a later step throws.
    this.target = null;

    // Nulling the view fields lets the detached view hierarchy be collected while the fragment
    // instance itself stays alive.
    target.teamNotifyBarPanel = null;
    target.MoreFunctionRecyclerView = null;
    target.messageListView = null;
    target.messageActivityListViewContainer = null;
    target.messageEditText = null;
    target.sendMessageButtonInInputBar = null;
    target.messageInputBar = null;
    target.flBottomLayout = null;
    target.tvMessageBottomOption = null;
    target.voiceRecordView = null;
    target.emoticonPickerView = null;
    target.giftPickerView = null;
    target.picturePickerView = null;
    target.messageActivityBottomLayout = null;
    target.voiceSending = null;
    target.tvAddBlackList = null;
    target.flAddLiveView = null;
    target.tvAddLiveViewLive = null;
    target.flAddLiveViewClose = null;
    target.viewNotice = null;
    target.unReadGroupNotice = null;

    // Removing each listener drops the anonymous classes that capture target, so these views no
    // longer reference the fragment.
    sendButton.setOnClickListener(null);
    sendButton = null;
    liveViewButton.setOnClickListener(null);
    liveViewButton = null;
    liveViewCloseButton.setOnClickListener(null);
    liveViewCloseButton = null;
    groupNoticeButton.setOnClickListener(null);
    groupNoticeButton = null;
  }
}
