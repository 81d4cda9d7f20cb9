package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.tencent.imsdk.TIMConversationType;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.surelive.ActionPopupWindow;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.AppConfig2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.BehaviorManager;
import com.belrevel.surelive.CommonUtils2;
import com.belrevel.surelive.GiftDispatcher;
import com.belrevel.surelive.GiftPanelView;
import com.belrevel.surelive.LiveRoomHelper;
import com.belrevel.surelive.LiveRoomInputView;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.Logger2;
import com.belrevel.surelive.LoversTimeHelper;
import com.belrevel.surelive.MicSeatListener;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomBottomMoreView;
import com.belrevel.surelive.RoomContract;
import com.belrevel.surelive.RoomDivisionView;
import com.belrevel.surelive.RoomExitPopup;
import com.belrevel.surelive.RoomNoticeView;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RoomQueueView;
import com.belrevel.surelive.RoomTypeUtils;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.view.livemsgbubble.MsgBubbleView;
import com.belrevel.surelive.app.view.liveroom.RoomGuardDialogFragment;
import com.belrevel.surelive.app.view.liveroom.RoomGuardRechargeDialogFragment;
import com.belrevel.surelive.mvp.model.entity.LoversRoomTimeEntity;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.SendUserEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.presenter.AbstractLiveRoomPresenter;
import com.belrevel.surelive.mvp.ui.activity.ImageActivity;
import com.belrevel.surelive.mvp.ui.adapter.PublicScreenMessageAdapter;
import com.belrevel.surelive.mvp.ui.view.LiveRedPacketView;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLiveRoomActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, RoomGuardDialogFragment.GuardDialogListener,
        LiveRoomInputView.InputListener,
        RoomDivisionView.OnDivisionSelectListener, RoomNoticeView.OnNoticeSubmitListener,
        RoomExitPopup.OnExitPopupListener,
        RoomQueueView.QueueListener, RoomBottomMoreView.OnMoreItemClickListener,
        GiftPanelView.GiftPanelListener, RoomContract.RoomView, GiftDispatcher.GiftDispatchListener, MicSeatListener {


    protected RelativeLayout bottomBar2;
    private RoomExitPopup giftPanelView;

    @BindView(R.id.lv_message)
    RecyclerView lvMessage;
    protected ImageView bottomLeftIcon;
    protected TextView bottomNoticeText;
    protected RoomBottomMoreView giftView;
    protected String nickName;
    private PublicScreenMessageAdapter publicScreenAdapter;
    protected String roomId;

    protected RoomDataEntity roomData;
    protected boolean isAnchor;
    protected TextView charmLevelText;
    private LiveRoomInputView chatInputDialog;
    /**
     * This is the mic seat limit passed to the behaviour check in checkLiveRights.
     */
    protected int maxMicCount = 4;

    private RoomNoticeView roomNoticeView;
    private LoversTimeHelper<LoversRoomTimeEntity> loversTimeHelper;
    private RoomGuardDialogFragment guardDialogFragment;
    private RoomGuardRechargeDialogFragment guardRechargeDialogFragment;
    private LiveRedPacketView redPacketView;
    private LiveRoomHelper.Callback liveRoomCallback;
    /**
     * Holds room state for subclasses.
     */
    private boolean roomStateFlag;
    protected TextView headerText;
    protected ImageView headerIcon;
    protected ImageView menuIcon;
    protected ImageView shareIcon;
    protected ImageView giftIcon;
    protected ImageView closeIcon;
    protected FrameLayout contentLayout;
    
    @BindView(R.id.mbv_add_view)
    MsgBubbleView msgBubbleView;

    class HeadsetPlugReceiver extends BroadcastReceiver {
        private HeadsetPlugReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the headset plug broadcast is handled; any other action delivered to this
            // receiver is ignored.
            if ("android.intent.action.HEADSET_PLUG".equals(intent.getAction())) {
                // state: 1 = plugged in, 0 = unplugged
                int state = intent.getIntExtra("state", 0);
                Logger.e("---------------onReceive--" + state);
                if (state == 1) {
                    BaseLiveRoomActivity.this.liveEngine.onHeadsetPlugged();
                } else if (state == 0) {
                    BaseLiveRoomActivity.this.liveEngine.onHeadsetUnplugged();
                }
            }
        }
    }


    private void initMessageList() {
        publicScreenAdapter.bindToRecyclerView(lvMessage);

        publicScreenAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long press so the item does not also get a click.
                return true;
            }
        });

        publicScreenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SendMessageEntity item = publicScreenAdapter.getItem(position);
                if (item == null)
                    return;

                SendUserEntity sender = item.getSender();
                int id = view.getId();
                switch (id) {
                    // The button is disabled and the item's welcome flag cleared before the
                    // message is sent, so a repeated tap cannot send a second welcome for the same
                    // entry.
                    case R.id.welcome: {
                        view.setClickable(false);
                        item.setShowWelcome(false);
                        publicScreenAdapter.notifyItemChanged(position);
                        ((AbstractLiveRoomPresenter) presenter).sendMessage(((AbstractLiveRoomPresenter) presenter)
                                .buildSystemMessage(1, "欢迎  " + StringUtils.formatNickName(sender.getNickName())));
                        break;
                    }
                    case R.id.iv_avatar: {
                    	if (sender != null) {
                            sendRoomMessageTo(sender.getNickName(), sender.getUserId());
                        }
                        break;
                    }
                    case R.id.tv_message: {
                        // Type 9 and type 10 are the entry notices built in onUserEnterRoom,
                        // without and with a car.
                        if (item.getType() == 9) {
                            sendRoomMessageTo(sender.getNickName(), sender.getUserId());

                        } else if (item.getType() == 10){
							if (sender != null) {
								sendRoomMessageTo(sender.getNickName(), sender.getUserId());
							}
                        } 
                        break;
                    }
                    case R.id.rl_follow: {
						// Follow is ignored while the like control is hidden.
						if (isLikeHidden()) {
							return;
						}
                        ((AbstractLiveRoomPresenter) presenter).setFriendFlag(roomData.getCreateId(), bottomNoticeText.getText().toString(), true, 4);
                        break;
                    }
                    case R.id.iv_image: {
                        String content = item.getContent();
                        Intent imageIntent = new Intent(getActivityInstance(), ImageActivity.class);
                        imageIntent.putExtra("path", content);
                        // The shared element name "image" must match the transition name that
                        // ImageActivity uses for its view.
                        ActivityOptionsCompat options = ActivityOptionsCompat
                                .makeSceneTransitionAnimation(getActivityInstance(), publicScreenAdapter.getViewByPosition(position, R.id.iv_image), "image");
                        ActivityCompat.startActivity(getActivityInstance(), imageIntent, options.toBundle());
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        publicScreenAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SendMessageEntity item = publicScreenAdapter.getItem(position);
                if (item == null)
                    return true;

                SendUserEntity sender = item.getSender();
                int id = view.getId();
                switch (id) {
                    case R.id.iv_avatar: {
                        //长按头像
                        if (sender != null) {
                            openUserDialog(sender.getNickName(), sender.getUserId());
                        }
                        break;
                    }
                    case R.id.rl_message_content: {
                        showCopyMenu(view, position, item.getContent());
                        break;
                    }
                }
                // Always true so a long press on a child view is consumed even when no case
                // matches.
                return true;
            }
        });
    }

    /**
     * The nickname and user id are sent with the room id as an analytics log.
     */
    public void sendRoomMessageTo(String name, String content) {
        ((AbstractLiveRoomPresenter) presenter).sendAnalyticsLog(roomData.getRoomId(), content, name);
    }

    private void openUserDialog(String nickname, String uid) {
        // Whether or not the uid belongs to the current user, the chat dialog opens with the
        // formatted nickname.
        if (uid.equals(AppPrefs.getUid())) {
            showChatDialog(StringUtils.formatNickName(nickname));
        } else {
            showChatDialog(StringUtils.formatNickName(nickname));
        }
    }

    protected void showChatDialog(String nickname) {
        // One input dialog is created lazily and reused; the listener is set again on every show.
        if (chatInputDialog == null) {
            chatInputDialog = new LiveRoomInputView(this);
        }
        chatInputDialog.setInputListener(this);
        // An empty nickname leaves the reply name untouched rather than clearing it.
        if (!TextUtils.isEmpty(nickname)) {
            chatInputDialog.setReplyName(nickname);
        }
        chatInputDialog.show();
    }

    protected boolean isRoomOwner() {
        // Before room data arrives nobody counts as the owner.
        if (roomData == null) {
            return false;
        }
        return roomData.getCreateId().equals(AppPrefs.getUid());
    }

    /**
     * The entity is built inside the stream, and the result reaches onSendMessage through the
     * schedulers that RxTransformers applies.
     */
    private void onUserEnterRoom(RoomProto2.UserEnterRoom enterInfo) {
        toObservable(enterInfo).flatMap(new Function<RoomProto2.UserEnterRoom, ObservableSource<SendMessageEntity>>() {
            @Override
            public ObservableSource<SendMessageEntity> apply(RoomProto2.UserEnterRoom info) throws Exception {
                String carId = info.getCarId();
                // Type 9 is a plain entry notice and type 10 is one that carries a car image; the
                // public-screen click handling branches on these two values.
                SendMessageEntity entity = new SendMessageEntity(TextUtils.isEmpty(carId) ? 9 : 10);
                SendUserEntity user = new SendUserEntity();
                user.setUserId(info.getBase().getUserId());
                user.setNickName(StringUtils.formatNickName(info.getBase().getNickName()));
                user.setContributeLv(info.getContributeLv());
                user.setSex(info.getBase().getSex());
                entity.setCarId(info.getCarId());
                entity.setShowWelcome(shouldShowWelcome());
                user.setGuardian(info.getIsGuardian());
                user.setGuardianName(roomData.getGuardName());
                user.setGuardianLv(info.getGuardianLv());
                entity.setSender(user);
                String color;
                // Sex 2 gets the pink name colour and every other value, including unset, gets the
                // purple one.
                if (info.getBase().getSex() == 2) {
                    color = "<font color=#FF8AA7>";
                } else {
                    color = "<font color=#B7B2FF>";
                }
                // The nickname is HTML-encoded before it goes between the font tags, so markup in
                // a name shows as text instead of being rendered.
                String displayName = TextUtils.htmlEncode(StringUtils.formatNickName(info.getBase().getNickName()));
                // The car id is encoded too because it sits inside a quoted src attribute.
                entity.setContent(TextUtils.isEmpty(carId)
                        ? color + displayName + "</font>进入了房间 "
                        : color + displayName + "</font>进入了房间 <img src='"
                        + TextUtils.htmlEncode(carId) + "'>");
                return Observable.just(entity);
            }
        }).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver<SendMessageEntity>() {
            @Override
            public void onResult(SendMessageEntity entity) {
                onSendMessage(entity);
            }
        });
    }

    /**
     * Both guardian values are saved under the same creator and user ids; this does nothing until
     * room data is present.
     */
    private void saveGuardianInfo() {
        if (roomData == null) {
            return;
        }
        String createId = roomData.getCreateId();
        String uid = AppPrefs.getUid();
        AppConfig2.saveGuardian(createId, uid, roomData.getIsGuardian());
        AppConfig2.saveGuardian(createId, uid, roomData.getGuardianLv());
    }

    /**
     * This mirrors the entry notice built in onUserEnterRoom, using the local user's stored sex,
     * nickname and car instead of data from the server.
     */
    private void sendEnterRoomMessage() {
        String carId = AppConfig2.getCarId();
        String color;
        if (AppConfig2.getSex() == 2) {
            color = "<font color=#FF8AA7>";
        } else {
            color = "<font color=#B7B2FF>";
        }
        String displayName = TextUtils.htmlEncode(StringUtils.formatNickName(nickName));
        String content = TextUtils.isEmpty(carId) ? color + displayName + "</font>进入了房间 "
                : color + displayName + "</font>进入了房间 <img src='" + TextUtils.htmlEncode(carId) + "'>";
        // The message type follows the same rule: 9 without a car and 10 with one.
        onSendMessage(((AbstractLiveRoomPresenter) presenter).buildSystemMessage(TextUtils.isEmpty(carId) ? 9 : 10, content));
    }
   
    /**
     * Every call here reads roomData, so it must already be set when initData runs.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    	checkLiveRights();
    	((AbstractLiveRoomPresenter) presenter).observeCounter(false);
    	msgBubbleView.setOnMsgBubbleClickListener(new MsgBubbleView.OnMsgBubbleClickListener() {
			@Override
			public void onBubbleClick(String nickname, String uid, TIMConversationType type) {
                Map<String, String> map = new HashMap<>();
                map.put("key1", "7");
                AnalyticsReporter.sendAnalyticsLog("0006", "0006-0001", map);
                openConversation(uid, nickname, type);
			}

			@Override
			public void onBubbleClosed() {
			}
		});
    	((AbstractLiveRoomPresenter) presenter).checkMute(roomData.getCreateId());
    	((AbstractLiveRoomPresenter) presenter).checkBlacklist(roomData.getRoomId());
    	((AbstractLiveRoomPresenter) presenter).checkRoomFlag(roomData.getRoomId());
        ((AbstractLiveRoomPresenter) presenter).loadGiftLabels();
    	((AbstractLiveRoomPresenter) presenter).startCountDown(giftPanelDelay);
        // The red packet view is shown only when the feature is enabled and the viewer is not the
        // room creator.
        if (redPacketView != null && AppConfig2.isRedPacketEnabled() && !roomData.getCreateId().equals(AppPrefs.getUid())) {
            redPacketView.show();
        }
    }

    /**
     * The room owner loads backgrounds whatever the behaviour check returns; other users load them
     * only when it allows.
     */
    private void checkLiveRights() {
    	
    	 // The current mic count limit is passed along with behaviour code 53.
    	 BehaviorManager.observeAllowed(53, maxMicCount)
                 .compose(RxTransformers.applySchedulers())
                 .subscribe(new BaseObserver<Boolean>() {
                     @Override
                     public void onResult(Boolean allowed) {
                         if (isRoomOwner() || allowed) {
                             ((AbstractLiveRoomPresenter) presenter).loadRoomBackgrounds();
                         }
                     }
                 });
	}

    private void showCopyMenu(View view, int position, final String content) {
        final List<String> list = new ArrayList();
        list.add("复制");
        final ActionPopupWindow popupWindow = new ActionPopupWindow(getBaseActivity());
        int[] ints = new int[2];
        view.getLocationInWindow(ints);
        // The copy menu opens 150 pixels to the right of the view's left edge, level with its top,
        // using window coordinates.
        popupWindow.show(view, position, ints[0] + 150, ints[1], list, new ActionPopupWindow.PopupMenuListener() {
            @Override
            public void onItemClick(View view, int parentPosition, int position) {
                // Only the first entry, "copy", has an action, and a null content copies nothing;
                // the popup is dismissed either way.
                if (position == 0 && content != null) {
                    CommonUtils2.copyToClipboard(getActivityInstance(), content);
                    ToastUtil.showToastAsync("复制成功！");
                }
                popupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, View itemView, int parentPosition) {
                return true;
            }
        });
    }

    @Override
    public void onGiftSendToUser(GiftListEntity gift, String uid, boolean sendAll) {
        // An empty target uid is refused only in rooms whose id has the T prefix.
        if (TextUtils.isEmpty(uid) && RoomTypeUtils.hasTPrefix(roomData.getRoomId())) {
            ToastUtil.showToastAsync("麦位无人，不能送出礼物~");
            return;
        }
        List<String> list = new ArrayList();
        if (roomData.getCreateId().equals(uid)) {
            list.add(roomData.getCreateId());
        } else {
            list.add(uid);
        }
        ((AbstractLiveRoomPresenter) presenter).sendGift(gift, list, 1, 1, list.size(), sendAll);
    }

    @Override
    public void onGiftSendCount(GiftListEntity gift, String uid, boolean sendAll, int Count, boolean isGuard) {
        List<String> list = new ArrayList();

        // Send-to-all targets the room creator plus every occupied mic seat, always leaving out
        // the current user.
        if (sendAll) {
            if (!TextUtils.isEmpty(roomData.getCreateId()) && !roomData.getCreateId().equals(AppPrefs.getUid())) {
                list.add(roomData.getCreateId());
            }
            final int count = getMicManager().getCount();
            for (int i = 0; i < count; i++) {
                // Seats without a valid user id are empty and are skipped.
                if (StringUtils.isValid(getMicManager().getMicItem(i).getBase().getUserId())) {

                    if (!getMicManager().getMicItem(i).getBase().getUserId().equals(AppPrefs.getUid())) {
                        list.add(getMicManager().getMicItem(i).getBase().getUserId());
                    }
                }
            }
            // If the only people present are the sender, or nobody is seated, nothing is sent and
            // the user is told the mics are empty.
            if (list.size() == 0) {
                ToastUtil.showToastAsync("当前麦位上木有人哦！");
                return;
            }
        } else {
            if (!TextUtils.isEmpty(roomData.getCreateId()) && roomData.getCreateId().equals(uid)) {
                list.add(roomData.getCreateId());
            } else if (!TextUtils.isEmpty(uid)) {
                list.add(uid);
            }
        }

        // In rooms whose id has the T prefix, a gift needs at least one receiver; for other room
        // types an empty list still reaches the presenter.
        if (list.isEmpty() && RoomTypeUtils.hasTPrefix(roomData.getRoomId())) {
            ToastUtil.showToastAsync("麦位无人，不能送出礼物~");
            return;
        }

        ((AbstractLiveRoomPresenter) presenter).sendGift(gift, list, 1, Count, list.size(), isGuard);
    }

    @Override
    public void onSend(String text) {
        ((AbstractLiveRoomPresenter) presenter).sendSerious("sensitive_input_view", text, false);
    }

	@Override
	public void onSensitiveResult(String type, Integer isSensitive, String text) {
		// Blank text is rejected before the type is checked, so this applies to both chat input
		// and notice edits.
		if (StringUtils.isBlank(text)) {
			ToastUtil.showToastAsync("输入内容不能为空！");
			return;
		}
		Logger2.error("------------serious-->" + isSensitive);
		if (type.equals("sensitive_input_view")) {
			// Text that passes the check goes to the room through the presenter; flagged text is
			// only added to the local screen, so just the sender sees it.
			if (isSensitive == 0) {
				((AbstractLiveRoomPresenter) presenter).sendMessage(((AbstractLiveRoomPresenter) presenter).buildSystemMessage(1, text));
			} else {
				 onSendMessage(((AbstractLiveRoomPresenter) presenter).buildSystemMessage(1, text));
			}
			// The input dialog closes after either path, so flagged text does not stay in the box.
			if (null != chatInputDialog)
				chatInputDialog.dismiss();
		} else if (type.equals("sensitive_notify")) {
			// A notice is saved only when it passes the check, and the notice view stays open on a
			// flagged result so the text can be edited.
			if (isSensitive == 0) {
				((AbstractLiveRoomPresenter) presenter).updateRoomPassword("notic", text);
				if (null != roomNoticeView)
					roomNoticeView.dismiss();
			} else 
				ToastUtil.showToastById(R.string.txt_sensitive_word);
		}
	}

    @Override
    public void onTextChanged3(String content) {
        // Empty input brings back the default speak hint.
        if (TextUtils.isEmpty(content)) {
            charmLevelText.setText(getString(R.string.txt_speak));
        } else {
            charmLevelText.setText(content);
        }
    }
    
    private static final long DEFAULT_TIMEOUT = 180L;
    /**
     * This is the delay handed to startCountDown in initData and defaults to 180.
     */
    private long giftPanelDelay = DEFAULT_TIMEOUT;


}
