package com.belrevel.surelive.jobs;

import android.view.View;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.liveroom.VideoMakeFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.State;
import standin.handlers.WalletHandlers;

import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A video room's fan group (C26), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomGroupJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /** A type-6 video room of this owner, online in it, and the owner's chat group "Fans". */
    private State.Room videoRoom(String ownerId, String roomId, String name) {
        // Type 6 makes this a video room, which is the kind VideoMakeFriendActivity is entered
        // with below.
        State.Room r = AppRunner.seedRoom(ownerId, roomId, name, 6);
        // The member list is wrapped in an ArrayList because Arrays.asList alone is fixed size,
        // and joining adds the viewer to it.
        state().list("groups").add(State.record("id", "G500", "name", "Fans", "owner", ownerId, "notice", "",
                "members", new ArrayList<>(Arrays.asList(ownerId))));
        return r;
    }

    @SuppressWarnings("unchecked")
    private List<String> members() {
        // Only the first group is read, so each test must seed exactly one group.
        return (List<String>) state().list("groups").get(0).get("members");
    }

    /**
     * With these diamonds the user enters 2001's room, whose group is bound, asks to join the
     * group (the group entry) and confirms the gift it costs.
     */
    private void joinGroup(long diamonds) {
        State.Room room = videoRoom("2001", "9006", "Video Room");
        // Binding G500 to the room is what makes the viewer see 加群.
        room.attributes.put("groupId", "G500");
        // The balance is stored as a Long, so the checks below compare it with 9L and 5L. An int
        // would box to Integer and never be equal.
        state().user("900100").extra.put(WalletHandlers.DIAMONDS, diamonds);
        runner.enterFromHome(room, VideoMakeFriendActivity.class);
        assertTrue(runner.shows("加群"));
        assertTrue(runner.click(R.id.rl_room_guard));
        // The gift confirmation opens in its own window, so every window is searched for tv_sure.
        assertTrue(runner.waitFor(() -> AppRunner.windows().stream().anyMatch(w -> w.findViewById(R.id.tv_sure) != null), 10000));
        assertTrue(runner.click(R.id.tv_sure));
    }

    /** C26: a viewer of a room with a bound group pays the 11 roses and is in the group. */
    @Test
    public void c26_viewerJoinsTheRoomsGroup() {
        joinGroup(20L);
        assertTrue(runner.waitFor(() -> members().contains("900100"), 10000));
        assertTrue(runner.shows("已加群"));
        assertTrue(runner.toasted("已成功进群！"));
        // 20 diamonds less the 11 roses leaves 9.
        assertEquals(9L, state().user("900100").extra.get(WalletHandlers.DIAMONDS));
        Map<String, Object> gift = state().list("gifts").get(0);
        assertEquals("2001", gift.get("to"));
        assertEquals(11, gift.get("count"));
    }

    /** Too few diamonds for the roses: the user stays out of the group and the recharge panel opens. */
    @Test
    public void c26_shortBalanceOpensRecharge() {
        // 5 is below the 11 needed, so nothing is spent and the balance stays at 5.
        joinGroup(5L);
        assertTrue(runner.shows("60（6元）"));
        assertFalse(members().contains("900100"));
        assertEquals(5L, state().user("900100").extra.get(WalletHandlers.DIAMONDS));
    }

    /** C26 owner side: the owner picks their group in the more menu's group settings and binds it to the room. */
    @Test
    public void c26_ownerBindsAGroupToTheRoom() {
        // The owner is 900100, the signed-in user, so the room opens with the owner's controls.
        State.Room room = videoRoom("900100", "9007", "My Video Room");
        runner.enterFromHome(room, VideoMakeFriendActivity.class);
        assertTrue(runner.shows("群聊未设置"));
        assertTrue(runner.click(R.id.iv_bottom_more));
        assertTrue(runner.tap("进入群聊"));
        assertTrue(runner.waitFor(() -> {
            View row = AppRunner.find(runner.current().getWindow().getDecorView(), "Fans");
            // This is retried until the group list has loaded. The checkbox is in the same row as
            // the name, so it is reached through the name's parent.
            return row != null && runner.tap(((View) row.getParent()).findViewById(R.id.ll_cb));
        }, 10000));
        assertTrue(runner.click(R.id.tv_save));
        assertTrue(runner.waitFor(() -> "G500".equals(room.attributes.get("groupId")), 10000));
        assertEquals("groupId", TestApp.server.lastReceived(RoomProto.SetAttributesRequest.class).getKeys(0));
        assertTrue(runner.shows("已加群"));
    }
}
