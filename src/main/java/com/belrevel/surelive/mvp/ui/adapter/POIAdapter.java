/*
 * Shows address rows: the item's name on the first line, and its avatar, address and phone strings
 * joined without separators on the second.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UserProfile;

public class POIAdapter extends BaseQuickAdapter<UserProfile, BaseViewHolder> {
    public POIAdapter() {
        super(R.layout.item_poi);
    }

    @Override
    public void convert(BaseViewHolder helper, UserProfile item) {
        bindAddress(helper, item);
    }

    /**
     * setText returns the holder, so both fields are set in one chain.
     */
    protected void bindAddress(BaseViewHolder holder, UserProfile item) {
        holder.setText(R.id.tv_item_address1, item.getName())
                .setText(R.id.tv_item_address2, item.getAvatar() + item.getAddress() + item.getPhone())
        ;
    }
}
