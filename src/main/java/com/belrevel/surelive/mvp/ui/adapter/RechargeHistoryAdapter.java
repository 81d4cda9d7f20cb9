/*
 * Shows recharge records with the amount, a success or failure state, the time, and a channel name
 * chosen by pay type code.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ConfigListProto;
import com.belrevel.surelive.MiscUtils;

public class RechargeHistoryAdapter extends BaseQuickAdapter<ConfigListProto.RechargeRecord, BaseViewHolder> {

    public RechargeHistoryAdapter() {
        super(R.layout.item_rearchge_history);
    }

    @Override
    public void convert(BaseViewHolder helper, ConfigListProto.RechargeRecord item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder holder, ConfigListProto.RechargeRecord item) {
        // Money is divided by 100F, so 1050 shows as 10.5元. State 1 shows success, and any other
        // value shows failure.
        holder.setText(R.id.tv_money, item.getMoney() / 100F + "元")
                .setText(R.id.tv_state, item.getState() == 1 ? "充值成功" : "充值失败")
                .setText(R.id.tv_time, MiscUtils.formatTime(item.getLogTime(), "yyyy-MM-dd HH:mm:ss"));

        TextView tv_channel = holder.getView(R.id.tv_channel);
        // Pay types 1 to 6, 32 and 33 map to channel names. Any other code blanks the text, so a
        // recycled row drops its old channel.
        switch (item.getPayType()) {
            case 1:
                tv_channel.setText("支付宝");
                break;
            case 2:
                tv_channel.setText("微信");
                break;
            case 3:
                tv_channel.setText("Apple");
                break;
            case 4:
                tv_channel.setText("微信公众号");
                break;
            case 5:
                // Codes 5, 32 and 33 label diamond buybacks from anchor, guild and red-packet
                // earnings rather than outside payments.
                tv_channel.setText("主播收益钻石回购");
                break;
            case 6:
                tv_channel.setText("阿里公众号");
                break;
            case 32:
                tv_channel.setText("公会收益钻石回购");
                break;
            case 33:
                tv_channel.setText("红包收益钻石回购");
                break;
            default:
                tv_channel.setText("");
                break;
        }
    }
}
