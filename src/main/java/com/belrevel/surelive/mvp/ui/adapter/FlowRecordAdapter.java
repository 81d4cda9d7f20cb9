/*
 * Fills each gift income row with a gift description, the sender's nickname and circular avatar,
 * the split mode, the amount received and the time. Guard purchases are recognised by a "Guard_"
 * id prefix and shown by day count. Every other gift takes its name from the list supplied through
 * setGiftList, so that list must be set before binding, or names come out empty.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 流水记录适配器
 */
public class FlowRecordAdapter extends BaseQuickAdapter<AnchorProto2.GiftRecord, BaseViewHolder> {

    /**
     * 0.00
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##0.00");

    /**
     * 礼物数据
     */
    private List<GiftListEntity> giftList;

    public FlowRecordAdapter() {
        super(R.layout.item_flow_record);
    }

    @Override
    public void convert(BaseViewHolder helper, AnchorProto2.GiftRecord item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, AnchorProto2.GiftRecord item) {
        if (item == null) {
            return;
        }
        StringBuilder giftName = new StringBuilder();
        String giftId = item.getGiftId();
        // A guard id such as "Guard_30" splits into "Guard" and "30", which gives 守护*30天.
        if (!TextUtils.isEmpty(giftId) && giftId.startsWith("Guard_")) {
            String[] gs = giftId.split("_");
            giftName.append("守护");
            giftName.append("*");
            giftName.append(ListUtils.getOrNull(gs, 1));
            giftName.append("天");
        } else {
            // Ordinary gifts read name*groups*count; for example, 2 groups of 10 of a gift named
            // Rose give Rose*2*10.
            giftName.append(getGiftName(giftId));
            giftName.append("*");
            giftName.append(item.getGroupNum());
            giftName.append("*");
            giftName.append(item.getGiftNum());
        }
        // recv is divided by 100 and formatted to two decimals: recv 1234 shows +12.34元, and recv
        // 5 shows +0.05元.
        helper.setText(R.id.tv_content, giftName)
                .setText(R.id.tv_nickName, StringUtils.nullToEmpty(item.getSendUserBase().getNickName()))
                .setText(R.id.tv_divide_mode, getDivideModeName(item.getRoomAnchorRate()))
                .setText(R.id.tv_flow, "+" + decimalFormat.format(item.getRecv() / 100F) + "元")
                .setText(R.id.tv_time, MiscUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        UserProto.UserInfo2 user = item.getSendUserBase();
        ImageView ivHead = helper.getView(R.id.iv_head);
        GlideManager.loaderCircle(mContext, ivHead, ImageUrls.resolveLogoUrl(user.getUserId(),
                user.getLogoTime(), user.getThirdIconurl()));
    }

    /**
     * 获取礼物名称
     */
    private String getGiftName(String giftId) {
        // Linear search by gift id; it returns an empty string when the list is unset or has no
        // match, so the row then starts with "*".
        if (giftList == null) return "";
        for (int i = 0, size = giftList.size(); i < size; i++) {
            if (giftList.get(i).getGiftid().equals(giftId)) {
                return giftList.get(i).getGiftname();
            }
        }
        return "";
    }


    /**
     * 设置礼物数据
     */
    public void setGiftList(List<GiftListEntity> dataList) {
        // Keeps the caller's list itself rather than a copy, and does not refresh rows already
        // bound.
        this.giftList = dataList;
    }

    /**
     * Maps the room's split rate to a label; -1 and any value outside 0, 50, 80 and 100 give an
     * empty label.
     */
    private String getDivideModeName(int divideMode) {
        String name = "";
        switch (divideMode) {
            case 50:
                name = "五五分成";
                break;
            case 80:
                name = "二八分成";
                break;
            case 0:
                name = "全分成";
                break;
            case -1:
                name = "";
                break;
            case 100:
                name = "不分成";
                break;
            default:
                name = "";
                break;
        }
        return name;
    }


}
