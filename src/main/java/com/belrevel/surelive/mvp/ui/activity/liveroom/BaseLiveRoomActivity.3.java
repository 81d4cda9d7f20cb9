package com.belrevel.surelive.mvp.ui.activity.liveroom;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.tencent.imsdk.TIMConversationType;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.view.BottomUpView;
import com.belrevel.surelive.app.view.liveroom.RoomGuardDialogFragment;
import com.belrevel.surelive.PermissionRequester;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.DataConfirmCallback;
import com.belrevel.surelive.LoversTimeHelper;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.CommonUtils2;
import com.belrevel.surelive.FlagState;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.InviteLoversRoomDialog;
import com.belrevel.surelive.LiveRoomInputView;
import com.belrevel.surelive.RoomInfo;
import com.belrevel.surelive.RoomDivisionView;
import com.belrevel.surelive.RoomNoticeView;
import com.belrevel.surelive.RoomExitPopup;
import com.belrevel.surelive.RoomQueueView;
import com.belrevel.surelive.BgMusicView;
import com.belrevel.surelive.RoomBottomMoreView;
import com.belrevel.surelive.LoversRoomView;
import com.belrevel.surelive.ShareRoomDialog;
import com.belrevel.surelive.BigEmojiPanel;
import com.belrevel.surelive.GiftPanelView;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.RoomContract;
import com.belrevel.surelive.RoomContract2;
import com.belrevel.surelive.UserInfoFetcher;
import com.belrevel.surelive.GiftDispatcher;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.MicSeatListener;
import com.belrevel.surelive.mvp.model.entity.LoversRoomTimeEntity;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RecreationConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;
import com.belrevel.surelive.mvp.presenter.AbstractLiveRoomPresenter;
import com.belrevel.surelive.mvp.ui.adapter.PublicScreenMessageAdapter;
import com.belrevel.surelive.mvp.ui.fragment.chat.ChatFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public abstract class BaseLiveRoomActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, RoomGuardDialogFragment.GuardDialogListener,
        LiveRoomInputView.InputListener, RoomDivisionView.OnDivisionSelectListener,
        RoomNoticeView.OnNoticeSubmitListener, RoomExitPopup.OnExitPopupListener,
        RoomQueueView.QueueListener, RoomBottomMoreView.OnMoreItemClickListener, GiftPanelView.GiftPanelListener, RoomContract.RoomView, GiftDispatcher.GiftDispatchListener, MicSeatListener {

    protected boolean isCreator;
    protected boolean isAnchor;

    private LoversTimeHelper<LoversRoomTimeEntity> loversTimeHelper;

    protected PermissionRequester actionSheet;
    private LoversRoomView chatPanel;
    protected BigEmojiPanel bottomPanel;
    private RoomExitPopup giftPanelView;
    private RoomNoticeView noticeView;
    private LiveRoomInputView chatInputDialog;
    private ShareRoomDialog roomShareTask;
    private RoomDivisionView profilePanel;
    private BgMusicView bottomPanel2;
    private RoomQueueView menuPanel;
    private InviteLoversRoomDialog cpInviteDialog;

    private LiveRoomLeftFragment leftFragment;

    private PublicScreenMessageAdapter publicScreenAdapter;

    private ImageView bigEmojiIcon;
    private RelativeLayout roomCharmLayout;

    private View heibaPopupView;
    protected ImageView bottomLeftIcon;
    protected RoomBottomMoreView giftView;

    @BindView(R.id.tv_like)
    TextView tvLike;

    @BindView(R.id.tv_online_num)
    TextView tvOnlineNum;

    @BindView(R.id.tv_house_owner_name)
    TextView tvHouseOwnerName;

    @BindView(R.id.tv_password_room)
    ImageView tvPasswordRoom;

    @BindView(R.id.buv_msg_list)
    BottomUpView buvMsgList;

    @BindView(R.id.buv_msg_detail)
    BottomUpView buvMsgDetail;

    protected AudioEngineManager liveController;

    @BindView(R.id.rootView)
    FrameLayout rootView;
    protected LinearLayout bottomLayout;

    protected TextView bottomNoticeText;
    protected TextView msgBadgeText;
    protected ImageView avatarImage2;
    protected TextView bottomShowText;
    protected TextView bottomGiftText;
    protected ImageView hatIcon;
    protected ImageView bottomMoreIcon;
    protected ImageView bottomHeibaIcon;
    protected ImageView ivFollow;
    protected TextView countLabel;
    protected FrameLayout flContainer;

    protected ImageView closeIcon;
    protected TextView charmLevelText;
    protected TextView nameText;

    protected RoomDataEntity roomData;
    protected String roomId;
    protected String currentUserId;
    protected int maxMicCount = 4;

    //存储系统通知消息
    private List<SendMessageEntity> publicScreenMessages = new ArrayList<>();
    private long giftPanelDelay = 180l;

    private boolean heibaLocked = false;
    private int loversTimeIndex = 2;

    private String cpRoomId = "";
    private String roomContributeId;
    private String worldContributeId;
    private String roomCharmId;
    private String roomPassword;
    private int roomType;

    private List<UserBaseVo> roomUsers = new ArrayList<>();
    private boolean dataLoaded = false;

    @Override
    public void onGuardPurchased(GuardProto.GuardInfo guardInfo) {
        if (roomData == null) {
            return;
        }
        String targetId = guardInfo.getTargetId();
        // Only guards bought for this room's creator are handled. Guards aimed at anyone else are
        // ignored.
        if (!targetId.equals(roomData.getCreateId())) {
            return;
        }
        String myId = guardInfo.getBase().getUserId();
        // The panel refresh and the toast happen only for the buyer's own client. All clients
        // still post the guard message below.
        if(TextUtils.equals(myId, AppPrefs.getUid())) {
            if (leftFragment != null && leftFragment.isVisible()) {
                // For rooms whose id passes the hasTPrefix check, the owner id stands in for the
                // creator id.
                String creatorId = RoomContract2.hasTPrefix(roomData.getRoomId()) ?
                        roomData.getRoomOwnerId() : roomData.getCreateId();
                boolean inMic = (getMicManager().getMicInfo(currentUserId) != null);
                leftFragment.updateRoom(roomType, roomData.getRoomId(), creatorId, inMic,
                        maxMicCount, roomData.getRoomMode(), roomData.isNeedPassword());
            }
            ToastUtil.showToastAsync(getString(R.string.txt_guard_buy_success));
        }
        // With no creator id in the room data, the owner's nickname has to be fetched before the
        // message can be built.
        if (TextUtils.isEmpty(roomData.getCreateId())) {
            UserInfoFetcher.fetchUserList(targetId, 0).subscribe(new BaseObserver<UserProto.UserInfo3>() {
                @Override
                public void onResult(UserProto.UserInfo3 user) {
                    onUserInfo(user);
                }

                public void onUserInfo(UserProto.UserInfo3 user) {
                    // A null user result means no guard message is posted.
                    if (user == null) {
                        return;
                    }
                    String ownerNickName = StringUtils.safeString(user.getNickName());

                    showGuardMessage(guardInfo, ownerNickName);
                }
            });
        } else {
            showGuardMessage(guardInfo, roomData.getNickName());
        }
    }

    private void showGuardMessage(GuardProto.GuardInfo guardInfo, String ownerNickName) {
        if (roomData == null) {
            return;
        }
        String nickName = StringUtils.safeString(guardInfo.getBase().getNickName());
        String message;
        // A new guard reports the purchased count, while a renewal reports the accumulated days.
        if (guardInfo.getIsNew()) {
            message = getResources().getString(
                    R.string.txt_guard_message_one, nickName, ownerNickName, guardInfo.getNum());
        } else {
            message = getResources().getString(
                    R.string.txt_guard_message_two, nickName, ownerNickName, guardInfo.getDays());
        }
        // An empty formatted message posts nothing to the screen or the room.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        onSendMessage(((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, message));

        // 守护满365天时再发一条房间消息
        if (guardInfo.getTargetId().equals(guardInfo.getTargetId()) && guardInfo.getDays() >= 365) {
            RoomInfo roomInfo = new RoomInfo(5);
            roomInfo.setIcon(message);
            sendRoomInfoMessage(roomInfo);
        }
    }

    /*-- CP开始---------------------------------------------------------------*/
    /**
     * 情侣房状态变化消息
     */
    @Override
    public void onLoversStatusChanged(RoomProto2.LoversStatusInfo loversStatusInfo) {
        boolean isRoomOwner = isRoomOwner();
        boolean isAnchor = isSeatLimited();

        UserProto.UserInfo2 user1 = loversStatusInfo.getUser1();
        UserProto.UserInfo2 user2 = loversStatusInfo.getUser2();
        if (user1 == null || user2 == null) {
            return;
        }
        String user1Id = user1.getUserId();
        String user2Id = user2.getUserId();
        if (StringUtils.isBlank(user1Id) || StringUtils.isBlank(user2Id)) {
            return;
        }

        String userId = AppPrefs.getUid();
        boolean isUser1 = userId.equals(user1Id);
        boolean isUser2 = userId.equals(user2Id);
        // Only the two lovers, the room owner and a seat-limited user react. Everyone else drops
        // the message.
        if (!isUser1 && !isUser2 && !isRoomOwner && !isAnchor) {
            return;
        }

        // Status 0 is an invite and 1 means entry succeeded. 2 and 5 are entry failures, and 3 and
        // 4 are exits. Any other value is ignored.
        int status = loversStatusInfo.getStatus();
        if (0 == status) {
            // The owner never sees the invite dialog, only the result messages for the other
            // statuses.
            if (isRoomOwner) {
                return;
            }
            UserProto.UserInfo2 inviter = loversStatusInfo.getInviter();
            if (inviter == null) {
                return;
            }
            String inviterId = inviter.getUserId();
            if (StringUtils.isBlank(inviterId)) {
                return;
            }
            // 邀约人是自己且自己不是情侣双方之一时不处理
            if (inviterId.equals(AppPrefs.getUid())) {
                if (!isUser1 && !isUser2) {
                    return;
                }
            }
            String nickName = inviter.getNickName();
            if (StringUtils.isBlank(nickName)) {
                return;
            }
            // The avatar shown belongs to the other member of the pair. When this user is neither
            // member, user1's avatar is used.
            String inviterAvatar = ImageUrls.getAvatarUrl(isUser1 ? user2 : user1);
            // The server sends the duration in minutes and the dialog counts in seconds, so 5
            // becomes 300. A zero duration shows no dialog at all.
            long duration = loversStatusInfo.getDuration() * 60; // 前端按照秒处理
            if (duration == 0) {
                return;
            }

            // 弹出邀请中弹层
            showInviteDialog(duration, StringUtils.safeString(nickName), inviterAvatar);
        } else if (1 == status) {
            hideLoversInvite(status);
            showLoversResult(user1, user2, "进入情侣房成功");
            // Only the pair itself leaves this room, after storing the lovers-room id it should
            // move to. Other viewers just see the public-screen result.
            if (isUser1 || isUser2) {
                cpRoomId = loversStatusInfo.getCpRoomId();
                ((AbstractLiveRoomPresenter) presenter).exitRoomAsync();
                AnalyticsEvents.reportEvent0005Eleventh("", "1");
            }
        } else if (2 == status || 5 == status) {
            hideLoversInvite(status);
            showLoversResult(user1, user2, "进入情侣房失败");
        } else if (3 == status || 4 == status) {
            showLoversResult(user1, user2, "退出情侣房");
        }
    }

    private void showLoversResult(UserProto.UserInfo2 user1, UserProto.UserInfo2 user2, String what) {
        // Result messages are posted only once the public-screen adapter exists. Otherwise the
        // result is dropped.
        if (publicScreenAdapter != null) {
            String user1NickName = StringUtils.safeString(user1.getNickName());
            String user2NickName = StringUtils.safeString(user2.getNickName());
            String title = user1NickName + "和" + user2NickName + what;
            SendMessageEntity data = ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(2, title);
            onSendMessage(data);
        }
    }

    private void showInviteDialog(long waits, String inviteText, String inviterAvatar) {
        cpInviteDialog = new InviteLoversRoomDialog(getActivityInstance());
        cpInviteDialog.setDuration(waits);
        cpInviteDialog.setInviteText(inviteText);
        cpInviteDialog.loadRightAvatar(inviterAvatar);
        cpInviteDialog.setOnInviteListener(new InviteLoversRoomDialog.InviteListener() {
            @Override
            public void onInvite(boolean accept) {
                ((AbstractLiveRoomPresenter) presenter).changeMic(accept ? 28 : 29, AppPrefs.getUid(), 0, "");
            }
        });
        cpInviteDialog.show();
    }

    @Override
    public void onInviteReset() {
        // Only an invite dialog that is currently showing gets its enter button reset.
        if (cpInviteDialog == null || !cpInviteDialog.isShowing()) {
            return;
        }
        cpInviteDialog.resetEnterButton();
    }

    private void hideLoversInvite(int status) {
        if (cpInviteDialog == null) {
            return;
        }
        if (cpInviteDialog.isShowing()) {
            cpInviteDialog.cancel();
        }
        // The dialog is always closed, but the failure toast appears only for statuses 2 and 5.
        // The wording depends on whether the dialog was still waiting for the other side.
        if (2 != status && 5 != status) {
            return;
        }
        if (cpInviteDialog.isWaiting()) {
            ToastUtil.showToastAsync("对方未响应，进入情侣房失败");
        } else {
            ToastUtil.showToastAsync("进入情侣房失败");
        }
    }

    /**
     * 情侣房成员列表
     */
    @Override
    public void onOnlineMembersUpdated(int startPosition, List<RoomProto2.LoverMember> loverMembers) {
        if (chatPanel == null) {
            return;
        }
        List<RoomProto2.LoverMember> list = new ArrayList<>();
        for (int i = 0, len = loverMembers.size(); i < len; i++) {
            RoomProto2.LoverMember lover = loverMembers.get(i);
            UserProto.UserInfo2 base = lover.getBase();
            // 过滤房主
            if (base != null && !base.getUserId().equals(roomData.getCreateId())) {
                list.add(lover);
            }
        }
        // Position 1 marks the first page and replaces the list. Any other position appends to the
        // list.
        if (1 == startPosition) {
            chatPanel.setOnlineMembers(list);
        } else {
            chatPanel.appendOnlineMembers(list);
        }
    }

    /**
     * 房间用户
     */
    @Override
    public void onRoomUsersLoaded(List<RoomProto2.LoverMember> loverMembers) {
        // An empty or null result keeps the previous user list rather than clearing it.
        if (loverMembers == null || loverMembers.size() == 0) {
            return;
        }
        if (roomUsers == null) {
            roomUsers = new ArrayList<>();
        }
        roomUsers.clear();
        for (int i = 0, len = loverMembers.size(); i < len; i++) {
            UserProto.UserInfo2 memberBase = loverMembers.get(i).getBase();
            // The current user is never included in roomUsers.
            if (memberBase == null || memberBase.getUserId().equals(currentUserId)) {
                continue;
            }
            roomUsers.add(UserConvert.userBase2UserBaseVo(memberBase));
        }
    }

    /*-- CP结束---------------------------------------------------------------*/

    @Override
    public void onRefresh() {
        refreshRoomInfo();
    }

    @Override
    public void onRoomDataLoaded(RoomDataEntity roomData) {
        // roomData is stored first because every step below, and the listeners it triggers, read
        // from this field.
        this.roomData = roomData;

        AudioEngineManager.setCurrentMusicName(roomData.getRoomId());
        AudioEngineManager.setVolumeIndex(roomData.getRoomType());
        tvOnlineNum.setText(StringUtils.format("%d人在线>", roomData.getOnlineNum()));
        tvHouseOwnerName.setText(StringUtils.safeString(roomData.getRoomName()));
        setBottomShowText(roomData.getContribute());
        tvHouseOwnerName.setSelected(true);
        // 加载总可爱数量
        ((AbstractLiveRoomPresenter) presenter).loadCuteNumber();

        // 最大麦位数量
        maxMicCount = roomData.getJobId();

        showRoomInfos(roomData.getInfos());
        loadRoomExtras();
        // The lock marker follows the password flag on every load, so it can also be hidden again.
        if (roomData.isNeedPassword()) {
            tvPasswordRoom.setVisibility(View.VISIBLE);
        } else {
            tvPasswordRoom.setVisibility(View.GONE);
        }


        // 房主打开麦克风
        if (isRoomOwner()) {
            isAnchor = roomData.isCreateOpenMic();
            liveController.enableRoomAudio(isAnchor);
            AudioEngineManager.setLocalAudioEnabled(isAnchor);
            hatIcon.setImageResource(isAnchor ? R.mipmap.icon_open_microphone : R.mipmap.icon_close_microphone);
        }

        refreshMicState();
        refreshContributeAndCharm();

        onRoomUserLoaded(currentUserId);
        ((AbstractLiveRoomPresenter) presenter).loadRoomMembers(false);
        syncGuardSettings();

        // 房间龙珠
        if (roomData.getDragonBalls() != null && roomData.getDragonBalls().size() == 3 && roomData.isCreateOnline()) {
            showDragonBalls(0, roomData.getDragonBalls(), false, currentUserId.equals(roomData.getCreateId()));
            if (isRoomOwner()) {
                showHeibaPopup(true);
            }
        } else {
            removeDragonBall(0);
            if (isRoomOwner()) {
                showHeibaPopup(false);
            }
        }

        // 房间头香
        updateHatIcon(!roomData.isCreateOnline(), roomData.getAnchorHatId());

        // 小游戏
        if (roomData.getRoomH5() > 0) {
            showGashapon();
        }
    }

    @Override
    public void onHostChanged(UserProto.UserInfo3 user, UserProto.UserInfo3 previousUser) {
        // A null user means the room has no host. The previous host's avatar is kept as the room
        // code, and the name and icon are cleared. roomData must already be loaded, because its id
        // is read here.
        updateLoadingState(dataLoaded);
        if (user == null) {
            if (previousUser != null) {
                String avatar = ImageUrls.getAvatarUrl(previousUser);
                AudioEngineManager.setRoomCode(avatar);
            }
            if (nameText != null) {
                nameText.setText("");
            }
            if (closeIcon != null) {
                closeIcon.setImageResource(0);
            }
            if (RoomContract2.hasTPrefix(roomData.getRoomId())) {
                roomCharmLayout.setVisibility(View.INVISIBLE);
                tvLike.setVisibility(View.GONE);
            }
            return;
        }
        roomCharmLayout.setVisibility(View.VISIBLE);

        if (nameText != null) {
            String nickName = StringUtils.safeString(user.getNickName());
            nameText.setText(nickName);
        }

        // Sex 1 gets the male icon, and every other value, including unknown, gets the female
        // icon.
        if (user.getSex() == 1) {
            if (closeIcon != null) {
                closeIcon.setImageResource(R.mipmap.icon_room_man);
            }
        } else {
            if (closeIcon != null) {
                closeIcon.setImageResource(R.mipmap.icon_room_woman);
            }
        }

        // 房主头像
        int roomLogoId = roomData.getLogoTime();
        // A positive logo value selects a room logo image instead of the host's avatar.
        if (roomLogoId > 0) {
            String avatar = ImageUrls.getLogoUrl(roomLogoId, UserConvert.userInfo2UserBaseVo(user), roomData.getRoomId());
            AudioEngineManager.setRoomCode(avatar);
        } else {
            String avatar = ImageUrls.getAvatarUrl(user);
            AudioEngineManager.setRoomCode(avatar);
        }

        String ownerId = user.getUserId();
        if (publicScreenAdapter != null) {
            publicScreenAdapter.setFamilyAndUserId(user.getFamilyId(), ownerId);
        }
        int friendStatus = user.getFriendStatus();
        // The follow button is hidden for the owner and for friend status 0, 1 or 2. Any other
        // status shows it.
        boolean isFollow = isRoomOwner() || friendStatus == 0 || friendStatus == 1 || friendStatus == 2;
        tvLike.setVisibility(isFollow ? View.GONE : View.VISIBLE);
    }

    private void setBottomShowText(long contribute) {
        String showText = CommonUtils2.formatCount(contribute);
        bottomShowText.setText(showText);
    }

    @Override
    public void onRoomBackgroundChanged(VoiceRoomBackground background) {
        // A null background leaves the current one in place.
        if (background != null) {
            setRoomBackground(background);
        }
    }

    @Override
    public void onMoreItemSelected(int itemDrawable) {
        switch (itemDrawable) {
            // Both monitoring icons map to the same toggle. isCreator is used as the monitoring
            // flag here.
            case R.mipmap.icon_ear_monitoring_normal:
            case R.mipmap.icon_ear_monitoring_selected:
                isCreator = !isCreator;
                setHeadsetFocus(isCreator);
                break;
            case R.mipmap.icon_bottom_big_emoji:
                showBigEmojiPanel();
                break;
            case R.mipmap.icon_room_share:
                startRoomShare();
                break;
            // Both lock icon variants open the same password dialog.
            case R.mipmap.icon_room_lock:
            case R.mipmap.icon_room_lock_white:
                showPasswordDialog();
                break;
            case R.mipmap.icon_lovers_room:
                showLoversRoomPopup();
                break;
            case R.mipmap.icon_room_manager:
                openRoomManager();
                break;
            case R.mipmap.icon_setting_divided:
                showRoomSettings();
                break;
            case R.mipmap.icon_music_bg:
                showBgMusicPanel();
                break;
            case R.mipmap.icon_room_bg:
                showRoomBackgroundPicker();
                break;
        }
    }

    private void showLoversRoomPopup() {
        // The panel and its listener are created once. Later calls only show it again and reload
        // the first set of users.
        if (chatPanel == null) {
            chatPanel = new LoversRoomView(getActivityInstance());
            chatPanel.setListener(new LoversRoomView.LoversRoomListener() {
                @Override
                public void onInvite(long duration, String userId) {
                    // The panel reports the duration in seconds, but changeMic takes whole
                    // minutes. For example, 1800 becomes 30, and any remainder under a minute is
                    // dropped.
                    long limit = duration / 60;
                    ((AbstractLiveRoomPresenter) presenter).changeMic(27, userId, (int) limit, "");
                    AnalyticsEvents.reportEvent0005Eleventh("1", "");
                }

                @Override
                public void onTimeClicked() {
                    showLoversTimePicker();
                }

                @Override
                public void onSelectionChanged() {
                    ((AbstractLiveRoomPresenter) presenter).loadMoreUsers(roomData.getRoomId(), true);
                }

                @Override
                public void onRefreshRequested() {
                    ((AbstractLiveRoomPresenter) presenter).loadMoreUsers(roomData.getRoomId(), false);
                }

                @Override
                public void onLoadMoreRequested() {
                    ((AbstractLiveRoomPresenter) presenter).loadMoreUsers(roomData.getRoomId(), true);
                }
            });
        }
        chatPanel.show();
        ((AbstractLiveRoomPresenter) presenter).loadMoreUsers(roomData.getRoomId(), true);
    }

    private void showLoversTimePicker() {
        if (loversTimeHelper == null) {
            loversTimeHelper = new LoversTimeHelper<LoversRoomTimeEntity>(getActivityInstance());
            loversTimeHelper.setTitleBarColor(getResources().getColor(R.color.white));
            loversTimeHelper.setTitleColor(getResources().getColor(R.color.color_black_333333));
            loversTimeHelper.setTitleSize(AutoSizeUtils.sp2px(getActivityInstance(), 16));
            loversTimeHelper.setTitleText(getResources().getString(R.string.txt_select_room_time));
            loversTimeHelper.setCenterTextColor(getResources().getColor(R.color.color_black_333333));
            loversTimeHelper.setTitleTextSize(14);
            loversTimeHelper.setCancelText(getResources().getString(R.string.pickerview_cancel));
            loversTimeHelper.setSubmitTextColor(getResources().getColor(R.color.color_FE668C));
            loversTimeHelper.setCancelTextSize(14);
            loversTimeHelper.setSubmitText(getResources().getString(R.string.pickerview_submit));

            // The "#.#" pattern drops a trailing zero, so 1.0 shows as "1" and 1.5 shows as "1.5".
            DecimalFormat format = new DecimalFormat("#.#");
            final List<LoversRoomTimeEntity> timeOptions = new ArrayList<>();
            timeOptions.add(new LoversRoomTimeEntity("1分钟", 60));
            timeOptions.add(new LoversRoomTimeEntity("10分钟", 10 * 60));
            timeOptions.add(new LoversRoomTimeEntity("20分钟", 10 * 120));
            timeOptions.add(new LoversRoomTimeEntity("30分钟", 10 * 180));
            double options = 1.0;
            // This adds one option per half hour from 1 to 12 hours inclusive, which is 23
            // entries. With the four minute entries above, the picker holds 27 options. Each
            // duration is in seconds, for example 1.5 gives "1.5小时" at 5400.
            while (options <= 12) {
                timeOptions.add(new LoversRoomTimeEntity(format.format(options) + "小时", (long) (3600 * options)));
                options += 0.5;
            }

            loversTimeHelper.setPickerData(timeOptions);
            // loversTimeIndex starts at 2, which selects the "20分钟" entry (1200 seconds). The last
            // choice is kept across openings because the helper is built only once.
            loversTimeHelper.setSelectedIndex(loversTimeIndex);
            loversTimeHelper.setOnOptionsSelectListener(new LoversTimeHelper.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int selectedIndex, int selectedId, int option2) {
                    loversTimeIndex = selectedIndex;
                    if (chatPanel != null) {
                        // The index reported by the picker is used directly into timeOptions, so
                        // the picker data and this list must stay in the same order.
                        LoversRoomTimeEntity time = timeOptions.get(loversTimeIndex);
                        chatPanel.showRoomTime(time);
                    }
                }
            });
        }
        loversTimeHelper.show();
    }

    @Override
    public void onPanelDismiss() {
        if (chatPanel != null && chatPanel.isShowing()) {
            chatPanel.hide();
        }
    }

    private void showHeibaPopup(boolean enable) {
        if (enable) {
            if (heibaLocked) {
                return;
            }
            if (heibaPopupView == null) {
                heibaPopupView = LayoutInflater.from(getActivityInstance())
                        .inflate(R.layout.layout_popupwindow_heiba, null);
                heibaPopupView.setId(R.id.view_heiba);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(40));
                lp.gravity = Gravity.BOTTOM | Gravity.END;
                lp.rightMargin = DensityUtils.dpToPx(108);
                lp.bottomMargin = DensityUtils.dpToPx(50);
                heibaPopupView.setLayoutParams(lp);
                ImageView giveHeiba = (ImageView) heibaPopupView.findViewById(R.id.iv_give);
                ImageView showHeiba = (ImageView) heibaPopupView.findViewById(R.id.iv_show);
                giveHeiba.setOnClickListener(this);
                showHeiba.setOnClickListener(this);
            }
            // heibaLocked guards this add. A view that already has a parent cannot be added again.
            // Index 4 places the popup at that position among rootView's children, so rootView
            // must already hold at least four.
            rootView.addView(heibaPopupView, 4);
            heibaLocked = true;
        } else {
            // The lock is cleared even when the popup was never inflated, so a later enable can
            // add it.
            heibaLocked = false;
            if (heibaPopupView == null) {
                return;
            }
            rootView.removeView(heibaPopupView);
        }
    }

    private void showBigEmojiPanel() {
        if (bottomPanel == null) {
            bottomPanel = new BigEmojiPanel(this);
        }
        // The listeners are set again on every open, so each call replaces the previous ones.
        bottomPanel.setListener(new BigEmojiPanel.OnGiftSelectListener() {
            @Override
            public void onGiftSelected(RecreationConfig recreationConfig) {
                ((AbstractLiveRoomPresenter) presenter).loadRecreations(recreationConfig.getId());
            }
        });
        bottomPanel.setListener(new DataConfirmCallback() {
            @Override
            public void onConfirm(Object o) {
                FlagState.setFlagN(false);
                onDrawerDismiss();
            }
        });
        // Items are selectable only while the mic slot check reports empty.
        bottomPanel.setSelectable(isMicSlotEmpty());
        // FlagN is raised while the panel is open and lowered in the confirm callback.
        FlagState.setFlagN(true);
    }

    private void showMessageDetail(String tag1, String tag2, TIMConversationType type) {
        if (buvMsgDetail == null) {
            return;
        }
        ChatFragment fragment = ChatFragment.newInstance(1,
                tag2, type);
        // The detail view opens only when it is hidden, so a second call while it is visible does
        // nothing.
        if (buvMsgDetail.getVisibility() == View.GONE) {
            buvMsgDetail.setVisibility(View.VISIBLE);
            buvMsgDetail.show((FragmentActivity) getActivityInstance(), fragment, tag1);
            buvMsgDetail.setonViewHideListener(new BottomUpView.OnViewHideListener() {
                @Override
                public void onShown() {
                    FlagState.setFlagJ(true);
                }

                @Override
                public void onHidden() {
                    // After the detail view closes, the list refreshes its conversation. If the
                    // list no longer holds a fragment, counter observation stops.
                    if (buvMsgList != null) {
                        buvMsgList.getConversationFromFragment();
                        if (!buvMsgList.hasFragment()) {
                            ((AbstractLiveRoomPresenter) presenter)
                                    .observeCounter(false);
                        }
                    }
                    FlagState.setFlagJ(false);
                    onDrawerDismiss();
                }
            });
        }
    }

    class HeadsetPlugReceiver extends BroadcastReceiver {
        private HeadsetPlugReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                //拔出:0 接入:1
                int state = intent.getIntExtra("state", 0);
                Logger.error("---------------onReceive--" + state);
                // Plugging in headphones turns the speakerphone off. Any state other than 0 or 1
                // changes nothing.
                if (state == 1) {
                    liveController.disableSpeakerphone();
                } else if (state == 0) {
                    liveController.enableSpeakerphone();
                }
            }
        }
    }

}
