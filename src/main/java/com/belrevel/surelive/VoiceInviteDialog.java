/*
 * Shows a voice-room invitation with the inviter's avatar, name, location, gender, age and
 * constellation. Closing sends a refusal to the server, and accepting sends an acceptance and
 * reports the outcome to the listener. The static lastDismissTime is shared by every instance:
 * each close sets it, and show then shows nothing for any invite within 30 seconds of it. Tapping
 * the avatar opens the inviter's profile.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.RoomCmdModel;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;

/**
 * Voice room invitation dialog showing inviter profile with accept/refuse actions.
 */
public class VoiceInviteDialog extends BaseDialog implements View.OnClickListener {

    private ImageView closeView;
    private ImageView headerView;
    private TextView nickNameView;
    private TextView locationView;
    private LinearLayout genderBackground;
    private ImageView genderIcon;
    private TextView ageView;
    private TextView constellationView;
    private TextView acceptView;
    /**
     * The invite message supplying the inviter's profile, the room id and the constellation text.
     */
    private RoomProto2.RoomInviteMessage invite;
    private OnInviteActionListener listener;
    /**
     * Static, so a refusal in one dialog silences later invite dialogs too; 0 means no recent
     * refusal.
     */
    private static long lastDismissTime;

    public interface OnInviteActionListener {
        void onInviteHandled(String roomId, boolean accepted);
    }

    public VoiceInviteDialog(Context context, RoomProto2.RoomInviteMessage invite) {
        super(context);
        this.invite = invite;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_voice_live_invite;
    }

    @Override
    protected void initViews() {
        closeView = (ImageView) findViewById(R.id.iv_close);
        headerView = (ImageView) findViewById(R.id.iv_header);
        nickNameView = (TextView) findViewById(R.id.tv_nickName);
        locationView = (TextView) findViewById(R.id.tv_location);
        genderBackground = (LinearLayout) findViewById(R.id.ll_gender_bg);
        genderIcon = (ImageView) findViewById(R.id.iv_gender);
        ageView = (TextView) findViewById(R.id.tv_age);
        constellationView = (TextView) findViewById(R.id.tv_constellation);
        acceptView = (TextView) findViewById(R.id.tv_accept);

        UserProto.UserInfo2 inviter = invite.getInviter();
        nickNameView.setText(StringUtils.nullToEmpty(inviter.getNickName()));
        locationView.setText(inviter.getPosition());

        // A sex value of 1 gets the male badge; any other value gets the female badge.
        if (inviter.getSex() == 1) {
            genderBackground.setBackgroundResource(R.drawable.shape_btn_2);
            genderIcon.setImageResource(R.mipmap.ic_male5);
        } else {
            genderBackground.setBackgroundResource(R.drawable.shape_btn_4);
            genderIcon.setImageResource(R.mipmap.ic_female5);
        }

        // The inviter's age is shown followed by a unit suffix.
        ageView.setText(inviter.getAge() + "岁");
        constellationView.setText(invite.getConstellation());
        ImageUrls.loadCircleLogo(context, headerView, inviter);

        closeView.setOnClickListener(this);
        headerView.setOnClickListener(this);
        acceptView.setOnClickListener(this);
        // Touching outside does not close this dialog, so a refusal goes through the close button
        // and the server call.
        setCancelableOnTouchOutside(false);
    }

    public void setListener(OnInviteActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Sends a response with false for the inviter's user id and room id; success and
                // error both record the time and dismiss.
                new RoomCmdModel()
                        .sendRoomInvite(
                                invite.getInviter().getUserId(),
                                false,
                                invite.getRoomId()
                        )
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver() {
                            @Override
                            public void onResult(Object o) {
                                onSuccess((JsonResultModel<Object>) o);
                            }

                            public void onSuccess(JsonResultModel<Object> model) {
                                lastDismissTime = System.currentTimeMillis();
                                dismiss();
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                lastDismissTime = System.currentTimeMillis();
                                dismiss();
                            }
                        });
                break;

            case R.id.iv_header:
                // Opens the inviter's profile and leaves the invite dialog open.
                UserInfoActivity.start(getContext(), invite.getInviter().getUserId(), 6);
                break;

            case R.id.tv_accept:
                // Without a listener the accept button does nothing and sends no request.
                if (listener != null) {
                    new RoomCmdModel()
                            .sendRoomInvite(
                                    invite.getInviter().getUserId(),
                                    true,
                                    invite.getRoomId()
                            )
                            .compose(RxTransformers.applySchedulers())
                            .subscribe(new BaseObserver() {
                                @Override
                                public void onResult(Object o) {
                                    onSuccess((JsonResultModel<Object>) o);
                                }

                                public void onSuccess(JsonResultModel<Object> model) {
                                    // On success the dialog is not dismissed here; the listener
                                    // gets the room id and true.
                                    listener.onInviteHandled(invite.getRoomId(), true);
                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    // Error code 94 is reported to the listener as not accepted
                                    // for this room, and any other error just dismisses the
                                    // dialog.
                                    if (errorCode == 94) {
                                        listener.onInviteHandled(invite.getRoomId(), false);
                                    } else {
                                        dismiss();
                                    }
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void show() {
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                return;
            }
        }
        // A 30-second window: closed at time t, a show at t plus 20 s is dropped because 20000 is
        // not above 30000, while one at t plus 31 s is shown.
        long now = System.currentTimeMillis();
        if (now - lastDismissTime > 30 * 1000) {
            super.show();
            // Reset after showing, so the next invite is not held back until another close sets
            // it.
            lastDismissTime = 0;
        }
    }

    @Override
    protected void bindListeners() {
    }
}
