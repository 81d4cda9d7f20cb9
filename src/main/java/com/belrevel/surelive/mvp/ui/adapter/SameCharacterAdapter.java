/*
 * Shows users as a nickname, blank when null, beside a circular avatar loaded from the user info.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ImageUrls;

public class SameCharacterAdapter extends BaseQuickAdapter<UserProto.UserInfo2, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, UserProto.UserInfo2 item) {
        renderCharacter(helper, item);
    }

    public SameCharacterAdapter() {
        super(R.layout.item_same_character);
    }

    protected void renderCharacter(BaseViewHolder helper,UserProto.UserInfo2 item){
        helper.setText(R.id.tv_nickName, StringUtils.nullToEmpty(item.getNickName()));
        ImageView avatar = helper.getView(R.id.iv_avatar);
        // mContext is the context held by the base adapter, and the whole user record is passed so
        // ImageUrls can load the circular logo.
        ImageUrls.loadCircleLogo(mContext, avatar, item);
    }
}
