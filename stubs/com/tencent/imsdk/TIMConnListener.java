// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): a small working in-process replacement (messages kept in memory).
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
