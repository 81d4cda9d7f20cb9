/*
 * Binds share targets as an icon and a name. The item whose share id equals the share_copy_line
 * resource id has its ll_share container hidden.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.ShareItem;

public class ShareItemAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {
    public ShareItemAdapter() {
        super(R.layout.item_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItem item) {
        bindShareItem(helper, item);
    }

    /**
     * The icon comes straight from the item's drawable resource id.
     */
    protected void bindShareItem(BaseViewHolder helper,ShareItem item){
        helper.setImageResource(R.id.iv_share_icon,item.getIconId())
                .setText(R.id.tv_share_name,item.getName());
        // The share id is compared with a view id resource constant, so an item matches only if it
        // carries that exact id.
        if(item.getShareId()==R.id.share_copy_line){
            helper.setVisible(R.id.ll_share,false);
        }
    }
}
