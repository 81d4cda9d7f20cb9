/*
 * Lists invited users with nickname, id and circular avatar, plus two status texts. Both texts are
 * chosen by a code that setStatusCodes supplies for each position. Each code is 1-based and
 * indexes two parallel arrays.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<UserProto.UserInfo2, BaseViewHolder> {

    /**
     * Parallel to rewardText. Both arrays are indexed by code minus 1.
     */
    private final String[] statusText = {"已活跃2天", "已注册", "不满足活跃条件"};

    private final String[] rewardText = {"已到账", "待到账", "已失效"};
    /**
     * Must line up with adapter positions. Storing it does not rebind any rows.
     */
    private List<Integer> statusCodes;

    public InviteAdapter() {
        super(R.layout.item_invite);
    }

    @Override
    public void convert(BaseViewHolder holder, UserProto.UserInfo2 user) {
        renderItem(holder, user);
    }

    protected void renderItem(BaseViewHolder holder, UserProto.UserInfo2 user) {
        int pos = holder.getLayoutPosition();
        String reward = "";
        String status = "";
        try {
            // Code 2 picks index 1 of each array. tv_status1 gets the statusText entry and
            // tv_status gets the rewardText entry. A null list, a missing position or a code
            // outside 1 to 3 throws, and the exception is caught, leaving both texts empty.
            int code = statusCodes.get(pos);
            reward = statusText[code - 1];
            status = rewardText[code - 1];
        } catch (Exception e) {
        }

        holder
                .setText(R.id.tv_nickName, StringUtils.nullToEmpty(user.getNickName()))
                .setText(R.id.tv_id, "ID:" + user.getUserId())
                .setText(R.id.tv_status1, reward)
                .setText(R.id.tv_status, status);

        ImageView headIv = holder.getView(R.id.iv_head);
        String url = ImageUrls.getLogoUrl(user);
        // The avatar URL comes from the user record and is loaded as a circle.
        GlideManager.loaderCircle(mContext, headIv, url);
    }

    public void setStatusCodes(List<Integer> statusCodes) {
        this.statusCodes = statusCodes;
    }
}
