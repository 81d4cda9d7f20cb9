/*
 * Lists recharge tiers as "<diamonds>钻石（<price>元）" and highlights the tier whose price matches the
 * selected one. setSelectedRecharge stores the choice and redraws every row.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.App;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;

public class RoomRechargeGradeAdapter extends BaseQuickAdapter<Recharge, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, Recharge item) {
        renderRecharge(helper, item);
    }

    public RoomRechargeGradeAdapter() {
        super(R.layout.item_room_recharge);
    }

    protected void renderRecharge(BaseViewHolder helper, Recharge item) {
        helper.setText(R.id.tv_recharge_amount, item.getDisplayGoldShell() + "钻石" + "（" + item.getPrice() + "元）");

        // Selection is matched by price equality, not identity. A new object with the same price
        // still highlights, and tiers sharing a price highlight together. A null selection leaves
        // every row white.
        if (selectedRecharge != null && item.getPrice().equals(selectedRecharge.getPrice())) {
            helper.itemView.setBackgroundColor(App.getInstance().getResources().getColor(R.color.color_ff92a8));
        } else {
            helper.itemView.setBackgroundColor(App.getInstance().getResources().getColor(R.color.white));
        }
    }

    private Recharge selectedRecharge;

    public void setSelectedRecharge(Recharge recharge) {
        selectedRecharge = recharge;
        notifyDataSetChanged();
    }
}
