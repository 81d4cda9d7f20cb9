/*
 * Uses the same row layout as the ranking list and styles guard members by layout position.
 * Positions 1 and 2 get the silver and copper medal and ring. Position 3 onward shows the 1-based
 * number with wider margins and no backgrounds. Position 0 takes the switch's default branch, so
 * no medal or ring is set for it here, while it still gets the narrower margins and an empty index
 * text. Avatars load through the Context passed to the constructor.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import com.belrevel.surelive.DensityUtils;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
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

public class GuardingMeAdapter extends BaseQuickAdapter<GuardProto.GuardMember, BaseViewHolder> {

    private static final int RANK_SILVER = 1;
    private static final int RANK_COPPER = 2;

    /**
     * Given at construction and used for the circular avatar loads.
     */
    private Context context;

    public GuardingMeAdapter(Context context) {
        super(R.layout.item_guard_ranking_list);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, GuardProto.GuardMember guardMember) {
        renderItem(holder, guardMember);
    }

    protected void renderItem(BaseViewHolder holder, GuardProto.GuardMember guardMember) {
        final int pos = holder.getLayoutPosition();
        TextView indexTV = holder.getView(R.id.tv_index);
        ImageView avatarIV = holder.getView(R.id.iv_avatar);
        GlideManager.loaderCircle(context, avatarIV, ImageUrls.getLogoUrl(guardMember.getBase()));

        switch (pos) {
            case RANK_SILVER:
                indexTV.setBackgroundResource(R.mipmap.icon_guard_level_silver);
                avatarIV.setBackgroundResource(R.drawable.shape_bg_c2c0d0_circle);
                break;
            case RANK_COPPER:
                indexTV.setBackgroundResource(R.mipmap.icon_guard_level_copper);
                avatarIV.setBackgroundResource(R.drawable.shape_bg_e2ae8c_circle);
                break;
            // Position 0 and every position above 2 land here. The rows above 2 are reset in the
            // branch below.
            default:
                break;
        }

        ConstraintLayout.LayoutParams indexLP = (ConstraintLayout.LayoutParams) indexTV.getLayoutParams();
        ConstraintLayout.LayoutParams avatarLP = (ConstraintLayout.LayoutParams) avatarIV.getLayoutParams();
        // For example, pos 5 shows "6" with margins of 22 and 25 dp, and both the ring and the
        // medal background are removed.
        if (pos > 2) {
            indexLP.setMargins(DensityUtils.dp2px(22), 0, 0, 0);
            indexTV.setText(String.valueOf(pos + 1));
            avatarLP.setMargins(DensityUtils.dp2px(25), 0, 0, 0);
            avatarIV.setBackgroundResource(0);
            indexTV.setBackgroundDrawable(null);
        } else {
            // Positions 0 to 2 share the narrower margins and show no number.
            indexLP.setMargins(DensityUtils.dp2px(15), 0, 0, 0);
            avatarLP.setMargins(DensityUtils.dp2px(20), 0, 0, 0);
            indexTV.setText("");
        }

        indexTV.setLayoutParams(indexLP);
        avatarIV.setLayoutParams(avatarLP);

        holder.setText(R.id.tv_nickname, StringUtils.nullToEmpty(guardMember.getBase().getNickName()));
        holder.setText(R.id.tv_intimate_value, String.valueOf(guardMember.getIntimacy()));
    }
}
