/*
 * Shows blocked users with nickname, age, a gender-styled age badge, avatar and head frame. It
 * starts from an empty list and grows through addUsers.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单adapter
 */
public class BlackListAdapter extends BaseQuickAdapter<UserProto.UserInfo2, BaseViewHolder> {

    /**
     * Used here only to look up badge text colours.
     */
    private Context context;

    public BlackListAdapter(Context context) {
        super(R.layout.item_black_list, new ArrayList<>());
        this.context = context;
    }

    /**
     * Appends one user at a time, skipping any user already in the data as judged by contains,
     * which compares with the element's equals. An empty list adds nothing.
     */
    public void addUsers(List<UserProto.UserInfo2> userList) {
        for (int i = 0; i < userList.size(); i++) {
            if (!getData().contains(userList.get(i))) {
                super.addData(userList.get(i));
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, UserProto.UserInfo2 item) {
        bindUser(helper, item);
    }

    protected void bindUser(BaseViewHolder helper, UserProto.UserInfo2 userInfo) {
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(userInfo.getNickName()));
        HeaderImageView headerImageView = helper.getView(R.id.iv_avatar);
        helper.setText(R.id.tv_age, String.valueOf(userInfo.getAge()));
        LinearLayout ll_age = helper.getView(R.id.ll_age);
        // Only sex value 1 selects the blue style and men icon; any other value, including 0, gets
        // pink. Both branches set background, colour and icon so a reused row never keeps the
        // other style.
        if (userInfo.getSex() == 1) {
            ll_age.setBackgroundResource(R.drawable.bg_empty_r50_blue);
            helper.setTextColor(R.id.tv_age, context.getResources().getColor(R.color.color_man));
            helper.setImageResource(R.id.iv_gender, R.mipmap.men);
        } else {
            helper.setTextColor(R.id.tv_age, context.getResources().getColor(R.color.color_pink));
            ll_age.setBackgroundResource(R.drawable.bg_empty_r50_pink);
            helper.setImageResource(R.id.iv_gender, R.mipmap.women);
        }
        headerImageView.setAvatarUrl(userInfo);
        headerImageView.loadHeadFrame(userInfo.getHeadFrameId(), 14);
    }

}
