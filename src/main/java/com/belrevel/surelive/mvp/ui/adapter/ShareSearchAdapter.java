/*
 * Binds user search results for sharing: a circular avatar loaded through the base adapter's
 * mContext, a gender icon, the slogan or a fixed placeholder, the position and the nickname.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;

public class ShareSearchAdapter extends BaseQuickAdapter<UserProto.SearchUserInfo, BaseViewHolder> {


    public ShareSearchAdapter() {
        super(R.layout.item_friend_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserProto.SearchUserInfo item) {
        bindUser(helper, item);
    }

    protected void bindUser(BaseViewHolder helper,UserProto.SearchUserInfo userInfo){
         ImageView iv = helper.getView(R.id.iv_avatar);
        // mContext comes from the base adapter, so this adapter takes no context in its
        // constructor.
        ImageUrls.loadCircleLogo(mContext,iv,userInfo.getBase());
        // Sex 1 gives the male icon. Any other value gives the female one.
        if(userInfo.getBase().getSex()==1){
            helper.setImageResource(R.id.iv_gender,R.mipmap.ic_male2);
        }else {
            helper.setImageResource(R.id.iv_gender,R.mipmap.women);
        }
        // A blank slogan is replaced by a fixed placeholder sentence, so the message line is never
        // empty.
        if(StringUtils.isBlank(userInfo.getSlogan())){
            helper.setText(R.id.tv_message,"这个人很神秘，没有留下丝毫线索");
        }else {
            helper.setText(R.id.tv_message, StringUtils.nullToEmpty(userInfo.getSlogan()));
        }
        // The position is shown as returned, and the nickname passes through the null-to-empty
        // step.
        helper.setText(R.id.tv_address,userInfo.getPosition())
        .setText(R.id.tv_name,StringUtils.nullToEmpty(userInfo.getBase().getNickName()));
    }
}
