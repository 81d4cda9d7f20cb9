/*
 * Holds per-room lists of message strings in memory and serves them through a Messenger whose
 * handler runs on the main looper, so requests are handled one at a time on that thread. A client
 * binds with bindService and sends requests that carry a "roomId". Reads and clears are answered
 * on the request's replyTo Messenger. Messages last only as long as this service instance and are
 * not written anywhere.
 */
package com.belrevel.surelive.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the public-screen messages of each room while the room screen is away, for
 * LiveRoomClient over a Messenger: what 1 stores a message ("roomId", "msg"), what 2 answers the
 * room's messages as a JSON list ("msgList"), what 3 clears the room and acknowledges.
 */
public class LiveRoomService extends Service {

    /**
     * Maps a room id to its messages in arrival order. A null roomId is a valid HashMap key, so
     * requests without one all share a single list.
     */
    private final Map<String, List<String>> rooms = new HashMap<>();
    private final Gson gson = new Gson();

    /**
     * The handler is tied to the main looper, so requests are processed in arrival order on the
     * main thread.
     */
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Read once before the switch because all three requests key on it. A missing key
            // gives null.
            String roomId = msg.getData().getString("roomId");
            switch (msg.what) {
                // Creates the room's list on its first message and then appends. Duplicate
                // messages are kept as separate entries.
                case 1: {
                    List<String> list = rooms.get(roomId);
                    if (list == null) {
                        list = new ArrayList<>();
                        rooms.put(roomId, list);
                    }
                    list.add(msg.getData().getString("msg"));
                    break;
                }
                // A room that was never stored or was already cleared answers "[]" rather than
                // nothing, so a client that gave replyTo always gets an answer.
                case 2: {
                    List<String> list = rooms.get(roomId);
                    Bundle bundle = new Bundle();
                    bundle.putString("msgList", gson.toJson(list != null ? list : new ArrayList<String>()));
                    reply(msg, 2, bundle);
                    break;
                }
                // The acknowledgement is sent only after the removal, so the client can continue
                // knowing the room is empty.
                case 3:
                    rooms.remove(roomId);
                    reply(msg, 3, new Bundle());
                    break;
                // Unknown codes go to Handler's default method, which does nothing with them.
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    });

    /**
     * Sends the answer back on the requester's Messenger. A request without replyTo gets no
     * answer, and a failed send is only printed.
     */
    private static void reply(Message request, int what, Bundle data) {
        if (request.replyTo == null) {
            return;
        }
        Message answer = Message.obtain(null, what);
        answer.setData(data);
        try {
            request.replyTo.send(answer);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. unbindService must be called with
     * the same connection.
     */
    public static void bindService(Context context, ServiceConnection connection) {
        context.bindService(new Intent(context, LiveRoomService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public static void unbindService(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
