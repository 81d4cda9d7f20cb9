/*
 * Draws the seat grid of a make-friends room on top of MicSeatAdapter. bindSeatViewHolder fills
 * the empty layout, using fixed indices to choose a male or female label, colour and icon.
 * bindSeatExtras switches to the name layout and shows a selection badge whose content depends on
 * mode and selectable. setMode changes both values and redraws; a mode of 0 also makes
 * isSeatActive false for every seat.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;

import java.util.List;

public class MakeFriendsSeatGridAdapter extends MicSeatAdapter {

    /**
     * Only the values 0, 2 and 3 change behaviour here; any other value hides the badge.
     */
    private int mode;
    /**
     * Read only when mode is 2.
     */
    private boolean selectable;

    public MakeFriendsSeatGridAdapter(Context context, GridView gridView, List<MicInfoEntity> micTable) {
        super(context, gridView, micTable);
    }

    public void setMode(int mode, boolean edit) {
        this.mode = mode;
        this.selectable = edit;
        notifyDataSetChanged();
    }

    @Override
    protected void bindSeatViewHolder(com.belrevel.surelive.MicSeatAdapter.MicViewHolder viewHolder, MicInfoEntity mic, int position) {
        viewHolder.nameLayout.setVisibility(View.GONE);
        viewHolder.selectView.setVisibility(View.GONE);
        viewHolder.emptyLayout.setVisibility(View.VISIBLE);
        // Seat numbers are shown starting at 1.
        viewHolder.positionView.setText(String.valueOf(position + 1));
        viewHolder.nicknameView.setTextColor(Color.parseColor("#ffffff"));
        // Indices 0, 1, 4 and 5 get the male label with blue text, and all others get the female
        // label with pink text. For example, position 2 is shown as seat 3 with the female style.
        if (position == 0 || position == 1 || position == 4 || position == 5) {
            viewHolder.nameView.setText("男神位");
            viewHolder.positionView.setTextColor(Color.parseColor("#8ECCFF"));
            viewHolder.labelIcon.setImageResource(R.mipmap.bg_mic_label_man);
            // A locked seat shows the lock icon for its gender; an unlocked seat shows the empty
            // icon.
            if (mic.isLock()) {
                viewHolder.headerAvatar.setImageResource(R.mipmap.icon_man_lock_mic);
            } else {
                viewHolder.headerAvatar.setImageResource(R.mipmap.icon_man_empty_mic);
            }
        } else {
            viewHolder.nameView.setText("女神位");
            viewHolder.positionView.setTextColor(Color.parseColor("#FF7BA4"));
            viewHolder.labelIcon.setImageResource(R.mipmap.bg_mic_label_woman);
            if (mic.isLock()) {
                viewHolder.headerAvatar.setImageResource(R.mipmap.icon_woman_lock_mic);
            } else {
                viewHolder.headerAvatar.setImageResource(R.mipmap.icon_woman_empty_mic);
            }
        }
    }

    @Override
    protected void bindSeatExtras(com.belrevel.surelive.MicSeatAdapter.MicViewHolder viewHolder, MicInfoEntity mic, int position) {
        viewHolder.emptyLayout.setVisibility(View.GONE);
        viewHolder.nameLayout.setVisibility(View.VISIBLE);
        if (mode == 2) {
            // When selectable, every seat's badge only says whether that seat has made a choice.
            if (selectable) {
                viewHolder.selectView.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(mic.getChooseId())) {
                    viewHolder.selectView.setText("已选");
                } else {
                    viewHolder.selectView.setText("未选");
                }
            } else {
                // Otherwise only the current user's own seat shows its choice, as the 1-based seat
                // index. For example, a chooseId found at index 3 displays "选4"; an id that is not
                // found shows the unchosen text.
                if (mic.getBase().getUserId().equals(currentUserId)) {
                    int index = getSeatIndex(mic.getChooseId());
                    viewHolder.selectView.setVisibility(View.VISIBLE);
                    if (index != -1) {
                        viewHolder.selectView.setText(StringUtils.format("选%d", index + 1));
                    } else {
                        viewHolder.selectView.setText("未选");
                    }
                } else {
                    // Badges on other users' seats are hidden.
                    viewHolder.selectView.setText("未选");
                    viewHolder.selectView.setVisibility(View.GONE);
                }
            }
        } else if (mode == 3) {
            viewHolder.selectView.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(mic.getChooseId())) {
                int index = getSeatIndex(mic.getChooseId());
                if (index != -1) {
                    viewHolder.selectView.setText(StringUtils.format("选%d", index + 1));
                } else {
                    viewHolder.selectView.setText("未选");
                }
            } else {
                viewHolder.selectView.setText("未选");
            }
        } else {
            viewHolder.selectView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_live_room_make_friends;
    }

    @Override
    protected boolean isSeatActive(int position) {
        // Seats are active in every mode except 0.
        return mode != 0;
    }
}
