/*
 * Binds one recharge package per row: the gold-shell amount, the price as "¥<price>元", an optional
 * bonus badge and, only in mode 0, a first-recharge bonus badge. Each row starts with both badges
 * invisible, so recycled rows never show stale bonuses.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;

public class MyWalletAdapter extends BaseQuickAdapter {

    /**
     * -1 until setMode is called; only the value 0 enables the first-recharge badge.
     */
    private int mode = -1;

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindRecharge(helper, (Recharge) item);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public MyWalletAdapter(Context context) {
        super(R.layout.item_my_wallet);
        mContext = context;
    }



    protected void bindRecharge(BaseViewHolder helper, Recharge item) {
        TextView tv_add = helper.getView(R.id.tv_desc);
        TextView tv_add1 = helper.getView(R.id.tv_price);
        tv_add.setText(item.getGoldShell());
        tv_add1.setText("¥" + item.getPrice() + "元");

        TextView tv_add2 = helper.getView(R.id.tv_add);
        // INVISIBLE rather than GONE keeps the badges' space, so row layout does not shift between
        // packages.
        tv_add2.setVisibility(View.INVISIBLE);
        TextView tv_first = helper.getView(R.id.tv_first);
        tv_first.setVisibility(View.INVISIBLE);
        // The amounts are strings parsed as ints, so a non-numeric value throws here; "0" leaves
        // the badge hidden.
        if (Integer.parseInt(item.getAddGoldShell()) > 0) {
            // Colours "送" pink and the bonus amount dark grey inside one TextView.
            tv_add2.setText(Html.fromHtml("<font color=\"#FD79B5\">送</font><font color=\"#333333\">" + item.getAddGoldShell() + "</font>"));
            tv_add2.setVisibility(View.VISIBLE);
        }

        if (mode == 0) {
            if (Integer.parseInt(item.getFirstAddGoldShell()) > 0) {
                tv_first.setText("首充\n加赠" + item.getFirstAddGoldShell());
                tv_first.setVisibility(View.VISIBLE);
            }
        }
    }
}
