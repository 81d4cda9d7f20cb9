// Stand-in for the Umeng (agoo) vendor push channel for Meizu: there is no Meizu push service here, so registering does nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
