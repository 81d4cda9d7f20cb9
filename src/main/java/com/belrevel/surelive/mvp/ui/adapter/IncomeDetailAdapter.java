/*
 * Binds income records into rows with the amount, the share rate and the formatted creation time.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.R;

public class IncomeDetailAdapter extends BaseQuickAdapter<AnchorProto2.IncomeRecord, BaseViewHolder> {

    public IncomeDetailAdapter() {
        super(R.layout.item_income_detail);
    }

    @Override
    public void convert(BaseViewHolder holder, AnchorProto2.IncomeRecord record) {
        renderItem(holder, record);
    }

    protected void renderItem(BaseViewHolder holder, AnchorProto2.IncomeRecord record) {
        // The money is divided by 100f, so 1234 shows as "12.34" before the fixed suffix. The rate
        // is printed as stored, followed by "%", and the time uses the yyyy-MM-dd HH:mm:ss
        // pattern.
        holder.setText(R.id.tv_money, (record.getMoney() / 100f) + "元")
                .setText(R.id.tv_rate, "分成比例" + (record.getRoomAnchorRate()) + "%")
                .setText(
                        R.id.tv_time,
                        MiscUtils.formatTime(record.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
