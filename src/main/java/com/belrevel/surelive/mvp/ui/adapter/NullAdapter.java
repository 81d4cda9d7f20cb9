/*
 * Renders placeholder rows from item_null with no data binding at all. Overriding onBindViewHolder
 * with an empty body skips the base adapter's binding path, including convert.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;

public class NullAdapter extends BaseQuickAdapter {

    public NullAdapter() {
        super(R.layout.item_null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    }
}
