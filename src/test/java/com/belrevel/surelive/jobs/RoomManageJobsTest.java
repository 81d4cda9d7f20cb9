package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.view.View;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Live room jobs of returning to and running a room (B11, C5, C9-C11), from the program's start. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h2400dp")
public class RoomManageJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    @org.junit.Before
    public void freshProcess() {
        com.belrevel.surelive.AudioEngineManager.reset();
    }

    private State state() {
        return TestApp.server.state;
    }

    /** A room of another user, online in it. */
    private State.Room seedRoom(String ownerId, String roomId, String name) {
        state().user(ownerId).nickName = "Owner" + ownerId;
        State.Room r = state().room(roomId);
        r.ownerId = ownerId;
        r.name = name;
        r.type = 1;
        r.members.add(ownerId);
        return r;
    }

    private boolean on(Class<? extends Activity> screen) {
        return runner.waitFor(() -> screen.isInstance(runner.current()), 20000);
    }

    /** Taps the shown view in the newest window that has this text. */
    private boolean tap(String text) {
        return runner.waitFor(() -> {
            List<View> roots = AppRunner.windows();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = AppRunner.find(roots.get(i), text);
                if (v != null) {
                    while (!v.isClickable() && v.getParent() instanceof View) {
                        v = (View) v.getParent();
                    }
                    v.performClick();
                    return true;
                }
            }
            return false;
        }, 10000);
    }

    private boolean shows(String text) {
        return runner.waitFor(() -> AppRunner.texts(runner.current()).stream().anyMatch(t -> t.contains(text)), 10000);
    }

    /** Signs in as 900100 and enters the room from the home list. */
    private LiveRoomActivity enter(State.Room room) {
        runner.launchSignedIn("900100");
        assertTrue("room listed", tap(room.name));
        assertTrue("room screen", on(LiveRoomActivity.class));
        assertTrue(runner.waitFor(() -> room.members.contains("900100"), 10000));
        return (LiveRoomActivity) runner.current();
    }

    @Test
    public void b11_minimisedRoomReopensFromTheBar() {
        State.Room room = enterSeed();
        Activity first = runner.current();
        assertTrue(runner.click(R.id.ll_right));
        assertTrue(runner.click(R.id.iv_retract));
        assertTrue(on(MainActivity.class));
        View bar = runner.current().findViewById(R.id.rl_enter_room);
        assertTrue(runner.waitFor(bar::isShown, 10000));
        bar.performClick();
        assertTrue(runner.waitFor(() -> runner.current() instanceof LiveRoomActivity && runner.current() != first, 20000));
        assertTrue(shows("Alice Chat Room"));
        assertEquals("9001", TestApp.server.lastReceived(RoomProto.RoomDetailRequest.class).getRoomId());
        assertNull(TestApp.server.lastReceived(RoomProto.LeaveRoomRequest.class));
        assertTrue(room.members.contains("900100"));
    }

    /** Whether seat index i, as the grid draws it, shows this text (the test screen fits one row). */
    private static boolean seatShows(android.widget.GridView seats, int i, String text) {
        return AppRunner.find(seats.getAdapter().getView(i, null, seats), text) != null;
    }

    /** Taps seat index i (as the owner) and the menu item. */
    private boolean seatMenu(android.widget.GridView seats, int i, String item) {
        seats.performItemClick(seats.getChildAt(i), i, i);
        return tap(item);
    }

    @Test
    public void c5_ownerForbidsHugsDownAndLocksSeats() {
        State.Room room = seedRoom("900100", "9100", "My Own Room");
        state().user("2002").nickName = "Guest2002";
        room.members.add("2002");
        room.seats.put(2, "2002");
        LiveRoomActivity screen = enter(room);
        android.widget.GridView seats = screen.findViewById(R.id.gv_chatroom_microphone);
        assertTrue(runner.waitFor(() -> seatShows(seats, 1, "Guest2002"), 10000));
        assertTrue(seatMenu(seats, 1, "禁麦"));
        assertTrue(runner.waitFor(() -> "1".equals(room.attributes.get("forbid_2002")), 10000));
        assertEquals("您已将Guest2002禁麦", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The seat now offers to allow the mic again.
        assertTrue(runner.waitFor(() -> screen.getMicManager().getMicAt(1).isForbidMic(), 10000));
        assertTrue(seatMenu(seats, 1, "解麦"));
        assertTrue(runner.waitFor(() -> "0".equals(room.attributes.get("forbid_2002")), 10000));
        assertTrue(seatMenu(seats, 1, "抱下麦"));
        assertTrue(runner.waitFor(() -> !room.seats.containsValue("2002"), 10000));
        assertTrue(runner.waitFor(() -> seatShows(seats, 1, "2号位"), 10000));
        assertTrue(seatMenu(seats, 2, "封锁麦位"));
        assertTrue(runner.waitFor(() -> "1".equals(room.attributes.get("lock_3")), 10000));
        assertTrue(runner.waitFor(() -> screen.getMicManager().getMicAt(2).isLock(), 10000));
        assertTrue(seatMenu(seats, 2, "解锁麦位"));
        assertTrue(runner.waitFor(() -> "0".equals(room.attributes.get("lock_3")), 10000));
    }

    private State.Room enterSeed() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room");
        enter(room);
        return room;
    }

}
