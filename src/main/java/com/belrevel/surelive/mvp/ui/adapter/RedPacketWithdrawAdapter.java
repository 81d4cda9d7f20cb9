/*
 * Binds withdrawal records into item_rearchge_history rows. Each row shows the amount converted
 * from fen to yuan, a status label looked up by status code, a fixed payout channel label and the
 * formatted creation time. convert only forwards to renderWithdraw.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.InvitationProtocol;
import com.belrevel.surelive.MiscUtils;

import java.text.DecimalFormat;

public class RedPacketWithdrawAdapter extends BaseQuickAdapter<InvitationProtocol.WithdrawRecord, BaseViewHolder> {
    /**
     * Indexed by the record's status code. Slot 0 is empty, so codes 1 to 5 carry the labels.
     */
    private final String[] STATUS_TXT = new String[]{"", "已到账", "请求失败", "失败", "系统处理中", "支付宝处理中"};
    private final String dateFormat = "yyyy-MM-dd HH:mm:ss";
    private final String channelName = "转入支付宝";
    private final DecimalFormat decimalFormat = new DecimalFormat("##0.00");

    @Override
    public void convert(BaseViewHolder helper, InvitationProtocol.WithdrawRecord item) {
        renderWithdraw(helper, item);
    }

    public RedPacketWithdrawAdapter() {
        super(R.layout.item_rearchge_history);
    }

    protected void renderWithdraw(BaseViewHolder helper, InvitationProtocol.WithdrawRecord item) {
        StringBuilder money = new StringBuilder();
        // The fen amount is divided by 100 in float and formatted with two decimals, so 250
        // becomes "2.50元".
        money.append(decimalFormat.format(item.getMoney() / 100f))
                .append("元");
        helper.setText(R.id.tv_money, money)
                .setText(R.id.tv_state, STATUS_TXT[item.getStatus()])
                .setText(R.id.tv_channel, channelName)
                .setText(R.id.tv_time, MiscUtils.formatTime(item.getCreateTime(), dateFormat));
    }
}
