/*
 * A button that asks the server to bring a user onto the mic and then shows whether that has been
 * done. setBelong chooses the request and the labels: in the room list it sends a room action, and
 * in the square list it calls leaveRoomTarget. upMic shows a spinner and sends the request. On
 * success it locks the button with a done label and background and calls the listener; on failure
 * it restores the label so the user can try again. The enabled flag is shared by the click guard,
 * the label text and both response paths.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.mvp.model.RoomCmdModel;

public class BtnUpMicView extends LinearLayout {

    private RoomCmdModel roomCmdModel;

    private TextView tvInfo;
    private ProgressBar progressBar;
    private RelativeLayout rootView;

    /**
     * True means the action can still be sent. It becomes false after a success, or when setStatus
     * marks the user as already handled.
     */
    private boolean enabled = true;

    /**
     * Both fields hold resource ids used as tags. roomType is compared with
     * R.id.belong_video_room, and belongType with the two fragment ids.
     */
    private int roomType;
    private int belongType;

    private OnUpMicListener listener;

    public BtnUpMicView(Context context) {
        super(context);
        initView();
    }

    public BtnUpMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BtnUpMicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_btn_up_mic, this);

        rootView = findViewById(R.id.root_view);
        tvInfo = findViewById(R.id.tv_info);
        progressBar = findViewById(R.id.progress);
    }

    /**
     * Does nothing while disabled, so a finished button ignores further taps. Each call replaces
     * the stored listener.
     */
    public void upMic(String roomId, String uid, OnUpMicListener listener) {
        if (!enabled) {
            return;
        }

        this.listener = listener;

        progressBar.setVisibility(VISIBLE);
        tvInfo.setVisibility(GONE);

        // setBelong has to be called first, because belongType starts at 0 and matches neither
        // case.
        switch (belongType) {
            case R.id.belong_room_online_fragment:
                upMicInRoom(roomId, uid);
                break;
            case R.id.belong_square_online_fragment:
                upMicInSquare(uid);
                break;
            default:
                break;
        }
    }

    /**
     * The flag is stored negated. Passing true means the user is already handled: it turns the
     * button off, shows the done label and uses the same background as after a success. Passing
     * false re-enables the button with the main button look.
     */
    public void setStatus(boolean enabled) {
        this.enabled = !enabled;
        tvInfo.setText(getBtnTxt());

        tvInfo.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        // The background follows the argument rather than the stored field, so true maps to the
        // done background.
        rootView.setBackgroundResource(enabled ? R.drawable.shape_5c566e_btn : R.drawable.shape_main_btn);
    }

    public void setBelong(int roomType, int belongType) {
        this.roomType = roomType;
        this.belongType = belongType;
    }

    /**
     * Returns the action label while enabled and the done label otherwise. Any belongType other
     * than the two fragment ids gives an empty label.
     */
    private String getBtnTxt() {
        switch (belongType) {
            case R.id.belong_room_online_fragment:
                return enabled ? "抱上麦" : "已抱麦";
            case R.id.belong_square_online_fragment:
                return enabled ? "邀请" : "已邀请";
        }

        return "";
    }

    private void upMicInRoom(String roomId, String uid) {
        // The model is created on first use and then shared by both request paths.
        if (roomCmdModel == null) {
            roomCmdModel = new RoomCmdModel();
        }

        // The command number depends only on whether the room is a video room.
        int cmd = roomType == R.id.belong_video_room ? 15 : 1;

        roomCmdModel.sendRoomAction(roomId, cmd, uid, 0, "")
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> o) {
                        enabled = false;
                        tvInfo.setText(getBtnTxt());
                        tvInfo.setVisibility(VISIBLE);
                        progressBar.setVisibility(GONE);
                        rootView.setBackgroundResource(R.drawable.shape_5c566e_btn);
                        if (listener != null) {
                            listener.onUpMicSuccess();
                        }
                    }

                    // enabled stays true here, because upMic only sends while enabled, so the
                    // button can be pressed again.
                    @Override
                    public void onError(int code, String errTag) {
                        super.onError(code, errTag);
                        tvInfo.setText(getBtnTxt());
                        tvInfo.setVisibility(VISIBLE);
                        progressBar.setVisibility(GONE);
                    }
                });
    }

    private void upMicInSquare(String uid) {
        if (roomCmdModel == null) {
            roomCmdModel = new RoomCmdModel();
        }
        roomCmdModel.leaveRoomTarget(uid)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> o) {
                        enabled = false;
                        tvInfo.setText(getBtnTxt());
                        tvInfo.setVisibility(VISIBLE);
                        progressBar.setVisibility(GONE);
                        rootView.setBackgroundResource(R.drawable.shape_5c566e_btn);
                        if (listener != null) {
                            listener.onUpMicSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String errTag) {
                        // 错误码46按成功处理
                        if (code == 46) {
                            enabled = false;
                            tvInfo.setText(getBtnTxt());
                            tvInfo.setVisibility(VISIBLE);
                            progressBar.setVisibility(GONE);
                            rootView.setBackgroundResource(R.drawable.shape_5c566e_btn);
                            if (listener != null) {
                                listener.onUpMicSuccess();
                            }
                        } else {
                            // Base error handling runs only for codes other than 46, so the
                            // accepted code shows no error.
                            super.onError(code, errTag);
                            enabled = true;
                            tvInfo.setText(getBtnTxt());
                            tvInfo.setVisibility(VISIBLE);
                            progressBar.setVisibility(GONE);
                        }
                    }
                });
    }

    public interface OnUpMicListener {
        void onUpMicSuccess();
    }
}
