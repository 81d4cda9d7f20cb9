/*
 * Shows exchange records in one layout: convert casts each item to AnchorProto2.ExchangeRecord,
 * and bindRecord writes the amount with a diamond suffix, the exchange type and the creation time.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.R;

/**
 * 兑换记录
 */
public class ConvertRecordAdapter extends BaseQuickAdapter {
    public ConvertRecordAdapter() {
        super(R.layout.item_convert_record);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        AnchorProto2.ExchangeRecord record = (AnchorProto2.ExchangeRecord) item;
        bindRecord(helper, record);
    }

    protected void bindRecord(BaseViewHolder holder, AnchorProto2.ExchangeRecord record) {
        // Type 1 is labelled as an anchor income exchange; any other value falls back to the
        // red-packet income label.
        holder.setText(R.id.tv_money, record.getGoldShell()+"钻石")
                .setText(R.id.tv_balance, "兑换类型:" + (record.getType() == 1 ? "主播收益兑换" : "红包收益兑换" ))
                .setText(R.id.tv_time, MiscUtils.formatTime(record.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
