/*
 * Runs the video variant of a live room on top of BaseLiveRoomActivity. getContentView inflates
 * the main layout, places the owner-area layout chosen by the subclass inside it and stores every
 * view field, so the methods that touch those fields depend on it running first. initRoomViews
 * starts playback, and each updateRoomData refreshes the group button and then attaches the
 * owner's video to mainVideoLayout, either as a local preview or as a remote stream. Gift
 * animations aim at points taken from the owner bar or the seat grid, and the bottom "more" menu
 * and right menu change with owner, seat-limited and seated state.
 */
package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.BehaviorManager;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.ExitRoomDialog;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.UserInfoModel;
import com.belrevel.surelive.mvp.model.entity.RoomBottomMoreEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RecreationConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendBanner;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoActivity extends BaseLiveRoomActivity {

    /**
     * 用户礼物动画层
     */
    private RelativeLayout giftPeriscopeLayout;

    /**
     * 房主头像
     */
    private ImageView ownerAvatar;

    /**
     * 麦克风
     */
    private ImageView createMicrophone;

    /**
     * 房主视频容器
     */
    private FrameLayout mainVideoLayout;

    /**
     * 麦序
     */
    private GridView audienceGrid;

    /**
     * 用户资料容器
     */
    private RelativeLayout userInfoLayout;

    /**
     * 公告状态
     */
    private TextView noticeView;

    /**
     * 礼物图标
     */
    private ImageView giftIcon;

    /**
     * 用户头像
     */
    private ImageView avatar;

    /**
     * 底坐
     */
    private View bottomBg;
    /**
     * Backdrop behind the group-state text; resizeBackground shows it only when the room has no
     * group id and hides it in both other states.
     */
    private View groupBg;

    /**
     * Only restyles the like counter with a rounded background; savedInstanceState, likeView and
     * decorView are not read here.
     */
    @Override
    protected void setupLayout(Bundle savedInstanceState, View likeView, View decorView) {
        tvLike.setBackgroundResource(R.drawable.bg_r50_b352ff);
    }

    /**
     * Intentionally empty: video rooms restore no view state from savedInstanceState.
     */
    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected void initRoomViews() {
        // The shared AudioEngineManager instance stays in liveController, which
        // registerHeadsetReceiver and initMicViews later use for the owner preview and the local
        // seat video. The current user id is converted to int with StringUtils.toInt before
        // playback starts.
        liveController = AudioEngineManager.getInstance();
        liveController.startPlaybackNamed(roomData.getRoomId(), StringUtils.toInt(currentUserId), roomData.getLiveflowUrl());
    }

    @Override
    protected void onMicModeChanged(boolean holdMic) {
        // The owner's mic icon marks a closed mic, so it is hidden while holdMic is true. This
        // matches the isCreateOpenMic rule in registerHeadsetReceiver.
        if (holdMic) {
            createMicrophone.setVisibility(View.GONE);
        } else {
            createMicrophone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initBottomViews() {
        // Owners and seat-limited users always see the make-friends bar with the queue label. For
        // example, three queued users give 已申请3人, and an empty queue shows the queue-list label
        // instead.
        if (isRoomOwner() || isSeatLimited()) {
            if (roomData.getMicQues().size() == 0) {
                tvApplyUpMic.setText("排麦列表");
            } else {
                tvApplyUpMic.setText(StringUtils.format("已申请%d人", roomData.getMicQues().size()));
            }
            // tvDesMan appears only for a non-owner and only when roomMode is 1.
            if (!isRoomOwner() && (roomMode == 1)) {
                tvDesMan.setVisibility(View.VISIBLE);
            } else {
                tvDesMan.setVisibility(View.GONE);
            }
            llVideoMakeFriends.setVisibility(View.VISIBLE);
        } else {
            // 不在麦上
            if (getMicManager().getSeatIndex(currentUserId) == -1) {
                llVideoMakeFriends.setVisibility(View.VISIBLE);
                // contains depends on the equals of the queue entries against the current user's
                // base vo. A match shows the queue size instead of the apply label.
                if (roomData.getMicQues().contains(UserInfoModel.getCurrentUserBaseVo())) {
                    tvApplyUpMic.setText(StringUtils.format("已申请%d人", roomData.getMicQues().size()));
                } else {
                    // Both branches set the same apply label; roomMode decides only whether
                    // tvDesMan is visible.
                    if (roomMode == 1) {
                        tvDesMan.setVisibility(View.VISIBLE);
                        tvApplyUpMic.setText("申请相亲");
                    } else {
                        tvDesMan.setVisibility(View.GONE);
                        tvApplyUpMic.setText("申请相亲");
                    }
                }
            } else {
                llVideoMakeFriends.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Layout resource that getContentView inflates into rl_create_main; every owner-area view is
     * looked up inside it.
     */
    @Override
    protected abstract int getRoomLayoutType();

    @Override
    public void showLivingBanners(List<RoomFriendBanner> bannerList) {
        // bannerList is ignored and the banner is hidden when it exists, so video rooms never show
        // living banners.
        if (livingBanner != null) {
            livingBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideGameView() {
        ivGameView.setVisibility(View.GONE);
    }

    @Override
    protected GridView getGiftGridView() {
        // The seat grid doubles as the gift grid, so resolveSeatPoints finds a seat cell by taking
        // the child at that seat's index.
        return audienceGrid;
    }

    @Override
    protected RelativeLayout getLiveLayout() {
        // Gift animations draw in the periscope layer that getContentView inflates.
        return giftPeriscopeLayout;
    }

    //  获取聊天室的坐标位置
    @Override
    protected List<PointF> resolveSeatPoints(AnchorProto2.GiftSendMessage giftSendMessage) {
        // Produces one point for each receiver that can be located. Receivers that are neither the
        // owner nor seated, or whose cell is missing, add nothing, so the list can be shorter than
        // the receiver list or empty.
        List<PointF> pointFs = new ArrayList<>();
        for (int i = 0; i < giftSendMessage.getReceiverInfosList().size(); i++) {
            AnchorProto2.ReceiverInfo receiverInfo = giftSendMessage.getReceiverInfos(i);
            // Each receiver's heart value reaches the mic manager before the target is worked out,
            // including receivers that are later skipped.
            getMicManager().setUserTimer(receiverInfo.getToUserId(), receiverInfo.getToHeartValue());
            // The owner has no seat cell, so the gift targets a point a quarter of the way into
            // ownerMicInfoLayout. For a 400x80 bar at (0, 1000) that is (100, 1020).
            if (receiverInfo.getToUserId().equals(roomData.getCreateId())) {
                PointF pointF = new PointF();
                pointF.x = ownerMicInfoLayout.getX() + ownerMicInfoLayout.getWidth() / 4;
                pointF.y = ownerMicInfoLayout.getY() + ownerMicInfoLayout.getHeight() / 4;
                pointFs.add(pointF);
            } else {
                int position = getMicManager().getSeatIndex(receiverInfo.getToUserId());
                if (position != -1) {
                    PointF pointF = new PointF();
                    // getChildAt returns null when the index is outside the grid's current
                    // children. Such a receiver is skipped instead of failing.
                    View view = getGiftGridView().getChildAt(position);
                    if (view == null) {
                        continue;
                    }
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    // Seat targets use window coordinates, while the owner target uses
                    // ownerMicInfoLayout's coordinates relative to its parent.
                    pointF.x = location[0] + view.getWidth() / 4;
                    // The target sits a quarter of the cell's width in from its left edge, on the
                    // top edge. For example, a 120-wide cell at window (60, 800) gives 60 + 120/4
                    // = 90, so the point is (90, 800).
                    pointF.y = location[1];
                    pointFs.add(pointF);
                }
            }
        }
        return pointFs;
    }

    @Override
    protected View getContentView() {
        // Inflating with a null root drops the XML root's layout params until the caller attaches
        // the view.
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.layout_video_main, null);
        RelativeLayout createLayout = view.findViewById(R.id.rl_create_main);
        audienceGrid = view.findViewById(R.id.gv_audience);
        // initChatView runs after audienceGrid is found but before the owner-area fields are set,
        // so a subclass can use the grid there but not ownerAvatar and the other owner views.
        initChatView();
        giftPeriscopeLayout = view.findViewById(R.id.gift_periscope);
        // The views that get listeners below (giftIcon, userInfoLayout, ownerAvatar and
        // mainVideoLayout) must exist in the subclass layout, or setOnClickListener throws
        // NullPointerException.
        createLayout.addView(LayoutInflater.from(getBaseActivity()).inflate(getRoomLayoutType(), null));
        ownerAvatar = createLayout.findViewById(R.id.iv_owner_avatar);
        mainVideoLayout = createLayout.findViewById(R.id.fl_main_video);
        avatar = createLayout.findViewById(R.id.iv_avatar);
        userInfoLayout = createLayout.findViewById(R.id.rl_user_info);
        giftIcon = createLayout.findViewById(R.id.iv_gift_icon);
        bottomBg = createLayout.findViewById(R.id.view_bottom_bg);
        createMicrophone = createLayout.findViewById(R.id.iv_create_microphone);
        noticeView = createLayout.findViewById(R.id.iv_notice);
        groupBg = createLayout.findViewById(R.id.view_group_bg);
        //礼物图标点击事件
        giftIcon.setOnClickListener(this);
        //房主资料显示
        userInfoLayout.setOnClickListener(this);
        //房主头像设置
        ownerAvatar.setOnClickListener(this);
        //房主视频容器设置
        mainVideoLayout.setOnClickListener(this);
        return view;
    }

    @Override
    protected abstract int getRoomSeatLimit();

    protected abstract void initChatView();

    @Override
    public void updateOwnerInfo(
            UserProto.UserInfo3 old,
            UserProto.UserInfo3 cur) {
        // The base update runs first. The owner area then falls back to the empty placeholder,
        // with the small avatar, info, gift icon and bottom background hidden, when old is null or
        // the owner is offline. The avatar URLs are read from old.
        super.updateOwnerInfo(old, cur);
        if (old == null) {
            ownerAvatar.setImageResource(R.mipmap.bg_video_main_empty);
            avatar.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.GONE);
            giftIcon.setVisibility(View.GONE);
            bottomBg.setVisibility(View.GONE);
            // Returning here skips the white name color, which is set for both non-null branches.
            return;
        } else {
            if (!roomData.isCreateOnline()) {
                ownerAvatar.setImageResource(R.mipmap.bg_video_main_empty);
                avatar.setVisibility(View.GONE);
                userInfoLayout.setVisibility(View.GONE);
                giftIcon.setVisibility(View.GONE);
                bottomBg.setVisibility(View.GONE);
            } else {
                GlideManager.loader(getActivityInstance(), ownerAvatar, ImageUrls.getLogoUrl(old));
                GlideManager.loaderCircle(getActivityInstance(), avatar, ImageUrls.getLogoUrl(old));
                avatar.setVisibility(View.VISIBLE);
                userInfoLayout.setVisibility(View.VISIBLE);
                giftIcon.setVisibility(View.VISIBLE);
                bottomBg.setVisibility(View.VISIBLE);
            }
        }
        nameText.setTextColor(getResources().getColor(R.color.white));
    }

    // tv_guard (guardText) shows the group state in a video room, so the guard count has no place here.
    @Override
    public void updateGuardCount() {
    }

    @Override
    public void updateRoomData(RoomDataEntity roomDataEntity) {
        // resizeBackground and registerHeadsetReceiver read roomData rather than roomDataEntity,
        // so they run only after the super call has applied the new data.
        super.updateRoomData(roomDataEntity);
        resizeBackground();
        registerHeadsetReceiver();
    }

    //  根据群聊状态刷新加群按钮
    protected void resizeBackground() {
        // Skipped entirely until guardText exists.
        if (guardText != null) {
            // Three states. With no group id, the button shows the join label with a light
            // background, and 群聊未设置 appears with groupBg. When the user is already in the group,
            // the button shows the joined label. When the user is not yet in the group, it shows
            // the join label on another background. Padding is 8x2 dp only in the first state and
            // 18x5 dp in the other two.
            if (StringUtils.isEmpty(roomData.getRoomGroupId())) {
                noticeView.setText("加群");
                noticeView.setTextColor(Color.parseColor("#333333"));
                noticeView.setBackgroundResource(R.mipmap.bg_living_group);
                noticeView.setPadding(DensityUtils.dp2px(8.0F),
                        DensityUtils.dp2px(2.0F),
                        DensityUtils.dp2px(8.0F),
                        DensityUtils.dp2px(2.0F));
                guardText.setText("群聊未设置");
                guardText.setVisibility(View.VISIBLE);
                groupBg.setVisibility(View.VISIBLE);
            } else {
                if (roomData.isInRoomGroup()) {
                    noticeView.setPadding(DensityUtils.dp2px(18.0F),
                            DensityUtils.dp2px(5.0F),
                            DensityUtils.dp2px(18.0F),
                            DensityUtils.dp2px(5.0F));
                    noticeView.setText("已加群");
                    noticeView.setTextColor(Color.WHITE);
                    noticeView.setBackgroundResource(R.mipmap.icon_group_unclick);
                    groupBg.setVisibility(View.GONE);
                    guardText.setVisibility(View.GONE);
                } else {
                    noticeView.setPadding(DensityUtils.dp2px(18.0F),
                            DensityUtils.dp2px(5.0F),
                            DensityUtils.dp2px(18.0F),
                            DensityUtils.dp2px(5.0F));
                    // The group id is written into guardText even though that view is hidden
                    // right after.
                    guardText.setText(roomData.getRoomGroupId());
                    noticeView.setBackgroundResource(R.mipmap.bg_live_group_1);
                    noticeView.setText("加群");
                    noticeView.setTextColor(Color.parseColor("#333333"));
                    groupBg.setVisibility(View.GONE);
                    guardText.setVisibility(View.GONE);
                }
            }
        }
    }

    // 房主在线时显示房主视频
    protected void registerHeadsetReceiver() {
        // When the owner is online, the mic icon is hidden while isCreateOpenMic is true. The
        // owner's camera fills mainVideoLayout, as a local preview on the owner's own device and
        // as a remote stream for everyone else.
        boolean createOnLine = roomData.isCreateOnline();
        if (createOnLine) {
            createMicrophone.setVisibility(roomData.isCreateOpenMic() ? View.GONE : View.VISIBLE);
            mainVideoLayout.setVisibility(View.VISIBLE);
            if (isRoomOwner()) {
                liveController.showLocalPreview(this,
                        mainVideoLayout,
                        StringUtils.toInt(roomData.getCreateId()));
            } else {
                AudioEngineManager.showRemoteVideo(this,
                        mainVideoLayout,
                        StringUtils.toInt(roomData.getCreateId()));
            }
        } else {
            // When the owner is offline, the video container is hidden and the placeholder image
            // returns, matching updateOwnerInfo's offline branch.
            mainVideoLayout.setVisibility(View.GONE);
            ownerAvatar.setImageResource(R.mipmap.bg_video_main_empty);
        }
    }

    @Override
    public List<RoomBottomMoreEntity> buildMoreEntities(PublicConfig publicConfig) {
        // Entries are added in display order. The owner gets lock, group chat, background music,
        // room manager, ear monitoring and share. Seat-limited users get lock and room manager
        // only when the matching BehaviorManager checks allow, ear monitoring only while holding a
        // mic, then share. Others get ear monitoring while holding a mic, plus share.
        List<RoomBottomMoreEntity> list = new ArrayList<>();
        // 房主的菜单
        if (isRoomOwner()) {
            // Icon and label both follow isNeedPassword; a password room shows
            // icon_room_lock_white with txt_lock.
            list.add(new RoomBottomMoreEntity(roomData.isNeedPassword() ?
                    R.mipmap.icon_room_lock_white : R.mipmap.icon_room_lock,
                    getString(roomData.isNeedPassword() ?
                            R.string.txt_lock : R.string.txt_no_lock),
                    true));
            list.add(new RoomBottomMoreEntity(R.mipmap.icon_enter_group,
                    getString(R.string.txt_enter_group_chat),
                    true));
            list.add(new RoomBottomMoreEntity(R.mipmap.icon_music_bg,
                    getString(R.string.txt_bg_music),
                    true));
            list.add(new RoomBottomMoreEntity(R.mipmap.icon_room_manager,
                    getString(R.string.txt_room_manager),
                    true));
            if (roomData != null) {
                // The ear-monitoring icon follows isCreator: the selected icon when true, the
                // normal one otherwise.
                int earIcon = isCreator ?
                        R.mipmap.icon_ear_monitoring_selected : R.mipmap.icon_ear_monitoring_normal;
                list.add(new RoomBottomMoreEntity(earIcon,
                        getString(R.string.txt_ear_monitoring),
                        true));
            }
            list.add(new RoomBottomMoreEntity(R.mipmap.icon_room_share,
                    getString(R.string.txt_share),
                    true));
        } else {
            if (isSeatLimited()) {
                if (BehaviorManager.isAllowedNext(51, maxMicCount)) {
                    list.add(new RoomBottomMoreEntity(roomData.isNeedPassword() ?
                            R.mipmap.icon_room_lock_white : R.mipmap.icon_room_lock,
                            getString(roomData.isNeedPassword() ?
                                    R.string.txt_lock : R.string.txt_no_lock),
                            true));
                }
                if (BehaviorManager.isAllowedNext(60, maxMicCount)) {
                    list.add(new RoomBottomMoreEntity(R.mipmap.icon_room_manager,
                            getString(R.string.txt_room_manager),
                            true));
                }
                // A non-null result from getMicByUser counts as holding a mic, which is what lets
                // the ear-monitoring entry appear.
                if (getMicManager().getMicByUser(currentUserId) != null && roomData != null) {
                    int earIcon = isCreator ?
                            R.mipmap.icon_ear_monitoring_selected : R.mipmap.icon_ear_monitoring_normal;
                    list.add(new RoomBottomMoreEntity(earIcon,
                            getString(R.string.txt_ear_monitoring),
                            true));
                }
                list.add(new RoomBottomMoreEntity(R.mipmap.icon_room_share,
                        getString(R.string.txt_share),
                        true));
            } else {
                if (getMicManager().getMicByUser(currentUserId) != null && roomData != null) {
                    int earIcon = isCreator ?
                            R.mipmap.icon_ear_monitoring_selected : R.mipmap.icon_ear_monitoring_normal;
                    list.add(new RoomBottomMoreEntity(earIcon,
                            getString(R.string.txt_ear_monitoring),
                            true));
                }
                list.add(new RoomBottomMoreEntity(R.mipmap.icon_room_share,
                        getString(R.string.txt_share),
                        true));
            }
        }
        return list;
    }

    @Override
    protected void showRightMenu() {
        // Audience members who are neither the owner nor seated get the base right menu. The owner
        // and seated users get an exit confirmation instead, whose confirm calls onClose.
        if (!isRoomOwner() && getMicManager().getSeatIndex(currentUserId) == -1) {
            super.showRightMenu();
        }
        //房主或麦上用户
        else {
            ExitRoomDialog exitRoomDialog = new ExitRoomDialog(getActivityInstance());
            exitRoomDialog.setConfirmListener(new ExitRoomDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    onClose();
                }
            });
            exitRoomDialog.show();
        }
    }

    @Override
    public void refreshSeatVideo(int userId, int position) {
        // The container is mainVideoLayout for the owner and the seat view for anyone else.
        // position is not read, and nothing is attached when no container is found.
        FrameLayout layout = sendSystemMessage(String.valueOf(userId));
        if (layout != null) {
            AudioEngineManager.showRemoteVideo(getActivityInstance(),
                    layout,
                    userId);
        }
    }

    /**
     * Speaker-state events cause no UI change in video rooms.
     */
    @Override
    public void onSpeakerStateChanged(int eventCode) {
    }

    /**
     * Join events need no handling here; seat video is attached through refreshSeatVideo instead.
     */
    @Override
    public void onUserJoined(long userId) {
    }

    @Override
    protected void initMicViews() {
        // Attaches the current user's own camera: into mainVideoLayout for the owner, otherwise
        // into their seat view. isAnchor is passed through to setupLocalVideo.
        FrameLayout layout = sendSystemMessage(currentUserId);
        if (layout != null) {
            liveController.setupLocalVideo(isAnchor,
                    getActivityInstance(),
                    layout,
                    StringUtils.toInt(currentUserId));
        }
    }

    // 获取用户对应的视频容器，房主为主视频容器
    protected FrameLayout sendSystemMessage(String userId) {
        // A null id returns null, so refreshSeatVideo and initMicViews skip video setup. A
        // non-owner id returns whatever getSeatView gives, which those callers also null-check.
        if (userId == null) {
            return null;
        }
        return userId.equals(roomData.getCreateId()) ?
                mainVideoLayout : getMicManager().getSeatView(userId);
    }

    /**
     * Recreation broadcasts play no animation in video rooms.
     */
    @Override
    public void showGiftAnimation(RoomProto2.RecreationBroadcast actionMessage,
                                   RecreationConfig recreationConfig) {

    }
}
