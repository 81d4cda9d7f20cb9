/*
 * A dating-style video live room screen built on BaseVideoActivity. It connects a seat grid
 * adapter, a LiveRoomVideoPresenter and the inherited room presenter, and routes taps, server room
 * messages and payment results to seat, gift and room-group actions. Seat requests go through
 * requestMic. Depending on queue state and room mode, it either asks for camera and audio
 * permission and then calls changeMic, or hands the request to sendGiftRequest. When a seat
 * request or group join fails, payAction records which step to retry, onLocalRecharge shows a
 * recharge banner, and onPayResult replays that step after a successful payment. Public config
 * entries 87 and 94 set the gift count limit and the room background.
 */
package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.belrevel.common.pictureselector.permissions.RxPermissions;
import com.belrevel.surelive.GroupProto2;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ActivityLifecycleTracker;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.BeckoningRankDialog;
import com.belrevel.surelive.DataConfirmCallback;
import com.belrevel.surelive.EnterGroupDialog;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.GiftContract;
import com.belrevel.surelive.GiftPanelView;
import com.belrevel.surelive.GroupChatSettingView;
import com.belrevel.surelive.GroupProto;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.MessageDialog;
import com.belrevel.surelive.MicGridAdapter;
import com.belrevel.surelive.MicInviteDialog;
import com.belrevel.surelive.MicSeatView;
import com.belrevel.surelive.PayResultEvent;
import com.belrevel.surelive.PermissionGroups;
import com.belrevel.surelive.PermissionRequester;
import com.belrevel.surelive.PermissionSettings;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ReadyBroadcastingContract;
import com.belrevel.surelive.RoomInfo;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomRechargeView;
import com.belrevel.surelive.SecurityCodeDialog;
import com.belrevel.surelive.StaticDataTables;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.UserInfoModel;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.room.IMicOpEntiry;
import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.presenter.AbstractLiveRoomPresenter;
import com.belrevel.surelive.mvp.presenter.LiveRoomVideoPresenter;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频相亲房
 */
public class VideoMakeFriendActivity extends BaseVideoActivity implements GroupChatSettingView.OnGroupSaveListener, GiftContract.GiftView, MicGridAdapter.MicActionListener {

    private static final int MODE_FIRST = 0;
    private static final int MODE_SECOND = 1;
    private static final int MODE_THIRD = 2;
    private LiveRoomVideoPresenter videoPresenter;
    private GroupChatSettingView roomGroupDialog;
    private SecurityCodeDialog optionDialog;
    /**
     * Time in milliseconds of the last seat request that passed the 1000 ms throttle in
     * requestMic.
     */
    private long lastRequestTime;
    /**
     * Seat position and password of the last throttled seat request, replayed by onPayResult when
     * payAction is 1.
     */
    private int pendingPosition;
    private String pendingExtra;
    private MicGridAdapter micAdapter;
    /**
     * 0 means nothing to replay, 1 means resend the seat request and 2 means resend the group join
     * through sendGiftAndNotify. It is set by onGiftActionResult and onJoinGroupResult, and
     * cleared by resetPayAction.
     */
    private int payAction;

