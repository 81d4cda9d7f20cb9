/*
 * Runs a single chat screen for either a one-to-one (C2C) or a group conversation, whose peer or
 * group id arrives in the fragment arguments as identify. initView reads those arguments, builds
 * the message list, the text input, the row of bottom functions and the emoji, gift and picture
 * panels, and then asks the ChatPresenter to load history. Loading and sending go through the
 * presenter. Results come back through the ChatContract.ChatView callbacks, such as showMessages,
 * showTextResult, showMessage and showGroup, and these update the MessageAdapter. Every send path
 * first passes content-control and visitor-limit checks, and the emoji, gift and picture panels
 * are kept mutually exclusive by their show and hide helpers.
 */
package com.belrevel.surelive.mvp.ui.fragment.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.pictureselector.PictureSelector;
import com.belrevel.common.pictureselector.config.PictureMimeType;
import com.belrevel.common.pictureselector.config.PictureSelectionConfig;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.common.pictureselector.permissions.RxPermissions;
import com.belrevel.common.widget.chatpicture.ChatPictureView;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.WindowResizeFixer;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ActivityGuard;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.SensitivePattern;
import com.belrevel.surelive.RecyclerViewUtils;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ConversationFilterUtil;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ContentControlCache;
import com.belrevel.surelive.Recorder;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.TimeFormatter;
import com.belrevel.surelive.RoomPasswordDialog;
import com.belrevel.surelive.ActionPopupWindow;
import com.belrevel.surelive.ChatContract;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.StaticDataDbManager;
import com.belrevel.surelive.UserFriendDbManager;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.GroupNoticeDialog;
import com.belrevel.surelive.OpenRoomDialog;
import com.belrevel.surelive.EventMessage;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.chat.MessageAdapter;
import com.belrevel.surelive.app.chat.chatview.VoiceSendingView;
import com.belrevel.surelive.app.chat.emoji.IEmoticonSelectedListener;
import com.belrevel.surelive.app.chat.emoji.MoonUtil;
import com.belrevel.surelive.app.chat.model.ChatBottomFunction;
import com.belrevel.surelive.app.chat.model.CustomMessage;
import com.belrevel.surelive.app.chat.model.ImageMessage;
import com.belrevel.surelive.app.chat.model.Message;
import com.belrevel.surelive.app.chat.model.MessageFactory;
import com.belrevel.surelive.app.chat.model.TextMessage;
import com.belrevel.surelive.app.chat.model.VoiceMessage;
import com.belrevel.surelive.app.view.EmojiView;
import com.belrevel.surelive.app.view.chatgift.ChatGiftView;
import com.belrevel.surelive.mvp.model.entity.DataMsg;
import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.model.entity.OpenRoomEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.TrueWrods;
import com.belrevel.surelive.mvp.model.entity.staticentity.VisitorModelConfig;
import com.belrevel.surelive.mvp.model.entity.user.GroupVo;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.presenter.ChatPresenter;
import com.belrevel.surelive.mvp.ui.activity.BindPhoneActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.BaseLiveRoomActivity;
import com.belrevel.surelive.mvp.ui.adapter.ChatBottomFunctionAdapter;
import com.belrevel.surelive.mvp.ui.fragment.MessageFriendFragment;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Implements the listener interfaces of the adapter, the picture picker, the emoji panel, the gift
 * panel, the bottom-function grid and the presenter view contract, so all of those components call
 * back into this one fragment and share its fields (identify, conversationType, chatRole,
 * friendUserInfo, groupVo).
 */
public class ChatFragment extends BaseFragment implements BaseQuickAdapter.UpFetchListener, ChatPictureView.PictureActionListener, MessageAdapter.ActionListener, MessageAdapter.AlertListener, IEmoticonSelectedListener, ChatGiftView.ChatGiftListener, ChatContract.ChatView, ChatBottomFunctionAdapter.OnFunctionListener {
    /**
     * Argument key for flagType. Its value decides whether a C2C conversation is initialised at
     * once (0) or only after the friend profile has arrived (1).
     */
    private static final String FLAG_TYPE_KEY = "FLAG_TYPE";
    /**
     * onFunctionClick compares the clicked function title with these labels by string equality, so
     * the titles built in setupBottomFunctions must match them exactly.
     */
    private static final String GIFT_FUNCTION = "礼物";
    private static final String EMOJI_FUNCTION = "表情包";
    private static final String TRUE_WORDS_FUNCTION = "真心话";
    private static final String ALBUM_FUNCTION = "相册";
    private static final String OPEN_ROOM_FUNCTION = "申请开启房间";
    /**
     * onFunctionClick has no case for this label. Voice recording is driven through onVoiceTouch
     * instead.
     */
    private static final String VOICE_FUNCTION = "语音";
    /**
     * A down-touch anywhere on this container closes all panels and the keyboard.
     */
    @BindView(R.id.message_activity_list_view_container)
    FrameLayout messageActivityListViewContainer;
    @BindView(R.id.messageListView)
    RecyclerView messageListView;
    @BindView(R.id.editTextMessage)
    EditText messageEditText;
    @BindView(R.id.textMessageLayout)
    LinearLayout messageInputBar;
    @BindView(R.id.buttonSendMessage)
    TextView sendMessageButtonInInputBar;
    @BindView(R.id.emoticon_picker_view)
    EmojiView emoticonPickerView;
    @BindView(R.id.picture_picker_view)
    ChatPictureView picturePickerView;
    /**
     * Grid of bottom functions. setupBottomFunctions sets its column count to the number of
     * functions, so every function sits in a single row.
     */
    @BindView(R.id.MoreFunctionRecyclerView)
    RecyclerView MoreFunctionRecyclerView;
    @BindView(R.id.team_notify_bar_panel)
    FrameLayout teamNotifyBarPanel;
    @BindView(R.id.unread_group_notice)
    View unReadGroupNotice;
    @BindView(R.id.gift_picker_view)
    ChatGiftView giftPickerView;
    @BindView(R.id.messageActivityBottomLayout)
    LinearLayout messageActivityBottomLayout;
    @BindView(R.id.fl_bottom_layout)
    FrameLayout flBottomLayout;
    @BindView(R.id.tv_message_bottom_option)
    TextView tvMessageBottomOption;
    /**
     * Group notice bar. It is shown for groups other than SYS10002, hidden by showGroup when jobId
     * is 4, and hidden again by onLoadComplete.
     */
    @BindView(R.id.cl_notice)
    View viewNotice;
    /**
     * Follow bar. updateFunctionVisibility shows it for flagType 1 when the friend status is
     * neither 1 nor 2, and showFlag or its close button hides it.
     */
    @BindView(R.id.fl_live_view)
    FrameLayout flAddLiveView;
    @BindView(R.id.tv_add_black_list)
    TextView tvAddBlackList;
    @BindView(R.id.fl_live_view_close)
    FrameLayout flAddLiveViewClose;
    @BindView(R.id.tv_live_view_live)
    TextView tvAddLiveViewLive;
    @BindView(R.id.voice_record_view)
    View voiceRecordView;
    @BindView(R.id.voice_sending)
    VoiceSendingView voiceSending;
    protected View moreFunctionView;
    /**
     * True while the voice button is held. onMaxDuration auto-finishes a recording only while this
     * is still true.
     */
    private boolean isTouching = false;
    /**
     * Caches the send button state so that setEnabled is called only when the input switches
     * between empty and non-empty.
     */
    private boolean sendButtonEnabled = false;
    private Recorder voiceRecorder = new Recorder();
    /**
     * Set when the maximum duration finishes a recording on its own, so the following ACTION_UP
     * does not finish and send it a second time. startVoiceRecord resets it.
     */
    private boolean voiceCancelled = false;
    private String identify;
    private TIMConversationType conversationType;
    private MessageAdapter messageAdapter;
    /**
     * True when the trimmed input is non-empty. showTextResult sends only while this holds, and
     * clearing the input resets it through the text watcher.
     */
    private boolean hasEditText;
    private GroupVo groupVo;
    private GroupNoticeDialog groupNoticeDialog;
    private FriendUserInfo friendUserInfo;
    /**
     * Defaults to 0. When it is 1, C2C init is deferred to showFriendInfo, and both
     * updateFunctionVisibility and showFlag touch the follow bar.
     */
    private int flagType = 0;
    private CommonDialog.Builder bindPhoneDialog;
    /**
     * Stays -1 until showUnreadCount delivers a role. Roles 7 and 8 count as special
     * (isSpecialRole), roles 6 and 8 show the blacklist label, and role 0 leaves the visibility
     * untouched.
     */
    private int chatRole = -1;
    /**
     * Last gift chosen in the gift panel. onGiveClick sends whatever is stored here, which is null
     * until a gift has been selected.
     */
    private GiftListEntity giftListEntity;
    /**
     * Level threshold for visitors, loaded asynchronously in loadVisitorConfig. Until it arrives
     * it stays 0, so meanwhile every visitor without a phone number counts as limited.
     */
    private int visitorLimit = 0;

