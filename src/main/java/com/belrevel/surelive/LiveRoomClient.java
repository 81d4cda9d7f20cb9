/*
 * Single client that binds to LiveRoomService and talks to it over Messenger IPC. Each request
 * puts a roomId in a Bundle under a what code (1 send, 2 enter, 3 clear history) and names
 * replyMessenger as the reply target. That messenger's IncomingHandler turns what-2 replies into
 * SendMessageEntity lists for the one registered MessagesCallback. Callers must call bindService
 * and wait for the connection; until it completes, the request methods return silently.
 */
package com.belrevel.surelive;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.gson.reflect.TypeToken;
import com.belrevel.surelive.app.service.LiveRoomService;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LiveRoomClient {

    private Messenger serviceMessenger = null;

    /**
     * Set true as soon as binding is requested, before the connection completes, and cleared only
     * by onServiceDisconnected or unbindService.
     */
    private boolean bound = false;

    private static LiveRoomClient instance;

    private MessagesCallback listener;

    /**
     * Supplies serviceMessenger once the service connects. An ordinary unbindService does not
     * trigger onServiceDisconnected, so serviceMessenger keeps its old value afterwards while
     * bound is false.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            serviceMessenger = new Messenger(iBinder);
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceMessenger = null;
            bound = false;
        }
    };

    @SuppressLint("HandlerLeak")
    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    dispatchMessages(msg);
                    break;
                case 3:
                    Logger.info("收到清除房间历史反馈消息");
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance,
     * which must have one; replies are handled on that thread.
     */
    private Messenger replyMessenger = new Messenger(new IncomingHandler());

    private LiveRoomClient() {

    }

    /**
     * Creates the instance lazily under a lock on the class, checking for null both before and
     * after taking the lock.
     */
    public static LiveRoomClient getInstance() {
        if (instance == null) {
            synchronized (LiveRoomClient.class) {
                if (instance == null) {
                    instance = new LiveRoomClient();
                }
            }
        }
        return instance;
    }

    private Type listType = new TypeToken<List<String>>() {
    }.getType();

    /**
     * The msgList extra is a JSON array of JSON strings; for example ["{...}", ""] yields one
     * entity, because empty strings are skipped. An empty or absent msgList returns without
     * calling the listener, while a decoded empty array still delivers an empty list.
     */
    private void dispatchMessages(Message msg) {
        List<SendMessageEntity> messages = new ArrayList<>();
        String msgList = msg.getData().getString("msgList");
        if (StringUtils.isEmpty(msgList)) {
            return;
        }
        List<String> list = GsonUtils.fromJson(msgList, listType);
        if (list != null) {
            for (int i = 0, size = list.size(); i < size; i++) {
                String json = list.get(i);
                if (StringUtils.isNotEmpty(json)) {
                    messages.add(GsonUtils.fromJson(json, SendMessageEntity.class));
                }
            }
        }
        if (listener != null) {
            listener.onMessages(messages);
        }
    }

    public void bindService(Context context) {
        if (!bound) {
            LiveRoomService.bindService(context, connection);
            bound = true;
        }
    }

    public void enterRoom(String id) {
        if (!bound) {
            return;
        }
        // Needed beyond the bound check because bound turns true before the service connects;
        // requests made in that window are dropped.
        if (serviceMessenger == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("roomId", id);
        msg.setData(bundle);
        msg.replyTo = replyMessenger;
        try {
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendMessage(String id, String tag) {
        if (!bound) {
            return;
        }
        if (serviceMessenger == null) {
            return;
        }
        Message msg = Message.obtain();
        // Code 1 carries the text in the msg extra alongside the roomId.
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("roomId", id);
        bundle.putString("msg", tag);
        msg.setData(bundle);
        msg.replyTo = replyMessenger;
        try {
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void clearRoomHistory(String roomId) {
        if (!bound) {
            return;
        }
        if (serviceMessenger == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 3;
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        msg.setData(bundle);
        msg.replyTo = replyMessenger;
        try {
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinds only after a matching bindService, so a second call does nothing.
     */
    public void unbindService(Context context) {
        if (bound) {
            LiveRoomService.unbindService(context, connection);
            bound = false;
        }
    }


    public boolean isBound() {
        return bound;
    }

    /**
     * Holds a single listener; a new call replaces the previous one, and null stops delivery.
     */
    public void setListener(MessagesCallback listener) {
        this.listener = listener;
    }


    public interface MessagesCallback {
        void onMessages(List<SendMessageEntity> list);
    }
}
