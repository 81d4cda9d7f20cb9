package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.view.View;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.liveroom.VideoMakeFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.State;
import standin.handlers.WalletHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A video room's fan group (C26), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h2400dp")
public class RoomGroupJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    private State state() {
        return TestApp.server.state;
    }

    /** A type-6 video room of this owner, online in it, and the owner's chat group "Fans". */
    private State.Room seedRoom(String ownerId, String roomId, String name) {
        state().user(ownerId).nickName = "Owner" + ownerId;
        State.Room r = state().room(roomId);
        r.ownerId = ownerId;
        r.name = name;
        r.type = 6;
        r.members.add(ownerId);
        state().list("groups").add(State.record("id", "G500", "name", "Fans", "owner", ownerId, "notice", "",
                "members", new ArrayList<>(Arrays.asList(ownerId))));
        return r;
    }

    @SuppressWarnings("unchecked")
    private List<String> members() {
        return (List<String>) state().list("groups").get(0).get("members");
    }

    /** Signs in as 900100 and enters the room from the home list. */
    private void enter(State.Room room) {
        runner.launchSignedIn("900100");
        assertTrue("room listed", tap(room.name));
        assertTrue(on(VideoMakeFriendActivity.class));
        assertTrue(runner.waitFor(() -> room.members.contains("900100"), 10000));
    }

    /** The user asks to join the room's group (the group entry) and confirms the gift it costs. */
    private void joinGroup() {
        assertTrue(shows("加群"));
        assertTrue(runner.click(R.id.rl_room_guard));
        assertTrue(runner.waitFor(() -> AppRunner.windows().stream().anyMatch(w -> w.findViewById(R.id.tv_sure) != null), 10000));
        assertTrue(runner.click(R.id.tv_sure));
    }

    /** C26: a viewer of a room with a bound group pays the 11 roses and is in the group. */
    @Test
    public void c26_viewerJoinsTheRoomsGroup() {
        State.Room room = seedRoom("2001", "9006", "Video Room");
        room.attributes.put("groupId", "G500");
        state().user("900100").extra.put(WalletHandlers.DIAMONDS, 20L);
        enter(room);
        joinGroup();
        assertTrue(runner.waitFor(() -> members().contains("900100"), 10000));
        assertTrue(shows("已加群"));
        assertEquals("已成功进群！", ShadowToast.getTextOfLatestToast());
        assertEquals(9L, state().user("900100").extra.get(WalletHandlers.DIAMONDS));
        Map<String, Object> gift = state().list("gifts").get(0);
        assertEquals("2001", gift.get("to"));
        assertEquals(11, gift.get("count"));
    }

    /** Too few diamonds for the roses: the user stays out of the group and the recharge panel opens. */
    @Test
    public void c26_shortBalanceOpensRecharge() {
        State.Room room = seedRoom("2001", "9006", "Video Room");
        room.attributes.put("groupId", "G500");
        state().user("900100").extra.put(WalletHandlers.DIAMONDS, 5L);
        enter(room);
        joinGroup();
        assertTrue(shows("60（6元）"));
        assertFalse(members().contains("900100"));
        assertEquals(5L, state().user("900100").extra.get(WalletHandlers.DIAMONDS));
    }

    /** C26 owner side: the owner picks their group in the more menu's group settings and binds it to the room. */
    @Test
    public void c26_ownerBindsAGroupToTheRoom() {
        State.Room room = seedRoom("900100", "9007", "My Video Room");
        enter(room);
        assertTrue(shows("群聊未设置"));
        assertTrue(runner.click(R.id.iv_bottom_more));
        assertTrue(tap("进入群聊"));
        assertTrue(runner.waitFor(() -> {
            View row = AppRunner.find(runner.current().getWindow().getDecorView(), "Fans");
            return row != null && ((View) row.getParent()).findViewById(R.id.ll_cb).performClick();
        }, 10000));
        assertTrue(runner.click(R.id.tv_save));
        assertTrue(runner.waitFor(() -> "G500".equals(room.attributes.get("groupId")), 10000));
        assertEquals("groupId", TestApp.server.lastReceived(RoomProto.SetAttributesRequest.class).getKeys(0));
        assertTrue(shows("已加群"));
    }

    private boolean on(Class<? extends Activity> screen) {
        return runner.waitFor(() -> screen.isInstance(runner.current()), 20000);
    }

    /** Taps the shown view (activity, dialog or popup) whose text is exactly this. */
    private boolean tap(String text) {
        return runner.waitFor(() -> {
            List<View> roots = AppRunner.windows();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = AppRunner.find(roots.get(i), text);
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
}