    /**
     * Static, so the value is shared by every instance. It starts at 20 and is overwritten from
     * config entry 87, used as the gift quantity when sendGift gets room mode 1, and shown in the
     * invite dialog.
     */
    public static int giftLimit = 20;
    /**
     * Set true once the user picks a pay channel or conversion in the recharge banner. If the
     * banner confirms while this is still false, payAction is cleared so an abandoned banner
     * replays nothing.
     */
    protected boolean rechargePending = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPresenter != null) {
            videoPresenter.onStop();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The video presenter is stopped as soon as the screen starts closing; onDestroy later
        // also calls onStop on it.
        if (videoPresenter != null) {
            videoPresenter.stop();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only the room creator starts the presenter's random timer, through refreshIfOwner.
        refreshIfOwner();
    }

    @Override
    public void handleEvent(EventMessage event) {
        super.handleEvent(event);
        // When the public config table is refreshed, entries 87 and 94 are reloaded so
        // onPublicConfigChanged applies them again.
        if (StaticDataTables.publicConfigTable.tableName.equals(event.getAction())) {
            ((AbstractLiveRoomPresenter) presenter).loadPublicConfig(87);
            ((AbstractLiveRoomPresenter) presenter).loadPublicConfig(94);
        } else if ("OPERATION_ADDLOVER".equals(event.getAction())) {
            // The event payload is cast to a String user id; any other payload type would throw
            // ClassCastException.
            addMicUser((String) event.getData());
        }
    }

    private void refreshIfOwner() {
        // A null creator id would throw here, because equals is called on it.
        if (roomData != null && roomData.getCreateId().equals(AppPrefs.getUid())) {
            videoPresenter.scheduleRandomTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen while the security dialog is still open resets its code view.
        if (optionDialog != null && optionDialog.isShowing()) {
            optionDialog.resetCodeView();
        }
    }

    @Override
    public void showOptionDialog() {
        optionDialog = new SecurityCodeDialog(getActivityInstance());
        optionDialog.setResultListener(new SecurityCodeDialog.OnCodeResultListener() {
            @Override
            public void onCodeResult(int data) {
                if (videoPresenter == null) return;
                // A result of 1 restarts the owner timer, and every result is uploaded with the
                // room id.
                if (data == 1) {
                    refreshIfOwner();
                }
                videoPresenter.uploadSecurityCheckResult(roomData.getRoomId(), data);
            }
        });
        optionDialog.show();
    }

    protected void autoApplyUpMic() {
        PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                // Even after a grant, a camera permission that was rejected before clears the
                // login flag and saves the room id as the restart reason. It then stops without
                // opening video.
                if (RxPermissions.getPermissionRejectCount("android.permission.CAMERA") > 0) {
                    MainActivity.isLogon = false;
                    ActivityLifecycleTracker.saveRestartReason(roomData.getRoomId());
                    return;
                }
                // The container for the user's own seat video is found by their id. If it is null
                // the video is not resumed, but action 64 is still sent.
                FrameLayout container = sendSystemMessage(String.valueOf(currentUserId));
                if (container != null) {
                    liveController.resumeSeatVideo(getActivityInstance(), container, StringUtils.toInt(currentUserId));
                }
                ((AbstractLiveRoomPresenter) presenter).changeMic(64, currentUserId, 0, "");
            }

            @Override
            public void onDenied() {
            }
        };
        // The permission requester is created lazily and shared with requestMic and the permission
        // dialogs below.
        if (actionSheet == null) {
            actionSheet = new PermissionRequester(this);
        }
        actionSheet.requestWithCallback(PermissionGroups.CAMERA, callback);
    }

    protected void isMicSlotEmpty() {
        MessageDialog dialog = new MessageDialog(getActivityInstance());
        dialog.setMessage("确认关闭视频功能？");
        dialog.setCanceledOnTouchOutside(true);
        // The sure button carries the "pressed by mistake" text, and the cancel button carries the
        // confirm text. So closing the video runs from the cancel callback.
        dialog.setSureText("按错了 ");
        dialog.setCancelButton("确定", new MessageDialog.CancelCallback() {
            @Override
            public void onCancel() {
                ((AbstractLiveRoomPresenter) presenter).changeMic(63, currentUserId, 0, "");
                // Action 63, which onRoomAction treats as video off, is sent first, and then the
                // local video is closed.
                liveController.closeVideo();
            }
        });
        dialog.show();
    }

    @Override
    public void onMoreItemSelected(int drawableRes) {
        super.onMoreItemSelected(drawableRes);
        // Menu items are told apart by their icon resource id.
        if (drawableRes == R.mipmap.icon_open_video) {
            autoApplyUpMic();
        } else if (drawableRes == R.mipmap.icon_close_video) {
            isMicSlotEmpty();
        } else if (drawableRes == R.mipmap.icon_enter_group) {
            videoPresenter.loadRoomDetail(currentUserId);
        }
    }

    @Override
    public void showLiveflowYellow(RoomProto2.LiveflowYellowMessage data) {
        if (data == null) return;
        // Only messages for this room are shown. Levels other than 1 and 2 show the dialog without
        // a message, and only level 2 leaves the room when the user confirms.
        if (roomData.getRoomId().equals(data.getRoomId())) {
            MessageDialog dialog = new MessageDialog(getActivityInstance());
            if (data.getLevel() == 1) {
                dialog.setMessage(getString(R.string.txt_Live_flow_yellow_1));
            } else if (data.getLevel() == 2) {
                dialog.setMessage(getString(R.string.txt_Live_flow_yellow_2));
            }
            dialog.setSureButton("我知道了", new MessageDialog.SureCallback() {
                @Override
                public void onSure() {
                    if (data.getLevel() == 2) {
                        ((AbstractLiveRoomPresenter) presenter).exitRoom();
                    }
                }
            });
            dialog.playEnterAnimation();
            dialog.show();
        }
    }

    @Override
    public void onRoomGroupRemoved(String roomGroupIdEx) {
        // The group id is cleared only when the removed group is this room's current group, and
        // the background is then resized for the missing group.
        if (StringUtils.isNotEmpty(roomGroupIdEx) && roomGroupIdEx.equals(roomData.getRoomGroupId())) {
            roomData.setRoomGroupId("");
            resizeBackground();
        }
    }

    @Override
    public void addMicUser(String uid) {
        // The current user is skipped; any other user's info is fetched and shown by the seat
        // adapter.
        if (currentUserId.equals(uid)) {
            return;
        }
        micAdapter.getFriendInfo(uid, true);
    }

    @Override
    public void setRoomBackground(VoiceRoomBackground bg) {
    }

    @Override
    protected void initChatView() {
        // The adapter is built over the room's seat infos, and its locked flag is set when the
        // viewer owns the room.
        micAdapter = new MicGridAdapter(getActivityInstance(), roomData.getInfos(), getGiftGridView());
        micAdapter.setMicActionListener(this);
        micAdapter.setLocked(isRoomOwner());
        getGiftGridView().setAdapter(micAdapter);
    }

    @Override
    public MicSeatView getMicManager() {
        return micAdapter;
    }

    @Override
    protected void initPresenter() {
        // The inherited presenter handles the shared room calls; config entries 87 and 94 are
        // requested as soon as presenters are set up.
        videoPresenter = new LiveRoomVideoPresenter(this);
        ((AbstractLiveRoomPresenter) presenter).loadPublicConfig(87);
        ((AbstractLiveRoomPresenter) presenter).loadPublicConfig(94);
    }

    @Override
    public void onPublicConfigChanged(PublicConfig config) {
        super.onPublicConfigChanged(config);
        if (config.getId() == 87) {
            try {
                // For example, a value of "30" sets the limit to 30 and formats it into both
                // placeholders of the header text. A value that cannot be parsed, such as "x",
                // goes to the catch block. That block writes the text with the previous limit and
                // then resets the limit to 20.
                giftLimit = Integer.parseInt(config.getValue());
                tvDesMan.setText(getString(R.string.txt_send_20_gift, giftLimit, giftLimit));
                micAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                tvDesMan.setText(getString(R.string.txt_send_20_gift, giftLimit, giftLimit));
                giftLimit = 20;
            }
        } else if (94 == config.getId()) {
            // An empty value falls back to "V66", which is also written back into the config
            // object before it is used.
            if (StringUtils.isEmpty(config.getValue())) {
                config.setValue("V66");
            }
            VoiceRoomBackground bg = new VoiceRoomBackground();
            bg.setBackgroundid(config.getValue());
            super.setRoomBackground(bg);
        }
    }

    @Override
    protected void showGuardDialog() {
        // The owner opens the room detail. Other users load gifts only when the room has a group
        // they have not joined yet.
        if (isRoomOwner()) {
            videoPresenter.loadRoomDetail(currentUserId);
        } else {
            if (StringUtils.isEmpty(roomData.getRoomGroupId()) || roomData.isInRoomGroup()) {
                return;
            }
            videoPresenter.loadGifts();
        }
    }

    @Override
    protected void initGiftPanel() {
        // When the intent carries isToast, a type 3 message is posted announcing that the room
        // uses the dating template.
        if (getIntent().getBooleanExtra("isToast", false)) {
            SendMessageEntity message = new SendMessageEntity(3);
            message.setContent("当前房间模板为:相亲模板");
            onSendMessage(message);
        }
    }

    @Override
    public void showGiftDialog(GiftListEntity activityData) {
        new EnterGroupDialog(getActivityInstance(), "11", new EnterGroupDialog.OnSureListener() {
            @Override
            public void onSure() {
                List<String> users = new ArrayList<>();
                // The creator counts as a receiver unless the viewer is the creator. With no
                // receiver in a room whose id has the T prefix, a toast is shown and nothing is
                // sent.
                if (!TextUtils.isEmpty(roomData.getCreateId()) && !roomData.getCreateId().equals(AppPrefs.getUid())) {
                    users.add(roomData.getCreateId());
                }
                if (users.isEmpty() && ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId())) {
                    ToastUtil.showToastAsync("麦位无人，不能送出礼物~");
                    return;
                }
                videoPresenter.sendGiftAndNotify(roomData.getRoomId(), roomData.getRoomGroupId(), roomData.getCreateId());
            }
        }).show();
    }

    @Override
    public void showRoomGroup(GroupProto2.RoomInfo roomGroup) {
        if (roomGroupDialog == null) {
            // The group dialog is created once and reused; each call refreshes its data and
            // listener.
            roomGroupDialog = new GroupChatSettingView(getActivityInstance());
        }
        roomGroupDialog.setData(roomGroup, roomData.getRoomGroupId());
        roomGroupDialog.setListener(this);
        roomGroupDialog.show();
    }

    @Override
    public void onSave(String data) {
        ((AbstractLiveRoomPresenter) presenter).updateRoomPassword("groupId", data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int resId = v.getId();
        if (resId == R.id.iv_gift_icon) {
            // The gift icon sends to the room creator. The main video, owner avatar and user info
            // views all open the seat operation for the room.
            sendGiftTo(roomData.getCreateId());
        } else if (resId == R.id.fl_main_video || resId == R.id.iv_owner_avatar || resId == R.id.rl_user_info) {
            ((AbstractLiveRoomPresenter) presenter).handleMicOp(roomData);
        }

    }

    @Override
    protected void onMicClick(IMicOpEntiry data, int roomMode) {
        // The main seat of a T-prefixed room skips the gender seat checks below.
        if (ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId()) && RoomDataEntity.isMainMicPosition(data.getPosition())) {
            super.onMicClick(data, roomMode);
            return;
        }
        if (!isSeatLimited()) {
            // The argument mode is compared with the room's own mode field. For example, a
            // non-owner tapping an empty seat with argument 0 while the room mode is 2 gets the
            // "this is a boy's seat" toast. The checks are skipped when isSeatLimited is true.
            boolean direction = roomMode == 0;
            if (!isRoomOwner() && (direction && this.roomMode == 2 && StringUtils.isEmpty(data.getUserId()))) {
                ToastUtil.showToastAsync("这是小哥哥的座位哦~");
                return;
            }
            if (!isRoomOwner() && (!direction && this.roomMode == 1 && StringUtils.isEmpty(data.getUserId()))) {
                ToastUtil.showToastAsync("这是小姐姐的座位哦~");
                return;
            }
        }
        super.onMicClick(data, roomMode);
    }

    @Override
    protected void showMicLockMenu(IMicOpEntiry data, int micStatus, boolean isHost) {
        // Hosts get no lock menu; all other users fall through to the base menu.
        if (!isHost) {
            super.showMicLockMenu(data, micStatus, isHost);
        }
    }

    @Override
    public void sendGiftTo(String uid) {
        // An empty id sends nothing; otherwise the gift goes to that single receiver.
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        List<String> receivers = new ArrayList<>();
        receivers.add(uid);
        videoPresenter.sendGiftAndRefresh(receivers, 0);
    }

    @Override
    public void onSeatRequest(String uid, int micIndex) {
        if (!isRoomOwner()) {
            // Only non-owners request a seat. The adapter index is shifted by one, so index 0
            // becomes position 1.
            AnalyticsEvents.reportEvent0010Fifth("1");
            requestMic(currentUserId, micIndex + 1, "");
        }
    }

    @Override
    public void showUserCard(String uid) {
        // The gift panel is rebuilt when it is missing or has no gifts, and it is switched to
        // alternate mode before the base panel opens.
        if (micPresenter == null || micPresenter.getGifts() == null || micPresenter.getGifts().size() == 0) {
            micPresenter = new GiftPanelView(this);
        }
        micPresenter.setAlternateMode(true);
        super.openGiftPanel(uid, true);
    }

    @Override
    public void onGiftSendCount(GiftListEntity gift, String receiver, boolean h, int amount, boolean j) {
        // In alternate mode a beckoning message is sent first, and the base handling then runs for
        // every send.
        if (micPresenter != null && micPresenter.isAlternateMode()) {
            videoPresenter.sendBeckoningMessage(receiver, gift, amount);
        }
        super.onGiftSendCount(gift, receiver, h, amount, j);
    }

    @Override
    public void showLinkDialog(RoomProto2.RoomInfoResponse roomInfo, String targetId, String giftId) {
        BeckoningRankDialog dialog = new BeckoningRankDialog(getActivityInstance());
        dialog.showRankData(roomInfo, targetId, giftId);
        dialog.show();
        AnalyticsEvents.reportEvent0010Seventh();
    }

    @Override
    public void sendRoomCommand(String code, String uid, String reason) {
        videoPresenter.loadRoomInfo(roomData.getRoomId(), code, uid, reason);
    }

    @Override
    public void handleGiftBroadcast(AnchorProto2.GiftSendMessage data, RoomInfo roomInfo) {
        super.handleGiftBroadcast(data, roomInfo);
        // A gift broadcast for this room reloads the seat list.
        if (data.getRoomId().equals(roomData.getRoomId())) {
            ((AbstractLiveRoomPresenter) presenter).loadMicList(0);
        }
    }

    @Override
    public void onLocalRecharge(long remainAmount) {
        rechargePending = false;
        if (bannerHelper == null) {
            bannerHelper = new RoomRechargeView(this);
        }
        // The banner is reused when it already exists and gets the remaining amount as its
        // threshold.
        bannerHelper.setThreshold(remainAmount);
        bannerHelper.setListener(new RoomRechargeView.OnRechargeActionListener() {
            @Override
            public void onGradeClicked(View action) {
                showRechargePopup(action);
            }

            @Override
            public void onPayChannelSelected(int payType, Recharge item) {
                rechargePending = true;
                payRecharge(payType, item, "");
            }

            @Override
            public void onConvertRequested() {
                rechargePending = true;
            }
        });
        bannerHelper.show();
        bannerHelper.setConfirmCallback(new DataConfirmCallback() {
            @Override
            public void onConfirm(Object data) {
                if (!rechargePending) {
                    resetPayAction();
                }
            }
        });
    }

    @Override
    protected void requestMic(String userId, final int position, final String password) {
        // The user's own request is ignored when they are already in the seat queue or hold a
        // seat.
        if (userId.equals(currentUserId) && (roomData.getMicQues().contains(UserInfoModel.getCurrentUserBaseVo()) || micAdapter.getMicByUser(userId) != null)) {
            return;
        }
        if (actionSheet == null) {
            actionSheet = new PermissionRequester(this);
        }
        // A negative position goes straight to the permission request followed by changeMic action
        // 1.
        if (position < 0) {
            requestMicWithPermission(userId, position, password);
        } else {
            UserBaseVo user = new UserBaseVo();
            user.setUserId(userId);
            // Queue membership is checked with a temporary UserBaseVo that holds only the user id,
            // so it relies on UserBaseVo.equals.
            boolean tag = roomData.getMicQues().contains(user);
            if (!userId.equals(currentUserId)) {
                // For another user, a queued user is seated through the permission path, and
                // anyone else gets action 15.
                if (tag) {
                    requestMicWithPermission(userId, position, password);
                } else {
                    ((AbstractLiveRoomPresenter) presenter).changeMic(15, userId, 0, "");
                }
            } else {
                // For the current user, being queued or a room mode other than 1 sends the request
                // at once. Mode 1 first needs a creator id and then passes the throttle.
                if (tag || roomMode != 1) {
                    ((AbstractLiveRoomPresenter) presenter).sendGiftRequest(currentUserId, position, password, roomMode, actionSheet);
                } else {
                    if (StringUtils.isEmpty(roomData.getCreateId())) {
                        ToastUtil.showToastAsync("暂时无法上麦");
                        return;
                    }
                    synchronized (this) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.e("---------------------currentTimeMillis---->" + currentTimeMillis);
                        // The check and update happen under the activity lock. A second tap 400 ms
                        // after the first is dropped; one 1500 ms later is sent.
                        if (currentTimeMillis - lastRequestTime > 1000L) {
                            lastRequestTime = currentTimeMillis;
                            // These values are kept so onPayResult can resend this request after a
                            // recharge.
                            pendingPosition = position;
                            pendingExtra = password;
                            ((AbstractLiveRoomPresenter) presenter).sendGiftRequest(currentUserId, position, password, roomMode, actionSheet);
                        }
                    }
                }
            }
        }
    }

    private void requestMicWithPermission(String finalUserId, int position, String finalPassword) {
        PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                ((AbstractLiveRoomPresenter) presenter).changeMic(1, finalUserId, position, finalPassword);
            }

            @Override
            public void onDenied() {
                ((AbstractLiveRoomPresenter) presenter).changeMic(1, finalUserId, position, finalPassword);
            }
        };
        // This relies on actionSheet, which requestMic creates before calling here.
        actionSheet.requestWithCallback(PermissionGroups.CAMERA_AUDIO, callback);
    }

    @Override
    protected int getRoomLayoutType() {
        // Header layout used for this room type.
        return R.layout.layout_room_create_header_video_make_friends;
    }

    @Override
    protected int getRoomSeatLimit() {
        // The layout id is returned through the seat-limit hook.
        return R.layout.layout_video_room_bottom;
    }

    public void onMicCountChanged(int maxMicCount) {
    }

    @Override
    protected boolean checkSeatAvailable(int gender, int mode) {
        // Seat 0 is closed to a user of sex 2, and any other seat to sex 1.
        boolean boy = gender == 0;
        // For example, gender 0 with mode 2 returns true, gender 1 with mode 1 returns true, and
        // gender 0 with mode 1 returns false.
        return (boy && mode == 2) || (!boy && mode == 1);
    }

    @Override
    public void sendGift(List<String> receivers, GiftListEntity entiry, int roomMode) {
        if (entiry == null) return;

        // Room mode 1 sends giftLimit items with the beckoning flag, room mode 2 sends 11, and any
        // other mode sends 1. With the default limit of 20 and two receivers, the quantity is 20
        // and the receiver count is 2.
        int quantity = 1;
        boolean beckoningGift = false;
        if (roomMode == 1) {
            quantity = giftLimit;
            beckoningGift = true;
        } else if (roomMode == 2) {
            quantity = 11;
        }
        ((AbstractLiveRoomPresenter) presenter).sendGiftWithCount(entiry, receivers, quantity, 1, receivers.size(), roomMode, false, beckoningGift ? 1 : 0);
    }

    @Override
    public void onUsersUpdated(List<String> users, int roomMode, boolean result) {
        // Users are added only on success and when a list is present; the current user is skipped
        // inside addMicUser.
        if (result && users != null) {
            for (int i = 0; i < users.size(); i++) {
                addMicUser(users.get(i));
            }
        }
    }

    @Override
    public void onPayResult(PayResultEvent event) {
        // With nothing to replay, only the base handling runs.
        if (payAction == 0) {
            super.onPayResult(event);
            return;
        }
        // Only result code 1 replays the saved step. After any result, payAction is cleared and
        // the base handling runs.
        if (event.getResultCode() == 1) {
            if (payAction == 1) {
                if (actionSheet == null) {
                    actionSheet = new PermissionRequester(getActivityInstance());
                }
                ((AbstractLiveRoomPresenter) presenter).sendGiftRequest(currentUserId, pendingPosition, pendingExtra, roomMode, actionSheet);
            } else if (payAction == 2) {
                videoPresenter.sendGiftAndNotify(roomData.getRoomId(), roomData.getRoomGroupId(), roomData.getCreateId());
            }
        }
        resetPayAction();
        super.onPayResult(event);
    }

    protected void resetPayAction() {
        payAction = 0;
    }

    @Override
    public void onRoomAction(RoomProto2.RoomActionMessage data) {
        int action = data.getActType();
        switch (action) {
            case 63:
            case 64:
                // Action 64 means video on and 63 means video off. The creator's flag lives on the
                // room data, and every other user's flag lives in the seat adapter.
                boolean open = action == 64;
                if (data.getTargetId().equals(roomData.getCreateId())) {
                    roomData.setCreateOpenVideo(open);
                    registerHeadsetReceiver();
                } else {
                    micAdapter.updateVideoOpen(data.getTargetId(), open);
                }
                List<IMicOpEntiry> micList = new ArrayList<>();
                // SparseArray.get looks up by key, so this collects keys 0 to size-1, and a
                // missing key adds null. The engine then updates seat video from that list and the
                // creator id.
                SparseArray<MicInfoEntity> sparseArray = getMicManager().getMicMap();
                for (int i = 0; i < sparseArray.size(); i++) {
                    micList.add(sparseArray.get(i));
                }
                AudioEngineManager.updateSeatVideo(micList, roomData.getCreateId());
                break;
            default:
                break;
        }
        super.onRoomAction(data);
    }

    @Override
    public void showMicInvite(RoomProto2.RoomInviteMessage data) {
        // A missing invite is ignored. The dialog shows the inviter's name, the room mode and the
        // current gift limit.
        if (data == null) return;
        MicInviteDialog dialog = new MicInviteDialog(getActivityInstance());
        dialog.setRoomMode(roomMode);
        dialog.setContent(StringUtils.nullToEmpty(data.getInviter().getNickName()) + "邀请你上麦");
        dialog.setGiftCount(giftLimit);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setAgreeButton("同意 ", new MicInviteDialog.OnAgreeListener() {
            @Override
            public void onAgree() {
                // Agreeing reports acceptance and then requests seat 0 through requestMic's
                // non-negative branch. Refusing only reports the refusal.
                videoPresenter.setRoomState(roomData.getRoomId(), currentUserId, true);
                AnalyticsEvents.reportEvent0010Fifth("2");
                requestMic(currentUserId, 0, "");
            }
        });
        dialog.setRefuseButton("取消", new MicInviteDialog.OnRefuseListener() {
            @Override
            public void onRefuse() {
                videoPresenter.setRoomState(roomData.getRoomId(), currentUserId, false);
            }
        });
        dialog.show();
    }

    @Override
    public void onGroupChanged(RoomProto2.ModifyGroupMessage data) {
        if (data == null) return;
        // The group id is taken only from messages for this room, and the background is then
        // resized.
        if (roomData.getRoomId().equals(data.getRoomId())) {
            roomData.setRoomGroupId(data.getGroupId());
            resizeBackground();
        }
    }

    @Override
    public void onJoinGroupResult(boolean result) {
        if (result) {
            // A successful join clears any pending replay and marks membership. A failure sets
            // replay step 2 and opens the recharge banner with 1 minus the balance; a balance of 0
            // gives a threshold of 1.
            payAction = 0;
            roomData.setInRoomGroup(true);
            resizeBackground();
            ToastUtil.showToastAsync("已成功进群！");
            AnalyticsEvents.reportEvent0010Eighth("1");
        } else {
            payAction = 2;
            onLocalRecharge(1 - SelfPrefs.getBalance());
        }
    }

    @Override
    public void onGiftActionResult(boolean open) {
        // Requires actionSheet to exist. When the camera rationale should not be shown, the user
        // is sent to the system settings to grant it by hand.
        if (open && !actionSheet.shouldShowRationale(getActivityInstance(), PermissionGroups.CAMERA)) {
            MessageDialog dialog = new MessageDialog(getActivityInstance());
            dialog.setMessage("需要手动开启相机权限！");
            dialog.setSureButton("去开启", new MessageDialog.SureCallback() {
                @Override
                public void onSure() {
                    startActivity(PermissionSettings.getSettingsIntent());
                }
            });
            dialog.show();
        }
        // A closed result sets replay step 1 and opens the recharge banner; an open result clears
        // the replay.
        if (!open) {
            payAction = 1;
            onLocalRecharge(1 - SelfPrefs.getBalance());
        } else {
            payAction = 0;
        }
    }

    @Override
    public void onAuthResult(int state, String message) {
        // A message of "0" shows the review-pending notice. Any other message offers to open
        // CertificationActivity, passing the state through.
        if ("0".equals(message)) {
            MessageDialog messageDialog = new MessageDialog(this, "实名认证审核中，请耐心等待~\n审核人员会在提交后的3个工作日内审核，并在小秘书通知审核结果。", null);
            messageDialog.playEnterAnimation();
            messageDialog.show();
        } else {
            MessageDialog messageDialog = new MessageDialog(getActivityInstance(), "为确保相亲真实性与更好的服务质量，上麦相亲需要先进行实名认证哦~", new MessageDialog.SureCallback() {
                @Override
                public void onSure() {
                    startActivity(new Intent(getActivityInstance(), CertificationActivity.class).putExtra("state", state));
                }
            });
            messageDialog.setSureText("实名认证");
            messageDialog.show();
        }
    }

    @Override
    public void onRoomLeave() {
        // Requires actionSheet to exist. The settings prompt appears only when the camera
        // rationale should not be shown.
        if (!actionSheet.shouldShowRationale(getActivityInstance(), PermissionGroups.CAMERA)) {
            MessageDialog dialog = new MessageDialog(getActivityInstance());
            dialog.setMessage("需要手动开启相机权限！");
            dialog.setSureButton("去开启", new MessageDialog.SureCallback() {
                @Override
                public void onSure() {
                    startActivity(PermissionSettings.getSettingsIntent());
                }
            });
            dialog.show();
        }
    }

    /**
     * The heart choice of the gift panel is never turned on in this room, so it is never tapped.
     */
    @Override
    public void onHeartClick(String userId) {
    }
}
