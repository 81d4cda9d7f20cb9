/*
 * Shows withdrawal history, with the amount, time, status label and payout channel for each
 * record. Status codes 1 to 5 and pay types 1 to 3 map to fixed labels; any other code leaves that
 * text view as it currently is.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.R;

import java.util.ArrayList;

public class GetCashAdapter extends BaseQuickAdapter<AnchorProto2.CashRecord, BaseViewHolder> {

    public GetCashAdapter() {
        // Starts with an empty list, so the adapter can be shown before any records arrive.
        super(R.layout.item_rearchge_history, new ArrayList<AnchorProto2.CashRecord>());
    }

    @Override
    public void convert(BaseViewHolder helper, AnchorProto2.CashRecord item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, AnchorProto2.CashRecord item) {
        // The amount is stored in cents and concatenated as a float: 1050 shows 10.5元, and 100
        // shows 1.0元.
        helper.setText(R.id.tv_money, (item.getMoney() / 100F) + "元")
                .setText(R.id.tv_time, MiscUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        TextView tvStatus = helper.getView(R.id.tv_state);
        switch (item.getStatus()) {
            case 1:
                tvStatus.setText("已到账");
                break;
            case 2:
                tvStatus.setText("请求失败");
                break;
            case 3:
                tvStatus.setText("失败");
                break;
            case 4:
                tvStatus.setText("系统处理中");
                break;
            case 5:
                tvStatus.setText("审核中");
                break;
            default:
                break;
        }
        TextView tvChannel = helper.getView(R.id.tv_channel);
        switch (item.getPayType()) {
            case 1:
                tvChannel.setText("转入支付宝");
                break;
            case 2:
                tvChannel.setText("转入微信钱包");
                break;
            case 3:
                tvChannel.setText("转入苹果钱包");
                break;
            default:
                break;
        }
    }
}
