/*
 * Binds one ranking row per user: age with position text, nickname, avatar, an optional value
 * taken from a separate integer list, and a rank badge. The integer list is matched to rows by
 * layout position, so its order must follow the adapter's user data. Avatar taps are registered as
 * child clicks.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜adapter
 */
public class BeckingRankListAdapter extends BaseQuickAdapter<UserProto.UserInfo2, BaseViewHolder> {

    private List<Integer> beckoningRanks = new ArrayList<>();

    public BeckingRankListAdapter() {
        super(R.layout.item_beckoning_rank);
    }

    /**
     * Only swaps the reference; rows already on screen keep their old values until they are
     * rebound.
     */
    public void setRankList(List<Integer> beckoningRanks) {
        this.beckoningRanks = beckoningRanks;
    }

    @Override
    public void convert(BaseViewHolder helper, UserProto.UserInfo2 item) {
        bindRankItem(helper, item);
    }

    protected void bindRankItem(BaseViewHolder helper, UserProto.UserInfo2 item) {
        try {
            // The size check skips rows that have no matching value: with 5 values, position 5
            // keeps its earlier text. A null list set here throws from size() and is caught.
            if (beckoningRanks.size() > helper.getLayoutPosition()) {
                helper.setText(R.id.tv_beckoning, String.valueOf(beckoningRanks.get(helper.getLayoutPosition())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.setText(R.id.tv_age, item.getAge() + "|" + StringUtils.nullToEmpty(item.getPosition()));
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getNickName()));
        helper.addOnClickListener(R.id.iv_avatar);
        HeaderImageView headerImageView = helper.getView(R.id.iv_avatar);
        headerImageView.setAvatarUrl(item);
        TextView tvRank = helper.getView(R.id.tv_rank);
        // Positions 0 to 2 get image badges with empty text; later rows show a one-based number on
        // white, e.g. position 3 shows "4". Every branch sets both text and background because
        // reused views keep the previous row's state.
        if (helper.getLayoutPosition() == 0) {
            tvRank.setText("");
            tvRank.setBackgroundResource(R.mipmap.icon_brckoning_rank1);
        } else if (helper.getLayoutPosition() == 1) {
            tvRank.setText("");
            tvRank.setBackgroundResource(R.mipmap.icon_brckoning_rank2);
        } else if (helper.getLayoutPosition() == 2) {
            tvRank.setText("");
            tvRank.setBackgroundResource(R.mipmap.icon_brckoning_rank3);
        } else {
            tvRank.setBackgroundResource(R.color.white);
            tvRank.setText(String.valueOf(helper.getLayoutPosition() + 1));
        }
    }
}
