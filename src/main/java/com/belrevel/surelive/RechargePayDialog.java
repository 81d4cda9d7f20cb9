/*
 * Shows a two-item list dialog titled with the recharge price after a yuan sign, and reports the
 * picked pay type.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.View;

import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;

/** Picks how to pay for a recharge item: 1 Alipay, 2 WeChat Pay. */
public class RechargePayDialog {
    private final ListDialog dialog;

    public interface PayTypeListener {
        void onPayTypeSelected(int payType);
    }

    public RechargePayDialog(Context context) {
        dialog = new ListDialog(context);
        dialog.setItems(new String[]{"\u652f\u4ed8\u5b9d\u652f\u4ed8", "\u5fae\u4fe1\u652f\u4ed8"});
    }

    public void show(Recharge recharge, View anchor, final PayTypeListener listener) {
        dialog.setTitle("\u00a5" + recharge.getPrice());
        // Adds 1 to the row index, so row 0 gives pay type 1 (Alipay) and row 1 gives 2 (WeChat
        // Pay), the values PayChannelFactory accepts.
        dialog.setListener((view, position) -> listener.onPayTypeSelected(position + 1));
        dialog.show();
    }
}
