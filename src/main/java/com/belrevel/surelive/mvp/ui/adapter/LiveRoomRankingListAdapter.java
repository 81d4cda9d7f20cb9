/*
 * Binds a live room's ranking list. Each row takes its rank and score from a ranking entry, and
 * takes the nickname, round avatar and level icon from the separately supplied user list, matched
 * by user id. The room type given to the constructor fixes which level icon is shown and which
 * label goes before the score. Avatar taps are passed to the listener by user id, and recycled
 * rows have both images cleared through the Glide helper.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.LevelIcons;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RankResultProto;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;

import java.util.List;

/**
 * Rows are RankResultProto.RankingItem, but names, avatars and level icons come from rankingList,
 * matched by user id.
 */
public class LiveRoomRankingListAdapter extends BaseQuickAdapter {
    private Context context;
    private List<UserProto.UserInfo3> rankingList;
    private int rankType = 1; //1、魅力值排行 2、土豪值排行
    private OnUserClickListener userClickListener;

    private String wealthLabel = "土豪值：";

    public LiveRoomRankingListAdapter(Context context, int roomType) {
        super(R.layout.item_live_room_ranking_list);
        this.context = context;
        // Room types 21 to 23 select the charm label with rankType 1, and 24 to 26 select the
        // wealth label with rankType 2. Any other value keeps the field defaults, which pair
        // rankType 1 with the 土豪值 label.
        switch (roomType) {
            case 21:
            case 22:
            case 23:
                wealthLabel = "魅力值：";
                rankType = 1;
                break;

            case 24:
            case 25:
            case 26:
                wealthLabel = "土豪值：";
                rankType = 2;
                break;
            default:
        }
    }

    /**
     * Must be set before any row binds, because findRankingItem walks this list directly; the
     * reference is stored as given.
     */
    public void setRankingList(List<UserProto.UserInfo3> rankingList) {
        this.rankingList = rankingList;
    }

    /**
     * Linear scan that returns the first user whose id equals userId, or null when none matches.
     */
    public UserProto.UserInfo3 findRankingItem(String userId) {
        for (int i = 0; i < rankingList.size(); i++) {
            if (userId.equals(rankingList.get(i).getUserId())) {
                return rankingList.get(i);
            }
        }
        return null;
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        bindItem(holder, (RankResultProto.RankingItem) o);
    }

    protected void bindItem(BaseViewHolder holder, RankResultProto.RankingItem rankingItem) {
        UserProto.UserInfo3 rankingItem2 = findRankingItem(rankingItem.getUserId());
        // With no matching user the method exits before touching any view, so the row keeps
        // whatever it showed from its previous bind, rank and score included.
        if (rankingItem2 == null) {
            return;
        }
        ImageView userIcon = holder.getView(R.id.iv_user_icon);
        holder.setText(R.id.tv_user_name, StringUtils.nullToEmpty(rankingItem2.getNickName()));

        ImageUrls.loadCircleLogo(context, userIcon, rankingItem2);

        // The listener is read at click time, so one registered after binding still receives the
        // tap.
        userIcon.setOnClickListener(v -> {
            if (null != userClickListener) {
                userClickListener.onUserClick(rankingItem2.getUserId());
            }
        });

        ImageView richIcon = holder.getView(R.id.tv_rich_level);
        // rankType 2 picks the wealth icon from the contribute level; every other value picks the
        // charm icon from the charm level.
        if (rankType == 2) {
            richIcon.setImageResource(LevelIcons.getRichIcon(rankingItem2.getContributeLv()));
        } else {
            richIcon.setImageResource(LevelIcons.getCharmIcon(rankingItem2.getCharmLv()));
        }
        holder.setText(R.id.tv_num, String.valueOf(rankingItem.getRank()))
                .setText(R.id.tv_rank_value, wealthLabel + rankingItem.getRankScore());

    }

    public void setOnUserClickListener(OnUserClickListener listener){
        this.userClickListener = listener;
    }

    public void recycleItem(@NonNull BaseViewHolder holder) {
        ImageView userIcon = (ImageView) holder.getView(R.id.iv_user_icon);
        GlideManager.clearImageView(context, userIcon);
        ImageView richIcon = holder.getView(R.id.tv_rich_level);
        GlideManager.clearImageView(context, richIcon);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleItem((BaseViewHolder)holder);
    }

    public interface OnUserClickListener{
        void onUserClick(String userId);
    }
}
