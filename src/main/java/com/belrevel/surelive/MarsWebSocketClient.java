/*
 * Keeps at most one OkHttp WebSocket to one URL. It frames protobuf requests with a per-connection
 * sequence number and matches replies back to pending task wrappers by that number. connect()
 * tears down the previous SocketSession, starts a new one with its own OkHttpClient, and
 * subscribes a 5-second tick. The tick enforces a 10-second connect timeout, asks the listener for
 * a reconnect after 10 seconds without traffic, and fails requests pending over 15 seconds. Only
 * moves into CONNECT_FAIL or DISCONNETED are reported back here, where autoReconnect reopens the
 * same URL. OkHttp threads, RxJava timer threads and callers share these fields, and only the
 * swaps in connect and disconnect hold the object lock.
 */
package com.belrevel.surelive;

import android.text.TextUtils;

import com.belrevel.common.http.HttpDnsManager;
import com.belrevel.common.http.exception.MarsServerException;
import com.belrevel.common.http.mars.ProtobufController;
import com.belrevel.common.http.mars.net.task.AbstractMarsTaskWrapper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;
import okio.ByteStringExt;

/**
 * 基于 OkHttp 实现的 mars WebSocket 客户端
 * <p>每个连接使用独立的 {@link OkHttpClient}</p>
 * <p>连接失败或断开后重连接</p>
 * <p>暂未实现消息重复检查</p>
 */
public class MarsWebSocketClient implements ConnectionListener {
    private static final String LOG_TAG = "mars_data";
    /**
     * Shared by every client instance; addAndGet(1) makes the first id 2. Ids go into the request
     * tag and the logs.
     */
    private static final AtomicInteger idGenerator = new AtomicInteger(1);
    private final SocketListener listener;
    /**
     * Requests awaiting a reply, keyed by sequence number. An entry is added only after OkHttp
     * accepts the frame. It leaves on reply, on a 15-second timeout, or when the connection is
     * torn down.
     */
    private final ConcurrentHashMap<Integer, AbstractMarsTaskWrapper> pendingTasks;
    private int currentConnId;      //连接id
    private String currentUrl;
    /**
     * The heartbeat ticks compare their own session with this one by identity, so a tick of a
     * replaced connection does nothing.
     */
    private SocketSession currentSession;
    /**
     * Created fresh at 1 for each connection, so requests never use sequence 0, which the receive
     * path treats as a server push.
     */
    private AtomicInteger seqCounter;
    private Disposable heartbeatDisposable;
    /**
     * Volatile because an RxJava timer thread sets it in onSubscribe while disconnect() reads it
     * from another thread.
     */
    private volatile Disposable reconnectDisposable;
    private boolean autoReconnect;

    public MarsWebSocketClient(SocketListener listener, boolean autoReconnect) {
        super();
        this.listener = listener;
        this.autoReconnect = autoReconnect;
        this.pendingTasks = new ConcurrentHashMap<>();
    }

