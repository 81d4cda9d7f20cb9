/*
 * Binds a list of users as a circular avatar and nickname, and clears avatar loads when a row is
 * recycled.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.UserProto;

import java.util.List;

/**
 * 用户列表适配器
 */

public class UserProhibitionAdapter extends BaseQuickAdapter<UserProto.UserInfo2, BaseViewHolder> {

    private Context context;

    private List<TIMMessage> messages;

    public UserProhibitionAdapter(Context context) {
        super(R.layout.item_prohibition);
        this.context = context;
    }

    /**
     * Stores the given list reference as it is.
     */
    public void setMessages(List<TIMMessage> messages) {
        this.messages = messages;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserProto.UserInfo2 item) {
        bindProhibition(helper, item);
    }

    protected void bindProhibition(BaseViewHolder helper, UserProto.UserInfo2 item) {
        ImageView imageView = helper.getView(R.id.iv_avatar);
        // The logo URL is built from the user info, and the default head icon resource goes to the
        // loader with it.
        GlideManager.loaderCircle(context, imageView, ImageUrls.getLogoUrl(item), R.mipmap.default_head_icon);

        helper.setText(R.id.tv_name, item.getNickName());
    }

    /**
     * Clears the avatar on the recycled row's ImageView so the old user's image does not remain.
     */
    public void releaseHolder(@NonNull BaseViewHolder holder) {
        ImageView imageView = holder.getView(R.id.iv_avatar);
        GlideManager.clearImageView(context, imageView);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        releaseHolder(holder);
    }

}
