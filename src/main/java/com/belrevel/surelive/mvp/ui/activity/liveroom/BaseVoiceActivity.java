/*
 * Sets up a voice live room: it joins the audio channel, builds the room screen from a shared
 * layout plus a subclass layout, and keeps the owner's avatar, mic icon and seat grid in step with
 * room data. Room updates rebind the gift animation layer to the owner header, mic map and seat
 * grid. Gift and recreation events find the sender or receivers on the owner bar or on a seat
 * cell, then place animations there. RTC volume callbacks drive the owner's wave and the per-seat
 * volumes. The bottom "more" menu is built one way for the room owner, another for seat-limited
 * users and a third for everyone else. getContentView must run before click binding and the update
 * methods, because it assigns the views they use.
 */
package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.BehaviorManager;
import com.belrevel.surelive.BigEmojiPlayer;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.app.widget.LiveRoomImageView;
import com.belrevel.surelive.mvp.model.entity.RoomBottomMoreEntity;
import com.belrevel.surelive.mvp.model.entity.SendUserEntity;
import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RecreationConfig;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply resizeBackground, called during inflation, and initChatView, whose entries are
 * appended last in every branch of buildMoreEntities.
 */
public abstract class BaseVoiceActivity extends BaseLiveRoomActivity {
    /**
     * Returned by getLiveLayout and assigned only in getContentView, so it is null until the
     * content view is built.
     */
    private RelativeLayout periscopeLayout;
    protected ImageView divideIcon;
    protected LiveRoomImageView ownerAvatarView;
    protected HeaderImageView ownerHeaderView;
    protected ImageView ownerMicIcon;
    /**
     * Serves as the seat grid and as the gift grid through getGiftGridView; the code relies on
     * child i of this grid matching mic i of getMicManager.
     */
    private GridView micGridView;

    @Override
    protected void initRoomViews() {
        // The shared engine singleton joins the channel as soon as room views are set up, keyed by
        // room id, with the local uid converted through StringUtils.toInt.
        liveController = AudioEngineManager.getInstance();
        // AppPrefs.getUid() is passed through StringUtils.nullToEmpty, so a missing uid still reaches
        // setupRoom as a non-null string.
        liveController.joinChannel(roomData.getRoomId(), StringUtils.toInt(AppPrefs.getUid()));
    }

    @Override
    protected void bindClickListeners() {
        // super binds the shared listeners first; this adds seat item clicks and owner avatar and
        // divide icon clicks, all routed to this activity, so those views must already be assigned
        // by getContentView.
        super.bindClickListeners();
        getGiftGridView().setOnItemClickListener(this);
        ownerAvatarView.setOnClickListener(this);
        divideIcon.setOnClickListener(this);
    }

    @Override
    protected void initMicViews() {
        // Passes whether this user is the anchor straight to the engine's room audio switch.
        liveController.enableRoomAudio(isAnchor);
    }

    @Override
    protected View getContentView() {
        View fragRoot = LayoutInflater.from(getBaseActivity()).inflate(R.layout.layout_main_live_room, null);
        RelativeLayout createLayout = fragRoot.findViewById(R.id.rl_create_main);
        micGridView = fragRoot.findViewById(R.id.gv_chatroom_microphone);
        // When this runs, micGridView is the only view of this class assigned so far in this call;
        // the owner views and periscopeLayout come later.
        resizeBackground();
        periscopeLayout = fragRoot.findViewById(R.id.periscope1);
        // The subclass layout goes inside rl_create_main, and the owner views are looked up within
        // it, so getRoomLayoutType's layout must contain those ids.
        View layout = LayoutInflater.from(getBaseActivity()).inflate(getRoomLayoutType(), null);
        createLayout.addView(layout);
        ownerAvatarView = createLayout.findViewById(R.id.iv_room_owner_avatar);
        // Default head shown until updateOwnerInfo supplies real data.
        ownerAvatarView.setImageResource(R.mipmap.default_head_icon);
        ownerMicIcon = createLayout.findViewById(R.id.iv_owner_microphone);
        ownerHeaderView = createLayout.findViewById(R.id.iv_owner_avatar);
        divideIcon = createLayout.findViewById(R.id.iv_divide);
        return fragRoot;
    }

