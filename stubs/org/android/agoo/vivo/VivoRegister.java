// Stand-in for the Umeng (agoo) vendor push channel for vivo: there is no vivo push service here, so registering does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
