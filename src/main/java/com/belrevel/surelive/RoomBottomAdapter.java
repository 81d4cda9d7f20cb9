/*
 * Draws a bottom seat grid on top of MicSeatAdapter. The last entry of getMicMap is the boss seat,
 * with its own label, background and orange text; the other seats are numbered and their label is
 * dimmed. setSelectedIndex controls whether seats count as active.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;

import java.util.List;

public class RoomBottomAdapter extends MicSeatAdapter {

    /**
     * At 0, isSeatActive returns false for every seat; setSelectedIndex changes it and redraws.
     */
    private int selectedIndex = 0;

    public RoomBottomAdapter(Context context, GridView gridView, List<MicInfoEntity> mic) {
        super(context, gridView, mic);
    }

    @Override
    protected void bindSeatViewHolder(com.belrevel.surelive.MicSeatAdapter.MicViewHolder viewHolder, MicInfoEntity mic, int position) {
        // The last index is the boss seat; for example, with 9 seats that is position 8.
        if (position == getMicMap().size() - 1) {
            viewHolder.nicknameView.setAlpha(1.0f);
            viewHolder.nicknameView.setText("老板位");
            // A locked boss seat shows the lock icon with its background hidden; an unlocked one
            // clears and hides the avatar and shows the background instead.
            if (mic.isLock()) {
                viewHolder.headerAvatar.setImageResource(R.mipmap.icon_mic_8_lock);
                viewHolder.headerAvatar.setVisibility(View.VISIBLE);
                viewHolder.bossBgView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.headerAvatar.clearAvatar(context);
                viewHolder.headerAvatar.setVisibility(View.INVISIBLE);
                viewHolder.bossBgView.setVisibility(View.VISIBLE);
            }
        } else {
            // Example: position 2 is labelled "3号位" at 60% opacity.
            viewHolder.nicknameView.setAlpha(0.6f);
            viewHolder.nicknameView.setText(StringUtils.format("%d号位", position + 1));
            viewHolder.headerAvatar.setVisibility(View.VISIBLE);
            if (mic.isLock()) {
                viewHolder.headerAvatar.setImageResource(R.mipmap.icon_lock_position);
            } else {
                viewHolder.headerAvatar.setImageResource(R.mipmap.icon_empty_microphone);
            }
            viewHolder.bossBgView.setVisibility(View.INVISIBLE);
        }
        applySeatTextColor(viewHolder, position);
    }


    @Override
    protected void bindSeatExtras(com.belrevel.surelive.MicSeatAdapter.MicViewHolder viewHolder, MicInfoEntity mic, int position) {
        // Resets the opacity and avatar visibility that bindSeatViewHolder may have lowered or
        // hidden, and keeps the background only on the boss seat.
        viewHolder.nicknameView.setAlpha(1.0f);
        viewHolder.headerAvatar.setVisibility(View.VISIBLE);
        if (position == getMicMap().size() - 1) {
            viewHolder.bossBgView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bossBgView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_live_room_gridview;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    protected boolean isSeatActive(int position) {
        return selectedIndex != 0;
    }

    /**
     * The boss seat's label is orange, and every other label is light.
     */
    private void applySeatTextColor(com.belrevel.surelive.MicSeatAdapter.MicViewHolder holder, int position) {
        if (position == getMicMap().size() - 1) {
            holder.nicknameView.setTextColor(Color.parseColor("#F88147"));
        } else {
            holder.nicknameView.setTextColor(Color.parseColor("#EDE6F1"));
        }
    }
}
