/*
 * Binds medal items with a name, an HTML-formatted countdown, new and selected markers and an
 * overlay, then loads the medal image through Glide. When a holder is recycled its image load is
 * cleared, so a reused view does not finish an earlier request.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.R;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.mvp.model.entity.staticentity.Medal;

/**
 * 勋章大图adapter
 */
public class BigMedalAdapter extends BaseQuickAdapter<Medal, BaseViewHolder> {

    public BigMedalAdapter() {
        super(R.layout.item_big_medal);
    }

    @Override
    public void convert(BaseViewHolder helper, Medal item) {
        bindMedal(helper, item);
    }

    protected void bindMedal(BaseViewHolder helper, Medal medal) {
        // The overlay shows only when the remaining time is exactly 0.
        helper.setText(R.id.tv_medal_name, medal.getMedalname())
                .setText(R.id.tv_count_down, Html.fromHtml(medal.getOverTime()))
                .setVisible(R.id.newPoint, medal.isNew())
                .setVisible(R.id.iv_select, medal.isSelect())
                .setVisible(R.id.view_layout, medal.getRemainTime() == 0);
        String url = ImageUrls.getMedalUrl(medal.getMedalid(), medal.getUpdatedate());
        ImageView imageView = helper.getView(R.id.image);
        GlideManager.loader(mContext, imageView, url);
        RelativeLayout rootView = helper.getView(R.id.root_view);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        // The mod-3 test gives positions 0, 3, 6… a 6dp left and 3dp right margin; every other
        // position gets 3dp left and 6dp right.
        if (helper.getLayoutPosition() % 3 == 0) {
            lp.setMargins(DensityUtils.dp2px(6f), 0, DensityUtils.dp2px(3f), 0);
        } else {
            lp.setMargins(DensityUtils.dp2px(3f), 0, DensityUtils.dp2px(6f), 0);
        }
    }

    /**
     * Called as each holder leaves the list, so every recycle releases that view's image.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        releaseImage(holder);
    }

    public void releaseImage(@NonNull BaseViewHolder helper) {
        ImageView imageView = helper.getView(R.id.image);
        GlideManager.clearImageView(mContext, imageView);
    }

}
