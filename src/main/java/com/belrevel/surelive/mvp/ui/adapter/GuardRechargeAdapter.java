/*
 * Shows recharge plans as selectable cards. Each row gets its days, price and intimacy bonus, an
 * optional gift line parsed from the goods string, and a medal shown only on the last row when
 * that plan lasts at least 365 days. The selection lives in selectedPosition; until it is set, row
 * 0 is drawn as selected. setSelectedPosition only stores the value, so the caller must trigger a
 * rebind for the change to show.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;

public class GuardRechargeAdapter extends BaseQuickAdapter<Recharge, BaseViewHolder> {

    /**
     * Minimum valid time, in days, for a plan to show the medal.
     */
    private static final int ANNUAL_DAYS = 365;

    /**
     * -1 means nothing has been chosen yet, and renderItem then treats position 0 as selected.
     */
    private int selectedPosition = -1;

    public GuardRechargeAdapter() {
        super(R.layout.item_guard_recharge);
    }

    @Override
    public void convert(BaseViewHolder holder, Recharge recharge) {
        renderItem(holder, recharge);
    }

    protected void renderItem(BaseViewHolder holder, Recharge recharge) {
        int pos = holder.getLayoutPosition();
        View rechargeV = holder.getView(R.id.v_guard_recharge_item);
        // With no choice made, only row 0 is selected. After setSelectedPosition(2), only row 2
        // is.
        if (selectedPosition == -1 && pos == 0) {
            rechargeV.setSelected(true);
        } else {
            rechargeV.setSelected(pos == selectedPosition);
        }

        holder.setText(
                R.id.tv_guard_recharge_days,
                mContext.getString(R.string.txt_guard_recharge_days, recharge.getValidTime()));
        holder.setText(R.id.tv_guard_recharge_amount, recharge.getPrice());
        holder.setText(
                R.id.tv_intimate_value,
                mContext.getString(R.string.txt_guard_intimate_recharge_value, recharge.getAddGoldShell()));

        String goods = recharge.getGoods();
        if (!TextUtils.isEmpty(goods)) {
            // Entries are separated by ";" and fields by ",". Only the second field of the first
            // entry is used, so "a,b;c,d" gives "b".
            String[] items = goods.split(";");
            String[] g = null;
            if (items.length > 0) {
                g = items[0].split(",");
            }

            String uniqueGiftText = "";
            if (g != null && g.length > 1) {
                uniqueGiftText = g[1];
            }
            TextView uniqueGiftTV = holder.getView(R.id.tv_unique_gift);
            // The gift line is hidden when the first entry has no second field or that field is
            // empty.
            if (TextUtils.isEmpty(uniqueGiftText)) {
                uniqueGiftTV.setVisibility(View.GONE);
            } else {
                uniqueGiftTV.setVisibility(View.VISIBLE);
                uniqueGiftTV.setText(mContext.getString(R.string.txt_guard_intimate_unique_gift, uniqueGiftText));
            }
        } else {
            holder.getView(R.id.tv_unique_gift).setVisibility(View.GONE);
        }

        ImageView annualIV = holder.getView(R.id.iv_guard_medal);
        // days stays 0 when the valid time is not a whole number, so such a plan never gets the
        // medal.
        int days = 0;
        try {
            days = Integer.valueOf(recharge.getValidTime());
        } catch (Exception e) {
        }
        // Visibility is changed only for plans of 365 days or more. Such a plan shows the medal on
        // the last row and hides it on any other row; for shorter plans the medal's visibility is
        // left as it was.
        if (annualIV != null && days >= ANNUAL_DAYS) {
            annualIV.setVisibility(pos == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }
}
