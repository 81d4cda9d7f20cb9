/*
 * Binds matchmaking records. The anchor shows a round avatar and a gender-colored tag, the date
 * user shows avatar, nickname, age and place, and the log time is shown relative to now. Tapping
 * the anchor avatar or the whole row opens UserInfoActivity for that user, passing 6.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;

import java.util.List;

public class MakeFriendRecordAdapter extends BaseQuickAdapter {
    private Context context;

    public MakeFriendRecordAdapter(Context context, @Nullable List<UserProto.LogInfo> data) {
        super(R.layout.item_make_friend_record, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        bindRecord(holder, (UserProto.LogInfo) o);
    }

    protected void bindRecord(BaseViewHolder holder, UserProto.LogInfo item) {
        UserProto.UserInfo2 anchorInfo = item.getAnchorInfo();
        // Each side is bound only when present; a missing side leaves that part of the row as it
        // was last bound.
        if (anchorInfo != null) {
            ImageView ivHead = holder.getView(R.id.item_iv_anchor_avatar);
            GlideManager.loaderCircle(context, ivHead, ImageUrls.getLogoUrl(anchorInfo));

            ivHead.setOnClickListener(v -> UserInfoActivity.start(context, anchorInfo.getUserId(), 6));

            int sex = anchorInfo.getSex();
            // Sex 1 gets the 5f6bde shape and the man matchmaker string; any other value gets the
            // ff4f9a shape and the women string.
            holder.setBackgroundRes(R.id.item_tv_anchor_type, sex == 1 ? R.drawable.shape_5f6bde_r8 : R.drawable.shape_ff4f9a_r8);
            holder.setText(R.id.item_tv_anchor_type, context.getResources().getString(sex == 1 ? R.string.txt_sure_match_maker_man : R.string.txt_sure_match_maker_women));
        }

        UserProto.UserInfo2 dateUserInfo = item.getDateUserInfo();
        if (dateUserInfo != null) {
            ImageView ivHead = holder.getView(R.id.item_iv_participant_avatar);
            GlideManager.loaderCircle(context, ivHead, ImageUrls.getLogoUrl(dateUserInfo));
            holder.setText(R.id.item_tv_nickname, StringUtils.nullToEmpty(dateUserInfo.getNickName()));

            //地址
            String cityName = dateUserInfo.getPosition();
            if (StringUtils.isEmpty(cityName)) {
                cityName = "未知位置";
            }
            // Age and place are joined with " | ": age 25 with an empty position gives "25 |
            // 未知位置".
            holder.setText(R.id.item_tv_age_and_position, dateUserInfo.getAge() + " | " + cityName);

            holder.itemView.setOnClickListener(v -> UserInfoActivity.start(context, dateUserInfo.getUserId(), 6));
        }

        holder.setText(R.id.item_tv_time, MiscUtils.formatTimeAgo(item.getLogTime(), 2));

    }
}
