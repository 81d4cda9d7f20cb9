package com.belrevel.surelive.jobs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.ReadyToStartBroadcastingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.State;

import static com.belrevel.surelive.AppRunner.seedRoom;
import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /** C2: the room shows its name and owner with the owner's id; a user with a bound phone sees no dialog on entering. */
    @Test
    public void c2_enterRoomFromHomeList() {
        State.Room room = seedRoom("2001", "A2001", "Alice Chat Room", 1);
        state().user("900100").phone = "13800000000";
        runner.enterFromHome(room);
        assertEquals("A2001", TestApp.server.lastReceived(RoomProto.RoomEnterProto.class).getRoomId());
        assertTrue(runner.shows("Alice Chat Room"));
        assertTrue(runner.shows("Owner2001"));
        assertTrue(runner.shows(R.id.room_owner_id, "ID:2001"));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Entering reports the room-entry event under its group's id, "0005-0001".
        assertTrue(runner.waitFor(() -> state().list("appLogs").stream().anyMatch(log -> "0005-0001".equals(log.get("label"))), 10000));
        // The user's own entry line on the public screen names them.
        assertTrue(runner.shows("Me900100进入了房间"));
        // Another user enters: the room announces them on its public screen.
        room.members.add("900200");
        TestApp.server.push(RoomProto2.UserEnterEvent.newBuilder().setOnlineNum(room.members.size())
                .setBase(UserProto.UserInfo2.newBuilder().setUserId("900200").setNickName("Bob900200")).build());
        assertTrue(runner.shows("Bob900200进入了房间"));
    }

    @Test
    public void c3_closeLeavesTheRoom_retractKeepsIt() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        runner.enterFromHome(room);
        assertTrue(runner.click(R.id.ll_right));
        assertTrue(runner.click(R.id.iv_retract));
        assertTrue(runner.waitOn(MainActivity.class));
        runner.settle(1000);
        assertNull(TestApp.server.lastReceived(RoomProto.LeaveRoomRequest.class));
        assertTrue(room.members.contains("900100"));

        runner.tap("Alice Chat Room");
        assertTrue(runner.waitOn(LiveRoomActivity.class));
        assertTrue(runner.click(R.id.ll_right));
        assertTrue(runner.click(R.id.iv_close));
        assertTrue(runner.waitOn(MainActivity.class));
        assertTrue(runner.waitFor(() -> !room.members.contains("900100"), 10000));
        assertEquals("9001", TestApp.server.lastReceived(RoomProto.LeaveRoomRequest.class).getRoomId());
    }

    @Test
    public void c1_createRoomAndGoLive() {
        // A certified user with a bound phone.
        state().user("900100").authType = 2;
        state().user("900100").phone = "13800000000";
        runner.launchSignedIn("900100");
        runner.tap(runner.current().findViewById(R.id.iv_start_room));
        assertTrue(runner.waitOn(ReadyToStartBroadcastingActivity.class));
        // The user picks the room type by its name.
        android.view.ViewGroup types = runner.current().findViewById(R.id.gv_live_room_type);
        assertTrue(runner.waitFor(() -> types.getChildCount() > 0, 10000));
        runner.settle(2000);
        assertTrue(runner.tap("Chat"));
        ((EditText) runner.current().findViewById(R.id.et_input_room_name)).setText("MyLive");
        runner.tap(runner.current().findViewById(R.id.cb_agreement));
        assertTrue(runner.click(R.id.btn_start_broadcast));
        assertTrue(runner.waitOn(LiveRoomActivity.class));
        assertEquals("MyLive", TestApp.server.lastReceived(RoomProto.RoomCreateRequest.class).getRoomName());
        assertTrue(runner.shows("MyLive"));
    }

    @Test
    public void c4_takeMicSeat() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        LiveRoomActivity screen = runner.enterFromHome(room);
        android.widget.GridView seats = screen.findViewById(R.id.gv_chatroom_microphone);
        runner.tapRow(seats, 0);
        assertTrue(runner.waitFor(() -> "900100".equals(room.seats.get(1)), 10000));
        RoomProto.RoomActionRequest up = TestApp.server.lastReceived(RoomProto.RoomActionRequest.class);
        assertEquals(1, up.getActType());
        assertEquals("9001", up.getRoomId());
        // Seated, the guest is heard: a broadcaster in the voice channel.
        assertTrue(runner.waitFor(() -> Integer.valueOf(1).equals(AppRunner.engineSetting("clientRole")), 10000));
    }

    /** Types into the shown EditText with this id in any window. */
    private boolean type(int id, String text) {
        return runner.waitFor(() -> {
            for (View w : AppRunner.windows()) {
                View e = w.findViewById(id);
                if (e instanceof EditText && e.isShown()) {
                    ((EditText) e).setText(text);
                    return true;
                }
            }
            return false;
        }, 10000);
    }

    /** C6 for a visitor (the app's device sign-in) without a phone: asked to bind one first, then the line goes out; seated, the user throws the dice from the big-emoji panel. */
    @Test
    public void c6_chatOnThePublicScreen() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        LiveRoomActivity screen = runner.enterFromHome(room);
        assertTrue(runner.click(R.id.ll_input));
        assertTrue(type(R.id.et_message, "hello room"));
        assertTrue(runner.click(R.id.btn_send));
        assertTrue(runner.tap("去绑定"));
        assertNull(AppRunner.find(screen.findViewById(R.id.lv_message), "hello room"));
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.BindPhoneActivity.class));
        assertTrue(type(R.id.et_input_phone, "13700137000"));
        runner.tap(R.id.btn_get_code);
        assertTrue(runner.waitFor(() -> state().smsCodes.containsKey("13700137000"), 10000));
        assertTrue(type(R.id.et_invitation_code, state().smsCodes.get("13700137000")));
        runner.tap(runner.current().findViewById(R.id.cb_agreement));
        runner.tap(R.id.btn_next);
        assertTrue(runner.waitOn(LiveRoomActivity.class));
        assertTrue(runner.click(R.id.btn_send));
        assertTrue(runner.waitFor(() -> AppRunner.find(screen.findViewById(R.id.lv_message), "hello room") != null, 10000));
        // Seated, the user opens the big-emoji panel from the bar and throws the dice.
        android.widget.GridView seats = screen.findViewById(R.id.gv_chatroom_microphone);
        runner.tapRow(seats, 0);
        assertTrue(runner.waitFor(() -> "900100".equals(room.seats.get(1)), 10000));
        assertTrue(runner.waitFor(() -> Integer.valueOf(1).equals(AppRunner.engineSetting("clientRole")), 10000));
        assertTrue(runner.click(R.id.iv_big_emoji));
        assertTrue(runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.belrevel.surelive.BigEmojiPanel && ShadowDialog.getLatestDialog().isShowing()
                && AppRunner.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Dice") != null, 10000));
        android.widget.GridView emojis = (android.widget.GridView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        runner.tapRow(emojis, 0);
        assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(RoomProto.RoomCommandRequest.class) != null, 10000));
        assertEquals("1", TestApp.server.lastReceived(RoomProto.RoomCommandRequest.class).getConfigId());
    }


    /** C7 up to the gift panel: it opens on the room's host as recipient. */
    @Test
    public void c7_giftPanelOpensOnTheHost() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        LiveRoomActivity screen = runner.enterFromHome(room);
        assertTrue(runner.click(R.id.iv_gift_panel));
        assertTrue(runner.shows("主持"));
        assertTrue(screen.findViewById(R.id.tv_give).isShown());
    }

    /** C7: the panel on everyone, opened after one on a seated guest, never lists the guest as host when the seats change. */
    @Test
    public void c7_giftPanelForAllAfterAGuestsPanel() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        state().user("2002").nickName = "Guest2002";
        room.members.add("2002");
        room.seats.put(1, "2002");
        LiveRoomActivity screen = runner.enterFromHome(room);
        android.widget.GridView seats = screen.findViewById(R.id.gv_chatroom_microphone);
        assertTrue(runner.waitFor(() -> AppRunner.find(seats.getAdapter().getView(0, null, seats), "Guest2002") != null, 10000));
        runner.tapRow(seats, 0);
        View give = screen.findViewById(R.id.tv_give);
        while (!(give instanceof com.belrevel.surelive.GiftPanelView)) give = (View) give.getParent();
        View panel = give;
        assertTrue(runner.waitFor(() -> "Guest2002".equals(((TextView) panel.findViewById(R.id.tv_user_name)).getText().toString()), 10000));
        runner.tapAbove(screen.findViewById(R.id.tv_give));
        assertTrue(runner.click(R.id.iv_gift_panel));
        // 2003 takes seat 2 while the panel opens: the recipients are the host and the two guests, once each.
        room.seats.put(2, "2003");
        TestApp.server.push(RoomProto2.RoomActionMessage.newBuilder().setRoomId("9001").setUserId("2003")
                .setActType(1).setTargetId("2003").setPosition(2).build());
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) panel.findViewById(R.id.rv_select_recipient)).getChildAt(0);
        assertFalse(runner.waitFor(() -> row.getChildCount() == 3 && AppRunner.find(row, "主持") == null, 3000));
    }
}
