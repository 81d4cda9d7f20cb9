/*
 * Binds red-packet records into item_red_packet_record rows. It turns the record's type code into
 * a label from a fixed table, the amount from fen into a two-decimal yuan string, and the expiry
 * time into a countdown measured against the stored server time. convert only forwards each row to
 * renderRecord, which calls formatExpireTime for the countdown.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.InvitationProtocol;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.MiscUtils;

import java.text.DecimalFormat;

public class RedPacketRecordAdapter extends BaseQuickAdapter<InvitationProtocol.RedPacketRecord, BaseViewHolder> {
    /**
     * Indexed directly by the record's type code. Slot 0 is an empty label, so codes 1 to 4 map to
     * the four named kinds.
     */
    private final String[] types = new String[]{"", "登录红包", "直播间红包", "邀请红包", "签到红包"};
    /**
     * "##0.00" keeps at least one integer digit and exactly two decimals, so 5 fen becomes "0.05"
     * and 1234 fen becomes "12.34".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("##0.00");
    private final String dateFormat = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void convert(BaseViewHolder helper, InvitationProtocol.RedPacketRecord item) {
        renderRecord(helper, item);
    }

    public RedPacketRecordAdapter() {
        super(R.layout.item_red_packet_record);
    }

    protected void renderRecord(BaseViewHolder helper, InvitationProtocol.RedPacketRecord item) {
        StringBuilder price = new StringBuilder();
        price.append(decimalFormat.format((float) item.getMoney() / 100f))
                .append("元");
        helper.setText(R.id.tv_type, types[item.getType()])
                .setText(R.id.tv_indate, formatExpireTime(item.getOverTime()))
                .setText(R.id.tv_time, MiscUtils.formatTime(item.getCreateTime(), dateFormat))
                .setText(R.id.tv_price, price);
    }

    /**
     * 格式化剩余有效时间
     */
    private String formatExpireTime(long time) {
        // The stored server time is in seconds and is scaled to milliseconds to match the expiry
        // time it is subtracted from.
        long serverTime = AppPrefs.getIntValue("server_time") * 1000L;
        time = time - serverTime;
        // Integer division truncates toward zero, so 90 minutes left gives 1 hour, and any gap
        // under a full hour either side of the server time gives 0.
        long timeHou = time / 1000L / 60L / 60L;
        Logger.debug("倒计时：" + timeHou + "小时");
        if (timeHou < 0) {
            return "已失效";
        }
        if (timeHou < 24) {
            return timeHou + "小时后失效";
        } else {
            // Example: 50 hours left gives 50 / 24 = 2, shown as 2 days.
            long timeDay = timeHou / 24;
            Logger.debug("倒计时：" + timeDay + "天");
            return timeDay + "天后失效";
        }
    }
}
