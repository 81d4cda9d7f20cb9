/*
 * Fills wallet conversion options from Recharge items: convert casts each item, and bindRecharge
 * writes its goldShell text and its price between a yuan sign and the 元 unit, so a price of 6
 * shows as ¥6元.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;

public class ConvertWalletAdapter extends BaseQuickAdapter {
    public ConvertWalletAdapter(Context mContext) {
        super(R.layout.item_convert_wallet);
        // Assigns the base adapter's mContext field from the constructor argument.
        this.mContext = mContext;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        Recharge recharge = (Recharge) item;
        bindRecharge(holder, recharge);
    }

    protected void bindRecharge(BaseViewHolder holder, Recharge recharge) {
        TextView tvDesc = (TextView) holder.getView(R.id.tv_desc);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);

        tvDesc.setText(recharge.getGoldShell());
        tvPrice.setText("¥" + recharge.getPrice() + "元");

    }
}
