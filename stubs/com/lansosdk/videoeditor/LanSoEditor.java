// Stand-in for Lansosdk (com.lansosdk), whose native video encoder is not available: nothing to load.
package com.lansosdk.videoeditor;

import android.content.Context;

public class LanSoEditor {
    public static void initSDK(Context context, String key) {
    }
}
