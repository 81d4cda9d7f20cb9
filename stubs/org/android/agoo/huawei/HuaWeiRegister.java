// Stand-in for the Umeng (agoo) vendor push channel for Huawei: there is no HMS push service here, so registering does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
