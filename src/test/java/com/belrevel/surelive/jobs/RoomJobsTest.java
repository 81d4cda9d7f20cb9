package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.ReadyToStartBroadcastingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Live room jobs (C1-C14), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class RoomJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /** Each test is a new process: no room audio or content-control rules are left from the one before. */
    @org.junit.Before
    public void freshProcess() throws Exception {
        com.belrevel.surelive.AudioEngineManager.reset();
        java.lang.reflect.Field cache = com.belrevel.surelive.ContentControlCache.class.getDeclaredField("configMap");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        cache = com.belrevel.surelive.ContentControlCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
    }

    private State state() {
        return TestApp.server.state;
    }

    /** A room of another user, online in it. */
    private State.Room seedRoom(String ownerId, String roomId, String name, int type) {
        State.User u = state().user(ownerId);
        u.nickName = "Owner" + ownerId;
        State.Room r = state().room(roomId);
        r.ownerId = ownerId;
        r.name = name;
        r.type = type;
        r.members.add(ownerId);
        return r;
    }

    private boolean on(Class<? extends Activity> screen) {
        boolean shown = runner.waitFor(() -> screen.isInstance(runner.current()), 20000);
        if (!shown) {
            System.out.println("expected " + screen.getSimpleName() + ", showing " + runner.current());
        }
        return shown;
    }

    /** Taps the shown view (activity, dialog or popup) whose text is exactly this. */
    private boolean tap(String text) {
        return runner.waitFor(() -> {
            for (View root : AppRunner.windows()) {
                View v = AppRunner.find(root, text);
                if (v != null) {
                    View target = v;
                    while (!target.isClickable() && target.getParent() instanceof View) {
                        target = (View) target.getParent();
                    }
                    target.performClick();
                    return true;
                }
            }
            return false;
        }, 10000);
    }

    private boolean shows(String text) {
        return runner.waitFor(() -> AppRunner.texts(runner.current()).stream().anyMatch(t -> t.contains(text)), 10000);
    }

    /** Signs in and enters the seeded room from the home list. */
    private LiveRoomActivity enterFromHome(String roomName) {
        runner.launchSignedIn("900100");
        assertTrue("room listed", tap(roomName));
        assertTrue("room screen", on(LiveRoomActivity.class));
        return (LiveRoomActivity) runner.current();
    }

    @Test
    public void c2_enterRoomFromHomeList() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        enterFromHome("Alice Chat Room");
        assertTrue(runner.waitFor(() -> room.members.contains("900100"), 10000));
        assertEquals("9001", TestApp.server.lastReceived(RoomProto.RoomEnterProto.class).getRoomId());
        assertTrue(shows("Alice Chat Room"));
        assertTrue(shows("Owner2001"));
    }

    @Test
    public void c3_closeLeavesTheRoom_retractKeepsIt() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        enterFromHome("Alice Chat Room");
        assertTrue(runner.waitFor(() -> room.members.contains("900100"), 10000));
        assertTrue(runner.click(R.id.ll_right));
        assertTrue(runner.click(R.id.iv_retract));
        assertTrue(on(MainActivity.class));
        runner.settle(1000);
        assertNull(TestApp.server.lastReceived(RoomProto.LeaveRoomRequest.class));
        assertTrue(room.members.contains("900100"));

        tap("Alice Chat Room");
        assertTrue(on(LiveRoomActivity.class));
        assertTrue(runner.click(R.id.ll_right));
        assertTrue(runner.click(R.id.iv_close));
        assertTrue(on(MainActivity.class));
        assertTrue(runner.waitFor(() -> !room.members.contains("900100"), 10000));
        assertEquals("9001", TestApp.server.lastReceived(RoomProto.LeaveRoomRequest.class).getRoomId());
    }

    @Test
    public void c1_createRoomAndGoLive() {
        // A certified user with a bound phone.
        state().user("900100").authType = 2;
        state().user("900100").phone = "13800000000";
        runner.launchSignedIn("900100");
        runner.current().findViewById(R.id.iv_start_room).performClick();
        assertTrue(on(ReadyToStartBroadcastingActivity.class));
        // The user picks the first room type.
        android.view.ViewGroup types = runner.current().findViewById(R.id.gv_live_room_type);
        assertTrue(runner.waitFor(() -> types.getChildCount() > 0, 10000));
        runner.settle(2000);
        types.getChildAt(0).performClick();
        ((EditText) runner.current().findViewById(R.id.et_input_room_name)).setText("MyLive");
        ((CheckBox) runner.current().findViewById(R.id.cb_agreement)).setChecked(true);
        assertTrue(runner.click(R.id.btn_start_broadcast));
        assertTrue(on(LiveRoomActivity.class));
        assertEquals("MyLive", TestApp.server.lastReceived(RoomProto.RoomCreateRequest.class).getRoomName());
        assertTrue(shows("MyLive"));
    }

    @Test
    public void c4_takeMicSeat() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        LiveRoomActivity screen = enterFromHome("Alice Chat Room");
        assertTrue(runner.waitFor(() -> room.members.contains("900100"), 10000));
        android.widget.GridView seats = screen.findViewById(R.id.gv_chatroom_microphone);
        seats.performItemClick(seats.getChildAt(0), 0, 0);
        assertTrue(tap("上麦"));
        assertTrue(runner.waitFor(() -> "900100".equals(room.seats.get(1)), 10000));
        RoomProto.RoomActionRequest up = TestApp.server.lastReceived(RoomProto.RoomActionRequest.class);
        assertEquals(1, up.getActType());
        assertEquals("9001", up.getRoomId());
    }

    @Test
    public void c6_chatOnThePublicScreen() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        LiveRoomActivity screen = enterFromHome("Alice Chat Room");
        assertTrue(runner.waitFor(() -> room.members.contains("900100"), 10000));
        assertTrue(runner.click(R.id.ll_input));
        assertTrue(runner.waitFor(() -> {
            for (View w : AppRunner.windows()) {
                View e = w.findViewById(R.id.et_message);
                if (e instanceof EditText && e.isShown()) {
                    ((EditText) e).setText("hello room");
                    return true;
                }
            }
            return false;
        }, 10000));
        assertTrue(runner.click(R.id.btn_send));
        runner.settle(2000);
        assertTrue(shows("hello room"));
    }

    /** C7 up to the gift panel: it opens on the room's host as recipient. */
    @Test
    public void c7_giftPanelOpensOnTheHost() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        LiveRoomActivity screen = enterFromHome("Alice Chat Room");
        assertTrue(runner.waitFor(() -> room.members.contains("900100"), 10000));
        assertTrue(runner.click(R.id.iv_gift_panel));
        assertTrue(shows("主持"));
        assertTrue(screen.findViewById(R.id.tv_give).isShown());
    }
}