    @Override
    public void updateOwnerInfo(UserProto.UserInfo3 info, UserProto.UserInfo3 info2) {
        super.updateOwnerInfo(info, info2);
        // Null owner info shows the leave icon with no frame; only this branch null-checks
        // ownerHeaderView.
        if (info == null) {
            if (ownerHeaderView != null) {
                ownerHeaderView.setImageResource(R.mipmap.icon_create_leave);
                ownerHeaderView.setHeadFrame(null);
            }
            return;
        }
        // Sex 1 picks color_man_avatar; any other value, 0 included, picks color_woman_avatar.
        if (info.getSex() == 1) {
            ownerAvatarView.setCColor(R.color.color_man_avatar);
        } else {
            ownerAvatarView.setCColor(R.color.color_woman_avatar);
        }
        // An offline owner gets the leave icon even though the avatar colour was already set
        // above.
        if (!roomData.isCreateOnline()) {
            ownerHeaderView.setImageResource(R.mipmap.icon_create_leave);
            ownerHeaderView.setHeadFrame(null);
            return;
        }
        ownerHeaderView.setAvatarUrl(info);
        ownerHeaderView.loadHeadFrame(info.getHeadFrameId(), 2);
    }

    @Override
    public void showGiftAnimation(final RoomProto2.RecreationBroadcast action, RecreationConfig recreationConfig) {
        // Collects the sender's display data, which the frame callback hands to sendBigEmoji.
        final SendUserEntity sendUser = new SendUserEntity();
        sendUser.setUserId(action.getUserId());
        RelativeLayout container = null;
        // Only two senders can play an animation: the owner, anchored on ownerMicInfoLayout, or a user
        // found on a mic seat. For anyone else container stays null and nothing plays.
        if (!action.getUserId().equals(roomData.getCreateId())) {
            // Linear scan of mic seats; the first seat whose user id matches the sender supplies
            // the profile, and the grid child at the same index is used as the animation
            // container.
            int count = getMicManager().getCount();
            int i = 0;
            while (true) {
                if (i >= count) {
                    break;
                }
                MicInfoEntity micInfo = getMicManager().getMicAt(i);
                if (micInfo.getBase().getUserId().equals(action.getUserId())) {
                    sendUser.setNickName(micInfo.getBase().getNickName());
                    sendUser.setSex(micInfo.getBase().getSex());
                    sendUser.setHeadFrameId(micInfo.getBase().getHeadFrameId());
                    sendUser.setHeadUrl(ImageUrls.resolveLogoUrl(micInfo.getBase().getUserId(),
                            micInfo.getBase().getLogoTime(), micInfo.getBase().getThirdIconurl()));
                    sendUser.setContributeLv(micInfo.getBase().getContributeLv());
                    View view = getGiftGridView().getChildAt(i);
                    container = view.findViewById(R.id.rl_mic_info);
                    break;
                }
                i++;
            }
        } else {
            // For the owner, nickname, head and level come from roomData, and the frame id comes
            // from the header view as it is currently shown.
            container = ownerMicInfoLayout;
            sendUser.setNickName(roomData.getNickName());
            sendUser.setHeadUrl(roomData.getHeadIcon());
            sendUser.setContributeLv(roomData.getContributeLv());
            sendUser.setHeadFrameId(ownerHeaderView.getHeadFrameId());
        }
        if (container != null) {
            BigEmojiPlayer bigEmojiPlayer = new BigEmojiPlayer(this.getActivityInstance(), container);
            bigEmojiPlayer.setCallback(new BigEmojiPlayer.FrameBitmapCallback() {
                @Override
                public void onBitmap(Bitmap bitmapToUpload) {
                    // Only live bitmaps are uploaded; recycled or null frames are dropped, but the
                    // panel reset below still runs.
                    if (bitmapToUpload != null && !bitmapToUpload.isRecycled()) {
                        sendBigEmoji(bitmapToUpload, sendUser);
                    }
                    // resetSelectable is called only when the sender is the current user and a
                    // bottom panel exists.
                    if (bottomPanel != null && action.getUserId().equals(currentUserId)) {
                        bottomPanel.resetSelectable();
                    }
                }
            });
            // Results are joined in order with no separator; for example, results "3" and "5" give
            // "35", which goes to the player together with the config.
            StringBuilder giftName = new StringBuilder();
            for (int i = 0; i < action.getResultsList().size(); i++) {
                giftName.append(action.getResultsList().get(i));
            }
            bigEmojiPlayer.enqueue(recreationConfig, giftName.toString());
        }
    }

