/*
 * Lists dating users in one layout, showing each user's nickname, a status text chosen by room
 * type, and a circular avatar built from the user's id, logo time and third-party icon URL.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.StringUtils;

public class DatingDynamicAdapter extends BaseQuickAdapter {
    /**
     * Indexed by roomType minus one, so roomType must be 1, 2 or 3: 1 gives the first text and 3
     * gives the last.
     */
    private final String[] statusTexts = {"你关注的人", "你可能感兴趣的人", "期待你上麦"};

    public DatingDynamicAdapter() {
        super(R.layout.item_dating_dynamic);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        RoomProto2.DatingUser datingUser = (RoomProto2.DatingUser) item;
        bindItem(helper, datingUser);
    }

    protected void bindItem(BaseViewHolder holder, RoomProto2.DatingUser item) {

        holder.setText(R.id.tv_nickName, StringUtils.nullToEmpty(item.getBase().getNickName()))
                .setText(R.id.tv_status, statusTexts[item.getRoomType() - 1]);
        ImageView ivAvatar = holder.getView(R.id.iv_header);
        GlideManager.loaderCircle(mContext, ivAvatar, ImageUrls.resolveLogoUrl(item.getBase().getUserId(),
                item.getBase().getLogoTime(), item.getBase().getThirdIconurl()));

    }
}
