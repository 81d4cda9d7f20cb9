/*
 * Shows avatar frames in the same item_dress_goods cell as cars and tracks one selected cell by
 * its layout position. bindBox fills the name, the animation badge, the frame image, a smaller
 * selection frame, the remaining time or price, and margins that follow a three-position cycle.
 * setSelectedPosition stores the new position and redraws all cells.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.staticentity.AvatarBox;

import java.util.ArrayList;

public class DressHeadFrameAdapter extends BaseQuickAdapter {

    /**
     * -1 selects no cell because no layout position equals it.
     */
    private int selectedPosition = -1;//默认不选中

    public DressHeadFrameAdapter() {
        super(R.layout.item_dress_goods, new ArrayList());
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        AvatarBox box = (AvatarBox) item;
        bindBox(helper, box);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // Redraws every cell, so the previously selected one loses its frame.
        notifyDataSetChanged();

    }

    protected void bindBox(BaseViewHolder holder, AvatarBox item) {
        holder.setText(R.id.goods_name,item.getName());
        RelativeLayout relativeLayout = holder.getView(R.id.rl_dress);

        // Pictype 2 turns the iv_anim badge on; other values hide it, which also resets reused
        // holders.
        if(item.getPictype()==2){
            holder.setVisible(R.id.iv_anim,true);
        }else{
            holder.setVisible(R.id.iv_anim,false);
        }

        String boxUrl = ImageUrls.getAvatarBoxUrl(item.getAvatarboxid(),item.getUpdatetime());
        ImageView ivHead = holder.getView(R.id.image);
        GlideManager.loader(mContext, ivHead, boxUrl);

        ImageView imageView = holder.getView(R.id.iv_select);
        if (selectedPosition == holder.getLayoutPosition()) {
            imageView.setImageResource(R.mipmap.bg_dress_select_small);
        } else {
            // Resource 0 removes a frame left over from a reused holder.
            imageView.setImageResource(0);
        }

        // Remaining time is shown only for owned frames that have not run out; a zero count or
        // zero time both lead to the price branch.
        if (item.getNum() > 0 && item.getRemainTime() > 0) {
            //已拥有且未过期
            holder.setVisible(R.id.goods_select, true);
            holder.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.txt_common));
            String timeStr = MiscUtils.formatDurationHtml(item.getRemainTime());
            // The remain-time string and the HTML duration are joined before Html.fromHtml parses
            // them, so markup in either one is rendered.
            holder.setText(R.id.tv_price, Html.fromHtml(mContext.getString(R.string.buy_goods_remain_time) + timeStr));
        } else {
            //未拥有
            holder.setVisible(R.id.goods_select, false);
            String carPriceStr ;
            // Gifttype 2 shows the fixed activity label; other frames use getPrice in the
            // buy_goods_price string.
            if (item.getGifttype() == 2) {
                holder.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.color_FF5D7E));
                carPriceStr = "活动获取";
                holder.setText(R.id.tv_price, carPriceStr);
            } else {
                carPriceStr = mContext.getString(R.string.buy_goods_price, item.getPrice());
                holder.setText(R.id.tv_price, carPriceStr);
                holder.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.color_FF5D7E));
            }

        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        // Position modulo 3 picks the margins: 0 gives 6dp left and 3dp right, 1 gives 3dp on each
        // side, and 2 gives 3dp left and 6dp right; position 7 gives 1, so 3dp on both sides.
        int position = holder.getLayoutPosition()%3;
        if(position==0){
            layoutParams.setMargins(DensityUtils.dp2px(6.0F),0,DensityUtils.dp2px(3.0F),0);
        }else if(position==1){
            layoutParams.setMargins(DensityUtils.dp2px(3.0F),0,DensityUtils.dp2px(3.0F),0);
        }else{
            layoutParams.setMargins(DensityUtils.dp2px(3.0F),0,DensityUtils.dp2px(6.0F),0);
        }
        relativeLayout.setLayoutParams(layoutParams);

    }

}
