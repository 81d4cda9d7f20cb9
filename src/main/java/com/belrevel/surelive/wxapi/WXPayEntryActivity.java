/*
 * Receives WeChat Pay results. It inherits WXEntryActivity's intent handling and replaces onResp,
 * so a pay response becomes a PayResultEvent on the default EventBus. The event carries 1 for
 * ERR_OK and 2 for any other code, a cancel included.
 */
package com.belrevel.surelive.wxapi;

import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.PayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Where WeChat Pay hands its result back (the SDK opens <package>.wxapi.WXPayEntryActivity): it
 * reaches the paying screens as a PayResultEvent, 1 paid and 2 not. Whether an order is paid is
 * the server's to say; the screens reload from it.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        // Other response types, a login's included, are dropped here. This override never calls
        // WXEntryActivity's onResp, so no auth broadcast is sent from this activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PayResultEvent(resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 2));
        }
    }
}
