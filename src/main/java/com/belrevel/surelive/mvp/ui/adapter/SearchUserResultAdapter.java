/*
 * Binds user search results: a circular avatar, the nickname, an age badge styled by sex, and a
 * live indicator. The live indicator depends on room status and a stored "follow" flag, and may
 * show a lock icon. A label names the room type. Avatar loads are cleared when a row is recycled.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.download.SPDownloadUtil;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;

/**
 * 用户搜索结果适配器
 */


public class SearchUserResultAdapter extends BaseQuickAdapter<UserProto.SearchUserInfo, BaseViewHolder> {

    private Context context;

    public SearchUserResultAdapter(Context context) {
        super(R.layout.layout_search_result_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserProto.SearchUserInfo item) {
        bindSearchUser(helper, item);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        releaseHolder(holder);
    }

    /**
     * Clears the avatar on the recycled row's ImageView.
     */
    public void releaseHolder(@NonNull BaseViewHolder holder) {
        ImageView imageView = holder.getView(R.id.iv_user_icon);
        GlideManager.clearImageView(context, imageView);
    }

    protected void bindSearchUser(BaseViewHolder helper, UserProto.SearchUserInfo item) {
        ImageView iv = helper.getView(R.id.iv_user_icon);
        ImageUrls.loadCircleLogo(context, iv, item.getBase());

        // The age is turned into text by joining it to an empty string.
        helper.setText(R.id.tv_user_name, StringUtils.nullToEmpty(item.getBase().getNickName()))
                .setText(R.id.tv_age, "" + item.getBase().getAge());

        // Sex 1 selects the male icon, blue age background and male text colour. Any other value
        // gets the female style.
        if (item.getBase().getSex() == 1) {
            helper.setImageResource(R.id.iv_gender, R.mipmap.men)
                    .setBackgroundRes(R.id.ll_age, R.drawable.bg_empty_r50_blue)
                    .setTextColor(R.id.tv_age, context.getResources().getColor(R.color.color_man));
        } else {
            helper.setImageResource(R.id.iv_gender, R.mipmap.women)
                    .setBackgroundRes(R.id.ll_age, R.drawable.bg_empty_r50_pink)
                    .setTextColor(R.id.tv_age, context.getResources().getColor(R.color.color_pink));
        }

        //直播标识隐藏
        LinearLayout mIsLivingLL = helper.getView(R.id.ll_is_living);
        FileLogger.error("----------------------->" + item.getRoomStatus());
        // A room status above zero shows the live indicator, but only when the stored "follow"
        // flag is set; it defaults to true when unset. Among live rows, status 2 is the only case
        // that passes true for the lock view, so status 1 shows the indicator without that. Hidden
        // cases use INVISIBLE, so the indicator keeps its space in the layout.
        if (item.getRoomStatus() > 0) {
            if (SPDownloadUtil.getInstance().get("follow", true)) {
                mIsLivingLL.setVisibility(View.VISIBLE);
                if (item.getRoomStatus() == 2) {
                    helper.setGone(R.id.iv_is_lock, true);
                } else {
                    helper.setGone(R.id.iv_is_lock, false);
                }
            } else {
                mIsLivingLL.setVisibility(View.INVISIBLE);
                helper.setGone(R.id.iv_is_lock, false);
            }
        } else {
            mIsLivingLL.setVisibility(View.INVISIBLE);
            helper.setGone(R.id.iv_is_lock, false);
        }
        // Room type 6 labels the indicator with the blind-dating text. Every other type uses the
        // broadcasting text.
        if(item.getRoomType()==6) {
            helper.setText(R.id.tv_living,context.getResources().getString(R.string.txt_blind_dating));
        }else {
            helper.setText(R.id.tv_living,context.getResources().getString(R.string.broadcasting));
        }
    }
}
