/*
 * Shows one voice-room mic seat: the avatar part (ripple, avatar, mute icon) and the info part
 * (gender icon, nickname) are both children of this layout. setMicInfo stores the seat's
 * MicInfoEntity and shows either an empty or locked seat or the occupant's avatar, frame, mute
 * state and gender-tinted name. onVolumeChanged matches an audio volume report to the seat's user
 * and drives the ripple through showVolumeRipple. Taps on the avatar pass the seat data held at
 * that moment to the OnMicClickListener.
 */
package com.belrevel.surelive.app.view.scrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.app.widget.LiveRoomImageView;
import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import io.agora.rtc.IRtcEngineEventHandler;

public class LoversRoomMicView extends RelativeLayout{

    private Context context;
    private View infoPart;
    private HeaderImageView avatarView;
    private ImageView microphoneIcon;
    private LiveRoomImageView rippleView;
    private ImageView genderIcon;
    private TextView infoText;
    private MicInfoEntity micInfo;
    private OnMicClickListener micListener;
    private RelativeLayout avatarPartLayout;

    public LoversRoomMicView(@NonNull Context context) {
        this(context, null);
    }

    public LoversRoomMicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {

        //头像等图标
        View mView = LayoutInflater.from(context).inflate(R.layout.view_lovers_room_mic_avatar_part, this);

        //名字等信息
        infoPart = LayoutInflater.from(context).inflate(R.layout.view_lovers_room_mic_info_part, this, false);
        // Inflated with attachToRoot false, so the returned view is the info part itself; it gets
        // this layout's params and is then added as a separate child that can be hidden as a
        // whole.
        addView(infoPart);

        //头像等
        avatarPartLayout = mView.findViewById(R.id.rl_avatar_part);
        rippleView = mView.findViewById(R.id.iv_ripple);
        avatarView = mView.findViewById(R.id.iv_avatar);
        microphoneIcon = mView.findViewById(R.id.iv_microphone);

        //名字等信息
        infoText = infoPart.findViewById(R.id.tv_info);
        genderIcon = infoPart.findViewById(R.id.iv_gender);

        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (micListener != null) {
                    // Passes whatever seat data is stored at click time, which is null if
                    // setMicInfo has not been called yet.
                    micListener.onMicClick(micInfo);
                }
            }
        });
    }

    public void setMicInfo(MicInfoEntity micInfo) {
        // A null rippleView means the views are not built, so the call does nothing and the seat
        // data is not stored.
        if (rippleView == null) {
            return;
        }
        // Stored before the null check, so a null entity clears the seat data (isMicForbidden then
        // returns true) but leaves the previous visuals on screen.
        this.micInfo = micInfo;

        if (this.micInfo == null) {
            return;
        }
        final UserBaseVo base = this.micInfo.getBase();
        if (base == null) {
            return;
        }
        rippleView.setImageResource(R.mipmap.default_head_icon);
        // Sex 1 picks the first color resource; 2 and any other value fall through to the second.
        switch (base.getSex()) {
            case 1:
                rippleView.setCColor(R.color.color_6792ff);
                break;
            case 2:
            default:
                rippleView.setCColor(R.color.color_ff5ed4);
                break;
        }

        // An empty user id marks an unoccupied seat, whatever the other fields hold.
        if (StringUtils.isEmpty(base.getUserId())) {
            // 显示空麦位状态
            showEmptyState(micInfo);
        } else {
            avatarView.setAvatarUrl(ImageUrls.getLogoUrl(base));
            avatarView.loadHeadFrame(base.getHeadFrameId(), 16);

            // 显示麦克风图标
            if (micInfo.isForbidMic() || !micInfo.isOpenMic()) {
                microphoneIcon.setVisibility(VISIBLE);
            } else {
                microphoneIcon.setVisibility(GONE);
            }
            infoPart.setVisibility(VISIBLE);
            genderIcon.setBackgroundResource(base.getSex() == 1 ? R.mipmap.icon_men : R.mipmap.icon_women);
            infoText.setText(StringUtils.nullToEmpty(base.getNickName()));
            infoText.setTextColor(context.getResources().getColor(base.getSex() == 1? R.color.color_B7B2FF : R.color.color_FF8AA7 ));
        }
    }

    /*显示空状态*/
    private void showEmptyState(MicInfoEntity mic) {
        rippleView.restart();
        if (mic.isLock()) {
            avatarView.setImageResource(R.mipmap.icon_lock_position);
        } else {
            avatarView.setImageResource(R.mipmap.icon_empty_microphone);
        }
        microphoneIcon.setVisibility(GONE);
        infoPart.setVisibility(GONE);
    }

    public void updateMicInfo(MicInfoEntity mic) {
        setMicInfo(mic);
    }

    /**
     * With no seat data the seat counts as forbidden.
     */
    public boolean isMicForbidden() {
        if (micInfo == null) {
            return true;
        }
        return micInfo.isForbidMic();
    }

    public void onVolumeChanged(IRtcEngineEventHandler.AudioVolumeInfo v) {
        String uId = null;
        // A uid of 0 is taken as the local user: it is matched against the stored own id, and the
        // report is dropped when local audio is off, so the ripple stops.
        if (v.uid == 0) {
            uId = AppPrefs.getUid();
            if (!AudioEngineManager.isLocalAudioEnabled()) {
                v = null;
            }
        } else {
            uId = String.valueOf(v.uid);
        }
        boolean isLoveSelf = false;
        if (v != null) {
            final MicInfoEntity info = getMicInfo();
            if (info != null) {
                final UserBaseVo vo = info.getBase();
                if (vo != null) {
                    String id = vo.getUserId();
                    // The ripple runs only if the report's id equals the seat's user id and the
                    // seat is not forbidden. For example, uid 12345 at volume 40 on a seat whose
                    // user id is "12345" starts a wave at 40; the same report on a forbidden seat
                    // resets the ripple.
                    if (!StringUtils.isEmpty(id) && id.equals(uId) && !info.isForbidMic()) {
                        isLoveSelf = true;
                    }
                }
            }
        }
        //嘴型
        showVolumeRipple(isLoveSelf ? v : null);
    }


    public RelativeLayout  getBigEmojiView(){
        return avatarPartLayout;
    }

    /**
     * Forces the empty or locked look even if a user occupies the seat; the stored data is kept.
     */
    public void refreshMicInfo() {
        if (micInfo == null) {
            return;
        }
        // 显示空麦位状态
        showEmptyState(micInfo);
    }

    public MicInfoEntity getMicInfo() {
        return micInfo;
    }

    public void showVolumeRipple(IRtcEngineEventHandler.AudioVolumeInfo speaker) {
        if (rippleView != null) {
            // Volumes of 10 or less count as silence and reset the ripple, as does a null report.
            if (speaker != null && speaker.volume > 10) {
                rippleView.startWave(speaker.volume);
            } else {
                rippleView.restart();
            }
        }
    }

    public void stopRipple(){
        if(rippleView!=null){
            rippleView.restart();
        }
    }

    public void setOnMicListener(OnMicClickListener micListener) {
        this.micListener = micListener;
    }

    public interface OnMicClickListener {
        void onMicClick(MicInfoEntity mic);
    }

}
