/*
 * Runs a voice live room screen with a staged grab round, adding stage-specific header controls, a
 * countdown and a time picker on top of BaseVoiceActivity. The round's stage lives in
 * roomData.getFriendRoomData(): 0 means no round, 1 a running round with a countdown, and 2 a
 * stopped round waiting to start. Room action messages 32 to 35 set that stage and time and ask
 * the presenter to refresh, and updateRoomData redraws the header from the stage. Taps on the
 * header buttons, the more menu and the picker send the matching action codes through the
 * presenter's changeMic.
 */
package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.surelive.BehaviorManager;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.GrabHelpDialog;
import com.belrevel.surelive.LoversTimeHelper;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.MicSeatView;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomBottomAdapter;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.LiveRoomGeneralContract;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.entity.RoomBottomMoreEntity;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.presenter.AbstractLiveRoomPresenter;
import com.belrevel.surelive.mvp.presenter.LiveRoomGeneralPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LiveRoomActivity extends BaseVoiceActivity implements LiveRoomGeneralContract.SimpleView {
    private ImageView helpView;
    private RoomBottomAdapter bottomAdapter;
    private LoversTimeHelper<String> timePicker;
    private LinearLayout grabLayout;
    private ConstraintLayout contentTimeLayout;
    private TextView timeText, endView, adjustmentView;
    private LiveRoomGeneralPresenter countdownPresenter;

    @Override
    public MicSeatView getMicManager() {
        // The mic seat manager is the bottom grid's adapter, so this returns null until
        // resizeBackground has built it.
        return getBottomAdapter();
    }

    @Override
    protected void resizeBackground() {

        // Builds the bottom adapter from the room's current infos and attaches it to the gift
        // grid. updateStageUi and getMicManager both depend on this adapter existing.
        bottomAdapter = new RoomBottomAdapter(getActivityInstance(), getGiftGridView(), roomData.getInfos());
        getGiftGridView().setAdapter(bottomAdapter);
    }

    @Override
    public void initPresenter() {
        // The presenter receives this activity as its view. updateStageUi calls startCountdown and
        // cancelTimer on it.
        countdownPresenter = new LiveRoomGeneralPresenter(this);
    }


    @Override
    protected int getRoomLayoutType() {
        return R.layout.layout_room_create_header;
    }

    @Override
    protected int getRoomSeatLimit() {
        return R.layout.layout_room_bottom;
    }

    @Override
    protected boolean checkSeatAvailable(int micSeatIndex, int action) {
        // Returns false for every seat index and action.
        return false;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState, View headerLayout, View bottomLayout) {
        // These header controls come from the inflated header layout. The three clickable ones go
        // to onClick below, which switches on their ids.
        timeText = headerLayout.findViewById(R.id.tv_time);
        helpView = headerLayout.findViewById(R.id.iv_help);
        grabLayout = headerLayout.findViewById(R.id.ll_grab);
        contentTimeLayout = headerLayout.findViewById(R.id.content_layout_time);
        adjustmentView = headerLayout.findViewById(R.id.tv_adjustment);
        endView = headerLayout.findViewById(R.id.tv_end);
        adjustmentView = headerLayout.findViewById(R.id.tv_adjustment);
        adjustmentView.setOnClickListener(this);
        endView.setOnClickListener(this);
        helpView.setOnClickListener(this);

    }

    @Override
    protected void initGiftPanel() {
        // The isToast extra defaults to false when absent, so the template notice is posted only
        // when the launching intent set it.
        boolean isToast = getIntent().getBooleanExtra("isToast", false);
        FileLogger.error("------------------------------->isToast---=isToast--->" + isToast);
        if (isToast) {
            // Type 3 is the same entity type used for the grab-started notice in onRoomAction.
            SendMessageEntity entity = new SendMessageEntity(3);
            entity.setContent("当前房间模板为:普通模板");
            onSendMessage(entity);
        }

    }

    @Override
    public void updateRoomData(RoomDataEntity roomData) {
        // The base handling runs first, and then the header is redrawn from roomData's stage.
        super.updateRoomData(roomData);
        updateStageUi();
    }

    private void updateStageUi() {
        // The adapter's selected index is the stage number itself: 0, 1 or 2.
        bottomAdapter.setSelectedIndex(roomData.getFriendRoomData().getStage());
        // In stage 0, every header control is hidden and any running countdown is stopped.
        if (roomData.getFriendRoomData().getStage() == 0) {
            adjustmentView.setVisibility(View.GONE);
            endView.setVisibility(View.GONE);
            grabLayout.setVisibility(View.GONE);
            contentTimeLayout.setVisibility(View.GONE);
            helpView.setVisibility(View.GONE);
            countdownPresenter.cancelTimer();
        } else if (roomData.getFriendRoomData().getStage() == 1) {
            // In stage 1, a running round, the buttons read adjust and end, and the countdown
            // restarts from the stored time left.
            adjustmentView.setText("调整");
            endView.setText("结束");
            adjustmentView.setVisibility(View.VISIBLE);
            endView.setVisibility(View.VISIBLE);
            contentTimeLayout.setVisibility(View.VISIBLE);
            helpView.setVisibility(View.VISIBLE);
            if (!isRoomOwner()) {
                // Non-owners see the grab controls only when BehaviorManager allows action 63 for
                // their maxMicCount. Owners always see them.
                if (!BehaviorManager.isAllowedNext(63, maxMicCount)) {
                    grabLayout.setVisibility(View.GONE);
                } else {
                    grabLayout.setVisibility(View.VISIBLE);
                }
            } else {
                grabLayout.setVisibility(View.VISIBLE);
            }
            // When onRoomAction sets the time left, it stores milliseconds; for example, a
            // 10-minute choice stores 600000.
            countdownPresenter.startCountdown(roomData.getFriendRoomData().getStageLeftTime());

        } else if (roomData.getFriendRoomData().getStage() == 2) {
            // In stage 2, a stopped round, the buttons read start and quit, the countdown is
            // cancelled, and the time text shows not started instead.
            adjustmentView.setText("开始");
            endView.setText("退出");
            endView.setVisibility(View.VISIBLE);
            adjustmentView.setVisibility(View.VISIBLE);
            contentTimeLayout.setVisibility(View.VISIBLE);
            helpView.setVisibility(View.VISIBLE);
            if (!isRoomOwner()) {
                if (!BehaviorManager.isAllowedNext(63, maxMicCount)) {
                    grabLayout.setVisibility(View.GONE);
                } else {
                    grabLayout.setVisibility(View.VISIBLE);
                }
            } else {
                grabLayout.setVisibility(View.VISIBLE);
            }
            countdownPresenter.cancelTimer();
            timeText.setText("未开始");
        }
    }

    @Override
    public void onUserJoined(long uid) {

    }

    public RoomBottomAdapter getBottomAdapter() {
        return bottomAdapter;
    }

    @Override
    public void onSpeakerStateChanged(int volume) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The adjustment and end actions depend on the current stage, so in stage 0 those taps do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_help:
                new GrabHelpDialog(getActivityInstance()).show();
                break;
            case R.id.tv_adjustment:
                if (roomData.getFriendRoomData().getStage() == 1) {
                    // In stage 1 the picker adjusts the running round and sends code 33. In stage
                    // 2 it starts a new round and sends code 32.
                    showTimePicker(getString(R.string.txt_grab_adjustment_time), false, true);
                } else if (roomData.getFriendRoomData().getStage() == 2) {
                    showTimePicker(getString(R.string.txt_select_grab_time), false, false);
                }
                break;
            case R.id.tv_end:
                // In stage 1, end sends 34, which onRoomAction maps to stage 2. In stage 2 it
                // sends 35, which maps back to stage 0.
                if (roomData.getFriendRoomData().getStage() == 1) {
                    ((AbstractLiveRoomPresenter) presenter).changeMic(34, "", 0, "");
                } else if (roomData.getFriendRoomData().getStage() == 2) {
                    ((AbstractLiveRoomPresenter) presenter).changeMic(35, "", 0, "");
                }
                break;

        }
    }

    @Override
    public void onRoomAction(RoomProto2.RoomActionMessage msg) {
        super.onRoomAction(msg);
        // Stage changes are applied when the action message arrives here, not when the tap that
        // sent the code happens.
        switch (msg.getActType()) {
            // Case 32 posts the started notice and, having no break, falls through into 33, so a
            // start also sets the time and stage 1.
            case 32:
                SendMessageEntity entity = new SendMessageEntity(3);
                entity.setContent(getString(R.string.txt_grab_already_start));
                onSendMessage(entity);
            case 33:
                // The position field carries minutes; for example, 20 becomes 20 * 60 * 1000 =
                // 1200000 ms.
                int time = msg.getPosition();
                roomData.getFriendRoomData().setStageLeftTime(time * 60 * 1000);
                roomData.getFriendRoomData().setStage(1);
                ((AbstractLiveRoomPresenter) presenter).refreshRoom();
                break;
            case 34:
                roomData.getFriendRoomData().setStage(2);
                ((AbstractLiveRoomPresenter) presenter).refreshRoom();
                break;
            case 35:
                roomData.getFriendRoomData().setStage(0);
                ((AbstractLiveRoomPresenter) presenter).refreshRoom();
                // The time-up toast goes only to users who also see the grab controls, and only
                // when the message carries a non-empty param.
                if (isRoomOwner() || BehaviorManager.isAllowedNext(63, maxMicCount)) {
                    if (StringUtils.isNotEmpty(msg.getParam())) {
                        ToastUtil.showToastById(R.string.txt_grab_already_time_up);
                    }

                }
                break;


        }
    }

    @Override
    public void onMoreItemSelected(int icon) {
        super.onMoreItemSelected(icon);
        // The icon reflects the round state as chosen in initChatView: selected means a round
        // exists, and unselected means none.
        switch (icon) {
            case R.mipmap.icon_grab_select:
                // A running round cannot be closed from the menu; only a stopped round in stage 2
                // sends 35.
                if (roomData.getFriendRoomData().getStage() == 1) {
                    ToastUtil.showToastById(R.string.txt_grab_already_start);
                    return;
                }
                ((AbstractLiveRoomPresenter) presenter).changeMic(35, "", 0, "");
                break;
            case R.mipmap.icon_grab_unselect:
                // With no round, the menu opens the picker to start one, and a selection sends 32.
                showTimePicker(getString(R.string.txt_select_grab_time), true, false);
                break;

        }
    }

    @Override
    public List<RoomBottomMoreEntity> initChatView() {
        List<RoomBottomMoreEntity> list = new ArrayList<>();
        // The grab entry is added only for owners or users allowed action 63, so other users get
        // an empty list.
        if (BehaviorManager.isAllowedNext(63, maxMicCount) || isRoomOwner()) {
            int icon = roomData.getFriendRoomData().getStage() != 0 ? R.mipmap.icon_grab_select : R.mipmap.icon_grab_unselect;
            list.add(new RoomBottomMoreEntity(icon, getString(R.string.txt_grab_hat), true));
        }
        return list;
    }

    private void showTimePicker(String title, boolean isCreate, boolean isAdjustment) {
        // The picker is built and styled once and then reused; each call resets only its data,
        // listener, selection and title.
        if (timePicker == null) {
            timePicker = new LoversTimeHelper<>(getActivityInstance());
            timePicker.setTitleBarColor(getResources().getColor(R.color.white));
            timePicker.setSubmitTextColor(getResources().getColor(R.color.color_black_333333));
            timePicker.setTitleSize(AutoSizeUtils.sp2px(getActivityInstance(), 16));
            timePicker.setTitleColor(getResources().getColor(R.color.color_black_333333));
            timePicker.setCancelTextSize(14);
            timePicker.setCancelText(getResources().getString(R.string.pickerview_cancel));
            timePicker.setCancelTextColor(getResources().getColor(R.color.color_FE668C));
            timePicker.setSubmitTextSize(14);
            timePicker.setSubmitText(getResources().getString(R.string.pickerview_submit));
        }

        // These are minute choices. The selected string is parsed back to an int and sent as
        // changeMic's third argument.
        final ArrayList<String> timeOptions = new ArrayList<>();
        timeOptions.add("5");
        timeOptions.add("10");
        timeOptions.add("20");
        timeOptions.add("30");
        timeOptions.add("60");
        timePicker.setPickerData(timeOptions);

        // Index 2 preselects 20 minutes.
        timePicker.setSelectedIndex(2);
        // The listener is replaced on every call, so it captures this call's isAdjustment flag and
        // option list. options1 indexes timeOptions; for example, index 3 sends 30.
        timePicker.setOnOptionsSelectListener(new LoversTimeHelper.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                ((AbstractLiveRoomPresenter) presenter).changeMic(isAdjustment ? 33 : 32, "", Integer.valueOf(timeOptions.get(options1)), "");
                if (isAdjustment) {
                    ToastUtil.showToastById(R.string.txt_adjustment_suc);
                }
            }
        });
        timePicker.setSelectedIndex(2);
        timePicker.setTitleText(title);
        timePicker.show();
    }

    @Override
    public void showOptionIndex(int time) {

        // MiscUtils.formatTime turns the time value handed in by the presenter into the header
        // text.
        timeText.setText(MiscUtils.formatTime(time));
    }

    /**
     * Only make-friends rooms turn the gift panel's heart choice on, so it is never tapped here.
     */
    @Override
    public void onHeartClick(String userId) {
    }
}
