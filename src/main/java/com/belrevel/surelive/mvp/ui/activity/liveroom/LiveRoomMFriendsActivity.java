/*
 * Runs the make-friends mode of a voice live room. It draws the seat grid through a make-friends
 * adapter, shows the staged flow (not started, prepare, heart choice, publish) and sends stage and
 * heart actions through the room presenter. Room data arriving in updateRoomData sets the stage
 * header, the adapter mode and the countdown. Room actions 21 and 22 ask for a refresh, while 23
 * and 24 patch the chosen id on a seat and recompute the heart button. Stage messages refresh the
 * room and, at stage 3, post each match to chat. Seat taps are filtered by seat type and own sex.
 */
package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.MicSeatAdapter;
import com.belrevel.surelive.MakeFriendsSeatGridAdapter;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.MicSeatView;
import com.belrevel.surelive.OptionContract;
import com.belrevel.surelive.ReadyBroadcastingContract;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.entity.RoomBottomMoreEntity;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.room.IMicOpEntiry;
import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;
import com.belrevel.surelive.mvp.presenter.AbstractLiveRoomPresenter;
import com.belrevel.surelive.mvp.presenter.LiveRoomMFriendPresenter;
import com.belrevel.surelive.mvp.ui.activity.PlayMatchingSuccessActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 方向 : 交友模式
 */
public class LiveRoomMFriendsActivity extends BaseVoiceActivity implements OptionContract.OptionView {


    /**
     * Kept apart from the inherited presenter and used here only to start the stage countdown with
     * the stage's remaining time.
     */
    private LiveRoomMFriendPresenter friendRoomPresenter;


    /**
     * Null until resizeBackground builds it from roomData's seat infos. updateRoomData,
     * onRoomAction, openGiftPanel, autoApplyUpMic and onHeartClick all dereference it, so they
     * rely on that call having come first.
     */
    private MakeFriendsSeatGridAdapter adapter;

    @Override
    public MicSeatView getMicManager() {
        // Delegates to registerHeadsetReceiver, which just returns the seat grid adapter, so the
        // result is null before resizeBackground.
        return registerHeadsetReceiver();
    }

    @Override
    public void initPresenter() {
        this.friendRoomPresenter = new LiveRoomMFriendPresenter(this);
    }


    /**
     * notStartLayout and startLayout swap between stage zero and any other stage. The line, label
     * and frame views below form the three-step stage header.
     */
    private LinearLayout notStartLayout, startLayout;
    private LinearLayout makeFriendsLayout;
    private View linePrepare, lineSelect, linePublish, lineEnd;
    private TextView tvPrepare, tvSelect, tvPublish;
    private FrameLayout flPrepare, flSelect, flPublish;
    private TextView tvEnd, tvStart;

