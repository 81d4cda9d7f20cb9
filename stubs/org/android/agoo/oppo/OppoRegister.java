// Stand-in for the Umeng (agoo) vendor push channel for Oppo: there is no Oppo push service here, so registering does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
