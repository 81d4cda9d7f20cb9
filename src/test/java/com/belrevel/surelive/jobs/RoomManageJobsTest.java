/*
 * Exercises owner and viewer actions in live rooms: reopening a minimised room, seat control, the
 * mic queue, member menus, following, the ranking drawer and the member drawer. Each test seeds
 * State with users, members, seats or gift records, enters the room from the home list, and then
 * checks three things: attribute or membership changes in State, the last request of a type
 * recorded by TestApp.server, and the text the screen draws. Group chat lines are injected through
 * the IM SDK's conversation store plus its private deliver method. Drawers are driven by drawing
 * frames until they report open. Seat state keys are one-based while grid indexes are zero-based.
 */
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

import static com.belrevel.surelive.AppRunner.seedRoom;
import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Live room jobs of returning to and running a room (B11, C5, C9-C11), from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class RoomManageJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    @org.junit.Before
    public void freshProcess() {
        // The audio engine manager keeps static state. Resetting it before each test keeps one
        // test's engine from leaking into the next.
        com.belrevel.surelive.AudioEngineManager.reset();
    }

    @Test
    public void b11_minimisedRoomReopensFromTheBar() {
        State.Room room = enterSeed();
        // Keeps the first room screen so the test can later prove that reopening built a new
        // activity.
        Activity first = runner.current();
        assertTrue(runner.click(R.id.ll_right));
        assertTrue(runner.click(R.id.iv_retract));
        assertTrue(runner.waitOn(MainActivity.class));
        View bar = runner.current().findViewById(R.id.rl_enter_room);
        assertTrue(runner.waitFor(bar::isShown, 10000));
        runner.tap(bar);
        // Up to 20000 ms are allowed because reopening goes back through a room detail fetch
        // before the new LiveRoomActivity is current.
        assertTrue(runner.waitFor(() -> runner.current() instanceof LiveRoomActivity && runner.current() != first, 20000));
        assertTrue(runner.shows("Alice Chat Room"));
        // Reopening fetches room "9001" again and sends no leave request, so the user is still in
        // the member list.
        assertEquals("9001", TestApp.server.lastReceived(RoomProto.RoomDetailRequest.class).getRoomId());
        assertNull(TestApp.server.lastReceived(RoomProto.LeaveRoomRequest.class));
        assertTrue(room.members.contains("900100"));
    }

    /** Whether seat index i, as the grid draws it, shows this text (the test screen fits one row). */
    private static boolean seatShows(android.widget.GridView seats, int i, String text) {
        // Builds a fresh row view from the adapter with no convertView, so the check reads the
        // bound data even if the grid has not laid the row out.
        return AppRunner.find(seats.getAdapter().getView(i, null, seats), text) != null;
    }

    /** Taps seat index i (as the owner) and the menu item. */
    private boolean seatMenu(android.widget.GridView seats, int i, String item) {
        // Opens the seat's owner menu, then taps the menu item by its text. The result is only
        // that of the item tap.
        runner.tapRow(seats, i);
        return runner.tap(item);
    }

    @Test
    public void c5_ownerForbidsHugsDownAndLocksSeats() {
        State.Room room = seedRoom("900100", "9100", "My Own Room", 1);
        state().user("2002").nickName = "Guest2002";
        room.members.add("2002");
        // State seat 2 is drawn at grid index 1. For example, seats.put(2, "2002") is why
        // seatShows and seatMenu below use index 1.
        room.seats.put(2, "2002");
        LiveRoomActivity screen = runner.enterFromHome(room);
        android.widget.GridView seats = screen.findViewById(R.id.gv_chatroom_microphone);
        assertTrue(runner.waitFor(() -> seatShows(seats, 1, "Guest2002"), 10000));
        assertTrue(seatMenu(seats, 1, "禁麦"));
        // The forbid flag is a room attribute keyed by user id, with "1" for forbidden and "0" for
        // allowed.
        assertTrue(runner.waitFor(() -> "1".equals(room.attributes.get("forbid_2002")), 10000));
        assertEquals("您已将Guest2002禁麦", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The seat now offers to allow the mic again.
        assertTrue(runner.waitFor(() -> screen.getMicManager().getMicAt(1).isForbidMic(), 10000));
        assertTrue(seatMenu(seats, 1, "解麦"));
        assertTrue(runner.waitFor(() -> "0".equals(room.attributes.get("forbid_2002")), 10000));
        assertTrue(seatMenu(seats, 1, "抱下麦"));
        assertTrue(runner.waitFor(() -> !room.seats.containsValue("2002"), 10000));
        // Once the guest is moved down, index 1 falls back to its placeholder label "2号位", which
        // is the one-based seat number.
        assertTrue(runner.waitFor(() -> seatShows(seats, 1, "2号位"), 10000));
        assertTrue(seatMenu(seats, 2, "封锁麦位"));
        // Grid index 2 maps to seat 3, so locking it sets attribute "lock_3" to "1".
        assertTrue(runner.waitFor(() -> "1".equals(room.attributes.get("lock_3")), 10000));
        assertTrue(runner.waitFor(() -> screen.getMicManager().getMicAt(2).isLock(), 10000));
        assertTrue(seatMenu(seats, 2, "解锁麦位"));
        assertTrue(runner.waitFor(() -> "0".equals(room.attributes.get("lock_3")), 10000));
        // The guest queues for a seat (the server tells the room); the owner turns on mode two and
        // seats the guest from the queue.
        TestApp.server.push(com.belrevel.surelive.RoomProto2.RoomActionMessage.newBuilder().setRoomId("9100")
                .setUserId("2002").setActType(18).setTargetId("2002").build());
        // The queue counter shows 1 for the one queued guest.
        assertTrue(runner.shows(R.id.iv_up_mic_ques_num, "1"));
        assertTrue(runner.click(R.id.rl_ques_num));
        assertTrue(runner.click(R.id.roomMode));
        assertTrue(runner.tap("抱麦"));
        assertTrue(runner.waitFor(() -> room.seats.containsValue("2002"), 10000));
        // The owner closes the queue panel, tapping the room above it.
        runner.tapAbove((View) screen.findViewById(R.id.roomMode).getParent());
        // Guest2002's entry line reaches the room's group; the owner taps it, and 送礼物 in the member menu opens the gift panel.
        com.belrevel.surelive.mvp.model.entity.SendUserEntity guest = new com.belrevel.surelive.mvp.model.entity.SendUserEntity();
        guest.setUserId("2002");
        guest.setNickName("Guest2002");
        com.belrevel.surelive.mvp.model.entity.SendMessageEntity entry = new com.belrevel.surelive.mvp.model.entity.SendMessageEntity(9);
        entry.setSender(guest);
        // The content carries font markup. The tap below matches the rendered text, which has no
        // tags.
        entry.setContent("<font color=#B7B2FF>Guest2002</font>进入了房间 ");
        groupMessage("9100", "2002", com.belrevel.surelive.GsonUtils.toJson(entry));
        assertTrue(runner.tap("Guest2002进入了房间"));
        assertTrue(runner.tap("送礼物"));
        assertTrue(runner.waitFor(() -> screen.findViewById(R.id.tv_give) != null && screen.findViewById(R.id.tv_give).isShown(), 10000));
        // A back key while the gift panel is open closes the panel and leaves the room screen in
        // place.
        screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        runner.settle(500);
        // The owner taps the line again and puts the guest out of the room with 踢出房间.
        assertTrue(runner.tap("Guest2002进入了房间"));
        assertTrue(runner.tap("踢出房间"));
        assertTrue(runner.waitFor(() -> !room.members.contains("2002"), 10000));
        RoomProto.RoomActionRequest kick = TestApp.server.lastReceived(RoomProto.RoomActionRequest.class);
        // Kicking sends a RoomActionRequest with act type 10, aimed at the guest.
        assertEquals(10, kick.getActType());
        assertEquals("2002", kick.getTargetId());
        // The guest writes on the public screen; the owner taps the guest's picture there and
        // opens the guest's profile from the member menu.
        com.belrevel.surelive.mvp.model.entity.SendMessageEntity line = new com.belrevel.surelive.mvp.model.entity.SendMessageEntity(1);
        line.setSender(guest);
        line.setContent("hi all");
        groupMessage("9100", "2002", com.belrevel.surelive.GsonUtils.toJson(line));
        assertTrue(runner.shows("hi all"));
        View said = AppRunner.find(screen.findViewById(R.id.lv_message), "hi all");
        while (!(said.getParent() instanceof android.support.v7.widget.RecyclerView)) said = (View) said.getParent();
        runner.tap(said.findViewById(R.id.iv_avatar));
        assertTrue(runner.tap("查看个人资料"));
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.UserInfoActivity.class));
        // The profile screen loads the guest's moments asynchronously, so the test waits for that
        // request before reading its user id.
        assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(com.belrevel.surelive.MomentProto.UserMomentsRequest.class) != null, 10000));
        assertEquals("2002", TestApp.server.lastReceived(com.belrevel.surelive.MomentProto.UserMomentsRequest.class).getUserId());
    }

    /** C5: in mode one the owner's queue panel shows no up-mic button, even with a guest queued. */
    @Test
    public void c5_queuePanelInModeOneHidesUpMic() {
        State.Room room = seedRoom("900100", "9100", "My Own Room", 1);
        state().user("2002").nickName = "Guest2002";
        room.members.add("2002");
        LiveRoomActivity screen = runner.enterFromHome(room);
        TestApp.server.push(com.belrevel.surelive.RoomProto2.RoomActionMessage.newBuilder().setRoomId("9100")
                .setUserId("2002").setActType(18).setTargetId("2002").build());
        assertTrue(runner.shows(R.id.iv_up_mic_ques_num, "1"));
        assertTrue(runner.click(R.id.rl_ques_num));
        assertTrue(runner.shows(R.id.roomMode, "模式"));
        View panel = (View) screen.findViewById(R.id.roomMode).getParent();
        // Mode one is the room's default here, and in it the up-mic button stays hidden even with
        // one guest in the queue.
        assertTrue(!panel.findViewById(R.id.tv_up_mic).isShown());
    }

    /** A custom message (as the room's public screen sends them) from a user reaches this device in the group. */
    private static void groupMessage(String groupId, String from, String json) {
        com.tencent.imsdk.TIMMessage msg = new com.tencent.imsdk.TIMMessage();
        com.tencent.imsdk.TIMCustomElem elem = new com.tencent.imsdk.TIMCustomElem();
        // String.getBytes uses the platform default charset.
        elem.setData(json.getBytes());
        msg.addElement(elem);
        // The group conversation id is the room id passed in, which ties the line to that room's
        // public screen.
        com.tencent.imsdk.TIMManager.getInstance().getConversation(com.tencent.imsdk.TIMConversationType.Group, groupId).saveMessage(msg, from, false);
        try {
            java.lang.reflect.Method deliver = com.tencent.imsdk.TIMManager.class.getDeclaredMethod("deliver", List.class);
            deliver.setAccessible(true);
            deliver.invoke(com.tencent.imsdk.TIMManager.getInstance(), java.util.Collections.singletonList(msg));
        } catch (ReflectiveOperationException e) {
            // Wrapping the checked reflection exception keeps the callers free of a throws clause.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void c9_followTheRoomOwner() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        state().user("2002").nickName = "Guest2002";
        room.members.add("2002");
        // State seat 1 is grid index 0, which is why the guest is looked for at index 0 below.
        room.seats.put(1, "2002");
        LiveRoomActivity screen = runner.enterFromHome(room);
        View follow = screen.findViewById(R.id.tv_like);
        assertTrue(runner.waitFor(follow::isShown, 10000));
        assertTrue(runner.click(R.id.tv_like));
        assertTrue(runner.waitFor(() -> state().setOf(state().follows, "900100").contains("2001"), 10000));
        assertTrue(runner.waitFor(() -> !follow.isShown(), 10000));
        // A follow request carries flag true.
        assertTrue(TestApp.server.lastReceived(com.belrevel.surelive.FollowProto.FriendRequestBuilder.class).getFlag());
        assertTrue(runner.shows("Me900100关注了Owner2001"));
        // 关注 in the gift panel opened on the seated guest follows the guest, and the public screen says so.
        android.widget.GridView seats = screen.findViewById(R.id.gv_chatroom_microphone);
        assertTrue(runner.waitFor(() -> seatShows(seats, 0, "Guest2002"), 10000));
        runner.tapRow(seats, 0);
        // The panel shows the guest (its like button answers for the user shown).
        View give = screen.findViewById(R.id.tv_give);
        while (!(give instanceof com.belrevel.surelive.GiftPanelView)) give = (View) give.getParent();
        // An effectively final copy lets the lambda below use the panel.
        View panel = give;
        assertTrue(runner.waitFor(() -> "Guest2002".equals(((android.widget.TextView) panel.findViewById(R.id.tv_user_name)).getText().toString()), 10000));
        assertTrue(runner.tap("关注"));
        assertTrue(runner.waitFor(() -> state().setOf(state().follows, "900100").contains("2002"), 10000));
        assertEquals("2002", TestApp.server.lastReceived(com.belrevel.surelive.FollowProto.FriendRequestBuilder.class).getFriendId());
        assertTrue(runner.shows("Me900100关注了Guest2002"));
    }

    @Test
    public void c11_roomRankingShowsPodiumAndOwnScore() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        state().user("2003").nickName = "Rich2003";
        long now = System.currentTimeMillis();
        // The owner receives 50 from one sender and 7 from the user, so the day's charm is 50 + 7
        // = 57.
        state().list("gifts").add(State.record("roomId", "9001", "from", "2003", "to", "2001", "giftId", "1", "count", 50, "time", now));
        state().list("gifts").add(State.record("roomId", "9001", "from", "900100", "to", "2001", "giftId", "1", "count", 7, "time", now));
        LiveRoomActivity screen = runner.enterFromHome(room);
        assertTrue(runner.click(R.id.rl_room_charm_lv));
        // The drawer is opened by the click but only slides open as frames are drawn.
        assertTrue(drawerOpens(screen, android.view.Gravity.RIGHT));
        // The drawer opens on the charm board of the day: the owner received every gift.
        View ranking = screen.findViewById(R.id.right_slide);
        assertTrue(runner.waitFor(() -> dump(ranking).containsAll(java.util.Arrays.asList(
                "Owner2001", "魅力值：57", "本日累计魅力值：57")), 10000));
        // The rich board of the day: the top sender, then the viewer's own score.
        assertTrue(runner.tap("土豪榜"));
        assertTrue(runner.waitFor(() -> dump(ranking).containsAll(java.util.Arrays.asList(
                "Rich2003", "土豪值：50", "本日累计土豪值：57", "Me900100", "土豪值：7")), 10000));
        assertEquals("9001", TestApp.server.lastReceived(com.belrevel.surelive.CenterProto.RankRequest.class).getRoomId());
        // 送礼 under the board closes the drawer and opens the gift panel.
        assertTrue(runner.click(R.id.tv_to_send_gift));
        assertTrue(runner.waitFor(() -> screen.findViewById(R.id.tv_give) != null && screen.findViewById(R.id.tv_give).isShown(), 10000));
    }

    @Test
    public void c10_leftDrawerListsWhoIsInTheRoom() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        state().user("2002").nickName = "Guest2002";
        room.members.add("2002");
        room.seats.put(1, "2002");
        // The viewer, a manager of the room, sits on seat 2; Guest900200 is an ordinary member off the mic.
        room.seats.put(2, "900100");
        state().list("roomManagers").add(State.record("roomId", "9001", "userId", "900100"));
        state().user("900200").nickName = "Guest900200";
        room.members.add("900200");
        LiveRoomActivity screen = runner.enterFromHome(room);
        // The user swipes the left drawer open.
        ((android.support.v4.widget.DrawerLayout) screen.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.LEFT);
        assertTrue(drawerOpens(screen, android.view.Gravity.LEFT));
        View drawer = screen.findViewById(R.id.left_slide);
        assertTrue(runner.waitFor(() -> dump(drawer).containsAll(java.util.Arrays.asList("Owner2001", "房主", "Guest2002", "麦上", "Me900100", "管理", "Guest900200", "抱上麦")), 10000));
        assertEquals("9001", TestApp.server.lastReceived(RoomProto.MemberListRequest.class).getRoomId());
        // Only the member off the mic is offered 抱上麦; the tap carries them to a seat.
        assertEquals(1, java.util.Collections.frequency(dump(drawer), "抱上麦"));
        assertTrue(runner.tap("抱上麦"));
        assertTrue(runner.waitFor(() -> room.seats.containsValue("900200"), 10000));
        RoomProto.RoomActionRequest up = TestApp.server.lastReceived(RoomProto.RoomActionRequest.class);
        // Carrying a member to a seat sends act type 1, aimed at that member.
        assertEquals(1, up.getActType());
        assertEquals("900200", up.getTargetId());
        assertTrue(runner.waitFor(() -> dump(drawer).contains("已抱麦"), 10000));
    }

    /** Lets the screen draw frames, as the display does, until the drawer on that side has slid open. */
    private boolean drawerOpens(Activity screen, int gravity) {
        android.support.v4.widget.DrawerLayout drawers = screen.findViewById(R.id.drawer_layout);
        View window = screen.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of 0, so Math.max keeps the canvas at
        // least 1x1 before the window has a size.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        return runner.waitFor(() -> {
            // Each poll draws the whole window, which lets the drawer's slide advance until
            // isDrawerOpen turns true or 10000 ms pass.
            window.draw(frame);
            return drawers.isDrawerOpen(gravity);
        }, 10000);
    }

    /**
     * Unlike RoomExtraJobsTest's texts, this also keeps empty TextView texts, so counts such as
     * the frequency check include only exact matches.
     */
    static List<String> dump(View v) { List<String> o = new java.util.ArrayList<>(); col(v, o); return o; }
    /**
     * Depth first, skipping any subtree whose root is not VISIBLE.
     */
    static void col(View v, List<String> o) { if (v.getVisibility()!=View.VISIBLE) return; if (v instanceof android.widget.TextView) o.add(((android.widget.TextView) v).getText().toString()); if (v instanceof android.view.ViewGroup) for (int i=0;i<((android.view.ViewGroup) v).getChildCount();i++) col(((android.view.ViewGroup) v).getChildAt(i), o); }

    /**
     * Seeds the room owned by "2001" and enters it, so the user is a viewer and not the owner.
     */
    private State.Room enterSeed() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        runner.enterFromHome(room);
        return room;
    }

}
