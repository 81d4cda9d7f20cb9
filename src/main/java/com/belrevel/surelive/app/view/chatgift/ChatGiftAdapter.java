/*
 * Binds one page of gift entries into grid cells and keeps at most one selected cell per adapter.
 * convert fills the image, name, price and an owned-count badge looked up in the shared goods
 * list. It also installs a click handler that reports the gift and moves the selection.
 * clearSelection, selectFirst and updateGoods change that state from outside and redraw every
 * cell.
 */
package com.belrevel.surelive.app.view.chatgift;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import java.util.List;

/**
 * 聊天室礼物列表
 */
public class ChatGiftAdapter extends BaseQuickAdapter<GiftListEntity, BaseViewHolder> {

    private Context context;
    /**
     * Adapter position of the selected cell; -1 means none, so no cell shows the marker.
     */
    private int selectedPosition = -1;
    /**
     * The list given at construction; updateGoods refills it in place, so any other holder of the
     * same list sees the new contents.
     */
    private List<GiftProto2.GoodsStatus> goods;
    private ChatGiftAdapter.OnGiftClickListener clickListener;

    public ChatGiftAdapter(Context context, int layoutResId, @Nullable List<GiftListEntity> data, List<GiftProto2.GoodsStatus> goods) {
        super(layoutResId, data);
        this.goods = goods;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, GiftListEntity item) {
        // Captured for the click handler below, which compares this bound value rather than the
        // position at click time.
        final int position = helper.getAdapterPosition();

        ImageView giftIv = helper.getView(R.id.layout_chat_gift_gift_iv);
        TextView numIv = helper.getView(R.id.layout_chat_gift_num_iv);
        TextView nameTv = helper.getView(R.id.layout_chat_gift_name_tv);
        TextView priceTv = helper.getView(R.id.layout_chat_gift_price_tv);
        ImageView selectIv = helper.getView(R.id.layout_chat_gift_select_iv);
        // Reset first because holders are reused; the loop shows the badge only for a gift found
        // in goods, and when several entries match, the last one's count wins.
        numIv.setVisibility(View.GONE);

        for (GiftProto2.GoodsStatus p : goods) {
            if (p.getGoodsId().equals(item.getGiftid())) {
                numIv.setVisibility(View.VISIBLE);
                numIv.setText(String.valueOf(p.getNum()));
            }
        }
        GlideManager.loader(context,giftIv,ImageUrls.getGiftUpdateUrl(item.getGiftid(),item.getAlterdatetime()),
                R.mipmap.default_user_info_banner,R.mipmap.default_user_info_banner);
        nameTv.setText(item.getGiftname());

        // Price is an integer followed by the unit text; for example, 10 gives "10兔子币".
        priceTv.setText(StringUtils.format("%d兔子币",item.getPrice()));
        selectIv.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener fires even when this cell is already selected; only the redraw is
                // skipped in that case.
                if (clickListener != null) {
                    clickListener.onGiftClick(item);
                }

                if (selectedPosition == position) {
                    return;
                }

                selectedPosition = position;
                // A full redraw is needed so the old cell hides its marker and the new one shows
                // it.
                notifyDataSetChanged();
            }
        });

    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 选中第一个
     */
    public void selectFirst() {
        // Selects position 0 and redraws, but reports it only when the page has at least one gift;
        // an empty page reports nothing.
        selectedPosition = 0;
        notifyDataSetChanged();
        if (clickListener != null && mData.size() > 0) {
            clickListener.onGiftClick(mData.get(selectedPosition));
        }
    }

    public void updateGoods(List<GiftProto2.GoodsStatus> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnGiftClickListener {
        void onGiftClick(GiftListEntity giftListEntity);
    }
}
