/*
 * Grid adapter for the mic seats of a live room, with one cell per seat. Seats live in a
 * SparseArray keyed by seat position, and adapter position p reads key p + 1. Room updates arrive
 * through the MicSeatView methods. Some of them change an entity and redraw the whole grid; others
 * reach the visible child at the seat's map index and update its avatar wave, heart count or
 * dragon-ball animation in place. Hat pictures come from a grab-hat config map that is loaded
 * asynchronously. Subclasses supply the cell layout and the extra binding for empty and occupied
 * seats.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shenqi.app.client.flash.component.RCTFlashTextureView;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.app.widget.LiveRoomImageView;
import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;
import java.util.Map;

abstract public class MicSeatAdapter extends BaseAdapter implements MicSeatView {

    protected String currentUserId;

    protected GridView gridView;

    protected Context context;

    /**
     * Seat entities keyed by their position. put replaces any entity already at that position, and
     * index-based loops walk the keys in ascending order.
     */
    private SparseArray<MicInfoEntity> micInfos;

    /**
     * One 40dp square, right-aligned set of layout parameters, given to each hat view that is
     * created lazily.
     */
    private RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(40), DensityUtils.dp2px(40));

    /**
     * Grab-hat configs keyed by hat id. The map is null until the first load completes, and
     * getView draws no hat while it is null.
     */
    private Map<String,GrabHatConfig> hatConfigs;

    private FlashBallHelper flashHelper;

    /**
     * Avatar view of the cell at adapter position 3, recorded in getView and returned by
     * getRootView; it is null until that cell has been bound.
     */
    private View headerView;

    MicSeatAdapter(Context context, GridView gridView, List<MicInfoEntity> micInfos) {
        this.context = context;
        this.gridView = gridView;
        this.micInfos = new SparseArray<>();
        // Each seat from the list is keyed by its own position, so a later entry with the same
        // position replaces an earlier one and the list order does not matter.
        for (int i = 0; i < micInfos.size(); i++) {
            this.micInfos.put(micInfos.get(i).getPosition(), micInfos.get(i));
        }
        this.currentUserId = AppPrefs.getUid();
        itemLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        itemLayoutParams.rightMargin = DensityUtils.dp2px(2);
        itemLayoutParams.topMargin = DensityUtils.dp2px(3);

        flashHelper = new FlashBallHelper(context);

        // Starts the hat-config load; its result triggers a full redraw.
        clearMics();
    }

    @Override
    public SparseArray<MicInfoEntity> getMicMap() {
        return micInfos;
    }

    @Override
    public void notifyDataSetChanged() {
        // Without configs a new load is started, but this path only stores the result, so hats
        // appear at the first redraw after the result arrives. The grid is redrawn at once in both
        // branches.
        if (hatConfigs == null || hatConfigs.size() == 0) {
            StaticDataRepository.getGrabHatConfigMap()
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<Map<String, GrabHatConfig>>() {
                        @Override
                        public void onResult(Map<String, GrabHatConfig> o) {
                            saveHatConfigs(o);
                        }

                        public void saveHatConfigs(Map<String, GrabHatConfig> o) {
                            hatConfigs = o;
                        }
                    });
            super.notifyDataSetChanged();

        } else {
            super.notifyDataSetChanged();
        }
    }

    @Override
    public void clearMics() {
        // Unlike notifyDataSetChanged, this always reloads the configs and redraws once they
        // arrive.
        StaticDataRepository.getGrabHatConfigMap()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<Map<String, GrabHatConfig>>() {
                    @Override
                    public void onResult(Map<String, GrabHatConfig> o) {
                        saveHatConfigs(o);
                    }

                    public void saveHatConfigs(Map<String, GrabHatConfig> o) {
                        hatConfigs = o;
                        notifyDataSetChanged();
                    }
                });

    }

    @Override
    public boolean isSeatOccupied(int position) {
        return getMicAt(position).isForbidMic();
    }

    @Override
    public int getCount() {
        return micInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return getMicAt(position);
    }

    @Override
    public void setMicListener(MicSeatListener listener) {

    }

    // seats are keyed by their 1-based position
    @Override
    public MicInfoEntity getMicAt(int position) {
        // Adapter position 0 reads key 1 and position 5 reads key 6; a missing key returns null.
        return micInfos.get(position + 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getRootView() {
        return headerView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MicViewHolder holder;
        if (convertView == null) {
            // Each cell is inflated from the subclass layout once and then recycled through the
            // holder tag.
            convertView = LayoutInflater.from(context).inflate(getItemLayout(), parent, false);
            holder = new MicViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (MicViewHolder) convertView.getTag();

        }

        MicInfoEntity entity = getMicAt(position);
        // The avatar image and its color are reset on every bind, because a recycled cell keeps
        // whatever the previous seat set.
        holder.avatarView.setImageResource(R.mipmap.default_head_icon);
        if (entity.getBase().getSex() == 1) {
            holder.avatarView.setCColor(R.color.color_man_avatar);
        } else {
            holder.avatarView.setCColor(R.color.color_woman_avatar);

        }
        // The hat view and the dragon-ball texture are looked up inside the seat's info layout.
        // The hat view carries the id iv_grab, so the next bind of this cell finds and reuses it
        // instead of adding another.
        ImageView hatView = holder.micInfoLayout.findViewById(R.id.iv_grab);
        RCTFlashTextureView textureView = holder.micInfoLayout.findViewById(R.id.rct_flash_texture);

        // Empty seat: the label is formatted from position + 1, so position 0 reads as seat 1. The
        // hat and the dragon balls are removed, and the subclass draws the empty state.
        if (StringUtils.isEmpty(entity.getBase().getUserId())) {
            holder.avatarView.restart();
            holder.avatarView.setTag(null);
            holder.nicknameView.setVisibility(View.VISIBLE);
            holder.nicknameView.setText(StringUtils.format("%d号位", position + 1));
            holder.sexIcon.setVisibility(View.GONE);
            holder.micIcon.setVisibility(View.GONE);
            bindSeatViewHolder(holder, entity, position);
            holder.headerAvatar.loadHeadFrame("", -1);
            if (holder.beckoningView != null) {
                holder.beckoningView.setVisibility(View.INVISIBLE);
            }
            if (hatView != null) {
                holder.micInfoLayout.removeView(hatView);
            }
            flashHelper.removeBall(holder.micInfoLayout, textureView);
        } else {
            holder.avatarView.setTag(entity.getBase().getUserId());
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.nicknameView.setVisibility(View.VISIBLE);
            holder.nicknameView.setText(StringUtils.nullToEmpty(entity.getBase().getNickName()));
            if (entity.getBase().getSex() == 1) {
                holder.sexIcon.setImageResource(R.mipmap.icon_room_man);
                holder.nicknameView.setTextColor(Color.parseColor("#8ECCFF"));
            } else {
                holder.sexIcon.setImageResource(R.mipmap.icon_room_woman);
                holder.nicknameView.setTextColor(Color.parseColor("#FF94C8"));
            }
            holder.headerAvatar.setAvatarUrl(entity.getBase());
            holder.headerAvatar.loadHeadFrame(entity.getBase().getHeadFrameId(), 2);
            // The mic icon shows when the user is forbidden from the mic or has the mic closed.
            if (entity.isForbidMic() || !entity.isOpenMic()) {
                holder.micIcon.setVisibility(View.VISIBLE);
            } else {
                holder.micIcon.setVisibility(View.GONE);
            }
            // beckoningView is optional because not every subclass layout contains it. When it
            // exists, isSeatActive decides its visibility, and it always receives the formatted
            // heart value.
            if (holder.beckoningView != null) {
                if (isSeatActive(position)) {
                    holder.beckoningView.setVisibility(View.VISIBLE);
                } else {
                    holder.beckoningView.setVisibility(View.INVISIBLE);
                }
                holder.beckoningView.setText(MiscUtils.formatCount(entity.getHeartValue()));
            }
            // A hat is drawn only when the seat has a hat id and the config map is loaded. When
            // hatBuff is set, the config's buff hat id is used instead of its plain hat id.
            if (StringUtils.isNotEmpty(entity.getHatId()) && hatConfigs != null) {
                GrabHatConfig grabHatConfig = hatConfigs.get(entity.getHatId());
                if (grabHatConfig != null) {
                    String headerUrl = ImageUrls.getHatUrl(entity.isHatBuff() ? grabHatConfig.getBuffHatId() : grabHatConfig.getHatId(), 3);

                    if (hatView == null) {
                        hatView = new ImageView(context);
                        hatView.setId(R.id.iv_grab);
                        hatView.setLayoutParams(itemLayoutParams);
                        holder.micInfoLayout.addView(hatView);
                    }
                    GlideManager.loaderWebp(context, headerUrl, hatView);
                }
            } else {
                if (hatView != null) {
                    holder.micInfoLayout.removeView(hatView);
                }
            }

            // Dragon balls show only when there are exactly three entries. The last argument is
            // whether this seat belongs to the current user.
            if (entity.getDragonBalls() != null && entity.getDragonBalls().size() == 3) {
                flashHelper.showBall(holder.micInfoLayout, textureView, entity.getDragonBalls(), false, currentUserId.equals(entity.getBase().getUserId()));
            } else {
                flashHelper.removeBall(holder.micInfoLayout, textureView);
            }
            bindSeatExtras(holder, entity, position);
        }
        // Each bind of adapter position 3 overwrites headerView.
        if (3 == position) {
            headerView = holder.headerAvatar;
        }

        // The holder is attached to the entity only when the entity really sits in this cell, so
        // applyMicInfo can later reach that seat's avatar without a redraw.
        if (entity.getPosition() == position + 1) {
            entity.setTagObject(holder);
        }
        return convertView;
    }

    @Override
    public FrameLayout getSeatView(String userId) {
        return null;
    }

    @Override
    public void setUserTimer(String userId, long heartValue) {
        // Updates only the first seat held by userId. The visible cell is found by map index and
        // its heart text is set in place. A layout without tv_beckoning falls back to a full
        // redraw, and a cell that is off screen is left for the next redraw.
        for (int i = 0; i < micInfos.size(); i++) {
            if (StringUtils.isNotEmpty(micInfos.valueAt(i).getBase().getUserId()) && userId.equals(micInfos.valueAt(i).getBase().getUserId())) {
                MicInfoEntity entity = micInfos.valueAt(i);
                entity.setHeartValue(heartValue);
                View view = gridView.getChildAt(i);
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tv_beckoning);
                    if (textView != null) {
                        textView.setText(MiscUtils.formatCount(entity.getHeartValue()));
                    } else {
                        notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void showGrabHat(String userId, String targetUserId, GrabHatConfig buffHatConfig, GrabHatConfig hatConfig, boolean hatBuff) {

        for (int i = 0; i < micInfos.size(); i++) {
            MicInfoEntity micInfo = micInfos.valueAt(i);
            if (micInfo != null && StringUtils.isNotEmpty(micInfo.getBase().getUserId())) {
                if (userId.equals(micInfo.getBase().getUserId()) || targetUserId.equals(micInfo.getBase().getUserId())) {
                    // When hatBuff is true, the seat of userId gets the buff config's hat id with
                    // the buff flag set; the target seat always gets the plain hat. Example:
                    // hatBuff true, userId A, target B gives A buffHatConfig's id flagged as buff
                    // and B hatConfig's id unflagged. getView then maps each id through
                    // hatConfigs.
                    if (hatBuff && !targetUserId.equals(micInfo.getBase().getUserId())) {
                        micInfo.setHatId(buffHatConfig.getHatId());
                        micInfo.setHatBuff(true);
                    } else {
                        micInfo.setHatId(hatConfig.getHatId());
                        micInfo.setHatBuff(false);
                    }
                    // The grid is redrawn once for each matched seat.
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void removeUser(String userId) {
        for (int i = 0; i < micInfos.size(); i++) {
            MicInfoEntity micInfo = micInfos.valueAt(i);
            if (micInfo != null && StringUtils.isNotEmpty(micInfo.getBase().getUserId())) {
                if (userId.equals(micInfo.getBase().getUserId())) {
                    // Only the buff flag is cleared. The hat id stays, so the seat falls back to
                    // the plain hat of the same config.
                    micInfo.setHatBuff(false);
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void setUserName(String first, String second) {
        for (int i = 0; i < micInfos.size(); i++) {
            MicInfoEntity micInfo = micInfos.valueAt(i);
            if (micInfo != null && StringUtils.isNotEmpty(micInfo.getBase().getUserId())) {
                if (first.equals(micInfo.getBase().getUserId()) || second.equals(micInfo.getBase().getUserId())) {

                    // Both named users lose their hat id and buff flag, so getView removes their
                    // hat views.
                    micInfo.setHatId(null);
                    micInfo.setHatBuff(false);
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void setMicList(List<MicInfoEntity> infoList) {
        // Null entries are skipped, and the grid is redrawn once for the whole batch.
        for (MicInfoEntity entity : infoList) {
            if (entity != null) {
                applyMicInfo(entity);
            }
        }
        notifyDataSetChanged();
    }

    public void updateMic(MicInfoEntity entity) {
        applyMicInfo(entity);
        notifyDataSetChanged();
    }

    private void applyMicInfo(MicInfoEntity entity) {
        try {
            // The entity replaces whatever sat at its position before anything else runs. An
            // exception from a later step is printed and swallowed with the map already updated.
            micInfos.put(entity.getPosition(), entity);
            if (StringUtils.isNotEmpty(entity.getBase().getUserId())) {
                // For a forbidden user, the first seat holding the same user id has its avatar
                // restarted through the holder that getView left on it. A seat that has never been
                // bound has no holder and is skipped.
                if (entity.isForbidMic()) {
                    for (int i = 0; i < micInfos.size(); i++) {
                        MicInfoEntity micInfo = micInfos.valueAt(i);
                        MicViewHolder holder = (MicViewHolder) micInfo.getTagObject();
                        if (StringUtils.isNotEmpty(micInfo.getBase().getUserId())) {
                            if (entity.getBase().getUserId().equals(micInfo.getBase().getUserId())) {
                                if (entity.isForbidMic() || !entity.isOpenMic()) {
                                    if (holder != null) {
                                        holder.avatarView.restart();
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getSeatIndex(String uid) {
        // Returns the map index, not the seat position, of the first seat held by uid, or -1. With
        // keys 1 to 8, the seat at key 3 gives index 2.
        for (int i = 0; i < micInfos.size(); i++) {
            MicInfoEntity micInfo = micInfos.valueAt(i);
            if (StringUtils.isNotEmpty(micInfo.getBase().getUserId()) && micInfo.getBase().getUserId().equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public MicInfoEntity getMicByUser(String uid) {
        for (int i = 0; i < micInfos.size(); i++) {
            MicInfoEntity micInfo = micInfos.valueAt(i);
            if (StringUtils.isNotEmpty(micInfo.getBase().getUserId()) && micInfo.getBase().getUserId().equals(uid)) {
                return micInfos.valueAt(i);
            }
        }
        return null;
    }

    @Override
    public void updateVolumes(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
            String uid;
            IRtcEngineEventHandler.AudioVolumeInfo entity = speaker;
            // Agora reports the local speaker with uid 0. That entry is mapped to the stored own
            // uid and dropped entirely while local audio is disabled.
            if (entity.uid == 0) {
                uid = AppPrefs.getUid();
                if (!AudioEngineManager.isLocalAudioEnabled()) {
                    entity = null;
                }
            } else {
                uid = String.valueOf(entity.uid);
            }

            if (entity != null) {
                for (int i = 0; i < micInfos.size(); i++) {
                    MicInfoEntity micInfo = micInfos.valueAt(i);
                    if (StringUtils.isNotEmpty(micInfo.getBase().getUserId()) && micInfo.getBase().getUserId().equals(uid)) {
                        // Forbidden seats get no wave. In a visible cell, the own seat is
                        // restarted instead of waving while local audio is off; every other match
                        // waves with the reported volume.
                        if (!micInfo.isForbidMic()) {
                            View view = gridView.getChildAt(i);
                            if (view != null) {
                                LiveRoomImageView siAvatar = view.findViewById(R.id.iv_room_avatar);
                                if (currentUserId.equals(uid) && !AudioEngineManager.isLocalAudioEnabled()) {
                                    if (siAvatar != null) {
                                        siAvatar.restart();
                                    }
                                } else {
                                    if (siAvatar != null) {
                                        siAvatar.startWave(entity.volume);
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateSeatsWithLock(int index, List<Integer> therd, boolean current) {

        for (int i = 0; i < micInfos.size(); i++) {
            MicInfoEntity siInfo = micInfos.valueAt(i);
            if (siInfo != null) {
                // index is compared with the seat position, not the map index. The balls are
                // stored on the entity so later redraws keep them, and are then shown at once on
                // the visible cell.
                if (index == siInfo.getPosition()) {
                    siInfo.setDragonBalls(therd);
                    View view = gridView.getChildAt(i);
                    if (view != null) {
                        RelativeLayout micInfoLayout = view.findViewById(R.id.rl_mic_info);
                        RCTFlashTextureView textureView = micInfoLayout.findViewById(R.id.rct_flash_texture);
                        flashHelper.showBall(micInfoLayout, textureView, therd, true, current);
                    }
                }
            }
        }
    }

    @Override
    public void updateSeats(int index, List<Integer> therd) {

        for (int i = 0; i < micInfos.size(); i++) {
            MicInfoEntity siInfo = micInfos.valueAt(i);
            if (siInfo != null) {
                // Replays the ball animation on the visible cell only; the entity's stored balls
                // are not changed.
                if (index == siInfo.getPosition()) {
                    View view = gridView.getChildAt(i);
                    if (view != null) {
                        RelativeLayout micInfoLayout = view.findViewById(R.id.rl_mic_info);
                        RCTFlashTextureView textureView = micInfoLayout.findViewById(R.id.rct_flash_texture);

                        flashHelper.replayBall(micInfoLayout, textureView, therd);
                    }
                }
            }
        }
    }

    @Override
    public void removeSeat(int index) {
        for (int i = 0; i < micInfos.size(); i++) {
            MicInfoEntity siInfo = micInfos.valueAt(i);
            if (siInfo != null) {
                if (index == siInfo.getPosition()) {
                    // Clearing the stored balls keeps later redraws from showing them again.
                    siInfo.setDragonBalls(null);
                    View view = gridView.getChildAt(i);
                    if (view != null) {
                        RelativeLayout micInfoLayout = view.findViewById(R.id.rl_mic_info);
                        RCTFlashTextureView textureView = micInfoLayout.findViewById(R.id.rct_flash_texture);
                        flashHelper.removeBall(micInfoLayout, textureView);
                    }
                }
            }
        }
    }

    @Override
    public void setSeatMuted(int index, boolean lock) {
        for (int i = 0; i < micInfos.size(); i++) {
            MicInfoEntity micInfo = micInfos.valueAt(i);
            // Only the first seat at that position is changed, and the grid is redrawn even when
            // no seat matches.
            if (micInfo != null && micInfo.getPosition() == index) {
                micInfo.setLock(lock);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void setUserMuted(String uid, boolean forbid) {
        for (int i = 0; i < micInfos.size(); i++) {
            MicInfoEntity micInfo = micInfos.valueAt(i);
            // The first seat held by uid gets the new forbid flag, and the redraw follows whether
            // or not a seat matched.
            if (isUserInSeat(micInfo, uid)) {
                micInfo.setForbidMic(forbid);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void setSpeaking(String uid, boolean open) {
        for (int i = 0; i < micInfos.size(); i++) {
            MicInfoEntity micInfo = micInfos.valueAt(i);
            // Same lookup as setUserMuted, but it changes the open-mic flag that getView reads for
            // the mic icon.
            if (isUserInSeat(micInfo, uid)) {
                micInfo.setOpenMic(open);
                break;
            }
        }
        notifyDataSetChanged();
    }

    private boolean isUserInSeat(MicInfoEntity micInfo, String uid) {
        return micInfo != null && StringUtils.isNotEmpty(micInfo.getBase().getUserId()) && micInfo.getBase().getUserId().equals(uid);
    }

    /**
     * Draws the empty-seat state; getView calls it only for seats without a user id.
     */
    protected abstract void bindSeatViewHolder(MicViewHolder holder, MicInfoEntity mic, int position);

    /**
     * Adds subclass views for occupied seats, after the hat and the dragon balls are bound.
     */
    protected abstract void bindSeatExtras(MicViewHolder holder, MicInfoEntity mic, int position);

    /**
     * Decides whether an occupied seat shows its heart counter.
     */
    protected abstract boolean isSeatActive(int position);

    /**
     * Layout inflated for each cell; any id it lacks leaves the matching holder field null.
     */
    public abstract int getItemLayout();

    class MicViewHolder {
        LiveRoomImageView avatarView;
        ImageView bossBgView;
        HeaderImageView headerAvatar;
        ImageView sexIcon;
        TextView nicknameView;
        ImageView micIcon;
        RelativeLayout micInfoLayout;
        RelativeLayout nameLayout;
        RelativeLayout emptyLayout;
        ImageView labelIcon;
        TextView nameView;
        TextView positionView;
        TextView beckoningView;
        TextView selectView;

        /**
         * Each lookup runs once per inflated cell. A view id missing from the subclass layout
         * leaves that field null, and getView null-checks only beckoningView.
         */
        public MicViewHolder(View itemView) {
            avatarView = itemView.findViewById(R.id.iv_room_avatar);
            bossBgView = itemView.findViewById(R.id.iv_boss_bg);
            headerAvatar = itemView.findViewById(R.id.iv_avatar);
            sexIcon = itemView.findViewById(R.id.iv_sex);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            micIcon = itemView.findViewById(R.id.iv_microphone);
            micInfoLayout = itemView.findViewById(R.id.rl_mic_info);
            nameLayout = itemView.findViewById(R.id.rl_name);
            emptyLayout = itemView.findViewById(R.id.rl_empty);
            labelIcon = itemView.findViewById(R.id.iv_label);
            nameView = itemView.findViewById(R.id.tv_name);
            positionView = itemView.findViewById(R.id.tv_position);
            beckoningView = itemView.findViewById(R.id.tv_beckoning);
            selectView = itemView.findViewById(R.id.tv_select);
        }
    }
}
