/*
 * Lists online users with nickname, age, truncated location plus last-login time, slogan, gender
 * chip, live-room badge and framed avatar. appendUsers merges paged results without duplicates and
 * drives the base adapter's load-more state. onViewRecycled releases each avatar when its row is
 * recycled.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.download.SPDownloadUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.mvp.model.entity.user.OnLineUserInfoVo;

import java.util.ArrayList;
import java.util.List;

public class OnlineListAdapter extends BaseQuickAdapter {

    private OnUserClickListener listener;

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindUser(helper, (OnLineUserInfoVo) item);
    }

    public OnlineListAdapter(Context context) {
        super(R.layout.item_online_list,new ArrayList());
    }

    /**
     * Adds only users not already in the list, using contains and so OnLineUserInfoVo equality. If
     * a page adds nothing, for example an empty list or 20 users already shown, load-more is
     * marked ended after being completed.
     */
    public void appendUsers(List<OnLineUserInfoVo> onlineUsers) {
        boolean isNoMore = true;
        for (int i = 0; i < onlineUsers.size(); i++) {
            if (!getData().contains(onlineUsers.get(i))) {
                super.addData(onlineUsers.get(i));
                isNoMore = false;
            }
        }
        loadMoreComplete();
        if(isNoMore){
            loadMoreEnd();
        }
    }

    protected void bindUser(BaseViewHolder helper, OnLineUserInfoVo user) {
        // Falls back to "未知". A location longer than 8 characters keeps its first 8 and gains
        // "..."; a 10-character location shows 8 plus "...".
        String address = "未知";
        if (!StringUtils.isEmpty(user.getPosition())){
            address = StringUtils.nullToEmpty(user.getPosition());
        }
        if (address.length() > 8) {
            address = address.substring(0, 8)+"...";
        }

        helper.setText(R.id.tv_room_name, StringUtils.nullToEmpty(user.getNickName())).
                setText(R.id.tv_age, String.valueOf(user.getAge())).
                setText(R.id.tv_address_time, address + "  " + MiscUtils.formatTimeAgoMillis(user.getLoginTime(), user.getOnlineType())).
                addOnClickListener(R.id.ll_is_living);

        TextView tv = helper.getView(R.id.tv_room_des);
        // Another user with no slogan gets the "mysterious" placeholder, the current user (matched
        // by AppPrefs uid) with no slogan gets a prompt to write one, and otherwise the slogan is
        // shown.
        if (!AppPrefs.getUid().equals(user.getUserId()) && StringUtils.isEmpty(user.getSlogan())) {
            tv.setText("这个人很神秘，没有留下丝毫线索");
        } else {
            if (AppPrefs.getUid().equals(user.getUserId()) && StringUtils.isEmpty(user.getSlogan())) {
                tv.setText("填写个性签名更容易获得别人的关注哦");
            } else {
                tv.setText(StringUtils.nullToEmpty(user.getSlogan()));
            }
        }
        LinearLayout ll = helper.getView(R.id.ll_is_living);
        // The live badge needs roomStatus above 0 and the stored "follow" preference, which
        // defaults to true. Status 2 also shows the lock icon. When hidden, the badge stays
        // INVISIBLE so the row layout keeps its space.
        if (user.getRoomStatus() > 0&& SPDownloadUtil.getInstance().get("follow", true)) {
            ll.setVisibility(View.VISIBLE);
            if(user.getRoomStatus()==2){
                helper.setGone(R.id.iv_is_lock,true);
            }else{
                helper.setGone(R.id.iv_is_lock,false);
            }
        } else {
            ll.setVisibility(View.INVISIBLE);
            helper.setGone(R.id.iv_is_lock,false);
        }

        // Room type 6 gets the blind-dating label; every other type reads as a normal broadcast.
        if (user.getRoomType() == 6) {
            helper.setText(R.id.tv_living, mContext.getResources().getString(R.string.txt_blind_dating));
        } else {
            helper.setText(R.id.tv_living, mContext.getResources().getString(R.string.broadcasting));
        }

        // Sex 1 gets the blue male chip, and any other value gets the pink female chip.
        if (user.getSex() == 1) {
            helper.setBackgroundRes(R.id.ll_gender_bg, R.drawable.shape_bg_54b8ff_r7).
                    setBackgroundRes(R.id.iv_gender, R.mipmap.ic_male4);
        } else {
            helper.setBackgroundRes(R.id.ll_gender_bg, R.drawable.shape_bg_ff76ba_r7).
                    setBackgroundRes(R.id.iv_gender, R.mipmap.ic_female4);
        }
        final HeaderImageView iv = (HeaderImageView) helper.getView(R.id.iv_avatar);
        iv.setAvatarUrl(user);
        iv.loadHeadFrame(user.getHeadFrameId(), 5);
    }

    /**
     * Clears the avatar when the holder is recycled so its image and frame do not carry over to
     * the next user bound there.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        releaseAvatar((BaseViewHolder) holder);
    }

    public void releaseAvatar(@NonNull BaseViewHolder holder) {
        HeaderImageView imageView = holder.getView(R.id.iv_avatar);
        if (imageView != null) {
            imageView.clearAvatar(mContext);
        }
    }

    public void setListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    public interface OnUserClickListener {
        void onUserClick(OnLineUserInfoVo item);
    }
}
