/*
 * Adapts MarsWebSocketClient, created with autoReconnect on and this object as its SocketListener,
 * to the rest of the app. It forwards connect, send and status queries, and dispatches sequence-0
 * pushes to the receiver registered for their cmdId. It passes reconnect requests to the
 * ReconnectListener given at connect. Each connection callback posts a "MARS_CONNECT_STATUS"
 * BusEvent carrying a distinct MarsConnectInfo code on the default EventBus.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.mars.IPushMessageReceiver;
import com.belrevel.common.http.mars.MarsConnectInfo;
import com.belrevel.common.http.mars.net.task.AbstractMarsTaskWrapper;

import java.util.concurrent.ConcurrentHashMap;
import org.greenrobot.eventbus.EventBus;

public class MarsSocketManager implements SocketListener {
    /**
     * One receiver per cmdId; registering again for the same id replaces the earlier receiver.
     */
    private final ConcurrentHashMap<Integer, IPushMessageReceiver> receivers = new ConcurrentHashMap<>();
    private final MarsWebSocketClient client = new MarsWebSocketClient(this, true);
    private ReconnectListener listener;

    /**
     * 连接地址
     */
    public void connect(String url, ReconnectListener listener) {
        // The listener is replaced even when the client ignores the call because the URL is
        // already current.
        this.listener = listener;
        this.client.connect(url);
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        this.client.disconnect();
    }

    /**
     * 当前连接状态
     */
    public boolean isConnected() {
        return this.client.isConnected();
    }

    /**
     * 发送请求
     */
    public void send(final AbstractMarsTaskWrapper wrapper) {
        this.client.send(wrapper);
    }

    public void registerReceiver(int cmdId, IPushMessageReceiver receiver) {
        // A null receiver unregisters the cmdId instead of being stored.
        if (receiver == null) {
            this.receivers.remove(cmdId);
        } else {
            this.receivers.put(cmdId, receiver);
        }
    }

    @Override
    public void onMessage(int cmdId, com.google.protobuf.Message message) {
        IPushMessageReceiver receiver = this.receivers.get(cmdId);
        // Pushes whose cmdId has no receiver are dropped silently.
        if (receiver == null) {
            return;
        }
        receiver.onPushData(cmdId, message);
    }

    @Override
    public void onReconnectNeeded() {
        if (this.listener != null) {
            this.listener.onReconnectNeeded();
        }
    }

    @Override
    public void onConnected() {
        EventBus.getDefault().post(new BusEvent("MARS_CONNECT_STATUS", new MarsConnectInfo(0, 4)));
    }

    @Override
    public void onConnectFailed() {
        EventBus.getDefault().post(new BusEvent("MARS_CONNECT_STATUS", new MarsConnectInfo(0, 2)));
    }

    @Override
    public void onDisconnected() {
        EventBus.getDefault().post(new BusEvent("MARS_CONNECT_STATUS", new MarsConnectInfo(0, 5)));
    }

}
