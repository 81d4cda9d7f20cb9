package com.belrevel.surelive;

/**
 * Picks the payment channel of a pay type: 1 Alipay, 2 WeChat Pay; other types have none.
 */
public class PayChannelFactory {

    public static PayChannel create(int payType) {
        if (payType == 1) {
            // Alipay shares one instance; WeChat gets a new handler on every call.
            return AlipayHelper.getInstance();
        } else if (payType == 2) {
            return new WxPayHandler();
        }
        // Callers must handle null for any other pay type.
        return null;
    }
}