    @Override
    public BasePresenter createPresenter() {
        // Every (ChatPresenter) cast in this class relies on newPresenter returning a
        // ChatPresenter. Because newPresenter is protected, a subclass can supply its own
        // presenter.
        return newPresenter();
    }


    /**
     * Packs the three values under the keys that initView reads back. TIMConversationType is an
     * enum, so putSerializable can store it.
     */
    public static ChatFragment newInstance(int value, String identify, TIMConversationType conversationType) {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FLAG_TYPE_KEY, value);
        bundle.putString("identify", identify);
        bundle.putSerializable("type", conversationType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returning true enables EventBus delivery for this fragment, and events arrive in
        // handleEvent.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View view) {

        WindowResizeFixer.attach(getActivity());
        // Without arguments, identify and conversationType stay null and flagType stays 0.
        if (getArguments() != null) {
            flagType = getArguments().getInt(FLAG_TYPE_KEY);
            conversationType = (TIMConversationType) getArguments().getSerializable("type");
            identify = getArguments().getString("identify");
        }
        // For C2C the profile comes back through showFriendInfo. For groups not filtered out by
        // ConversationFilterUtil, the group is loaded with checkNotice true and comes back through
        // showGroup.
        if (conversationType == TIMConversationType.C2C) {
            ((ChatPresenter) presenter).loadFriendProfile(identify);
        } else if (!ConversationFilterUtil.isSpecialConversation(identify)) {
            ((ChatPresenter) presenter).loadGroupVo(identify, true);
        }
        // Must run after the arguments have been read, because the function set depends on both
        // identify and conversationType.
        setupBottomFunctions();
        CustomManager customManager = new CustomManager(getActivity());
        // Stacking from the end keeps a short history anchored to the bottom of the list, next to
        // the input bar.
        customManager.setStackFromEnd(true);
        messageListView.setLayoutManager(customManager);
        RecyclerViewUtils.scrollToPosition(messageListView, 0);
        messageAdapter = new MessageAdapter(getActivity(), new ArrayList<>(), conversationType);
        // Up-fetch fires when the user scrolls within three items of the top. The listener
        // installed at the end of initView is the one that actually loads older messages.
        messageAdapter.setUpFetchEnable(true);
        messageAdapter.setStartUpFetchPosition(3);
        messageAdapter.setUpFetchListener(this);
        messageAdapter.setActionListener(this);
        messageAdapter.setAlertListener(this);
        messageListView.setAdapter(messageAdapter);
        RecyclerViewUtils.scrollToPosition(messageListView, 0);
        // On ACTION_DOWN, content-control entry "10" (when AppPrefs.isAllowIp is false) or entry
        // "2" blocks typing. The toast is shown and true is returned, which consumes the touch so
        // the field does not take focus. Otherwise the input panel opens and false is returned, so
        // the EditText still handles the touch itself.
        messageEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (ContentControlCache.getInstance().isMatched("10") && !AppPrefs.isAllowIp()) {
                        ToastUtil.showToastAsync(MiscUtils.getErrorMessage());
                        return true;
                    } else if (ContentControlCache.getInstance().isMatched("2")) {
                        ToastUtil.showToastAsync(MiscUtils.getErrorMessage());
                        return true;
                    }
                    showInputPanel(true);
                }
                return false;
            }
        });

        messageEditText.addTextChangedListener(new TextWatcher() {
            private int lastStart;
            private int lastCount;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The changed range is saved so that afterTextChanged can limit emoticon
                // replacement to the newly typed or pasted span.
                lastStart = start;
                lastCount = count;
                // A whitespace-only input still enables the button here, although hasEditText
                // below treats it as empty.
                if (messageEditText.getText().toString().length() > 0) {
                    if (!sendButtonEnabled) {
                        sendButtonEnabled = true;
                        sendMessageButtonInInputBar.setEnabled(sendButtonEnabled);
                    }
                } else {
                    if (sendButtonEnabled) {
                        sendButtonEnabled = false;
                        sendMessageButtonInInputBar.setEnabled(sendButtonEnabled);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    hasEditText = false;
                } else {
                    hasEditText = true;
                }
                MoonUtil.replaceEmoticons(getActivity(), editable, lastStart, lastCount);
                int editEnd = messageEditText.getSelectionEnd();
                // The watcher detaches itself while it edits the text, so the deletes and
                // setSelection below do not re-enter it recursively.
                messageEditText.removeTextChangedListener(this);
                // Deletes characters just before the cursor, one at a time, until
                // StringUtils.getByteLength reports at most 5000 or the cursor reaches 0. For
                // example, with a total of 5003 and the cursor at the end, three characters are
                // removed if each counts as one. With the cursor at position 0 nothing is trimmed.
                while (StringUtils.getByteLength(editable.toString()) > 5000 && editEnd > 0) {
                    editable.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                // Puts the cursor back where trimming stopped. Without trimming, it stays at the
                // selection end it had before.
                messageEditText.setSelection(editEnd);
                messageEditText.addTextChangedListener(this);
                onInputChanged();
            }
        });

        // Returns false so the touch still reaches the children and scrolling keeps working after
        // the panels close.
        messageActivityListViewContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    hidePanelsAndKeyboard(true);
                }
                return false;
            }
        });
        messageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    hidePanelsAndKeyboard(true);
                }
                return false;
            }
        });
        // A C2C chat opened with flagType 1 skips init here, and showFriendInfo calls init once
        // the profile is known. Groups always initialise immediately.
        if (conversationType == TIMConversationType.C2C) {
            if (flagType == 0) {
                ((ChatPresenter) presenter).init(identify, conversationType, flagType);
            }
        } else {
            ((ChatPresenter) presenter).init(identify, conversationType, flagType);
        }

        // Pre-fills the greeting supplied by ChatActivity. setText runs the text watcher, which
        // enables the send button and sets hasEditText.
        if (flagType == 0 && getActivity() instanceof ChatActivity) {
            String messageTrue = ((ChatActivity) getActivity()).getHelloMessage();
            if (StringUtils.isNotEmpty(messageTrue)) {
                messageEditText.setText(messageTrue);
            }
        }
        // Shows the notice bar for every group except SYS10002. showGroup may hide it again once
        // the group data arrives.
        if (conversationType == TIMConversationType.Group && !"SYS10002".equals(identify)) {
            viewNotice.setVisibility(View.VISIBLE);
        }
        if (conversationType == TIMConversationType.Group) {
            // In groups, long-pressing a left-side avatar appends "@" followed by the sender to
            // the input. Returning true consumes long presses on every child view, not only the
            // avatar.
            messageAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                    Message message = messageAdapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.message_item_portrait_left:
                            messageEditText.setText(messageEditText.getText().toString() + "@" + message.getSender());
                            break;
                    }
                    return true;
                }
            });
        }

        messageAdapter.setLongClickListener(new MessageAdapter.LongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // sSkipNextClick is static, so the flag is shared by every MessageAdapter
                // instance.
                MessageAdapter.sSkipNextClick = true;

                // onItemClick below relies on this order: index 0 copies and index 1 deletes.
                List<String> rightItems = new ArrayList<>();
                rightItems.add("复制");
                rightItems.add("删除");

                ActionPopupWindow mPopup = new ActionPopupWindow(getHostActivity());
                int[] loc = new int[2];
                view.getLocationInWindow(loc);
                // Opens the popup 150 px to the right of the item's x position in the window,
                // level with its top.
                mPopup.show(view, position, loc[0] + 150, loc[1], rightItems, new ActionPopupWindow.PopupMenuListener() {
                    @Override
                    public boolean onItemLongClick(View itemView, View eventView, int position) {
                        return true;
                    }

                    @Override
                    public void onItemClick(View menuView, int postion, int itemIndex) {
                        if (itemIndex == 0) {
                            Message message = messageAdapter.getItem(postion);
                            if (null != message && getActivity() != null) {
                                MiscUtils.copyToClipboard(getActivity(), message.getText(getActivity()));
                                ToastUtil.showToastAsync("复制成功！");
                            }
                        } else if (itemIndex == 1) {
                            Message message = messageAdapter.getItem(postion);
                            if (null != message && null != message.getMessage()) {
                                message.getMessage().remove();
                                messageAdapter.remove(postion);
                            }
                        }
                        mPopup.dismiss();
                    }

                });
            }
        });

        // Created once here. showBindPhoneDialog recreates it only if it is null, and onResume
        // dismisses it once the visitor has a phone number.
        bindPhoneDialog = new CommonDialog.Builder(getActivity(), false);
        messageAdapter.setUpFetchEnable(true);
        // Registered after the fragment itself was set as the up-fetch listener above. It passes
        // the TIMMessage of item 0, the oldest shown, as the anchor, and the older page comes back
        // through showMessages with isFirst false. An empty list fetches nothing, and any
        // exception is only printed.
        messageAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                try {
                    if (null == messageAdapter || messageAdapter.getData().size() == 0) {
                        return;
                    }
                    Message message = messageAdapter.getItem(0);
                    if (null != message) {
                        TIMMessage last = message.getMessage();
                        ((ChatPresenter) presenter).loadMessages(last, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Guarded against a null presenter so it can be called before the presenter exists.
     */
    public void refreshChat() {
        if (null != presenter) {
            ((ChatPresenter) presenter).markAllRead();
        }
    }

    @Override
    public void handleEvent(EventMessage event) throws Exception {
        // REMOVE_GROUP reloads the group without the notice check when the event carries this
        // identify. UPDATE_GIFT_LIST refreshes the gift panel. SEND_SUCCESS_OUT appends a message
        // sent elsewhere to this peer without reloading the history.
        switch (event.getAction()) {
            case "REMOVE_GROUP":
                if (identify.equals((String) event.getData())) {
                    ((ChatPresenter) presenter).loadGroupVo(identify, false);
                    //刷新群聊界面
                }
                break;
            case "UPDATE_GIFT_LIST":
                if (null != giftPickerView) {
                    giftPickerView.getGiftList();

                }
                break;
            case "SEND_SUCCESS_OUT":
                TIMMessage timMessage = (TIMMessage) event.getData();

                if (timMessage.getConversation().getPeer().equals(identify)) {
                    resendMessage(timMessage);
                }
                break;
        }
    }

    private void setupBottomFunctions() {
        // For SYS10002 the whole input area is replaced by one clickable label that opens the help
        // page in a web view.
        if ("SYS10002".equals(identify)) {
            flBottomLayout.setVisibility(View.GONE);
            tvMessageBottomOption.setVisibility(View.VISIBLE);
            tvMessageBottomOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    String h5Url = ServerUrls.getUserHelpUrl("index.html");
                    WebViewActivity.start(activity, new H5Entity(h5Url));
                }
            });
        } else {
            List<ChatBottomFunction> list = new ArrayList<>();
            // List order is display order. C2C gets album, true words, emoji and voice, and groups
            // get album, emoji and voice.
            if (conversationType == TIMConversationType.C2C) {
                list.add(new ChatBottomFunction("相册", R.mipmap.chat_message_input_album_normal, R.mipmap.chat_message_input_album_press));
                list.add(new ChatBottomFunction("真心话", R.mipmap.chat_message_input_true_words_normal, R.mipmap.chat_message_input_true_words_press));
                list.add(new ChatBottomFunction("表情包", R.mipmap.chat_message_input_emoji_normal, R.mipmap.chat_message_input_emoji_press));
                list.add(new ChatBottomFunction("语音", R.mipmap.chat_message_input_voice_normal, R.mipmap.chat_message_input_voice_press));
            } else if (conversationType == TIMConversationType.Group) {
                list.add(new ChatBottomFunction("相册", R.mipmap.chat_message_input_album_normal, R.mipmap.chat_message_input_album_press));
                list.add(new ChatBottomFunction("表情包", R.mipmap.chat_message_input_emoji_normal, R.mipmap.chat_message_input_emoji_press));
                list.add(new ChatBottomFunction("语音", R.mipmap.chat_message_input_voice_normal, R.mipmap.chat_message_input_voice_press));
            }
            // The id "10003" discards the type-based list and gets only emoji and album.
            if ("10003".equals(identify)) {
                list.clear();
                list.add(new ChatBottomFunction("表情包", R.mipmap.chat_message_input_emoji_normal, R.mipmap.chat_message_input_emoji_press));
                list.add(new ChatBottomFunction("相册", R.mipmap.chat_message_input_album_normal, R.mipmap.chat_message_input_album_press));
            }
            // One span per function, so the grid always forms a single row. With four C2C
            // functions, for example, there are four columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getHostActivity(), list.size());
            MoreFunctionRecyclerView.setLayoutManager(gridLayoutManager);
            // The adapter receives voiceRecordView so the voice entry can route its touches to
            // onVoiceTouch.
            ChatBottomFunctionAdapter adapter = new ChatBottomFunctionAdapter(list, voiceRecordView);
            adapter.setListener(this);
            MoreFunctionRecyclerView.setAdapter(adapter);
        }
    }

    private void hidePictureView() {
        if (picturePickerView != null) {
            picturePickerView.setVisibility(View.GONE);
            // Clearing the listener stops the hidden picker from calling confirmSelection or
            // openAlbum.
            picturePickerView.setOnPictureListener(null);
        }
    }

    private void togglePictureView() {
        if (picturePickerView != null && picturePickerView.getVisibility() != View.GONE) {
            hidePictureView();
        } else {
            showPictureView();
        }
    }

    /**
     * Closes the keyboard and the other two panels first, so that only one panel is visible at a
     * time. The loader is initialised before the listener is attached.
     */
    private void showPictureView() {
        hideKeyboard(messageEditText);
        hideEmoticonView();
        hideGiftView();
        picturePickerView.setVisibility(View.VISIBLE);
        picturePickerView.initLoader(getActivity());
        picturePickerView.setOnPictureListener(this);
    }

    @Override
    public void openAlbum(List<LocalMedia> list) {
        // Created from the fragment, so the result with request code 188 returns to this
        // fragment's onActivityResult. Passing the current selection keeps already-picked images
        // selected.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)// 最大图片选择数量
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .selectionMedia(list)// 是否传入已选图片
                .forResult(188);
    }

    @Override
    public void takePhoto(List<LocalMedia> list) {
        // Uses the same request code 188 as the gallery, so a captured photo follows the same
        // sending path in onActivityResult.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(9)// 最大图片选择数量
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .selectionMedia(list)// 是否传入已选图片
                .forResult(188);
    }

    @Override
    public void startTarget(Class clzz, Bundle bundle, int requestCode) {
        // The result arrives in onActivityResult, which acts only on request code 188.
        Intent intent = new Intent();
        intent.setClass(getHostActivity(), clzz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void confirmSelection(List<LocalMedia> list) {
        //发送图片操作
        sendImages(list);
        picturePickerView.resetSelection();
        hidePanelsAndKeyboard(true);
    }


    private void checkTrueWords() {
        try {
            // Checks run in this order. A non-friend who has already sent three or more true-words
            // messages to this user, and whose private-message count is not -1, gets a toast. For
            // example, counts of 3 and 0 block, while 3 and -1 do not.
            if (!isFriend() && AppPrefs.getStrangerMsgCount(AppConstants2.SOURCE_TRUE_WORDS, getFriendInfo().getUserId()) >= 3
                    && AppPrefs.getStrangerMsgCount(AppConstants2.SOURCE_PRIVATE, getFriendInfo().getUserId()) != -1) {
                ToastUtil.showToastAsync(getString(R.string.limit_true_word_text));
            } else if (!ActivityGuard.isActivityDead(getActivity()) && isVisitorLimited()) {
                showBindPhoneDialog();
            } else if (AppPrefs.isFirstSendTrueWords(getFriendInfo().getUserId())) {
                TrueWrods w = new TrueWrods();
                w.setId("-1");
                w.setQuestion(getString(R.string.true_words_question));
                w.setOption(getString(R.string.tue_words_option));
                AnalyticsReporter.sendAnalyticsLog("0006", "0006-0005", null);
                CustomMessage message = new CustomMessage(CustomMessage.getTrueWordsMsg(w));
                ((ChatPresenter) presenter).sendMessage(message, isSpecialRole(), "10#", canSendRichMedia(), AppConstants2.SOURCE_TRUE_WORDS);
                AppPrefs.saveFirstSendTrueWords(getFriendInfo().getUserId(), false);
            } else {
                // Fetches a random question from the static data store. A null result sends
                // nothing, and every error of the whole method is only printed.
                StaticDataRepository.getRandomTrueWords()
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<TrueWrods>() {
                            @Override
                            public void onResult(TrueWrods model) {
                                if (model == null) {
                                    return;
                                }
                                AnalyticsReporter.sendAnalyticsLog("0006", "0006-0005", null);
                                CustomMessage message = new CustomMessage(CustomMessage.getTrueWordsMsg(model));
                                ((ChatPresenter) presenter).sendMessage(message, isSpecialRole(), "10#", canSendRichMedia(), AppConstants2.SOURCE_TRUE_WORDS);
                            }

                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrueWordsOptionClick(String question, String answer) {
        // The answer message is built from the question string, after the same visitor gate used
        // for every other send.
        if (!ActivityGuard.isActivityDead(getActivity()) && isVisitorLimited()) {
            showBindPhoneDialog();
        } else {
            AnalyticsReporter.sendAnalyticsLog("0006", "0006-0006", null);
            CustomMessage customMessage = new CustomMessage(CustomMessage.getTrueWordsAnswerMsg(question));
            ((ChatPresenter) presenter).sendMessage(customMessage, isSpecialRole(), "10#", canSendRichMedia(), AppConstants2.SOURCE_GROUP);
        }
    }

    @Override
    public void onFunctionClick(String function) {
        switch (function) {
            case ALBUM_FUNCTION://相册
                // In groups the album is gated by public config 76, which showPublicConfig
                // evaluates against the user's level. In C2C the album opens directly.
                if (conversationType == TIMConversationType.Group) {
                    ((ChatPresenter) presenter).loadPublicConfig(76);
                } else {
                    openAlbum();
                }
                break;
            case EMOJI_FUNCTION://表情
                toggleEmoticonView();
                break;
            case TRUE_WORDS_FUNCTION://真心话
                // The same content-control rule as for the text field: entry "10" without
                // isAllowIp, or entry "2", blocks true words with a toast.
                String errorMessage2 = MiscUtils.getErrorMessage();
                if (ContentControlCache.getInstance().isMatched("10") && !AppPrefs.isAllowIp()) {
                    ToastUtil.showToastAsync(errorMessage2);
                    return;
                } else if (ContentControlCache.getInstance().isMatched("2")) {
                    ToastUtil.showToastAsync(errorMessage2);
                    return;
                }
                checkTrueWords();
                break;
            case GIFT_FUNCTION://礼物
                toggleGiftView();
                break;
            case OPEN_ROOM_FUNCTION:
                ToastUtil.showToastAsync("当前功能未开启哦~敬请期待");
                break;
        }
    }

    private void openAlbum() {
        // Only acts when storage permission is held. Otherwise it requests the permission, and a
        // grant does not reopen the album, so the user has to tap again.
        if (!MiscUtils.isPermissionDenied(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            String errorMessage2 = MiscUtils.getErrorMessage();
            if (ContentControlCache.getInstance().isMatched("10") && !AppPrefs.isAllowIp()) {
                ToastUtil.showToastAsync(errorMessage2);
                return;
            } else if (ContentControlCache.getInstance().isMatched("2")) {
                ToastUtil.showToastAsync(errorMessage2);
                return;
            }
            // The selector is configured without being launched. The theme id read from
            // PictureSelectionConfig is then applied to the host activity, and the inline picker
            // panel is toggled.
            PictureSelector.create(getActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)// 最大图片选择数量
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(false);// 是否裁剪

            getActivity().setTheme(PictureSelectionConfig.getInstance().themeStyleId);
            togglePictureView();
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Returns true for every event so this view keeps receiving the whole gesture. Under content
     * control each event is swallowed, but the toast appears only on ACTION_UP, once per press.
     */
    @Override
    public boolean onVoiceTouch(View v, MotionEvent event) {
        if (!MiscUtils.isPermissionDenied(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            String errorMessage = MiscUtils.getErrorMessage();
            if (ContentControlCache.getInstance().isMatched("10") && !AppPrefs.isAllowIp()) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ToastUtil.showToastAsync(errorMessage);
                }
                return true;
            } else if (ContentControlCache.getInstance().isMatched("2")) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ToastUtil.showToastAsync(errorMessage);
                }
                return true;
            }
            // DOWN starts recording. MOVE switches between the cancel tip and the recording state
            // depending on finger position. UP or CANCEL finishes, and lifting outside the zone
            // discards the recording.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isTouching = true;
                startVoiceRecord();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                isTouching = false;
                // Skipped when onMaxDuration has already finished and sent this recording.
                if (!voiceCancelled) {
                    finishVoiceRecord(isTouchOutside(v, event));
                }
                voiceSending.stopRecording();

                voiceSending.setVisibility(View.GONE);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                isTouching = true;
                setVoiceRecording(isTouchOutside(v, event));
            }
        } else {
            requestRecordPermission();
        }
        return true;
    }

    private static boolean isTouchOutside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The drag counts as outside when the finger is more than one view width left of the view,
        // more than two widths right of its left edge, or more than two heights above its top. For
        // example, with the view at x=100, width 50, top 500 and height 40, x must stay within
        // 50..200 and y must stay at 420 or more. There is no lower bound on y.
        return event.getRawX() < location[0] - view.getWidth() ||
                event.getRawX() > location[0] + view.getWidth() * 2 ||
                event.getRawY() < location[1] - view.getHeight() * 2;
    }

    @Override
    public void onStop() {
        // Closes the panels and the keyboard whenever the fragment stops, so they are not left
        // open on return.
        super.onStop();
        hideEmoticonView();
        hideGiftView();
        hideKeyboard(messageEditText);
    }

    private void onInputChanged() {
    }

    private void showLeaveOrInviteDialog() {
        // With auto-play on and the current audio name equal to "IConnectInfoListener" plus the
        // own uid, room type 2 only shows a toast, and any other room type opens the open-room
        // dialog. With auto-play on but another name, a confirm dialog is shown first. Every
        // confirm path ends in presenter.enterRoom(identify).
        if (AudioEngineManager.isAutoPlayEnabled()) {
            if (StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName()) && AudioEngineManager.getCurrentMusicName().equals("IConnectInfoListener" + AppPrefs.getUid())) {
                if (AudioEngineManager.getRoomType() == 2) {
                    ToastUtil.showToastAsync("你未实名认证，只能向一个人发起邀请哦,快快去实名认证吧~");
                } else {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    OpenRoomDialog dialog = new OpenRoomDialog(activity);
                    dialog.setCallback(new OpenRoomDialog.OpenRoomCallback() {
                        @Override
                        public void onOpenRoom() {
                            ((ChatPresenter) presenter).enterRoom(identify);
                        }
                    });
                    dialog.show();
                }
            } else {
                CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
                builder.setMessage("是否退出房间，邀请" + getFriendInfo().getUserName() + "进入房间？");
                builder.setPositiveButton("确定", new CommonDialog.PositiveListener() {

                    @Override
                    public void onClick(View view) {
                        ((ChatPresenter) presenter).enterRoom(identify);
                    }
                });
                builder.setNegativeButton("取消", new CommonDialog.NegativeListener() {

                    @Override
                    public void onClick(View view) {
                        builder.dismiss();
                    }
                });
                builder.show();
            }
        } else {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            OpenRoomDialog dialog = new OpenRoomDialog(activity);
            dialog.setCallback(new OpenRoomDialog.OpenRoomCallback() {
                @Override
                public void onOpenRoom() {
                    ((ChatPresenter) presenter).enterRoom(identify);
                }
            });
            dialog.show();
        }
    }

    /**
     * Lazy cache. The first non-null source wins: the field, then ChatActivity, then the friend
     * database. If all are null, a placeholder with id and name set to identify is used, so the
     * method never returns null. Once cached, only showFriendInfo replaces the value.
     */
    private FriendUserInfo getFriendInfo() {
        if (null != friendUserInfo) {
            return friendUserInfo;
        } else if (getActivity() instanceof ChatActivity) {
            friendUserInfo = ((ChatActivity) getActivity()).getFriendUserInfo();
        } else {
            friendUserInfo = UserFriendDbManager.getInstance().getFriendUser(identify);
        }
        if (friendUserInfo == null) {
            friendUserInfo = new FriendUserInfo();
            friendUserInfo.setUserId(identify);
            friendUserInfo.setUserName(identify);
        }

        return friendUserInfo;
    }

    public boolean isFriend() {
        // Queries the friend database on every call. canSendRichMedia and sendImages call it on
        // each send.
        return UserFriendDbManager.getInstance().getFriendUser(identify) != null;
    }

    @Override
    public void initData() {
        ((ChatPresenter) presenter).pullBlack(identify);
        loadVisitorConfig();
    }

    private void loadVisitorConfig() {
        // Reads the levelFive visitor config, and its value becomes visitorLimit. A null model or
        // an error leaves the limit at 0.
        StaticDataRepository
                .getVisitorModelConfigById(AppConstants2.LevelConstants.levelFive)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<VisitorModelConfig>() {
                    @Override
                    public void onResult(VisitorModelConfig model) {
                        if (null != model) {
                            visitorLimit = model.getValue();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    protected ChatPresenter newPresenter() {
        return new ChatPresenter(this);
    }

    /**
     * 按钮监听事件
     */
    @OnClick({R.id.buttonSendMessage, R.id.fl_live_view_close, R.id.tv_live_view_live
    })
    public void onViewClicked(View view) {
        // The send button starts the text path, whose result returns through showTextResult. The
        // close button only hides the follow bar.
        switch (view.getId()) {
            case R.id.buttonSendMessage:
                sendTextMessage();
                break;
            case R.id.fl_live_view_close:
                flAddLiveView.setVisibility(View.GONE);
                break;
            case R.id.tv_live_view_live:
                // Reads the field directly rather than calling getFriendInfo, so nothing happens
                // until a profile has been cached. Friend status 3 or 4 is passed as true to
                // setFriendFlag. Inside a live room, the activity's sendIfOwner is called as well.
                if (null != friendUserInfo) {
                    int friendStatus = friendUserInfo.getFriendStatus();
                    String userId = friendUserInfo.getUserId();
                    String userName = friendUserInfo.getUserName();
                    ((ChatPresenter) presenter).setFriendFlag(userId, friendStatus == 3 || friendStatus == 4);
                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof BaseLiveRoomActivity) {
                        ((BaseLiveRoomActivity) activity).sendIfOwner(userId, userName);
                    }
                }

                break;
        }
    }

    private void hideEmoticonView() {
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }

    private void toggleEmoticonView() {
        if (emoticonPickerView != null && emoticonPickerView.getVisibility() != View.GONE) {
            hideEmoticonView();
        } else {
            showEmoticonView();
        }
    }

    /**
     * Shows the EditText and gives it focus so emoji keys insert at the cursor, without raising
     * the keyboard.
     */
    private void showEmoticonView() {
        hideKeyboard(messageEditText);
        hidePictureView();
        hideGiftView();
        messageEditText.setVisibility(View.VISIBLE);
        messageEditText.requestFocus();
        emoticonPickerView.setVisibility(View.VISIBLE);
        emoticonPickerView.setEmoticonSelectedListener(this);
    }

    private void hideGiftView() {
        if (giftPickerView != null) {
            giftPickerView.setVisibility(View.GONE);
            giftPickerView.setOnItemListener(null);
        }
    }

    /**
     * Opening the gift panel also asks the presenter for announcements. Closing it does not.
     */
    private void toggleGiftView() {
        if (giftPickerView != null && giftPickerView.getVisibility() != View.GONE) {
            hideGiftView();
        } else {
            showGiftView();
            ((ChatPresenter) presenter).loadAnnouncements();
        }
    }

    private void showGiftView() {
        hideKeyboard(messageEditText);
        hidePictureView();
        hideEmoticonView();
        giftPickerView.setVisibility(View.VISIBLE);
        giftPickerView.setOnItemListener(this);
    }

    @Override
    public void onGiftSelected(GiftListEntity giftListEntity) {
        this.giftListEntity = giftListEntity;
    }

    @Override
    public void onGiveClick() {
        ((ChatPresenter) presenter).sendGift(getFriendInfo().getUserId(), giftListEntity);
    }

    /**
     * Closes all three panels before showing the input bar. The flag only decides whether the
     * keyboard is shown or hidden.
     */
    private void showInputPanel(boolean show) {
        hideEmoticonView();
        hideGiftView();
        hidePictureView();
        messageEditText.setVisibility(View.VISIBLE);
        messageInputBar.setVisibility(View.VISIBLE);
        if (show) {
            showKeyboard(messageEditText);
        } else {
            hideKeyboard(messageEditText);
        }
    }

    @Override
    public void showUnreadCount(int role) {
        chatRole = role;
        updateFunctionVisibility();
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void showGroup(GroupVo groupVo, boolean checkNotice) {
        // jobId 4 hides the notice bar. Any other value shows it.
        this.groupVo = groupVo;
        if (groupVo.getJobId() == 4) {
            viewNotice.setVisibility(View.GONE);
        } else {
            viewNotice.setVisibility(View.VISIBLE);
        }

        // The unread-notice dot is updated only on a fresh load and never for the group owner.
        // Loads with checkNotice false leave the dot as it was.
        if (checkNotice) {
            if (!groupVo.getOwner().equals(AppPrefs.getUid())) {
                if (groupVo.isNoticeRedPoint()) {
                    unReadGroupNotice.setVisibility(View.VISIBLE);
                } else {
                    unReadGroupNotice.setVisibility(View.GONE);
                }
            }
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof ChatActivity) {
            ((ChatActivity) activity).updateGroupInfo(groupVo);
        }

    }

    @Override
    public void onLoadComplete() {
        viewNotice.setVisibility(View.GONE);
        FragmentActivity activity = getActivity();
        if (activity instanceof ChatActivity) {
            ((ChatActivity) activity).onLoadComplete();
        }
    }

    /**
     * Stores the given text as the group's notice and re-renders without the notice check.
     * appendMessage sends GROUP_NOTICE content here. Without a loaded group nothing happens.
     */
    @Override
    public void showError(String errorMsg) {
        //展示自定义公告，直接更新groupVo的notice 字段即可
        if (groupVo != null) {
            groupVo.setNotice(errorMsg);
            showGroup(groupVo, false);
        }
    }

    @Override
    public void showPublicConfig(PublicConfig config) {

        if (config.getId() == 76) {
            // The config value is the minimum level, 200 when empty. For example, with value "15",
            // level 20 opens the album and level 10 shows the config's description. A non-numeric
            // value makes Integer.parseInt throw NumberFormatException.
            int i = StringUtils.isNotEmpty(config.getValue()) ? Integer.parseInt(config.getValue()) : 200;
            if ((i) <= SelfPrefs.getLevel()) {
                openAlbum();
            } else {
                ToastUtil.showToastAsync(config.getDesc());
            }
        }
    }

    @Override
    public void setUnreadCount(int count) {
        if (getActivity() instanceof ChatActivity) {
            ((ChatActivity) getActivity()).setUnreadCount(count);
        }
    }

    private void updateFunctionVisibility() {
        // Role 0 leaves every view as it is.
        if (chatRole == 0) {
            return;
        }
        // Roles 6 and 8 show the blacklist label and always hide the follow bar.
        if (6 == chatRole || 8 == chatRole) {
            tvAddBlackList.setVisibility(View.VISIBLE);
            flAddLiveView.setVisibility(View.GONE);
        } else {
            tvAddBlackList.setVisibility(View.GONE);
            if (flagType == 1) {
                if (friendUserInfo != null) {
                    int state = friendUserInfo.getFriendStatus();
                    // The follow bar is only ever shown here, never hidden. It appears for
                    // flagType 1 once the profile is known and the status is neither 1 nor 2.
                    if (2 == state || 1 == state) {

                    } else {
                        flAddLiveView.setVisibility(View.VISIBLE);
                    }
                }

            }
        }


    }

    private void sendTextMessage() {
        // Does nothing for a null field or empty text. Visitors over the limit get the dialog and
        // nothing is sent.
        if (messageEditText == null || TextUtils.isEmpty(messageEditText.getText().toString())) {
            return;
        }
        if (!ActivityGuard.isActivityDead(getActivity()) && isVisitorLimited()) {
            showBindPhoneDialog();
            return;
        }
        String msg = messageEditText.getText().toString();
        if (conversationType == TIMConversationType.Group) {
            // For a group with jobId 4, the raw text is sent and shown at once and the input is
            // cleared. Clearing resets hasEditText through the watcher, so the showTextResult that
            // follows does not send the text again.
            if (groupVo != null && groupVo.getJobId() == 4) {
                Message message = createMessage(1, false, msg, 0);
                ((ChatPresenter) presenter).sendTimMessage(message.getMessage());
                appendMessage(message);
                messageEditText.setText("");
            }
        }
        //最后调用发送消息
        String preMsg = isSpecialRole() ? "10#" : "";
        boolean isPlain = conversationType != TIMConversationType.Group;
        ((ChatPresenter) presenter).sendSeriousMessage(preMsg, msg, isPlain);
    }

    private void showBindPhoneDialog() {
        // Buttons are re-set on every call. The negative button has no listener, and the positive
        // one opens BindPhoneActivity.
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new CommonDialog.Builder(getActivity(), false);
        }
        bindPhoneDialog.setCancelable(false);
        bindPhoneDialog.setMessage(R.string.txt_visitor_model_bind_phone_message);
        bindPhoneDialog.setNegativeButton(getActivity().getResources().getString(R.string.txt_visitor_model_bind_phone_negative), (CommonDialog.NegativeListener) null);
        bindPhoneDialog.setPositiveButton(getActivity().getResources().getString(R.string.txt_visitor_model_bind_phone_positive), new CommonDialog.PositiveListener() {
            @Override
            public void onClick(View view) {
                BindPhoneActivity.findActivity(getActivity());
            }
        });
        bindPhoneDialog.show();
    }

    private boolean isVisitorLimited() {
        // All three must hold. For example, a visitor with no phone at level 5 and a limit of 5 is
        // limited, while at level 3 they are not.
        return SelfPrefs.isVisitor() &&
                TextUtils.isEmpty(AppPrefs.getPhone()) &&
                SelfPrefs.getLevel() >= visitorLimit;
    }

    private boolean isSpecialRole() {
        return 7 == chatRole || 8 == chatRole;
    }

    @Override
    public void showTextResult(int errorCode, String errorInfo, String text) {
        if (StringUtils.isEmpty(text)) {
            ToastUtil.showToastAsync("消息不能为空");
            return;
        }
        //处理发送消息返回信息
        boolean isHost = true;
        // "10#" keeps isHost true with that tag. Otherwise error code 0 sends with isHost false
        // and the tag unchanged, and any other code replaces the tag with "9#" and keeps isHost
        // true.
        if (!"10#".equals(errorInfo)) {
            if (errorCode == 0) {
                isHost = false;
            } else {
                errorInfo = "9#";
                isHost = true;
            }
        }
        // When canSendRichMedia holds, the text is wrapped as custom type 4. Otherwise it goes as
        // plain text type 1.
        Message message = createMessage(canSendRichMedia() ? 4 : 1, canSendRichMedia(), text, 0);
        if (message == null) {
            return;
        }

        if (!ActivityGuard.isActivityDead(getActivity()) && isVisitorLimited()) {
            showBindPhoneDialog();
        } else {
            // Only sends while the input holds non-blank text. The input is cleared afterwards,
            // and the source constant follows the conversation type.
            if (hasEditText) {
                if (presenter != null) {
                    ((ChatPresenter) presenter).sendMessage(message, isHost, errorInfo, canSendRichMedia(), conversationType == TIMConversationType.C2C ? AppConstants2.SOURCE_PRIVATE : AppConstants2.SOURCE_GROUP);
                }
                messageEditText.setText("");
            }
        }
    }


    /**
     * Type codes: 1 text, 2 voice (data is a file path plus duration), 3 image (data is a path), 4
     * text wrapped in a custom element. Any other code returns null, and every caller checks for
     * that.
     */
    private Message createMessage(int type, boolean isServe, String data, long duration) {
        Message message = null;
        if (type == 1) {
            message = new TextMessage(data);
        } else if (type == 3) {
            message = new ImageMessage(isServe, data);
        } else if (type == 2) {
            message = new VoiceMessage(isServe, duration, data);
        } else if (type == 4) {
            TIMMessage timMessage = new TIMMessage();
            DataMsg msg = new DataMsg();
            msg.setData(data);
            msg.setType(2);
            msg.setNickName(SelfPrefs.getNickName());
            // The custom payload is "3#" followed by the JSON of a DataMsg of type 2 that carries
            // the text and the own nickname. It is encoded with the platform default charset,
            // which is UTF-8 on Android.
            String content = "3#" + GsonUtils.toJson(msg);
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(content.getBytes());
            timMessage.addElement(elem);
            message = new CustomMessage(timMessage);
        }
        return message;
    }

    private boolean canSendRichMedia() {
        // False for friends and whenever either the own uid or the peer id is one of the ids in
        // isServiceAccount. True otherwise. getFriendInfo never returns null, so the peer id is
        // always available.
        if (isFriend() || isServiceAccount(AppPrefs.getUid()) ||
                isServiceAccount(getFriendInfo().getUserId())) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isServiceAccount(String userId) {
        // An exact, case-sensitive match against four fixed ids.
        if (userId.equals("10001")
                || userId.equals("10002")
                || userId.equals("SYS10002")
                || userId.equals("10003")) {
            return true;
        } else {
            return false;
        }
    }

    private void showKeyboard(EditText editText) {
        editText.requestFocus();
        // The cursor moves to the end of the text before the keyboard opens.
        editText.setSelection(editText.getText().length());
        toggleKeyboard(true);
    }

    private void hidePanelsAndKeyboard(boolean isNew) {
        hideEmoticonView();
        hideGiftView();
        hidePictureView();
        hideKeyboard(messageEditText);
    }

    public boolean hideInputPanels() {
        return hidePanelsIfShowing(true);
    }

    /**
     * Records the visibility before hiding, so the caller learns whether anything was open. Only
     * the emoji panel and moreFunctionView count, although the gift and picture panels are closed
     * too.
     */
    public boolean hidePanelsIfShowing(boolean isNew) {
        boolean isPanelShow = false;
        if ((emoticonPickerView != null && emoticonPickerView.getVisibility() == View.VISIBLE) ||
                (moreFunctionView != null && moreFunctionView.getVisibility() == View.VISIBLE)) {
            isPanelShow = true;
        }
        hidePanelsAndKeyboard(isNew);
        return isPanelShow;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker usually returns no Intent, so null data is ignored. Only request code
        // 188 with RESULT_OK sends images.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    sendImages(images);
                    break;
            }
        }
    }

    private void sendImages(List<LocalMedia> images) {
        // Groups may always send images. In C2C, only friends or the id "10003" may, and everyone
        // else gets a toast.
        if (conversationType == TIMConversationType.Group) {
            //群聊允许直接发送

        } else if (!isFriend() && !"10003".equals(identify)) {
            ToastUtil.showToastAsync("相互关注才可以发图片哦");
            return;
        }

        if (!ActivityGuard.isActivityDead(getActivity()) && isVisitorLimited()) {
            showBindPhoneDialog();
            return;
        }

        // Each image becomes its own message. A null message stops the loop, and the remaining
        // images are not sent.
        for (int i = 0; i < images.size(); i++) {
            Message message = createMessage(3, canSendRichMedia(), images.get(i).getPath(), 0);
            if (message == null) {
                return;
            }
            ((ChatPresenter) presenter).sendMessage(message, isSpecialRole(), "10#", canSendRichMedia(), AppConstants2.SOURCE_PRIVATE);
        }
    }

    public void clearMessages() {
        Logger.info("-------------ChatSettingActivity");
        // Clears only the adapter's list. Messages in the SDK's store are untouched.
        messageAdapter.setNewData(new ArrayList());
    }

    private void requestRecordPermission() {
        new RxPermissions(getActivity())
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A grant does nothing here, so the user presses the voice button again to
                        // record. A denial shows a toast.
                        if (aBoolean) {

                        } else {
                            ToastUtil.showToastById(R.string.picture_camera);
                        }
                    }
                });
    }

    private void requestStoragePermission() {
        new RxPermissions(getActivity())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {

                        } else {
                            ToastUtil.showToastById(R.string.picture_jurisdiction);
                        }
                    }
                });
    }

    private void finishVoiceRecord(boolean isCancel) {
        // The sending view and the recorder are always stopped first. A cancel then discards the
        // file without a message.
        voiceSending.stopRecording();
        voiceSending.setVisibility(View.GONE);
        voiceRecorder.stopRecord();
        if (isCancel) {
            return;
        }
        Logger.info("录音时间：" + voiceRecorder.getDuration() + "当前时间：" + System.currentTimeMillis());
        // Durations below 1 and above 61 are rejected with a toast. For example, 0 is too short,
        // 30 is sent and 62 is too long.
        if (voiceRecorder.getDuration() < 1) {
            ToastUtil.showToastById(R.string.chat_audio_too_short);
        } else if (voiceRecorder.getDuration() > 61) {
            ToastUtil.showToastById(R.string.chat_audio_too_long);
        } else {
            Logger.info("path:" + voiceRecorder.getRecordFilePath());
            Message message = createMessage(2, canSendRichMedia(), voiceRecorder.getRecordFilePath(), voiceRecorder.getDuration());
            if (message == null) {
                return;
            }
            // The visitor gate runs after recording, so a limited visitor records but nothing is
            // sent.
            if (!ActivityGuard.isActivityDead(getActivity()) && isVisitorLimited()) {
                showBindPhoneDialog();
            } else {
                ((ChatPresenter) presenter).sendMessage(message, isSpecialRole(), "10#", canSendRichMedia(), AppConstants2.SOURCE_PRIVATE);
                voiceSending.setVisibility(View.GONE);
            }
        }
    }

    private void startVoiceRecord() {
        // Resets the flag so a new recording can be finished on ACTION_UP. The listener is
        // attached right after recording starts.
        voiceCancelled = false;
        voiceSending.setVisibility(View.VISIBLE);
        voiceSending.startRecording();
        voiceRecorder.startRecord();
        voiceRecorder.setRecordListener(new Recorder.RecordListener() {
            @Override
            public void onProgress(int progress) {

                // Logs the remaining count as 60 minus progress and passes the progress to the
                // sending view.
                Logger.info("onRecording-----" + (60 - progress));
                voiceSending.setTime(progress);
            }

            @Override
            public void onMaxDuration() {
                // Finishes and sends only if the button is still held, and marks the recording as
                // finished so the later ACTION_UP skips it.
                if (isTouching) {
                    voiceCancelled = true;
                    finishVoiceRecord(false);
                }
            }
        });

    }

    private void setVoiceRecording(boolean isCancel) {
        if (isCancel) {
            // Outside the zone the cancel tip is shown. Moving back inside returns the view to the
            // recording state.
            voiceSending.showCancelTip();
        } else {
            voiceSending.startRecording();
        }
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = messageEditText.getText();
        // "/DEL" acts as backspace by dispatching a DEL key event. Any other key replaces the
        // current selection, with a negative start clamped to 0.
        if (key.equals("/DEL")) {
            messageEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = messageEditText.getSelectionStart();
            int end = messageEditText.getSelectionEnd();
            start = (start < 0 ? 0 : start);
            end = (start < 0 ? 0 : end);
            mEditable.replace(start, end, key);
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {

    }

    private void scrollToLastMessage() {
        messageListView.scrollToPosition(messageAdapter.getLastPosition());
    }


    @Override
    public void recallMessage(TIMMessage message) {
        // A null message only refreshes the whole list.
        if (null != message) {
            Message msg = MessageFactory.getMessage(message);
            if (null == msg) {
                return;
            }
            if (msg instanceof TextMessage) {
                TextMessage textMessage = new TextMessage(message);
                String text = textMessage.getText(getActivity());
                // Text or custom content that matches SensitivePattern is deleted from local
                // storage and never shown.
                if (StringUtils.isNotEmpty(text) && SensitivePattern.getPattern().matcher(text).find()) {
                    message.remove();
                    return;
                }
            }
            if (msg instanceof CustomMessage) {//自定义消息
                CustomMessage customMessage = new CustomMessage(message);
                String content= customMessage.getData();
                if (StringUtils.isNotEmpty(content) && SensitivePattern.getPattern().matcher(content).find()) {
                    message.remove();
                    return;
                }
                CustomMessage.Type type = ((CustomMessage) msg).getType();
                // TYPING is the only type that is not appended. Every other custom type is
                // appended.
                switch (type) {
                    case TYPING:
                        break;
                    case GIFT://礼物
                    case OPEN_ROOM_INVITE:
                    case SHARE_LIVE_ROOM:
                    case TRUE_WORDS://真心话
                    case TRUE_WORDS_ANSWER://回答真心
                    case SAY_HELLO://打招呼
                        appendMessage(msg);
                        break;
                    default:
                        appendMessage(msg);
                        break;
                }

            } else {
                appendMessage(msg);
            }
        } else {
            messageAdapter.notifyDataSetChanged();
        }
    }

    private void appendMessage(Message msg) {
        // The previous message is passed to setHasTime so the new one can decide whether to show a
        // timestamp. The first message gets null.
        if (messageAdapter.getData().size() == 0) {
            msg.setHasTime(null);
        } else {
            Message lastMessage = messageAdapter.getData().get(messageAdapter.getData().size() - 1);
            msg.setHasTime(lastMessage.getMessage());
        }
        messageAdapter.appendData(msg);//本地展示更新时间

        scrollToLastMessage();
        if (msg instanceof CustomMessage) {
            CustomMessage customMessage = (CustomMessage) msg;
            // A GROUP_NOTICE message also updates the group's notice text through showError.
            if (customMessage.getType() == CustomMessage.Type.GROUP_NOTICE) {
                showError(customMessage.getData());//显示公告
            }
        }
    }

    @Override
    public void resendMessage(TIMMessage message) {
        Message msg = MessageFactory.getMessage(message);
        if (null == msg) {
            return;
        }
        messageAdapter.appendData(msg);
        scrollToLastMessage();

    }

    @Override
    public void showFlag(boolean isSuccess) {
        // Refreshes the profile so the new follow status reaches the adapter, notifies
        // MessageFriendFragment over EventBus and shows a success toast.
        refreshFriendProfile();
        if (1 == flagType) {
            flAddLiveView.setVisibility(View.GONE);//隐藏关注opview
        }
        EventBus.getDefault().post(new EventMessage("NOTIFY_ADD_LOVER", MessageFriendFragment.class, ""));
        ToastUtil.showToastAsync("关注成功");
    }

    @Override
    public void showGiftList(boolean isSuccess, GiftListEntity giftListEntity) {
        // On failure only a toast. On success the announcements are reloaded and a gift message
        // goes into the chat.
        if (!isSuccess) {
            ToastUtil.showToastAsync("发送礼物失败");
            return;
        }
        ((ChatPresenter) presenter).loadAnnouncements();
        CustomMessage customMessage = new CustomMessage(CustomMessage.getGiftMsg(giftListEntity));
        ((ChatPresenter) presenter).sendMessage(customMessage, isSpecialRole(), "10#", canSendRichMedia(), AppConstants2.SOURCE_GROUP);
    }

    @Override
    public void showGiftConfig(JsonResultModel<GiftProto2.DressInfo> result) {
        if (!result.isSuccess()) {
            return;
        }
        // The gift panel may already be unbound, hence the null check.
        if (null != giftPickerView) {
            giftPickerView.setGoodsList(result.getData());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ChatPresenter) presenter).loadPrivilegeInfo();
        // After a visitor has bound a phone elsewhere, the pending bind-phone dialog is dismissed
        // on return.
        if (SelfPrefs.isVisitor() && !TextUtils.isEmpty(AppPrefs.getPhone()) && !ActivityGuard.isActivityDead(getActivity()) && bindPhoneDialog != null) {
            bindPhoneDialog.dismiss();
        }
    }

    @Override
    public void showWalletConfig(GiftProto2.WalletInfo walletInfo) {
        if (null != giftPickerView) {
            giftPickerView.setWallet(walletInfo);
        }
    }

    @Override
    public void onCoinClick() {

    }

    @Override
    public void showTotal(long i) {
        // Coin totals are applied only while the gift panel is visible.
        if (giftPickerView.getVisibility() == View.VISIBLE) {
            giftPickerView.updateCoin(i);
        }
    }

    @Override
    public void showInfo(RoomProto2.DynamicDetail dynamicDetail) {

        // Opens the room, saves an invite record with identify as the inviter and sends the invite
        // into this chat.
        LiveRoomLauncher.openRoom(getActivity(), dynamicDetail, false, identify);
        OpenRoomEntity openRoomEntity = buildOpenRoomEntity(dynamicDetail, identify);
        CustomMessage customMessage = new CustomMessage(CustomMessage.getOpenRoomInviteMsg(openRoomEntity));
        ((ChatPresenter) presenter).sendMessage(customMessage, isSpecialRole(), "10#", canSendRichMedia(), AppConstants2.SOURCE_GROUP);
    }

    @Override
    public void onOpenRoomInviteClick(OpenRoomEntity openRoomEntity) {
        // The creator enters any room that is still valid ("0"). For other users, a valid invite
        // that is not yet accepted (invited 0) asks the server for fresh room data through
        // enterRoomByAccount, while an accepted one enters directly. An invalid room only shows a
        // toast.
        if (openRoomEntity.getCreateId().equals(AppPrefs.getUid())) {//只有房主直接进入房间
            if (openRoomEntity.getInvalid().equals("0")) {
                enterRoomWithConfirm(openRoomEntity.getRoomId(), "");
            } else {
                ToastUtil.showToastById(R.string.room_is_invalid);
            }
        } else {
            if (openRoomEntity.getInvalid().equals("0")) {
                if (openRoomEntity.getInvited() == 0) {//发起开启房间
                    ((ChatPresenter) presenter).enterRoomByAccount(openRoomEntity.getCreateId(), true);//获取服务器最新信息
                } else {
                    enterRoomWithConfirm(openRoomEntity.getRoomId(), "");
                }
            } else {
                ToastUtil.showToastById(R.string.room_is_invalid);
            }
        }
    }

    @Override
    public void onPersonCardClick(String userId) {
        UserInfoActivity.start(getActivity(), userId, 2);
    }

    @Override
    public void onShareLiveClick(String roomId) {
        enterRoomWithConfirm(roomId, "");
    }

    @Override
    public void onGroupInviteClick(String groupId) {
        ((ChatPresenter) presenter).enterGroup(groupId);
    }

    @Override
    public void onAvatarLongClick(String userId) {
        // Appends "@" followed by the user id to whatever is already typed.
        messageEditText.setText(messageEditText.getText().toString() + "@" + userId);
    }

    @Override
    public void onBeckoningAgree() {
        // Does the same follow step as the live-view button. In ChatActivity it also hides the
        // activity's follow button, and in a live room it calls sendIfOwner.
        if (null != friendUserInfo) {
            int friendStatus = friendUserInfo.getFriendStatus();
            String userId = friendUserInfo.getUserId();
            String userName = friendUserInfo.getUserName();
            ((ChatPresenter) presenter).setFriendFlag(userId, friendStatus == 3 || friendStatus == 4);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (activity instanceof BaseLiveRoomActivity) {
                    ((BaseLiveRoomActivity) activity).sendIfOwner(userId, userName);

                } else if (activity instanceof ChatActivity) {
                    ((ChatActivity) activity).hideFollowButton();
                }
            }
        }
    }

    public void enterRoomWithConfirm(String roomId, String password) {
        // Confirmation is needed only when auto-play is on and the current audio name is non-empty
        // and differs from this room id. In every other case the presenter joins directly.
        if (AudioEngineManager.isAutoPlayEnabled() && StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName()) && !AudioEngineManager.getCurrentMusicName().equals(roomId)) {
            CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
            builder.setMessage(R.string.tip_enter_room);
            builder.setPositiveButton("确定", new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View view) {
                    ((ChatPresenter) presenter).joinRoom(roomId, password);
                }
            });
            builder.setNegativeButton("取消", (CommonDialog.NegativeListener) null);
            builder.show();
        } else {
            ((ChatPresenter) presenter).joinRoom(roomId, password);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_message;
    }

    @Override
    public void showRoomPasswordDialog(String roomId) {
        // The typed password goes straight into joinRoom for the same room.
        RoomPasswordDialog dialog = new RoomPasswordDialog.Builder(getActivity()).show();
        dialog.setOnPasswordListener(new RoomPasswordDialog.OnPasswordListener() {
            @Override
            public void onPasswordConfirmed(String password) {
                Logger.info(password);
                ((ChatPresenter) presenter).joinRoom(roomId, password);
            }
        });
    }

    @Override
    public void showInfoState(RoomProto2.DynamicDetail dynamicDetail, boolean isInvited) {
        // When the user created the room and is not online in it, the audio engine is reset and no
        // room opens.
        if (dynamicDetail.getCreateId().equals(AppPrefs.getUid()) && !dynamicDetail.getCreateOnline()) {
            AudioEngineManager.reset();//重置播放器

        } else {
            // Opens the room, passing the creator id as the inviter only for invitations. For
            // non-creators, the latest invite record from the creator is then marked as invited.
            LiveRoomLauncher.openRoom(getActivity(), dynamicDetail, false, isInvited ? dynamicDetail.getCreateId() : "");
            if (!AppPrefs.getUid().equals(dynamicDetail.getCreateId())) {
                updateOpenRoomInvited(dynamicDetail.getCreateId(), AppPrefs.getUid());
            }
        }

    }

    /**
     * The record starts valid ("0") and not yet accepted (0). The save runs on an io thread, and
     * the entity is returned before the save completes.
     */
    private OpenRoomEntity buildOpenRoomEntity(RoomProto2.DynamicDetail dynamicDetail, String source) {
        OpenRoomEntity openRoomEntity = new OpenRoomEntity();
        openRoomEntity.setCreateId(dynamicDetail.getCreateId());
        openRoomEntity.setInviterId(source);
        openRoomEntity.setInvalid("0");
        openRoomEntity.setRoomId(dynamicDetail.getRoomId());
        openRoomEntity.setRoomType(dynamicDetail.getRoomType());
        openRoomEntity.setInviteTime(TimeFormatter.getCurrentTime());
        openRoomEntity.setInvited(0);
        StaticDataDbManager.getInstance().saveOpenRoomAsync(openRoomEntity)
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<OpenRoomEntity>() {});
        return openRoomEntity;
    }

    private void updateOpenRoomInvited(String roomOwnerId, String inviter) {
        // The read runs synchronously on the calling thread. Only the save is moved to an io
        // thread.
        OpenRoomEntity openRoomEntity = StaticDataDbManager.getInstance().getLatestOpenRoom(roomOwnerId, inviter);
        if (openRoomEntity != null) {
            openRoomEntity.setInvited(1);
            StaticDataDbManager.getInstance().saveOpenRoomAsync(openRoomEntity)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DefaultObserver<OpenRoomEntity>() {});
        }

    }

    @Override
    public void showLocator(TIMMessageLocator locator) {
        // Refreshes every item whose TIMMessage matches the locator, not just the first match.
        for (int i = 0; i < messageAdapter.getData().size(); i++) {
            if (messageAdapter.getData() != null && messageAdapter.getData().get(i) != null && messageAdapter.getData().get(i).getMessage().checkEquals(locator)) {
                messageAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void showFriendInfo(FriendUserInfo friendInfo) {
        // For flagType 1, every profile delivery calls init, including the reloads started by
        // refreshFriendProfile.
        this.friendUserInfo = friendInfo;
        if (1 == flagType) {
            ((ChatPresenter) presenter).init(identify, conversationType, flagType);
        }

        messageAdapter.setFollowStatus(friendInfo.getFriendStatus());
    }

    @Override
    public void scrollToBottom() {
        // Replaces the adapter data with an empty list.
        messageAdapter.setNewData(new ArrayList<Message>());
    }

    @Override
    public void onUpFetch() {
    }


    @Override
    public void showMessages(List<TIMMessage> msgs, Map<String, UserBaseVo> users, boolean isFirst) {
        List<Message> data = new ArrayList<>();
        for (int i = 0; i < msgs.size(); i++) {
            Message message = MessageFactory.getMessage(msgs.get(i));
            // Skips messages that MessageFactory cannot map, messages marked HasDeleted, and
            // custom TYPING or INVALID messages.
            if (message == null || msgs.get(i).status() == TIMMessageStatus.HasDeleted) {
                continue;
            }
            if (message instanceof CustomMessage &&
                    (((CustomMessage) message).getType() == CustomMessage.Type.TYPING ||
                            ((CustomMessage) message).getType() == CustomMessage.Type.INVALID)) {
                //消息为typing message是正在输入消息
                continue;
            }

            data.add(message);
        }

        // Reverses the delivered order, so delivered [m3, m2, m1] becomes [m1, m2, m3] and item 0
        // is the anchor the up-fetch listener uses for older pages.
        Collections.reverse(data);
        messageAdapter.setUserCache(users);

        // The first page is appended and scrolled to the end. Later pages are inserted at index 0
        // above what is already shown.
        if (isFirst) {
            messageAdapter.appendData(data);
            scrollToLastMessage();
        } else {
            messageAdapter.addData(0, data);
        }
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
        // Appends the draft to any text already in the input, which runs the text watcher.
        messageEditText.getText().append(TextMessage.getString(draft.getElems(), getActivity()));
    }

    @Override
    public void showMessage(TIMMessage message) {
        onMessageStatusChanged(message);
    }

    public void onMessageStatusChanged(final TIMMessage message) {
        // The adapter updates the send state first. The status switch below only logs.
        messageAdapter.updateSendStatus(message);
        switch (message.status()) {
            case Sending:
                Logger.info("-------发送中" + message.getSender());
                break;
            case SendSucc:
                Logger.info("-------发送成功 " + message.getSender());
                break;
            case SendFail:
                Logger.info("-------发送失败" + message.getSender());
                break;
            case HasDeleted:
                break;
        }
    }

    @Override
    public void showMessageResult(int code, String desc, TIMMessage message) {
        onMessageStatusChanged(message);
    }

    @Override
    public void onImageClick(ImageView imageView, List<String> imageUrl) {
        List<LocalMedia> selectList = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        // Previews only the first URL of the list.
        media.setPath(imageUrl.get(0));
        selectList.add(media);
        PictureSelector.create(getActivity()).externalPicturePreview(0, selectList);
    }

    @Override
    public void onAvatarClick(String userId) {
        UserInfoActivity.start(getActivity(), userId, 5);
    }

    @Override
    public void onAlertClick(Message message, int position, int index) {
        //弹出提示框是否重发
        CommonDialog.Builder w = new CommonDialog.Builder(getActivity());
        w.setMessage("确定重发消息?");
        w.setNegativeButton("取消", new CommonDialog.NegativeListener() {

            @Override
            public void onClick(View view) {
                w.dismiss();
            }
        });
        w.setPositiveButton("重发", new CommonDialog.PositiveListener() {

            @Override
            public void onClick(View view) {
                // For a group with jobId 4, confirming only closes the dialog without resending.
                if (groupVo != null) {
                    if (groupVo.getJobId() == 4 && conversationType == TIMConversationType.Group) {
                        w.dismiss();
                        return;
                    }
                }
                resendMessage(message, position, index);
                w.dismiss();
            }
        });
        w.show();
    }

    private void resendMessage(Message message, int position, int index) {
        // Rebuilds a message from the same TIMMessage. The original is removed from storage and
        // from the adapter at the given index before the visitor check, and is then sent as a new
        // message.
        Message dbMessage = MessageFactory.getMessage(message.getMessage());
        if (null == dbMessage || null == message.getMessage()) {
            return;
        }
        message.getMessage().remove();
        messageAdapter.remove(index);
        if (!ActivityGuard.isActivityDead(getActivity()) && isVisitorLimited()) {
            showBindPhoneDialog();
        } else {
            ((ChatPresenter) presenter).sendMessage(dbMessage, isSpecialRole(), "10#", canSendRichMedia(), AppConstants2.SOURCE_GROUP);
        }
    }

    /**
     * 群公告
     */
    @OnClick(R.id.tv_group_notice)
    protected void onGroupNotice() {
        // Acts only for group ids starting with "G" once the group has loaded. The dialog is
        // created once and reused, and opening it clears the red dot and reports the read to the
        // server.
        if (conversationType == TIMConversationType.Group && identify.startsWith("G") && groupVo != null) {//群聊
            if (groupNoticeDialog == null) {
                groupNoticeDialog = new GroupNoticeDialog(getHostActivity());
            }
            groupNoticeDialog.show();
            groupNoticeDialog.setGroupVo(groupVo);
            unReadGroupNotice.setVisibility(View.GONE);
            ((ChatPresenter) presenter).notifyServer(groupVo.getId());
        }
    }


    public void refreshFriendProfile() {
        ((ChatPresenter) presenter).loadFriendProfile(identify);
    }
}