    /**
     * A zero read timeout disables OkHttp's read timeout, so an idle socket stays open; liveness
     * is judged by the tick in connect() instead.
     */
    private static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder = builder.readTimeout(0, TimeUnit.SECONDS);
        builder = builder.writeTimeout(10, TimeUnit.SECONDS);
        builder = builder.connectTimeout(10, TimeUnit.SECONDS);
        builder = builder.dns(HttpDnsManager.dns);
        return builder.build();
    }

    /**
     * 创建一个新的连接
     */
    public void connect(final String url) {
        // Null or empty URLs are ignored without touching the current connection.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Asking again for the current URL is a no-op. After a failure, disconnect() has already
        // cleared currentUrl, so a reconnect to the same URL passes this check.
        if (url.equals(this.currentUrl)) {
            return;
        }

        // Pending requests are failed and the old session is set to ST_STOP first. Its later
        // frames are then dropped and its close callbacks report nothing.
        this.resetConnection();

        final int connId = MarsWebSocketClient.idGenerator.addAndGet(1);
        Request request = new Request.Builder()
                .tag(connId)
                .url(url).build();

        SocketSession session = new SocketSession(this, url, connId);
        AtomicInteger seq = new AtomicInteger(1);
        OkHttpClient client = createHttpClient();
        FileLogger.debug(LOG_TAG, "connect url:%s, id:%d", url, connId);
        // newWebSocket returns at once and connects in the background. Publishing all fields in
        // the same block keeps a concurrent disconnect() from seeing a half-set connection.
        synchronized (this) {
            this.currentUrl = url;
            this.currentConnId = connId;
            this.currentSession = session;
            this.seqCounter = seq;
            client.newWebSocket(request, this.currentSession);
        }
        // shutdown() refuses new work but lets the already queued connect run, so this one-use
        // client's threads can end once its socket is done.
        client.dispatcher().executorService().shutdown();
        // RxJava's interval ticks first after 5 seconds, then every 5 seconds on its computation
        // scheduler until disposed.
        Observable.interval(5, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // If another connect() already replaced the session, this interval stops at once
                // instead of overwriting heartbeatDisposable.
                if (session != currentSession) {
                    d.dispose();
                    return;
                }
                heartbeatDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                onTick(aLong);
            }

            @Override
            public void onError(Throwable e) {
                FileLogger.exception(e);
            }

            @Override
            public void onComplete() {

            }

            public void onTick(Long tick) {
                long now = System.currentTimeMillis();
                if (session != currentSession) {
                    return;
                }
                try {
                    // Only CONNECTING and CONNECTED are checked; failed, disconnected and stopped
                    // sessions are left alone.
                    switch (currentSession.state) {
                        case ST_CONNECTING:
                            // The check runs only on ticks, so a connect that never opens is given
                            // up 10 to 15 seconds after the session was created. For example,
                            // created at t=0, the tick at 10 s may see just under 10000 ms, and
                            // the tick at 15 s surely sees more.
                            if (now - currentSession.lastActiveTime > 10000L) {
                                currentSession.onConnectTimeout();
                            }
                            break;
                        case ST_CONNECTED:
                            // lastActiveTime moves on every received frame and every send, so this
                            // fires only after more than 10 seconds with no traffic either way.
                            // The socket itself is not closed here.
                            if ((now - currentSession.lastActiveTime) > 10000L) {
                                listener.onReconnectNeeded();
                            }
                            checkTimeouts(now, session);
                            break;
                    }
                } catch (Exception e) {
                    if (currentSession != null) {
                        FileLogger.exception(e);
                    }
                }
            }
        });
    }

    //检查请求超时和连接是否断开
    private void checkTimeouts(long now, SocketSession session) {
        // ConcurrentHashMap iteration tolerates the removals inside this loop. A request times out
        // more than 15000 ms after its send tick. It is removed before onTaskError, so a late
        // reply finds no wrapper and is dropped.
        for (AbstractMarsTaskWrapper wrapper : pendingTasks.values()) {
            if (now - wrapper.getSendTick() > 15000L) {
                // Despite the name, this counts timed-out requests since the last good binary
                // frame. Two in total, for example two requests expiring on the same tick, make
                // checkHeartbeat close the session.
                session.missedHeartbeats++;
                FileLogger.warn(LOG_TAG, "timeout message seq:%d, startTick:%d, nowTick:%d, deltaTick:%d, timeoutCount:%d",
                        wrapper.getSeq(), wrapper.getSendTick(), now, now - wrapper.getSendTick(), session.missedHeartbeats);
                this.pendingTasks.remove(wrapper.getSeq());
                wrapper.onTaskError(new MarsServerException(7, 0, "请求超时", true));
            }
        }
        session.checkHeartbeat();
    }

    /**
     * Fails every pending request with the same code-7 error as a timeout, so callers are not left
     * waiting on a socket that is going away.
     */
    private void failPendingTasks() {
        for (AbstractMarsTaskWrapper wrapper : pendingTasks.values()) {
            FileLogger.warn(LOG_TAG, "disconnect message seq:%d, startTick:%d", wrapper.getSeq(), wrapper.getSendTick());
            pendingTasks.remove(wrapper.getSeq());
            wrapper.onTaskError(new MarsServerException(7, 0, "请求超时", true));
        }
    }

    public void disconnect() {
        // A queued one-second reconnect is cancelled first, so it cannot reopen the socket after
        // this call.
        Disposable pendingReconnect = this.reconnectDisposable;
        if (pendingReconnect != null) {
            pendingReconnect.dispose();
        }
        this.failPendingTasks();
        Disposable d = null;
        SocketSession session = null;

        // Fields are swapped out under the lock, while disposing the tick and closing the socket
        // happen outside it.
        synchronized (this) {
            if (this.heartbeatDisposable != null) {
                d = this.heartbeatDisposable;
                this.heartbeatDisposable = null;
            }
            if (this.currentSession != null) {
                session = this.currentSession;
                this.currentSession = null;
            }
            this.currentUrl = null;
            this.currentConnId = 0;
            this.seqCounter = null;
        }

        try {
            if (d != null) {
                if (!d.isDisposed()) {
                    d.dispose();
                }
            }
        } catch (Exception e) {
            FileLogger.exception(LOG_TAG, e);
        }

        // stop() sets ST_STOP before closing, so the close callbacks OkHttp delivers afterwards
        // report nothing and start no reconnect.
        if (session != null) {
            session.stop();
        }
    }

    /**
     * Same teardown as disconnect() but without the lock and without cancelling a pending
     * reconnect timer. It runs inside connect() before the new session is published.
     */
    private void resetConnection() {
        this.failPendingTasks();
        Disposable d = null;
        if (this.heartbeatDisposable != null) {
            d = this.heartbeatDisposable;
            this.heartbeatDisposable = null;
            try {
                if (!d.isDisposed()) {
                    d.dispose();
                }
            } catch (Exception e) {
                FileLogger.exception(LOG_TAG, e);
            }
        }
        if (this.currentSession != null) {
            SocketSession session = this.currentSession;
            this.currentSession = null;
            session.stop();
        }
        this.currentUrl = null;
        this.currentConnId = 0;
        this.seqCounter = null;
    }

    public void send(AbstractMarsTaskWrapper wrapper) {
        // When the frame cannot be written, the caller hears of it through onTaskError with code 9
        // on an RxJava timer 10 ms later, not during this call.
        if (!this.writeFrame(wrapper)) {
            Observable.timer(10, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Long value) {
                    onTick(value);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

                public void onTick(Long tick) {
                    wrapper.onTaskError(new MarsServerException(9, -1, "请求失败，请稍后重试！", true));
                }
            });
        }
    }

    /**
     * 发送 WebSocket 消息
     */
    private boolean writeFrame(AbstractMarsTaskWrapper wrapper) {
        // A session exists from connect() on, but webSocket is set only in onOpen. Sends before
        // the socket opens or after it closes therefore return false.
        if (currentSession == null) {
            return false;
        }
        WebSocket socket = currentSession.webSocket;
        if (socket == null) {
            return false;
        }
        int cmdId = ProtobufController.getProtoId(wrapper.builder);
        // getAndAdd hands out 1, 2, 3 and so on; a number is used up even when the send then
        // fails.
        int seq = seqCounter.getAndAdd(1);
        // A null message gives a header-only frame with length 0.
        byte[] data = wrapper.messageLite == null ? null : wrapper.messageLite.toByteArray();
        int dataSize = data == null ? 0 : data.length;
        // The header is 16 bytes: four big-endian ints holding the fixed value 2, cmdId, seq and
        // payload length. For example, cmdId 258, seq 1 and a 3-byte body give a 19-byte frame.
        // Bytes 4-7 are 00 00 01 02, bytes 8-11 are 00 00 00 01, and bytes 12-15 are 00 00 00 03.
        byte[] frame = new byte[16 + dataSize];
        frame[0] = 0;
        frame[1] = 0;
        frame[2] = 0;
        frame[3] = 2;
        frame[4] = (byte) ((cmdId >> 24) & 0xFF);
        frame[5] = (byte) ((cmdId >> 16) & 0xFF);
        frame[6] = (byte) ((cmdId >> 8) & 0xFF);
        frame[7] = (byte) (cmdId & 0xFF);
        frame[8] = (byte) ((seq >> 24) & 0xFF);
        frame[9] = (byte) ((seq >> 16) & 0xFF);
        frame[10] = (byte) ((seq >> 8) & 0xFF);
        frame[11] = (byte) (seq & 0xFF);
        frame[12] = (byte) ((dataSize >> 24) & 0xFF);
        frame[13] = (byte) ((dataSize >> 16) & 0xFF);
        frame[14] = (byte) ((dataSize >> 8) & 0xFF);
        frame[15] = (byte) (dataSize & 0xFF);
        if (data != null) {
            System.arraycopy(data, 0, frame, 16, data.length);
        }
        if (FileLogger.enabled) {
            this.logSend(seq, cmdId, wrapper.messageLite);
        }
        // Sequence and send time are recorded before the write, so checkTimeouts measures the 15
        // seconds from here.
        wrapper.setSended(seq, System.currentTimeMillis());
        try {
            //重新设置 lastActiveTime
            currentSession.lastActiveTime = wrapper.getSendTick();
            // OkHttp's send returns false rather than throwing when the socket is closing or its
            // outgoing queue is full. Only accepted frames are tracked for a reply.
            boolean pushed = currentSession.webSocket.send(new ByteStringExt(frame));
            if (pushed) {
                pendingTasks.put(seq, wrapper);
            }
            return pushed;
        } catch (Exception e) {
            if (currentSession != null) {
                FileLogger.exception(LOG_TAG, e);
            }
        }
        return false;
    }

    private void logSend(int seq, int cmdId, com.google.protobuf.Message message) {
        if (message == null) {
            FileLogger.error(LOG_TAG, "send id:%d, url:%s, seq:%d, cmdId:%d", this.currentSession.connId, this.currentSession.url, seq, cmdId);
        } else {
            // The simple name is the last dot-separated part of the full class name; for example,
            // a.b.Foo gives Foo, and nested classes keep their $ part.
            String[] buff = message.getClass().getName().split("\\.");
            String className = buff[buff.length - 1];
            FileLogger.error(LOG_TAG, "send id:%d, url:%s, seq:%d, cmdId:%d, cmdName:%s, %s",
                    this.currentSession.connId, this.currentSession.url, seq, cmdId, className, GsonUtils.toJson(message));
        }
    }

    public boolean isConnected() {
        if (this.currentSession == null) {
            return false;
        }
        // A session that is still connecting counts as not connected.
        return this.currentSession.state == ConnectionState.ST_CONNECTED;
    }

    @Override
    public void onConnected() {
        this.listener.onConnected();
    }

    @Override
    public void onConnectFailed() {
        // Reconnecting starts before the listener is told, so a new attempt may already be under
        // way when it hears of the failure.
        this.scheduleReconnect();
        this.listener.onConnectFailed();
    }

    @Override
    public void onDisconnected() {
        this.scheduleReconnect();
        this.listener.onDisconnected();
    }

    private void scheduleReconnect() {
        // Does nothing unless autoReconnect was set in the constructor.
        if (!autoReconnect) {
            return;
        }
        // The URL is read before disconnect() clears currentUrl; that clearing is also what lets
        // the same-URL guard in connect() pass.
        final String url = currentUrl;
        this.disconnect();
        //网络连接正常，重连接，网络异常，循环通过定时机制重连接
        if (ConnectivityUtils.isNetworkConnected()) {
            // With the network up, the reconnect runs right away on whichever thread reported the
            // failure.
            this.connect(url);
        } else {
            //设置1秒钟重连一次
            Observable.timer(1, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Stored so disconnect() can cancel the timer before it fires.
                    reconnectDisposable = d;
                }

                @Override
                public void onNext(Long value) {
                    onTick(value);
                }

                @Override
                public void onError(Throwable e) {
                    FileLogger.exception(e);
                }

                @Override
                public void onComplete() {

                }

                // The timer fires once. If this connect fails again, onConnectFailed schedules
                // another, which yields a one-second retry loop while the network stays down.
                public void onTick(Long tick) {
                    if (!autoReconnect) {
                        return;
                    }
                    connect(url);
                }
            });
        }
    }

    /**
     * One per connect() call: the OkHttp listener for that socket, holding the connection's state,
     * last activity time and timeout count.
     */
    final class SocketSession extends WebSocketListener {
        private final String url;
        private final int connId;
        private final MarsWebSocketClient client;
        /**
         * Set only in onOpen and cleared on close, so null means no open socket.
         */
        private WebSocket webSocket;
        private ConnectionState state;
        private long lastActiveTime;
        private int missedHeartbeats;


        SocketSession(MarsWebSocketClient client, String url, int connId) {
            super();
            this.client = client;
            this.url = url;
            this.connId = connId;
            this.missedHeartbeats = 0;
            this.lastActiveTime = System.currentTimeMillis();
            this.state = ConnectionState.ST_CONNECTING;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            FileLogger.debug(LOG_TAG, "onOpen id:%d, url:%s, state:%s", this.connId, this.url, this.state);
            // The socket is stored before the state check, so closeSocket() can close it when the
            // session is no longer wanted.
            this.webSocket = webSocket;
            this.lastActiveTime = System.currentTimeMillis();
            // A socket that opens after its session timed out, failed or was stopped is closed at
            // once instead of being reported.
            switch (state) {
                case ST_CONNECTING:
                    state = ConnectionState.ST_CONNECTED;
                    this.client.onConnected();
                    break;
                default:
                    this.closeSocket();
                    break;
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            FileLogger.debug(LOG_TAG, "onMessage id:%d, url:%s, state:%s, text:%s",
                    connId, url, state, text);
            // Text frames only refresh activity; requests and pushes travel as binary frames.
            lastActiveTime = System.currentTimeMillis();
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Every binary frame refreshes activity, including frames dropped below.
            lastActiveTime = System.currentTimeMillis();
            if (ConnectionState.ST_CONNECTED != state) {
                FileLogger.debug(LOG_TAG, "onMessage id:%d, url:%s, state:%s, hex:%s",
                        connId, url, state, bytes.hex());
                return;
            }
            // Replies carry a 20-byte header, four bytes longer than the sent one, and shorter
            // frames are logged and dropped. Only bytes 4-11 and 18-19 are read here, and the
            // payload starts at offset 20.
            if (bytes.size() < 20) {
                FileLogger.error(LOG_TAG, "onMessage decode error \nhex:%s", bytes.hex());
                return;
            }
            // A well-formed frame clears the timeout count that checkHeartbeat acts on.
            missedHeartbeats = 0;
            byte[] data = ByteStringExt.getOnlyReadBytes(bytes);
            // Masking each byte with 255 stops sign extension: bytes 00 00 01 02 give 258, while a
            // byte 0x80 would otherwise turn the result negative.
            int cmdId = (data[4] & 255) << 24 | (data[5] & 255) << 16 | (data[6] & 255) << 8 | data[7] & 255;
            int seq = (data[8] & 255) << 24 | (data[9] & 255) << 16 | (data[10] & 255) << 8 | data[11] & 255;
            // This local shadows the session's state field; below, state is the 16-bit value from
            // bytes 18-19 handed to doResponse.
            int state = (data[18] & 255) << 8 | data[19] & 255;
            com.google.protobuf.Message message = ProtobufController.decode(cmdId, data, 20);
            // Sequence 0 is never given to a request, so it marks a push, which goes to the
            // SocketListener instead of a pending task.
            if (seq == 0) {
                if (FileLogger.enabled) {
                    this.logBroadcast(state, cmdId, message);
                }
                this.client.listener.onMessage(cmdId, message);
            } else {
                // Removing by sequence means a duplicate reply finds nothing the second time.
                AbstractMarsTaskWrapper wrapper = this.client.pendingTasks.remove(seq);
                if (FileLogger.enabled) {
                    this.logReceived(seq, state, cmdId, message, wrapper);
                }

                // the task may already have timed out and been removed
                if (wrapper != null) {
                    wrapper.doResponse(cmdId, state, message);
                }
            }
        }

        private void logReceived(int seq, int state, int cmdId, com.google.protobuf.Message message, AbstractMarsTaskWrapper wrapper) {
            if (message == null) {

                FileLogger.warn(LOG_TAG, "recv id:%d, url:%s, seq:%d, state:%d, cmdId:%d, containTask:%b", this.connId, this.url, seq, state, cmdId, wrapper != null);
            } else {
                String[] buff = message.getClass().getName().split("\\.");
                String className = buff[buff.length - 1];
                FileLogger.warn(LOG_TAG, "recv id:%d, url:%s, seq:%d, state:%d, cmdId:%d, cmdName:%s, containTask:%b",
                        this.connId, this.url, seq, state, cmdId, className, wrapper != null);
                // The full message text goes under its own log tag, separate from the one-line
                // summary above.
                FileLogger.error("mars_response_data", message.toString());
            }
        }

        private void logBroadcast(int state, int cmdId, com.google.protobuf.Message message) {
            if (message == null) {
                FileLogger.debug(LOG_TAG, "broadcast id:%d, state:%d, cmdId:%d", this.connId, state, cmdId);
            } else {
                String[] buff = message.getClass().getName().split("\\.");
                String className = buff[buff.length - 1];
                FileLogger.debug(LOG_TAG, "broadcast id:%d, state:%d, cmdId:%d, cmdName:%s", this.connId, state, cmdId, className);
                FileLogger.error("mars_response_data", message.toString());
            }
        }

        /**
         * onClosing, onClosed and onFailure all end in onSocketClosed. Only the first reports
         * anything, because it moves the state out of CONNECTING and CONNECTED.
         */
        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            FileLogger.debug(LOG_TAG, "onClosing id:%d, url:%s, state:%s", connId, url, state);
            this.onSocketClosed();
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            FileLogger.debug(LOG_TAG, "onClosed id:%d, url:%s, state:%s", connId, url, state);
            this.onSocketClosed();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            FileLogger.error(LOG_TAG, "onFailure id:%d, url:%s, state:%s\n%s",
                    connId, url, state, (t != null) ? t.toString() : "");
            this.onSocketClosed();
        }

        /**
         * Closes the connection once two or more requests have timed out since the last good
         * frame; onSocketClosed then reports a disconnect.
         */
        public void checkHeartbeat() {
            if (this.missedHeartbeats < 2) {
                return;
            }
            FileLogger.error(LOG_TAG, "checkConnection id:%d, url:%s, state:%s", this.connId, this.url, this.state);
            this.closeSocket();
            this.onSocketClosed();
        }

        /**
         * Before onOpen, webSocket is null and closeSocket does nothing. Marking the session
         * closed turns CONNECTING into CONNECT_FAIL, which starts a reconnect, and a socket that
         * opens later is closed by onOpen.
         */
        public void onConnectTimeout() {
            FileLogger.error(LOG_TAG, "onConnectTimeout id:%d, url:%s, state:%s", this.connId, this.url, this.state);
            this.closeSocket();
            this.onSocketClosed();
        }

        /**
         * Only the first move out of CONNECTING or CONNECTED is reported. CONNECT_FAIL,
         * DISCONNETED and STOP fall through, so repeat callbacks and stopped sessions stay silent.
         */
        private void onSocketClosed() {
            this.webSocket = null;
            switch (this.state) {
                case ST_CONNECTING:
                    this.state = ConnectionState.ST_CONNECT_FAIL;
                    this.client.onConnectFailed();
                    break;
                case ST_CONNECTED:
                    this.state = ConnectionState.ST_DISCONNETED;
                    this.client.onDisconnected();
                    break;
            }
        }

        void stop() {
            FileLogger.debug(LOG_TAG, "disconnect url:%s, id:%d", this.url, this.connId);
            // The state is set before closing so the callbacks that follow the close report
            // nothing.
            this.state = ConnectionState.ST_STOP;
            this.closeSocket();
        }

        /**
         * The field is cleared before close(), so repeated calls close the socket only once; 1000
         * is the WebSocket normal-closure code.
         */
        private void closeSocket() {
            if (this.webSocket != null) {
                WebSocket socket = this.webSocket;
                this.webSocket = null;
                try {
                    socket.close(1000, "");
                } catch (Exception e) {
                    FileLogger.exception(LOG_TAG, e);
                }
            }
        }
    }
}
