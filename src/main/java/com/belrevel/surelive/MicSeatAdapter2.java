/*
 * Adapts RoomProto2 microphone seats to a grid. The seats are kept sorted by
 * MicSeatPositionComparator, and updateSeat expects seat position p at list index p−1. volumes
 * holds the latest voice level for each list index: onVolumeUpdate matches Agora volume reports to
 * seats by user id, and getView starts a wave on an avatar whose level is above 10. updateSeat
 * replaces one seat and clears the volume of a banned user. Clicks on a seat are forwarded to the
 * registered listener.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.app.widget.LiveRoomImageView;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MicSeatAdapter2 extends BaseAdapter {

    private Context context;
    private ArrayList<RoomProto2.MicSeat> items;
    /**
     * Has eight slots, indexed like items; a null slot means no wave is shown for that seat.
     */
    private IRtcEngineEventHandler.AudioVolumeInfo[] volumes = new IRtcEngineEventHandler.AudioVolumeInfo[8];
    private OnSeatClickListener seatClickListener;
    /**
     * Read once from preferences when the adapter is built.
     */
    private String myUserId;

    public interface OnSeatClickListener {
        void onSeatClick(RoomProto2.MicSeat micSeat, int position);
    }

    public MicSeatAdapter2(Context context, List<RoomProto2.MicSeat> mic) {
        this.context = context;
        items = new ArrayList<>();
        items.addAll(mic);
        myUserId = AppPrefs.getUid();
        Collections.sort(items, new MicSeatPositionComparator());
    }

    public void updateSeat(RoomProto2.MicSeat mic) {
        // Example: a seat with position 3 replaces list index 2, so positions must run from 1 to
        // the seat count.
        items.remove(mic.getPosition() - 1);
        items.add(mic.getPosition() - 1, mic);
        // When the new seat holds a user who is banned, the first index holding that user loses
        // its volume, so no wave is shown for it.
        if (StringUtils.isNotEmpty(mic.getBase().getUserId()) && mic.getForbidMic()) {
            for (int i = 0; i < items.size(); i++) {
                if (StringUtils.isNotEmpty(items.get(i).getBase().getUserId()) && mic.getBase().getUserId().equals(items.get(i).getBase().getUserId())) {
                    if (mic.getForbidMic() || !mic.getOpenMic()) {
                        volumes[i] = null;
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Seats with an empty user id never match; returns -1 when no seat matches.
     */
    public int indexOfUser(String uid) {
        for (int i = 0; i < items.size(); i++) {
            RoomProto2.MicSeat micInfo = items.get(i);
            if (StringUtils.isNotEmpty(micInfo.getBase().getUserId()) && micInfo.getBase().getUserId().equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    public void onVolumeUpdate(IRtcEngineEventHandler.AudioVolumeInfo[] infos) {
        // All slots are cleared first, so seats that a report does not mention lose their wave.
        Arrays.fill(volumes, null);
        for (IRtcEngineEventHandler.AudioVolumeInfo volume : infos) {
            // The code treats an entry with uid 0 as the local user and maps it to the stored own
            // id.
            String id = volume.uid == 0 ? AppPrefs.getUid() : String.valueOf(volume.uid);
            // The local entry is nulled when local audio is off, so a matching seat gets no
            // volume.
            if (volume.uid == 0 && !AudioEngineManager.isLocalAudioEnabled()) {
                volume = null;
            }
            // A seat gets this entry's volume only if its user matches and is not banned; all
            // slots are cleared once per report, before any entry is applied.
            for (int i = 0; i < items.size(); i++) {
                if (StringUtils.isNotEmpty(items.get(i).getBase().getUserId()) && items.get(i).getBase().getUserId().equals(id) && !items.get(i).getForbidMic()) {
                    // The own seat is checked against local audio again before it gets a volume.
                    if (myUserId.equals(id)) {
                        if (!AudioEngineManager.isLocalAudioEnabled()) {
                            volumes[i] = null;
                        } else {
                            volumes[i] = volume;
                        }
                    } else {
                        volumes[i] = volume;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * This reads getForbidMic, as updateSeat and onVolumeUpdate do.
     */
    public boolean isMicForbidden(int index) {
        return getItemAt(index).getForbidMic();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public RoomProto2.MicSeat getItemAt(int index) {
        return items.get(index);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SeatViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_room_gridview, parent, false);
            holder = new SeatViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SeatViewHolder) convertView.getTag();
        }
        final RoomProto2.MicSeat seat = getItemAt(position);
        // Views are recycled, so the avatar and its colour are reset on every bind.
        holder.avatarView.setImageResource(R.mipmap.default_head_icon);
        // A sex value of 1 gets the male colour; every other value gets the female colour.
        if (seat.getBase().getSex() == 1) {
            //男生
            holder.avatarView.setCColor(R.color.color_man_avatar);
        } else {
            //女生
            holder.avatarView.setCColor(R.color.color_woman_avatar);
        }
        // Empty seats hide the nickname and microphone icon and show either the lock or the
        // empty-seat icon.
        if (StringUtils.isEmpty(seat.getBase().getUserId())) {
            holder.avatarView.restart();
            holder.nicknameView.setVisibility(View.INVISIBLE);
            if (seat.getLock()) {
                holder.avatarImage.setImageResource(R.mipmap.icon_lock_position);
            } else {
                holder.avatarImage.setImageResource(R.mipmap.icon_empty_microphone);
            }
            holder.microphoneIcon.setVisibility(View.GONE);
        } else {
            holder.nicknameView.setVisibility(View.VISIBLE);
            holder.nicknameView.setText(StringUtils.nullToEmpty(seat.getBase().getNickName()));
            GlideManager.loaderCircle(context, holder.avatarImage, ImageUrls.getLogoUrl(seat.getBase()), R.mipmap.default_head_icon);
            // The muted microphone icon shows when the user is banned or the mic is not open; it
            // is hidden only for an open mic that is not banned.
            if (seat.getForbidMic()) {
                holder.microphoneIcon.setVisibility(View.VISIBLE);
            } else if (seat.getOpenMic()) {
                holder.microphoneIcon.setVisibility(View.GONE);
            } else {
                holder.microphoneIcon.setVisibility(View.VISIBLE);
            }
            // Example: a level of 8 starts no wave, while 40 calls startWave(40).
            if (volumes[position] != null && volumes[position].volume > 10) {
                holder.avatarView.startWave(volumes[position].volume);
            }
        }
        // A new listener is set on every bind, so a recycled view reports the seat and position it
        // now shows.
        holder.micInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatClickListener != null) {
                    seatClickListener.onSeatClick(seat, position);
                }
            }
        });
        return convertView;
    }

    public void setOnSeatClickListener(OnSeatClickListener seatClickListener) {
        this.seatClickListener = seatClickListener;
    }

    class SeatViewHolder {
        LiveRoomImageView avatarView;
        ImageView avatarImage;
        TextView nicknameView;
        ImageView microphoneIcon;
        RelativeLayout micInfoLayout;

        public SeatViewHolder(View itemView) {
            avatarView = (LiveRoomImageView) itemView.findViewById(R.id.iv_room_avatar);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_avatar);
            nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
            microphoneIcon = (ImageView) itemView.findViewById(R.id.iv_microphone);
            micInfoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_mic_info);
        }

    }
}
