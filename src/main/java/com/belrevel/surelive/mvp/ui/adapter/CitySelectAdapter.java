/*
 * Shows plain strings, each as the area text of one row.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;

/**
 * 城市选择
 */
public class CitySelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CitySelectAdapter() {
        super(R.layout.item_province_and_city);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        bindCity(helper, item);
    }

    /**
     * The name is set as given; no null handling happens here.
     */
    protected void bindCity(BaseViewHolder helper, String name) {
        helper.setText(R.id.tv_area, name);
    }

}