    @Override
    protected void setupLayout(Bundle savedInstanceState, View contentView, View bottomView) {
        notStartLayout = contentView.findViewById(R.id.ll_not_start);
        startLayout = contentView.findViewById(R.id.ll_start);
        tvEnd = contentView.findViewById(R.id.tv_end);
        tvStart = contentView.findViewById(R.id.tv_start);

        makeFriendsLayout = contentView.findViewById(R.id.ll_make_friends);
        linePrepare = contentView.findViewById(R.id.line_prepare);
        lineSelect = contentView.findViewById(R.id.line_select);
        linePublish = contentView.findViewById(R.id.line_publish);
        lineEnd = contentView.findViewById(R.id.line_end);
        tvPrepare = contentView.findViewById(R.id.tv_prepare);
        tvSelect = contentView.findViewById(R.id.tv_select);
        tvPublish = contentView.findViewById(R.id.tv_publish);
        flPrepare = contentView.findViewById(R.id.fl_prepare);
        flSelect = contentView.findViewById(R.id.fl_select);
        flPublish = contentView.findViewById(R.id.fl_publish);

        // The activity is the listener for both buttons, and onClick handles their ids after the
        // base class has seen the click.
        tvEnd.setOnClickListener(this);
        tvStart.setOnClickListener(this);
        // The stage controls show only for the owner or when isSeatLimited holds. applyManagerRole
        // and updateRoomData repeat the same test so the panel follows role and room changes.
        if (isRoomOwner() || isSeatLimited()) {
            makeFriendsLayout.setVisibility(View.VISIBLE);
        } else {
            makeFriendsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initGiftPanel(){
        // A missing extra counts as false, so the template notice is posted only when the
        // launching intent set it.
        boolean isToast=getIntent().getBooleanExtra("isToast",false);
        FileLogger.error( "------------------------------->isToast---=isToast--->"+isToast);
        if (isToast) {
            // The type 3 message carries the template name text into the chat through
            // onSendMessage.
            SendMessageEntity messageEntity = new SendMessageEntity(3);
            messageEntity.setContent("当前房间模板为:交友模板");
            onSendMessage(messageEntity);
        }
    }

    @Override
    protected void applyManagerRole(RoomProto2.RoomActionMessage message, int actType) {
        // The base class applies the role change first. Visibility is recomputed afterwards
        // because owner or seat-limited status may have just changed.
        super.applyManagerRole(message, actType);
        if (isRoomOwner() || isSeatLimited()) {
            makeFriendsLayout.setVisibility(View.VISIBLE);
        } else {
            makeFriendsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateRoomData(RoomDataEntity roomDataEntity) {
        super.updateRoomData(roomDataEntity);
        Logger.e("------------" +(isRoomOwner() || isSeatLimited()));
        if (isRoomOwner() || isSeatLimited()) {
            makeFriendsLayout.setVisibility(View.VISIBLE);
        } else {
            makeFriendsLayout.setVisibility(View.GONE);
        }
        // Stage 0 means the flow has not started, and 1, 2 and 3 match the prepare, heart choice
        // and publish labels set below. getFriendRoomData must be non-null here.
        int stage = roomDataEntity.getFriendRoomData().getStage();//获得房间多环节阶段
        // The adapter gets the stage and whether the viewer owns the room, so seats can be drawn
        // per stage.
        adapter.setMode(stage, isRoomOwner());
        // In stage 0 only tvStart's text changes; its visibility is left as it was.
        if (stage == 0) {
            notStartLayout.setVisibility(View.VISIBLE);
            startLayout.setVisibility(View.GONE);
            tvEnd.setVisibility(View.GONE);
            tvStart.setText("开始");
        } else {
            tvStart.setText("下个环节");
            tvStart.setVisibility(View.VISIBLE);
            tvEnd.setVisibility(View.VISIBLE);
            notStartLayout.setVisibility(View.GONE);
            startLayout.setVisibility(View.VISIBLE);
            // Example: stage 2 makes the prepare and select lines solid and the others dashed. It
            // gives only the select frame the r6 background, while the other two get r6_1. A stage
            // above 3 keeps the earlier backgrounds but still shows the header and starts the
            // countdown.
            if (stage == 1) {
                linePrepare.setBackgroundResource(R.drawable.line_solid);
                lineSelect.setBackgroundResource(R.drawable.line_dash);
                linePublish.setBackgroundResource(R.drawable.line_dash);
                lineEnd.setBackgroundResource(R.drawable.line_dash);

                flPrepare.setBackgroundResource(R.drawable.bg_room_pink_shape_r6);
                flSelect.setBackgroundResource(R.drawable.bg_room_pink_shape_r6_1);
                flPublish.setBackgroundResource(R.drawable.bg_room_pink_shape_r6_1);
            } else if (stage == 2) {
                linePrepare.setBackgroundResource(R.drawable.line_solid);
                lineSelect.setBackgroundResource(R.drawable.line_solid);
                linePublish.setBackgroundResource(R.drawable.line_dash);
                lineEnd.setBackgroundResource(R.drawable.line_dash);

                flPrepare.setBackgroundResource(R.drawable.bg_room_pink_shape_r6_1);
                flSelect.setBackgroundResource(R.drawable.bg_room_pink_shape_r6);
                flPublish.setBackgroundResource(R.drawable.bg_room_pink_shape_r6_1);
            } else if (stage == 3) {
                linePrepare.setBackgroundResource(R.drawable.line_solid);
                lineSelect.setBackgroundResource(R.drawable.line_solid);
                linePublish.setBackgroundResource(R.drawable.line_solid);
                lineEnd.setBackgroundResource(R.drawable.line_dash);

                flPrepare.setBackgroundResource(R.drawable.bg_room_pink_shape_r6_1);
                flSelect.setBackgroundResource(R.drawable.bg_room_pink_shape_r6_1);
                flPublish.setBackgroundResource(R.drawable.bg_room_pink_shape_r6);
            }
            // The labels are reset without a time suffix, and showOptionIndex later appends the
            // countdown to the label of the current stage.
            tvPrepare.setText("准备环节");
            tvSelect.setText("心动选择");
            tvPublish.setText("公布心动");
            // Started on every room data update with a non-zero stage, using that stage's
            // remaining time.
            friendRoomPresenter.startCountdown(roomDataEntity.getFriendRoomData().getStageLeftTime());
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Act types 22 and 21 are sent for the own id. The resulting room action, handled in
            // onRoomAction, triggers a refresh rather than a local UI change.
            case R.id.tv_end://结束环节
                ((AbstractLiveRoomPresenter) presenter).changeMic(22, currentUserId, 0, "");
                break;
            case R.id.tv_start://开始环节
                ((AbstractLiveRoomPresenter) presenter).changeMic(21, currentUserId, 0, "");
                break;
        }
    }

    @Override
    protected void resizeBackground() {
        // Built over roomData's seat infos and the grid view, then installed as the grid's
        // adapter. Each run replaces the previous instance.
        adapter = new MakeFriendsSeatGridAdapter(this, getGiftGridView(), roomData.getInfos());
        getGiftGridView().setAdapter(adapter);
    }


    @Override
    protected void onMicClick(IMicOpEntiry iMicOpEntiry, int micopType) {
        int micPosition = iMicOpEntiry.getPosition();
        // In a room whose id has the T prefix, a tap on a main mic position goes straight to the
        // base handling and skips both the lock and the sex checks.
        if (ReadyBroadcastingContract.hasTPrefix(roomData.getRoomId()) && RoomDataEntity.isMainMicPosition(micPosition)) {
            super.onMicClick(iMicOpEntiry, micopType);
            return;
        }
        // When isSeatLimited holds, neither locks nor sex rules are checked here, and every tap
        // reaches the base handler.
        if (!isSeatLimited()) {
            // A tap on a locked seat is ignored silently, with no toast.
            if (iMicOpEntiry.isLock()) {
                return;
            }
            // 按座位类型与自身性别限制落座
            boolean isMan = micopType == 0 || micopType == 1 || micopType == 4 || micopType == 5;
            // A non-owner female (sex 2) is refused only when the male seat is empty. Occupied
            // seats of either type stay open to taps from anyone.
            if (!isRoomOwner() && isMan && SelfPrefs.getSex() == 2 && !StringUtils.isValidUserId(iMicOpEntiry.getUserId())) {
                // Example: a user of sex 2 tapping an empty seat of type 4 gets this toast and
                // stays off the mic.
                ToastUtil.showToastAsync("这是小哥哥的座位哦~");
                return;
            }
            // Seat types outside 0, 1, 4 and 5 count as the other seat type, so a sex 1 user
            // tapping an empty one is stopped here.
            if (!isRoomOwner() && !isMan && SelfPrefs.getSex() == 1 && !StringUtils.isValidUserId(iMicOpEntiry.getUserId())) {
                ToastUtil.showToastAsync("这是小姐姐的座位哦~");
                return;
            }
        }
        super.onMicClick(iMicOpEntiry, micopType);
    }

    @Override
    public void onRoomAction(RoomProto2.RoomActionMessage message) {
        // The base class handles the message first, and the cases below add the make-friends
        // behaviour.
        super.onRoomAction(message);
        int actType = message.getActType();
        switch (actType) {
            // Both stage changes reload the whole room rather than patching the view.
            case 21://开始下个环节
                ((AbstractLiveRoomPresenter) presenter).refreshRoom();
                break;
            case 22://结束环节
                ((AbstractLiveRoomPresenter) presenter).refreshRoom();
                break;
            case 23://选择心动人
                Logger.e("--------------------------------------------FRIEND_HEART_CHOOSE");
                // The seat is looked up by the acting user's id. If that user has no seat in the
                // adapter, the choice is dropped and nothing redraws.
                MicInfoEntity micInfoEntity = adapter.getMicByUser(message.getUserId());
                if (micInfoEntity != null) {
                    // The target id is stored on the chooser's seat so the grid can show the
                    // pairing. The heart button state is then recomputed for whoever is selected.
                    micInfoEntity.setChooseId(message.getTargetId());
                    adapter.notifyDataSetChanged();

                    autoApplyUpMic();
                }
                break;
            case 24://取消选择
                Logger.e("--------------------------------------------FRIEND_HEART_CANCEL");
                MicInfoEntity micInfoEntity1 = adapter.getMicByUser(message.getUserId());
                if (micInfoEntity1 != null) {
                    // A cancelled choice is stored as null rather than "", which is why later
                    // checks use isNotEmpty.
                    micInfoEntity1.setChooseId(null);
                    adapter.notifyDataSetChanged();

                    autoApplyUpMic();
                }
                break;
        }
    }

    @Override
    protected void openGiftPanel(String mUserId, boolean isSelf) {
        String chooseId = "";
        // This is the seat of the user whose panel is opening; micInfoEntity1 below is the
        // viewer's own seat.
        MicInfoEntity micInfoEntity = adapter.getMicByUser(mUserId);
        MicInfoEntity micInfoEntity1 = adapter.getMicByUser(currentUserId);
        if (micInfoEntity1 != null) {
            chooseId = micInfoEntity1.getChooseId();
        }
        // Gift-panel heart state is enabled only when both the own seat and the target's seat
        // exist, their sexes differ, and the room is in stage 2. chooseId stays "" when the
        // user has no seat; it may be null when that seat has a cleared choice.
        boolean open = micInfoEntity1 != null && micInfoEntity != null && (micInfoEntity1.getBase().getSex() != micInfoEntity.getBase().getSex()) && roomData.getFriendRoomData().getStage() == 2;
        // The heart state is pushed before the user's info is loaded and before the base class
        // opens the panel.
        micPresenter.updateHeartState(open, chooseId);
        micPresenter.loadUserInfo(mUserId);
        super.openGiftPanel(mUserId, isSelf);
    }

    //刷新心动选择状态
    private void autoApplyUpMic() {
        // micPresenter may not exist yet when a heart action arrives, and in that case nothing is
        // updated.
        if (micPresenter == null) {
            return;
        }
        // Uses the user currently selected in the mic presenter, so the test below mirrors
        // openGiftPanel for that user. Example: a viewer of sex 1 and a selected user of sex 2,
        // both seated, give open true in stage 2 and false in stage 3.
        MicInfoEntity micInfoEntity = adapter.getMicByUser(micPresenter.getSelectedUserId());
        String chooseId = "";
        MicInfoEntity micInfoEntity1 = adapter.getMicByUser(currentUserId);
        if (micInfoEntity1 != null) {
            chooseId = micInfoEntity1.getChooseId();
        }
        boolean open = micInfoEntity1 != null && micInfoEntity != null && (micInfoEntity1.getBase().getSex() != micInfoEntity.getBase().getSex()) && roomData.getFriendRoomData().getStage() == 2;
        micPresenter.updateHeartState(open, chooseId);
    }

    @Override
    public void onHeartClick(String userId) {
        String chooseId = "";
        MicInfoEntity micInfoEntity = adapter.getMicByUser(currentUserId);
        if (micInfoEntity != null) {
            chooseId = micInfoEntity.getChooseId();
        }
        // Tapping the user who is already chosen sends a cancel (24) for that id. Any other tap
        // sends a choose (23) for the tapped user, and when the own seat is missing a tap
        // always chooses. The isNotEmpty check guards against chooseId being "" or null.
        if (StringUtils.isNotEmpty(chooseId) && userId.equals(chooseId)) {
            ((AbstractLiveRoomPresenter) presenter).changeMic(24, chooseId, 0, "");
        } else {
            ((AbstractLiveRoomPresenter) presenter).changeMic(23, userId, 0, "");
        }
    }

    @Override
    public void onUserJoined(long uid) {

    }

    @Override
    public void onSpeakerStateChanged(int isSpeaker) {

    }

    /**
     * Returns the seat grid adapter, which is null before resizeBackground.
     */
    public MicSeatAdapter registerHeadsetReceiver() {
        return adapter;
    }

    /**
     * 倒计时更新
     */
    @Override
    public void showOptionIndex(int second) {
        // The stage is read from roomData on each call, so in stage 0 or an unknown stage no label
        // changes. Example: 75 seconds in stage 2 appends formatClockTime(75) to the heart choice
        // label.
        if (roomData.getFriendRoomData().getStage() == 1) {
            tvPrepare.setText("准备环节" + MiscUtils.formatClockTime(second));
        } else if (roomData.getFriendRoomData().getStage() == 2) {
            tvSelect.setText("心动选择" + MiscUtils.formatClockTime(second));
        } else if (roomData.getFriendRoomData().getStage() == 3) {
            tvPublish.setText("公布心动" + MiscUtils.formatClockTime(second));
        }
    }

    /**
     * 阶段状态通知
     */
    @Override
    public void showStage(RoomProto2.RoomStageMessage message) {
        // The stage comes from the message itself, and the room refresh below is requested
        // separately.
        int stage = message.getFriendRoomData().getStage();
        // The null check guards only the refresh; the match loop below still runs.
        if (presenter != null) {
            ((AbstractLiveRoomPresenter) presenter).refreshRoom();
        }
        //推送配对结果
        if (stage == 3) {
            // Each match posts a type 5 chat message. When either side is the user, it also
            // opens the matching success screen, so one start happens per such match.
            for (int i = 0; i < message.getMatchDatasCount(); i++) {
                RoomProto2.MatchDataMessage matchDataMessage = message.getMatchDatas(i);
                Logger.e(matchDataMessage);
                UserBaseVo user1 = UserConvert.userBase2UserBaseVo(matchDataMessage.getBase1());
                UserBaseVo user2 = UserConvert.userBase2UserBaseVo(matchDataMessage.getBase2());
                SendMessageEntity messageEntity = new SendMessageEntity(5);
                messageEntity.setUserBaseVo1(user1);
                messageEntity.setUserBaseVo2(user2);
                onSendMessage(messageEntity);

                // A match that does not involve the viewer only appears in chat. equals is called
                // on the converted ids, so each user must carry a non-null id.
                if (user1.getUserId().equals(currentUserId) || user2.getUserId().equals(currentUserId)) {
                    // The viewer's id and both users as JSON go to the success screen, which opens
                    // with a zoom transition.
                    Intent intent = new Intent(getActivityInstance(), PlayMatchingSuccessActivity.class);
                    intent.putExtra("m_userId", currentUserId);
                    intent.putExtra("userBase1", GsonUtils.toJson(user1));
                    intent.putExtra("userBase2", GsonUtils.toJson(user2));
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            }

        }
    }

    @Override
    public List<RoomBottomMoreEntity> initChatView() {
        // Returns a new empty list on each call, so this mode supplies no RoomBottomMoreEntity
        // items.
        return new ArrayList<RoomBottomMoreEntity>();
    }

    @Override
    protected int getRoomLayoutType() {
        // Supplies the friends header layout resource for this mode.
        return R.layout.layout_room_create_header_friends;
    }

    @Override
    protected int getRoomSeatLimit() {
        // Returns the shared bottom layout resource id rather than a count.
        return R.layout.layout_room_bottom;
    }

    @Override
    protected boolean checkSeatAvailable(int myType, int chooseType) {
        // Uses the same seat type split as onMicClick. Example: myType 4 with chooseType 2 returns
        // true, myType 3 with chooseType 2 returns false, and chooseType 0 returns false for every
        // seat type.
        boolean isMan = myType == 0 || myType == 1 || myType == 4 || myType == 5;
        // A male seat type (0, 1, 4, 5) is closed to a user of sex 2, and a female seat type to
        // sex 1. Any other sex value, such as 0, is kept off no seat.
        return (isMan && chooseType == 2) || (!isMan && chooseType == 1);
    }
}
