/*
 * Static front over one MarsSocketManager created when the class loads: push receivers are
 * registered per event id, tasks are sent, and connect and disconnect act on that same socket, so
 * every caller in the process shares one link and its state.
 */
package com.belrevel.common.http.mars.net;

import com.belrevel.common.http.mars.IPushMessageReceiver;
import com.belrevel.common.http.mars.net.task.AbstractMarsTaskWrapper;
import com.belrevel.surelive.ReconnectListener;
import com.belrevel.surelive.MarsSocketManager;

/**
 * WebSocket链接服务代理类
 */

public class MarsServiceProxy {
    private static MarsSocketManager sm_webSocket = new MarsSocketManager();

    public static void setOnPushMessageListener(int eventId, IPushMessageReceiver pushMessageReceiver){
        sm_webSocket.registerReceiver(eventId, pushMessageReceiver);
    }

    public static boolean isConnected(){
        return sm_webSocket.isConnected();
    }

    public static void connect(String host, int port, ReconnectListener reconnectListener) {
            String wsUrl = "ws://"+host+":"+port;
        sm_webSocket.connect(wsUrl, reconnectListener);
    }

    public static void disconnect() {
        sm_webSocket.disconnect();
    }


    public static void setForeground(boolean isForeground){
    }


    public static void send(final AbstractMarsTaskWrapper taskProperty) {
        sm_webSocket.send(taskProperty);
    }
}
