/*
 * Shows ranking entries with rank, score, name, avatar and a live indicator. Names and avatars are
 * not part of the entries: each bind looks up the user by id in the list passed to setUsers, which
 * must therefore be set, non-null, before any row binds. rankType fixes the colors and the score
 * caption for every row, and avatars are released when a row is recycled.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RankResultProto;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ImageUrls;

import java.util.List;

public class RankingListAdapter extends BaseQuickAdapter<RankResultProto.RankingItem,BaseViewHolder> {
    private Context context;
    /**
     * Values 0, 1 and 2 select the charm, wealth and popularity styles in bindRanking.
     */
    private int rankType;
    private int topCount;
    private int rowSize;

    private List<UserProto.UserInfo2> users;
    public RankingListAdapter(Context context, int type, int topCount ) {
        super(R.layout.item_ranking_list);
        this.context = context;
        this.rankType = type;
        this.topCount = topCount;
    }

    @Override
    public void convert(BaseViewHolder helper , RankResultProto.RankingItem item) {
         bindRanking(helper,item);
    }


    public void releaseAvatar(@NonNull BaseViewHolder baseViewHolder) {
        ImageView iv_avatar = baseViewHolder.getView(R.id.iv_avatar);
        GlideManager.clearImageView(context, iv_avatar);
    }

    /**
     * Releases the avatar image when the row leaves the screen.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        releaseAvatar(holder);
    }

    public void setUsers(List<UserProto.UserInfo2> users) {
        this.users = users;
    }

    /**
     * A linear scan that returns the first user with an equal id, or null if none matches. userId
     * must be non-null, because equals is called on it.
     */
    public UserProto.UserInfo2 findUserById(String userId){
        for (int i=0;i<users.size();i++) {
            if (userId.equals(users.get(i).getUserId())) {
                return users.get(i);
            }
        }
        return null;
    }

    protected void bindRanking(BaseViewHolder holder, RankResultProto.RankingItem item) {
        UserProto.UserInfo2 userInfo2 = findUserById(item.getUserId());
        // Entries with no matching user skip the name and avatar binding.
        if (userInfo2 != null) {
            holder.setText(R.id.tv_name, StringUtils.nullToEmpty(userInfo2.getNickName()));
            ImageView iv_avatar = holder.getView(R.id.iv_avatar);
            ImageUrls.loadCircleLogo(context, iv_avatar, userInfo2);
        }
        TextView tv_ranking_num = holder.getView(R.id.tv_ranking_num);
        TextView tv_ranking = holder.getView(R.id.tv_ranking);
        // setText returns the holder, so the rank and the score are set in one chain.
        holder.setText(R.id.tv_ranking, String.valueOf(item.getRank()))
                .setText(R.id.tv_ranking_num, String.valueOf(item.getRankScore()));
        View view_bototm_line = holder.getView(R.id.view_bottom_line);
        // Any rankType other than 0, 1 and 2 changes no colors or caption.
        switch (rankType){
            case 0:
                tv_ranking_num.setTextColor(ContextCompat.getColor(context,R.color.color_FF6DAB));
                tv_ranking.setTextColor(ContextCompat.getColor(context,R.color.color_FF6DAB));
                view_bototm_line.setBackgroundColor(ContextCompat.getColor(context,R.color.color_FF6C8C));
                holder.setText(R.id.tv_ranking_name,"魅力值");
                break;
            case 1:
                tv_ranking_num.setTextColor(ContextCompat.getColor(context,R.color.color_FF9505));
                tv_ranking.setTextColor(ContextCompat.getColor(context,R.color.color_FF9505));
                view_bototm_line.setBackgroundColor(ContextCompat.getColor(context,R.color.color_FF8206));
                holder.setText(R.id.tv_ranking_name,"土豪值");
                break;
            case 2:
                tv_ranking_num.setTextColor(ContextCompat.getColor(context,R.color.color_6f6de8));
                tv_ranking.setTextColor(ContextCompat.getColor(context,R.color.color_6f6de8));
                view_bototm_line.setBackgroundColor(ContextCompat.getColor(context,R.color.color_6f6de8));
                holder.setText(R.id.tv_ranking_name,"人气值");
                break;
            default:
                break;
        }
        LinearLayout llIsLiving = holder.getView(R.id.ll_is_living);
        ImageView ivIsLiving = holder.getView(R.id.iv_is_living);
        // The indicator's background must be an AnimationDrawable, because both branches cast it.
        if (item.getIsLive()) {
            llIsLiving.setVisibility(View.VISIBLE);
            ((AnimationDrawable)ivIsLiving.getBackground()).start();
        } else {
            llIsLiving.setVisibility(View.INVISIBLE);
            // Stopped only when running, so hidden indicators do not keep animating.
            AnimationDrawable animationDrawable =  (AnimationDrawable)ivIsLiving.getBackground();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }

        }

        // Room type 6 shows the blind-date text; any other room type shows the broadcasting text.
        if(item.getRoomType()==6){
            holder.setText(R.id.tv_living,context.getResources().getString(R.string.txt_blind_dating));
        }else{
            holder.setText(R.id.tv_living,context.getResources().getString(R.string.broadcasting));
        }
    }


}
