/*
 * Binds a popup selection list in which each item is a plain string shown in the row's name text.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;

/**
 * 选择列表popwindow
 */


public class SelectListPopupWindowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectListPopupWindowAdapter() {
        super(R.layout.item_select_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    /**
     * The string is shown unchanged, with no formatting or placeholder for empty items.
     */
    protected void bindItem(BaseViewHolder helper,String item){
        helper.setText(R.id.tv_name, item);
    }
}
