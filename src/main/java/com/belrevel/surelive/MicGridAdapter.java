/*
 * Grid adapter for a two-seat video friend room. Seats live in a SparseArray keyed by seat
 * position, and grid cell p shows key p + 1. State setters find the seat by user id, change a flag
 * on its entity and call notifyDataSetChanged, which rebinds the cells through getView. getView
 * shows an empty-seat placeholder or the occupant's info and video, and wires clicks to a
 * MicActionListener and a MicSeatListener. Friend status is fetched when needed into
 * friendInfoCache, which triggers a rebind.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;
import com.belrevel.surelive.mvp.ui.activity.liveroom.VideoMakeFriendActivity;
import com.belrevel.surelive.mvp.ui.view.RankingHeadView;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicGridAdapter extends BaseAdapter implements MicSeatView {
    protected Context context;
    protected GridView gridView;
    protected String selfUserId;
    private BannerImageLoader helper;
    /**
     * Keys are seat positions from MicInfoEntity.getPosition. SparseArray keeps keys sorted, so
     * index order follows seat order.
     */
    private SparseArray<MicInfoEntity> micArray;
    private MicActionListener actionListener;
    private MicSeatListener micItemListener;
    private CommonUserInfoModel userInfoModel;
    private boolean locked = false;
    /**
     * Friend info by user id, filled only by getFriendInfo responses.
     */
    private Map<String, UserProto.UserInfo3> friendInfoCache = new HashMap<>();

    @Override
    public Object getItem(int position) {
        return getMicAt(position);
    }

    public MicGridAdapter(Context ctx, List<MicInfoEntity> data, GridView gv) {
        context = ctx;
        gridView = gv;
        selfUserId = AppPrefs.getUid();
        helper = new BannerImageLoader();
        micArray = new SparseArray<>();
        // Entries are keyed by their own position, and a later entry with the same position
        // replaces an earlier one.
        for (int i = 0; i < data.size(); i++) {
            micArray.put(data.get(i).getPosition(), data.get(i));
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Only the first seat held by uid is changed, followed by one redraw; if no seat matches,
     * nothing is redrawn. updateVideoOpen and setSpeaking follow the same pattern.
     */
    @Override
    public void setUserMuted(String uid, boolean forbid) {
        for (int i = 0; i < micArray.size(); i++) {
            MicInfoEntity item = micArray.valueAt(i);
            if (isSameUser(item, uid)) {
                item.setForbidMic(forbid);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void updateVideoOpen(String uid, boolean openVideo) {
        for (int i = 0; i < micArray.size(); i++) {
            MicInfoEntity item = micArray.valueAt(i);
            if (isSameUser(item, uid)) {
                item.setOpenVideo(openVideo);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void setSpeaking(String uid, boolean open) {
        for (int i = 0; i < micArray.size(); i++) {
            MicInfoEntity item = micArray.valueAt(i);
            if (isSameUser(item, uid)) {
                item.setOpenMic(open);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Grid positions start at 0 and seat keys at 1, so cell 0 reads key 1. A missing key returns
     * null.
     */
    @Override
    public MicInfoEntity getMicAt(int position) {
        return micArray.get(position + 1);
    }

    /**
     * The count is always two, so only keys 1 and 2 are shown, whatever the data size.
     */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rebinds the cell fully on every call, so a recycled view carries nothing over from its
     * previous seat.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MicViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_live_room_make_friends, parent, false);
            viewHolder = new MicViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MicViewHolder) convertView.getTag();
        }
        final MicInfoEntity entity = getMicAt(position);
        // A seat with no user id counts as empty.
        if (StringUtils.isEmpty(entity.getBase().getUserId())) {
            ImageView defPicView = new ImageView(context);
            // Cell 0 shows the gift hint, with giftLimit filled into both placeholders, and the
            // man placeholder; cell 1 shows the woman placeholder. Its hint is INVISIBLE rather
            // than GONE, so the layout keeps its space.
            if (position == 0) {
                viewHolder.desManText.setText(context.getString(R.string.txt_send_20_gift,
                        VideoMakeFriendActivity.giftLimit, VideoMakeFriendActivity.giftLimit));
                viewHolder.desManText.setVisibility(View.VISIBLE);
                defPicView.setImageResource(R.mipmap.bg_video_man_empty);
            } else {
                viewHolder.desManText.setVisibility(View.INVISIBLE);
                defPicView.setImageResource(R.mipmap.bg_video_woman_empty);
            }
            defPicView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A new placeholder image is made on each bind, and the container is cleared first so
            // it holds just one.
            viewHolder.defaultPicContainer.removeAllViews();
            viewHolder.defaultPicContainer.addView(defPicView);
            viewHolder.videoContainer.setVisibility(View.INVISIBLE);
            // Clearing the video container drops any video view left from a user who has left the
            // seat.
            viewHolder.videoContainer.removeAllViews();
            viewHolder.defaultPicContainer.setVisibility(View.VISIBLE);
            viewHolder.nicknameText.setText("");
            viewHolder.bannerNumText.setVisibility(View.GONE);
            GlideManager.loaderCircle(context, viewHolder.avatarImage, R.mipmap.default_head_icon);

            viewHolder.userInfoLayout.setVisibility(View.GONE);
            viewHolder.giftIcon.setVisibility(View.GONE);
            viewHolder.rankingHead.setVisibility(View.GONE);
            viewHolder.microphoneIcon.setVisibility(View.GONE);
            viewHolder.nicknameText.setVisibility(View.GONE);
            viewHolder.beckoningText.setVisibility(View.GONE);
            viewHolder.applyUpMicLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.applyUpMicLayout.setVisibility(View.GONE);
            viewHolder.nicknameText.setVisibility(View.VISIBLE);
            viewHolder.nicknameText.setText(StringUtils.nullToEmpty(entity.getBase().getNickName()));

            // For example, age 25 and location "Shanghai" give "25岁|Shanghai".
            viewHolder.ageAddressText.setText(StringUtils.format("%d岁|%s",
                    entity.getBase().getAge(), entity.getBase().getPosition()));

            viewHolder.userInfoLayout.setVisibility(View.VISIBLE);
            viewHolder.giftIcon.setVisibility(View.VISIBLE);
            viewHolder.rankingHead.setVisibility(View.VISIBLE);
            // The ranking row is set visible above and then hidden again when the seat has no
            // contributors.
            if (entity.getContributeUser() != null && entity.getContributeUser().size() != 0) {
                viewHolder.rankingHead.setRankingData(entity.getContributeUser(), MiscUtils.formatCount(entity.getHeartValue()));
                viewHolder.rankingHead.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rankingHead.setVisibility(View.GONE);
            }
            viewHolder.bannerNumText.setVisibility(View.GONE);

            // Video is attached only after the container has been laid out, since a bottom of 0
            // means no layout yet. The first bind before layout shows no video until a later
            // rebind. The context must be an Activity for the casts below.
            if (viewHolder.videoContainer.getBottom() != 0) {
                // The current user gets the local preview; any other user gets their remote
                // stream, keyed by the user id parsed to an int.
                if (selfUserId.equals(entity.getUserId())) {
                    AudioEngineManager.showLocalVideo(((Activity) context), viewHolder.videoContainer, StringUtils.toInt(entity.getUserId()));
                } else {
                    AudioEngineManager.getInstance().showSeatVideo(((Activity) context), viewHolder.videoContainer, StringUtils.toInt(entity.getUserId()));
                }
            }
            viewHolder.videoContainer.setVisibility(View.VISIBLE);
            viewHolder.defaultPicContainer.setVisibility(View.GONE);
            GlideManager.loaderCircle(context, viewHolder.avatarImage, ImageUrls.getLogoUrl(entity.getBase()));
            // The mic-off icon shows when the seat is forbidden from speaking or its mic is
            // closed.
            if (entity.isForbidMic() || !entity.isOpenMic()) {
                viewHolder.microphoneIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.microphoneIcon.setVisibility(View.GONE);
            }
            // A cache miss returns null here and starts a fetch, whose response redraws the grid
            // so a later bind finds the status.
            UserProto.UserInfo3 item = getFriendInfo(entity.getUserId(), false);
            // && binds tighter than ||, so the button hides when the cached status is 1 or the
            // seat is the current user.
            if (item != null && item.getFriendStatus() == 1 || TextUtils.equals(selfUserId, entity.getUserId())) {
                viewHolder.beckoningText.setVisibility(View.GONE);
            } else {
                viewHolder.beckoningText.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are set again on each bind, so they hold this bind's entity and position
        // rather than those of a recycled view's earlier seat.
        viewHolder.beckoningText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.showUserCard(entity.getUserId());
                }
            }
        });

        viewHolder.rankingHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.sendRoomCommand(entity.getUserId(), entity.getNickName(), MiscUtils.formatCount(entity.getHeartValue()));
                }
            }
        });

        // Taps within 1500 ms of a previous one are ignored, so a quick double tap sends one seat
        // request.
        viewHolder.applyUpMicText.setOnClickListener(new DebouncedClickListener(1500L) {
            @Override
            protected void onDebouncedClick() {
                if (actionListener != null) {
                    actionListener.onSeatRequest(entity.getUserId(), position);
                }
            }
        });

        viewHolder.userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (micItemListener != null) {
                    micItemListener.onMicSeatChanged(entity, position);
                }
            }
        });

        // The video and placeholder areas forward clicks only when the seat has a user; the info
        // layout forwards without that check.
        viewHolder.videoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(entity.getUserId()) && micItemListener != null) {
                    micItemListener.onMicSeatChanged(entity, position);
                }
            }
        });

        viewHolder.defaultPicContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(entity.getUserId()) && micItemListener != null) {
                    micItemListener.onMicSeatChanged(entity, position);
                }
            }
        });

        viewHolder.giftClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.sendGiftTo(entity.getUserId());
                }
            }
        });
        return convertView;
    }

    /**
     * Linear scan that skips empty seats; it returns null when the user holds no seat.
     */
    @Override
    public MicInfoEntity getMicByUser(String userId) {
        for (int i = 0; i < micArray.size(); i++) {
            MicInfoEntity micInfo = micArray.valueAt(i);
            if (StringUtils.isNotEmpty(micInfo.getBase().getUserId())) {
                if (micInfo.getBase().getUserId().equals(userId)) {
                    return micArray.valueAt(i);
                }
            }
        }
        return null;
    }

    /**
     * Returns the SparseArray index, not the seat key. With keys 1 and 2, index 0 is key 1, which
     * is grid cell 0.
     */
    @Override
    public int getSeatIndex(String userId) {
        for (int i = 0; i < micArray.size(); i++) {
            MicInfoEntity micInfo = micArray.valueAt(i);
            if (StringUtils.isNotEmpty(micInfo.getBase().getUserId())) {
                if (micInfo.getBase().getUserId().equals(userId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Updates the heart value in place instead of redrawing the whole grid. It expects a non-null
     * userId and array indexes that match grid child indexes.
     */
    @Override
    public void setUserTimer(String userId, long heartValue) {
        // Zero and negative values are ignored, so the stored value stays as it was.
        if (heartValue <= 0) {
            return;
        }
        for (int i = 0; i < micArray.size(); i++) {
            MicInfoEntity micInfo = micArray.valueAt(i);
            if (StringUtils.isNotEmpty(micInfo.getBase().getUserId())) {
                if (userId.equals(micArray.valueAt(i).getBase().getUserId())) {
                    MicInfoEntity item = micArray.valueAt(i);
                    item.setHeartValue(heartValue);
                    // If the cell is not on screen, only the stored value changes, and the next
                    // bind shows it.
                    View childView = gridView.getChildAt(i);
                    if (childView != null) {
                        // When the cell exists but has no ranking view, the grid is redrawn
                        // instead.
                        RankingHeadView rankingHead = childView.findViewById(R.id.rl_top3);
                        if (rankingHead != null) {
                            rankingHead.setRankingData(item.getContributeUser(), MiscUtils.formatCount(item.getHeartValue()));
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Null entries are skipped, and one redraw follows all the updates instead of one per item.
     */
    @Override
    public void setMicList(List<MicInfoEntity> mics) {
        for (int i = 0; i < mics.size(); i++) {
            MicInfoEntity item = mics.get(i);
            if (item != null) {
                putMicInfo(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the seat at the item's position. For an occupied, forbidden seat it restarts the
     * avatar view of that user's seat. Any exception is caught, so one bad item does not stop
     * setMicList.
     */
    private void putMicInfo(MicInfoEntity item) {
        try {
            micArray.put(item.getPosition(), item);
            if (StringUtils.isNotEmpty(item.getBase().getUserId())) {
                if (item.isForbidMic()) {
                    for (int i = 0; i < micArray.size(); i++) {
                        MicInfoEntity micInfo = micArray.valueAt(i);
                        // The tag is expected to be a MicSeatAdapter.MicViewHolder; a tag of
                        // another type throws, and the catch below absorbs it.
                        MicSeatAdapter.MicViewHolder viewHolder = (MicSeatAdapter.MicViewHolder) micInfo.getTagObject();
                        if (StringUtils.isNotEmpty(micInfo.getBase().getUserId())) {
                            if (item.getBase().getUserId().equals(micInfo.getBase().getUserId())) {
                                if (item.isForbidMic() || !item.isOpenMic()) {
                                    if (viewHolder != null) {
                                        viewHolder.avatarView.restart();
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

    /**
     * Finds each child view once per inflated cell, so rebinds reuse the lookups.
     */
    class MicViewHolder {
        TextView applyUpMicText;
        LinearLayout applyUpMicLayout;
        TextView desManText;
        TextView nicknameText;
        TextView bannerNumText;
        FrameLayout videoContainer;
        FrameLayout defaultPicContainer;
        TextView beckoningText;
        RankingHeadView rankingHead;
        LinearLayout userInfoLayout;
        ImageView giftIcon;
        ImageView microphoneIcon;
        TextView extraText;
        TextView ageAddressText;
        ImageView avatarImage;
        RelativeLayout clickLayout;
        LinearLayout giftClickLayout;
        View bottomBgView;

        public MicViewHolder(View view) {
            applyUpMicText = view.findViewById(R.id.tv_apply_up_mic);
            applyUpMicLayout = view.findViewById(R.id.ll_apply_up_mic);
            desManText = view.findViewById(R.id.tv_des_man);
            nicknameText = view.findViewById(R.id.tv_nickname);
            bannerNumText = view.findViewById(R.id.tv_banner_num);
            videoContainer = view.findViewById(R.id.fl_video);
            defaultPicContainer = view.findViewById(R.id.fl_def_pic);
            beckoningText = view.findViewById(R.id.tv_beckoning);
            rankingHead = view.findViewById(R.id.rl_top3);
            userInfoLayout = view.findViewById(R.id.rl_user_info);
            giftIcon = view.findViewById(R.id.iv_gift_icon);
            microphoneIcon = view.findViewById(R.id.iv_microphone);
            ageAddressText = view.findViewById(R.id.tv_age_address);
            avatarImage = view.findViewById(R.id.iv_avatar1);
            clickLayout = view.findViewById(R.id.rl_click);
            giftClickLayout = view.findViewById(R.id.ll_gift_click);
            bottomBgView = view.findViewById(R.id.view_bottom_bg);
        }
    }

    /**
     * Returns the live array, so callers who change it change this adapter's seats.
     */
    @Override
    public SparseArray<MicInfoEntity> getMicMap() {
        return micArray;
    }

    /**
     * Reports the forbid-mic flag of the seat at the grid position.
     */
    @Override
    public boolean isSeatOccupied(int position) {
        return getMicAt(position).isForbidMic();
    }

    /**
     * False for a null entity, a seat with an empty user id, or a different id.
     */
    private boolean isSameUser(MicInfoEntity entity, String uid) {
        return entity != null && StringUtils.isNotEmpty(entity.getBase()
                .getUserId()) && entity.getBase().getUserId().equals(uid);
    }

    @Override
    public void updateSeats(int position, List<Integer> seats) {

    }

    @Override
    public void updateSeatsWithLock(int position, List<Integer> seatOrder, boolean token) {

    }

    @Override
    public void removeSeat(int seatIndex) {

    }

    @Override
    public void removeUser(String userId) {

    }

    @Override
    public void setSeatMuted(int seatIndex, boolean muted) {

    }

    @Override
    public void setUserName(String name, String name1) {

    }

    @Override
    public void showGrabHat(String nickName, String Sex, GrabHatConfig catchHatConfig, GrabHatConfig relieveHatConfig, boolean isSelf) {

    }

    /**
     * Returns the video container of the user's cell, or null if the user has no seat, the cell is
     * not on screen or the container has not been laid out.
     */
    @Override
    public FrameLayout getSeatView(String userId) {
        for (int i = 0; i < micArray.size(); i++) {
            MicInfoEntity micInfo = micArray.valueAt(i);
            if (StringUtils.isNotEmpty(micInfo.getUserId())) {
                if (micInfo.getUserId().equals(userId)) {
                    View childView = gridView.getChildAt(i);
                    if (childView != null) {
                        FrameLayout videoContainer = (FrameLayout) childView.findViewById(R.id.fl_video);
                        if (videoContainer != null && videoContainer.getBottom() != 0) {
                            return videoContainer;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public View getRootView() {
        return null;
    }

    @Override
    public void clearMics() {
    }

    public void setMicActionListener(MicActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void setMicListener(MicSeatListener listener) {
        this.micItemListener = listener;
    }

    @Override
    public void updateVolumes(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {

    }

    /**
     * Returns the cached entry at once, which may be null. A fetch starts when the cache has no
     * entry or isRequestLocal is true, so fresh data arrives later through a redraw, not through
     * this return value.
     */
    public UserProto.UserInfo3 getFriendInfo(String userId, boolean isRequestLocal) {
        UserProto.UserInfo3 friendInfo3 = friendInfoCache.get(userId);
        if (friendInfo3 == null || isRequestLocal) {
            if (userInfoModel == null) {
                userInfoModel = new CommonUserInfoModel();
            }
            // The model is created on first use and kept for later calls.
            userInfoModel.fetchUserInfo(userId, 2097152L)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onResult(Object model) {
                            JsonResultModel<UserProto.AnchorInfoEntity> jsonModel = (JsonResultModel<UserProto.AnchorInfoEntity>) model;
                            handleResult(jsonModel);
                        }

                        public void handleResult(JsonResultModel<UserProto.AnchorInfoEntity> model) {
                            if (model == null || model.getData() == null) {
                                return;
                            }
                            // Every user in the response is cached by their own id, and the grid
                            // is redrawn after each entry is stored.
                            for (int i = 0; i < model.getData().getListCount(); i++) {
                                friendInfoCache.put(model.getData().getList(i).getUserId(), model.getData().getList(i));
                                notifyDataSetChanged();
                            }
                        }
                    });
        }
        return friendInfo3;
    }

    /**
     * Seat actions handled by the host, which receive the tapped seat's user id.
     */
    public interface MicActionListener {
        void showUserCard(String userId);

        void sendRoomCommand(String userId, String nickName, String content);

        void onSeatRequest(String userId, int position);

        void sendGiftTo(String userId);
    }
}
