/*
 * Lists followed users or fans, each with a name, age, circular avatar and gender-styled age
 * badge. The mode passed to the constructor is fixed for the adapter's life. In mode 4 each row
 * shows the room name instead of the nickname, and the live indicator is made visible and its
 * animation started.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;

public class FollowAndFansAdapter extends BaseQuickAdapter<UserProto.UserInfo3, BaseViewHolder> {

    private int mode;

    private Context context;

    public FollowAndFansAdapter(Context context, int mode) {
        super(R.layout.item_follow_and_fans);
        this.mode = mode;
        this.context= context;
    }

    @Override
    public void convert(BaseViewHolder helper, UserProto.UserInfo3 item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, UserProto.UserInfo3 item) {
        // Prefixing the age with "" makes it a String, so setText treats it as text and not as a
        // resource id.
        helper.setText(R.id.tv_room_name, StringUtils.nullToEmpty(mode == 4 ? item.getRoomName() : item.getNickName()))
                .setText(R.id.tv_age, "" + item.getAge());
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageUrls.loadCircleLogo(context, ivAvatar, item);
        // Only sex 1 gets the male icon and blue badge; every other value, including unset, gets
        // the female styling.
        if (item.getSex() == 1) {
            helper.setImageResource(R.id.iv_gender, R.mipmap.men)
                    .setBackgroundRes(R.id.ll_age, R.drawable.bg_empty_r50_blue)
                    .setTextColor(R.id.tv_age, context.getResources().getColor(R.color.color_man));
        } else {
            helper.setImageResource(R.id.iv_gender, R.mipmap.women)
                    .setBackgroundRes(R.id.ll_age, R.drawable.bg_empty_r50_pink)
                    .setTextColor(R.id.tv_age, context.getResources().getColor(R.color.color_pink));
        }
        if (mode == 4) {
            helper.setVisible(R.id.rl_is_living, true);
            ImageView ivIsLiving = helper.getView(R.id.iv_is_living);
            // The cast requires iv_is_living's background to be an AnimationDrawable, as the item
            // layout must provide; any other background throws here.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivIsLiving.getBackground();
            animationDrawable.start();
        }
    }
}