    @Override
    public void updateGuardCount() {
        if (guardText != null) {
            // Formats the count with the 人 suffix; for example, 12 becomes "12人".
            guardText.setText(StringUtils.format("%d人", roomData.getGuardMemberCount()));
        }
    }

    @Override
    public void updateRoomData(RoomDataEntity lrEntity) {
        // super runs first; the animation layer is then bound to the input layout, the owner
        // header, the mic map (only when the manager and map exist) and the seat grid.
        super.updateRoomData(lrEntity);
        if (giftAnimLayout != null) {
            giftAnimLayout.bindAnimLayout(inputLayout);
            giftAnimLayout.bindOwnerView(ownerHeaderView);
            if (getMicManager() != null && getMicManager().getMicMap() != null) {
                giftAnimLayout.bindMicList(getMicManager().getMicMap());
            }
            giftAnimLayout.bindMicContainer(micGridView);
        }
        guardText.setText(StringUtils.format("%d人", lrEntity.getGuardMemberCount()));
        // For an online owner, the mic icon shows when the owner's mic is not open and hides when
        // it is; when offline, it hides and the leave icon is shown.
        if (lrEntity.isCreateOnline()) {
            ownerMicIcon.setVisibility(lrEntity.isCreateOpenMic() ? View.GONE : View.VISIBLE);
        } else {
            ownerMicIcon.setVisibility(View.GONE);
            ownerHeaderView.setImageResource(R.mipmap.icon_create_leave);
        }
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {}

    protected abstract void resizeBackground();

    @Override
    protected void onMicModeChanged(boolean muteAll) {
        // muteAll hides the owner mic icon and otherwise shows it, overriding the choice made in
        // updateRoomData until the next room update.
        if (muteAll) {
            ownerMicIcon.setVisibility(View.GONE);
        } else {
            ownerMicIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected GridView getGiftGridView() {
        return micGridView;
    }

    @Override
    public List<RoomBottomMoreEntity> buildMoreEntities(PublicConfig config) {
        // Three menus: the owner starts from the gift view's entities, seat-limited users get
        // permission-gated entries, and everyone else gets share and ear monitoring.
        if (isRoomOwner()) {
            // Copies the gift view's entity list, so the adds below leave giftView's own list
            // unchanged.
            List<RoomBottomMoreEntity> items = new ArrayList<>(giftView.getEntities());
            // With no base entities, neither lovers room nor ear monitoring is added; only the
            // chat entries follow.
            if (!ListUtils.isEmpty(items)) {
                if (roomData.getCreateId().equals(AppPrefs.getUid()) || BehaviorManager.isAllowedNext(
                        27, maxMicCount)) {
                    // Lovers room is offered when there is no config, when the config value is
                    // anything but "1", or when the room is locked; for example, value "1" on an
                    // unlocked room hides it.
                    if (config == null || !"1".equals(config.getValue()) || isLocked) {
                        items.add(new RoomBottomMoreEntity(R.mipmap.icon_lovers_room,
                                getString(R.string.txt_lovers_room), true));
                    }
                }
                if (roomData != null && roomData.getRoomType() != 2) {
                    // The ear monitoring icon reflects isCreator: selected when true, normal
                    // otherwise.
                    int iconId = isCreator ? R.mipmap.icon_ear_monitoring_selected : R.mipmap
                            .icon_ear_monitoring_normal;
                    items.add(new RoomBottomMoreEntity(iconId, getString(R.string.txt_ear_monitoring), true));
                }
            }
            if (roomData != null) {
                // Lock state is pushed to giftView whether or not the entity list was empty.
                giftView.updateLockState(roomData.isNeedPassword(), roomData.getRoomType());
            }
            items.addAll(initChatView());
            return items;
        } else {
            if (isSeatLimited()) {
                List<RoomBottomMoreEntity> items = new ArrayList<>();
                // Each entry in this branch is gated by its own code passed to
                // BehaviorManager.isAllowedNext with maxMicCount, and some also require a room
                // type other than 2.
                if (BehaviorManager.isAllowedNext(51, maxMicCount) && roomData.getRoomType() != 2) {
                    // 锁定房间
                    items.add(new RoomBottomMoreEntity(roomData.isNeedPassword() ? R.mipmap.icon_room_lock_white : R
                            .mipmap
                            .icon_room_lock, getString(roomData.isNeedPassword() ? R.string.txt_lock : R.string
                            .txt_no_lock),
                            true));
                }
                if (roomData.getRoomType() != 2) {
                    // 分享
                    items.add(new RoomBottomMoreEntity(R.mipmap.icon_room_share, getString(R.string.txt_share), true));
                }
                if (BehaviorManager.isAllowedNext(53, maxMicCount)) {
                    // 背景
                    items.add(new RoomBottomMoreEntity(R.mipmap.icon_room_bg, getString(R.string.txt_bg_room), true));
                }
                if (BehaviorManager.isAllowedNext(56, maxMicCount)) {
                    // 分成设置
                    items.add(new RoomBottomMoreEntity(R.mipmap.icon_setting_divided, getString(R.string
                            .txt_settings_divided), true));
                }
                if (BehaviorManager.isAllowedNext(60, maxMicCount)) {
                    // 管理
                    items.add(new RoomBottomMoreEntity(R.mipmap.icon_room_manager, getString(R.string.txt_room_manager),
                            true));
                }
                // Big emoji is offered to the creator or to anyone holding a seat (getSeatIndex
                // not -1).
                if (roomData.getCreateId().equals(AppPrefs.getUid()) || getMicManager().getSeatIndex(AppPrefs
                        .getUid()) != -1) {
                    // 大表情
                    items.add(new RoomBottomMoreEntity(R.mipmap.icon_bottom_big_emoji, getString(R.string
                            .txt_big_emoji),
                            true));
                }
                if (roomData.getCreateId().equals(AppPrefs.getUid()) || BehaviorManager.isAllowedNext(
                        27, maxMicCount)) {
                    if (config == null || !"1".equals(config.getValue()) || isLocked) {
                        items.add(new RoomBottomMoreEntity(R.mipmap.icon_lovers_room,
                                getString(R.string.txt_lovers_room), true));
                    }
                }
                // Here ear monitoring depends on AudioEngineManager.isOnSeat rather than on room
                // type.
                if (AudioEngineManager.isOnSeat()) {
                    int iconId = isCreator ? R.mipmap.icon_ear_monitoring_selected : R.mipmap
                            .icon_ear_monitoring_normal;
                    items.add(new RoomBottomMoreEntity(iconId, getString(R.string.txt_ear_monitoring), true));
                }
                items.addAll(initChatView());
                return items;
            }
            // Everyone else gets share and ear monitoring whenever roomData exists, then the chat
            // entries.
            List<RoomBottomMoreEntity> items = new ArrayList<>();
            if (roomData != null) {
                items.add(new RoomBottomMoreEntity(R.mipmap.icon_room_share, getString(R.string.txt_share), true));
            }
            if (roomData != null) {
                int iconId = isCreator ? R.mipmap.icon_ear_monitoring_selected : R.mipmap
                        .icon_ear_monitoring_normal;
                items.add(new RoomBottomMoreEntity(iconId, getString(R.string.txt_ear_monitoring), true));
            }
            items.addAll(initChatView());
            return items;
        }
    }

    public abstract List<RoomBottomMoreEntity> initChatView();

    @Override
    protected RelativeLayout getLiveLayout() {
        return periscopeLayout;
    }

    @Override
    protected void initBottomViews() {}

    @Override
    protected List<PointF> resolveSeatPoints(AnchorProto2.GiftSendMessage msg) {
        // Yields one point per receiver that can be located, in receiver order; receivers that
        // cannot be located are skipped, so the list can be shorter than the receiver list.
        List<PointF> receiverPoints = new ArrayList<>();
        for (int i = 0; i < msg.getReceiverInfosList().size(); i++) {
            AnchorProto2.ReceiverInfo item = msg.getReceiverInfos(i);
            // The heart timer is updated for every receiver, including ones skipped below.
            getMicManager().setUserTimer(item.getToUserId(), item.getToHeartValue());
            if (item.getToUserId().equals(roomData.getCreateId())) {
                PointF destPoint = new PointF();
                // The owner's target is a quarter of the way into ownerMicInfoLayout. For example, a bar
                // at x=100 with width 400 gives x=200.
                destPoint.x = ownerMicInfoLayout.getX() + ownerMicInfoLayout.getWidth() / 4;
                destPoint.y = ownerMicInfoLayout.getY() + ownerMicInfoLayout.getHeight() / 4;
                receiverPoints.add(destPoint);
            } else {
                // -1 means the receiver holds no seat, so no point is added.
                int index = getMicManager().getSeatIndex(item.getToUserId());
                if (index != -1) {
                    PointF destPoint = new PointF();
                    View destView = getGiftGridView().getChildAt(index);
                    // getChildAt returns null when no cell exists at that index; the receiver is
                    // skipped.
                    if (destView == null) {
                        continue;
                    }
                    int[] location = new int[2];
                    // Uses window coordinates, whereas the owner point uses getX and getY relative
                    // to the parent.
                    destView.getLocationInWindow(location);
                    // A quarter of the width to the right and half the height above the top; for
                    // example, a 120x120 cell at (300, 800) gives (330, 740).
                    destPoint.x = location[0] + destView.getWidth() / 4;
                    destPoint.y = location[1] - destView.getHeight() / 2;
                    receiverPoints.add(destPoint);
                }
            }
        }
        return receiverPoints;
    }

    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // A null array skips everything, including updateVolumes.
        if (speakers != null) {
            for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
                // Only speakers louder than 20 drive the wave and the seat check; updateVolumes
                // still receives the full array, quiet speakers included.
                if (speaker.volume > 20) {
                    String uid;
                    // uid 为 0 表示本地用户
                    if (speaker.uid == 0) {
                        uid = currentUserId;
                    } else {
                        uid = String.valueOf(speaker.uid);
                    }
                    // If the local user is the owner, uid 0 maps to currentUserId, which equals
                    // the create id, so the owner wave starts.
                    if (roomData.getCreateId().equals(uid)) {
                        ownerAvatarView.startWave(speaker.volume);
                    }
                    // When the loud speaker is the local user and is neither the owner nor found on
                    // any mic seat, leaveSeat is triggered on the shared engine.
                    if (speaker.uid == 0 && !roomData.getCreateId().equals(uid)
                            && getMicManager().getMicByUser(uid) == null) {
                        FileLogger.debug("声网:", "-----------uid---->" + uid + "-----volume---->" + speaker.volume);
                        AudioEngineManager.getInstance().leaveSeat();
                    }
                }
            }
            // Runs once after the loop with every speaker reported.
            getMicManager().updateVolumes(speakers);
        }
    }

    @Override
    public void onSpeakerStateChanged(int count) {}

    @Override
    public void onUserJoined(long uid) {}

}
