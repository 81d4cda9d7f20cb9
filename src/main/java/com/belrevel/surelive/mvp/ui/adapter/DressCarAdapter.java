/*
 * Shows cars in the dress-up store in item_dress_goods cells and tracks one selected cell by its
 * layout position. bindCar sets the name, an animation badge, the car image and the selection
 * frame. It then shows either the remaining time for owned cars or a price or activity label, and
 * sets margins that alternate by position. setSelectedPosition redraws every cell, so the old
 * frame is cleared and the new one is drawn.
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
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;

import java.util.ArrayList;

public class DressCarAdapter extends BaseQuickAdapter {

    /**
     * Layout position of the selected cell; -1 matches no position, so no frame is drawn.
     */
    private int selectedPosition = -1;//默认不选中

    public DressCarAdapter() {
        super(R.layout.item_dress_goods, new ArrayList());
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        CarList carList = (CarList) item;
        bindCar(helper, carList);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // A full refresh is needed because both the old cell and the new cell change.
        notifyDataSetChanged();

    }

    protected void bindCar(BaseViewHolder holder, CarList item) {
        RelativeLayout relativeLayout = holder.getView(R.id.rl_dress);
        holder.setText(R.id.goods_name,item.getCarname());


        if(item.getPictype()==2){
            holder.setVisible(R.id.iv_anim,true);
        }else{
            holder.setVisible(R.id.iv_anim,false);
        }
        String carUrl = ImageUrls.getCarUrl(item.getCarid(),item.getAlterdatetime());
        ImageView ivHead = holder.getView(R.id.image);
        GlideManager.loader(mContext, ivHead, carUrl);

        ImageView imageView = holder.getView(R.id.iv_select);
        // Comparing with the layout position ties the selection to a cell, not to a CarList, if
        // the list changes.
        if (selectedPosition == holder.getLayoutPosition()) {
            imageView.setImageResource(R.mipmap.bg_dress_select_big);
        } else {
            // Resource 0 clears a frame left over from a reused holder.
            imageView.setImageResource(0);
        }

        // Owned needs both a positive count and a positive remaining time; an owned but expired
        // car falls through to the price branch.
        if (item.getNum() > 0 && item.getRemainTime() > 0) {
            //已拥有且未过期
            holder.setVisible(R.id.goods_select, true);
            holder.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.txt_common));
            String timeStr = MiscUtils.formatDurationHtml(item.getRemainTime());
            holder.setText(R.id.tv_price, Html.fromHtml(mContext.getString(R.string.buy_goods_remain_time) + timeStr));
        } else {
            //未拥有
            holder.setVisible(R.id.goods_select, false);
            String carPriceStr ;
            // Gifttype 2 shows a fixed activity label instead of the coinyear price.
            if (item.getGifttype() == 2) {
                holder.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.color_FF5D7E));
                carPriceStr = "活动获取";
                holder.setText(R.id.tv_price, carPriceStr);
            } else {
                carPriceStr = mContext.getString(R.string.buy_goods_price, item.getCoinyear());
                holder.setText(R.id.tv_price, carPriceStr);
                holder.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.color_FF5D7E));
            }

        }
        // Even positions get 6dp left and 3dp right, odd positions 3dp left and 6dp right;
        // position 5 gives 1, so 3dp left and 6dp right.
        int position = holder.getLayoutPosition() % 2;
        // The cast requires the cell's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        if(position==0){
            layoutParams.setMargins(DensityUtils.dp2px(6.0F),0,DensityUtils.dp2px(3.0F),0);
        }else{
            layoutParams.setMargins(DensityUtils.dp2px(3.0F),0,DensityUtils.dp2px(6.0F),0);
        }
        relativeLayout.setLayoutParams(layoutParams);



    }

    public void refreshItems(CarList selectItem) {
        for (int i = 0; i < getData().size(); i++) {
            // Notifies each index from 0 to size minus 1 separately, so every cell is rebound.
            notifyItemChanged(i);
        }
    }
}
