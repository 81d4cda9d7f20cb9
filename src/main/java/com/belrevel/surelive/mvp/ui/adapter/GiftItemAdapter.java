/*
 * Shows the gift catalogue, with each gift's icon, name and count. Icons load from the gift URL
 * with the stored gift version appended as a query, so a different version produces a different
 * URL and Glide cannot serve the old cached image.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

/**
 * 礼物列表适配器
 */
public class GiftItemAdapter extends BaseQuickAdapter<GiftListEntity, BaseViewHolder> {

    private Context context;

    /**
     * Read once at construction; a version saved later only takes effect in a new adapter.
     */
    private final String version;

    public GiftItemAdapter(Context context) {
        super(R.layout.item_gift_list);
        this.context = context;
        version = AppPrefs.getString(AppConstants2.KEY_GIFT_VERSION);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftListEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, GiftListEntity item) {
        final ImageView ivImage = helper.getView(R.id.iv_gift_icon);
        // dontAnimate skips Glide's fade-in, so icons appear at once when rows are rebound.
        Glide.with(context)
                .load(ImageUrls.getGiftUrl(item.getGiftid()) + "?v=" + version)
                .apply(new RequestOptions().dontAnimate())
                .into(ivImage);
        // The count is turned into a String so setText does not treat the int as a resource id.
        helper.setText(R.id.tv_gift_name, item.getGiftname())
                .setText(R.id.tv_gift_count, item.getCount() + "");
    }
}
