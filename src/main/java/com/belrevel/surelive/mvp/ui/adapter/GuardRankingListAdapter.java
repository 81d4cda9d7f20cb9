/*
 * Binds guard members into ranked rows and styles each row by its layout position, not by any
 * field of the member. The first three positions get a medal background on the index, a coloured
 * ring behind the circular avatar and an empty index text. Later rows show the 1-based rank number
 * with wider left margins. Nickname and intimacy are copied from the member as they are. When a
 * holder is recycled its avatar load is cleared, so a reused row does not keep the previous
 * member's image.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import com.belrevel.surelive.DensityUtils;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;

public class GuardRankingListAdapter extends BaseQuickAdapter<GuardProto.GuardMember, BaseViewHolder> {

    /**
     * The three rank constants are layout positions 0 to 2, so the medal a member gets depends
     * only on where it sits in the list.
     */
    private static final int RANK_GOLD = 0;
    private static final int RANK_SILVER = 1;
    private static final int RANK_COPPER = 2;

    public GuardRankingListAdapter() {
        super(R.layout.item_guard_ranking_list);
    }

    @Override
    public void convert(BaseViewHolder holder, GuardProto.GuardMember guardMember) {
        renderItem(holder, guardMember);
    }

    protected void renderItem(BaseViewHolder holder, GuardProto.GuardMember guardMember) {
        // Position is read on every bind, so moving a member in the list changes its medal, number
        // and margins. For example, position 4 shows "5".
        final int pos = holder.getLayoutPosition();
        TextView indexTV = holder.getView(R.id.tv_index);
        ImageView avatarIV = holder.getView(R.id.iv_avatar);

        GlideManager.loaderCircle(mContext, avatarIV, ImageUrls.getLogoUrl(guardMember.getBase()));
        switch (pos) {
            case RANK_GOLD:
                indexTV.setBackgroundResource(R.mipmap.icon_guard_level_gold);
                avatarIV.setBackgroundResource(R.drawable.shape_bg_ffc700_circle);
                break;
            case RANK_SILVER:
                indexTV.setBackgroundResource(R.mipmap.icon_guard_level_silver);
                avatarIV.setBackgroundResource(R.drawable.shape_bg_c2c0d0_circle);
                break;
            case RANK_COPPER:
                indexTV.setBackgroundResource(R.mipmap.icon_guard_level_copper);
                avatarIV.setBackgroundResource(R.drawable.shape_bg_e2ae8c_circle);
                break;
            default:
                // Resource id 0 removes the ring. This is needed because a recycled holder may
                // still carry a ring from an earlier top-three bind.
                avatarIV.setBackgroundResource(0);
                break;
        }

        ConstraintLayout.LayoutParams indexLP = (ConstraintLayout.LayoutParams) indexTV.getLayoutParams();
        ConstraintLayout.LayoutParams avatarLP = (ConstraintLayout.LayoutParams) avatarIV.getLayoutParams();
        // From the fourth row on, the number replaces the medal. For example, pos 3 shows "4" with
        // margins of 22 and 25 dp, and the index background is dropped because the holder may have
        // held a medal before.
        if (pos > 2) {
            indexLP.setMargins(DensityUtils.dp2px(22), 0, 0, 0);
            avatarLP.setMargins(DensityUtils.dp2px(25), 0, 0, 0);
            indexTV.setText(String.valueOf(pos + 1));
            indexTV.setBackgroundDrawable(null);
        } else {
            // Top-three rows use the narrower 15 and 20 dp margins. The switch above has already
            // set their medal and ring.
            indexLP.setMargins(DensityUtils.dp2px(15), 0, 0, 0);
            avatarLP.setMargins(DensityUtils.dp2px(20), 0, 0, 0);
            indexTV.setText("");
        }

        // The params are set back on the views so the changed margins take effect in the next
        // layout.
        indexTV.setLayoutParams(indexLP);
        avatarIV.setLayoutParams(avatarLP);

        // The nickname goes through nullToEmpty before it is set on the view.
        holder.setText(R.id.tv_nickname, StringUtils.nullToEmpty(guardMember.getBase().getNickName()));
        holder.setText(R.id.tv_intimate_value, String.valueOf(guardMember.getIntimacy()));
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Clearing here stops the avatar load of a holder that has left the screen.
        clearAvatar(holder);
    }

    /**
     * Public, so callers can also clear a holder's avatar outside recycling.
     */
    public void clearAvatar(@NonNull BaseViewHolder holder) {
        ImageView imageView = holder.getView(R.id.iv_avatar);
        GlideManager.clearImageView(mContext, imageView);
    }
}
