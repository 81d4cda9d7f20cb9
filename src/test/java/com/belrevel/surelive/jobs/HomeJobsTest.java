/*
 * Runs the home and discovery flows end to end. Each test seeds users and rooms in the shared
 * `state()`, opens the main screen with `runner.home()`, and moves around by tapping text or view
 * ids. It then checks what is shown and the messages the test server recorded. Entering a room is
 * detected on the server side: `entering` waits for a RoomIdsQueryProto that names the room.
 * Server-side events are injected with `TestApp.server.push`, and dialogs are read through
 * `ShadowDialog.getLatestDialog`, so a test waits until the dialog it expects is the latest one
 * and is showing.
 */
package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.CenterProto;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.State;

import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home and discovery jobs (B1-B11), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * A new runner for each test method; `state()` and `TestApp.server` are reached statically.
     */
    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /** A user of the stand-in who owns a room of the given type. */
    private void seedRoom(String userId, String nick, int sex, String roomId, String roomName, int type) {
        State.User u = state().user(userId);
        u.nickName = nick;
        u.sex = sex;
        // Room and owner are linked only through `ownerId`. The `type` number decides which list
        // shows the room: b5 finds a type 6 room on the square but not a type 1 room.
        State.Room r = state().room(roomId);
        r.ownerId = userId;
        r.name = roomName;
        r.type = type;
    }

    /** Whether the app starts entering the room (its first step asks for the room's status). */
    private boolean entering(String roomId) {
        // Polls every received message for up to 5000 ms. Only the status query is checked, not
        // whether a room screen actually opens.
        return runner.waitFor(() -> TestApp.server.received().stream().anyMatch(m -> m instanceof RoomProto.RoomIdsQueryProto
                && ((RoomProto.RoomIdsQueryProto) m).getRoomIdsList().contains(roomId)), 5000);
    }

    @Test
    public void b1_browseRoomsByCategory() {
        seedRoom("2001", "Alice", 2, "9001", "Alice Chat Room", 1);
        runner.home();
        // `tap` by text returns a boolean, which the test asserts so that a missing label fails at
        // once.
        assertTrue(runner.tap("Chat"));
        assertTrue(runner.shows("Alice Chat Room"));
        // A tap enters the room.
        assertTrue(runner.tap("Alice Chat Room"));
        assertTrue(entering("9001"));
        // The category list was fetched with a CenterRoomRequest of type 1 for the signed-in user,
        // the same type as the seeded room.
        assertTrue(TestApp.server.received().stream().anyMatch(m -> m instanceof CenterProto.CenterRoomRequest
                && ((CenterProto.CenterRoomRequest) m).getType() == 1
                && ((CenterProto.CenterRoomRequest) m).getUserId().equals(state().signedInUserId)));
    }

    @Test
    public void b4_searchUsersAndRooms() {
        seedRoom("2002", "Bella", 2, "9002", "Bella Music Hall", 2);
        seedRoom("2003", "Carl", 1, "9003", "Quiet Corner", 2);
        Activity main = runner.home();
        runner.tap(main.findViewById(R.id.iv_search));
        assertTrue(runner.waitFor(() -> runner.current() instanceof SearchActivity, 5000));
        Activity search = runner.current();

        // An empty keyword is refused on the spot.
        EditText input = search.findViewById(R.id.et_search);
        // The message count before the empty search marks a starting point; only messages received
        // after it are searched for a search request.
        int before = TestApp.server.received().size();
        // `onEditorAction` with IME_ACTION_SEARCH plays the keyboard's search key, the only
        // trigger this test uses.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(runner.waitFor(() -> ShadowToast.showedToast("搜索内容不能为空"), 5000));
        assertTrue(TestApp.server.received().subList(before, TestApp.server.received().size()).stream()
                .noneMatch(m -> m instanceof ActionProto.SearchRequest || m instanceof CenterProto.SearchRequest));

        input.setText("Bella");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(runner.shows("Bella Music Hall"));
        List<String> texts = AppRunner.texts(search);
        assertTrue(texts.toString(), texts.contains("Bella"));
        // Results hold the user Bella and her room, but not Carl's room, which the keyword does
        // not match.
        assertTrue(texts.toString(), !texts.contains("Quiet Corner"));
        // The keyword reaches the server as a CenterProto.SearchRequest.
        assertEquals("Bella", TestApp.server.lastReceived(CenterProto.SearchRequest.class).getKeyword());
        assertTrue(runner.tap("Bella Music Hall"));
        assertTrue(entering("9002"));
    }

    @Test
    public void b8_toggleLoveBell() {
        // The voice-room tab shows the love bell; each tap flips it, tells the server and toasts.
        Activity main = runner.home();
        View bell = main.findViewById(R.id.rl_love_bell);
        assertTrue(bell.isShown());
        runner.tap(bell);
        // The server keeps the bell state in `extra` under "loveBell". Its first value is read
        // rather than assumed, and the expected toast is chosen from it.
        assertTrue(runner.waitFor(() -> state().signedIn().extra.get("loveBell") != null, 5000));
        boolean on = (Boolean) state().signedIn().extra.get("loveBell");
        assertTrue(runner.toasted(on ? "开启爱情铃" : "关闭爱情铃"));
        runner.tap(bell);
        // The second tap must store the opposite value and show the matching toast.
        assertTrue(runner.waitFor(() -> Boolean.valueOf(!on).equals(state().signedIn().extra.get("loveBell")), 5000));
        assertTrue(runner.toasted(on ? "关闭爱情铃" : "开启爱情铃"));
        // The square tab has no love bell.
        runner.tap(main.findViewById(R.id.tv_tab_make_friends_square));
        // The same `bell` view is checked again after the tab switch; `isShown` is false once the
        // view or a parent is hidden.
        assertTrue(!bell.isShown());
    }

    /** Starts the program; user 2004 ("Dora") invites the user into room 9004: the invitation dialog. */
    private Dialog invitation() {
        runner.home();
        UserProto.UserInfo2 inviter = UserProto.UserInfo2.newBuilder().setUserId("2004").setNickName("Dora").setSex(2).build();
        // The invitation comes from the server side as a RoomInviteMessage naming the inviter and
        // room 9004. This helper seeds no room, so a test that needs one seeds it beforehand.
        TestApp.server.push(RoomProto2.RoomInviteMessage.newBuilder().setInviter(inviter).setRoomId("9004").build());
        // Waits until a latest dialog exists and is showing, and takes it to be the invitation.
        assertTrue(runner.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void b9_roomInvitationPushed() {
        Dialog dialog = invitation();
        assertEquals("Dora", ((TextView) dialog.findViewById(R.id.tv_nickName)).getText().toString());
        runner.tap(dialog.findViewById(R.id.iv_close));
        // The refusal answers the invitation (responseInvite); it invites nobody.
        assertTrue(runner.waitFor(() -> !state().list("roomInviteAnswers").isEmpty(), 5000));
        // Answers are recorded in order in `state().list("roomInviteAnswers")`; the first must
        // name room 9004 and be a refusal.
        Map<String, Object> answer = state().list("roomInviteAnswers").get(0);
        assertEquals("9004", answer.get("roomId"));
        assertEquals(false, answer.get("accepted"));
        assertTrue(TestApp.server.receivedIds().contains(ProtoCmd.RoomCmdresponseInvite.getProtoId()));
        assertTrue(!TestApp.server.receivedIds().contains(ProtoCmd.RoomCmdinviteEnterRoom.getProtoId()));
        assertTrue(runner.waitFor(() -> !dialog.isShowing(), 5000));
    }

    @Test
    public void b9_acceptedInvitationEntersTheRoom() {
        // The room is seeded before `invitation()`, because the invite is pushed as soon as the
        // home screen is up.
        seedRoom("2004", "Dora", 2, "9004", "Dora Room", 1);
        // Dora's room is an invitation room (room type 2).
        state().room("9004").attributes.put("roomType", "2");
        Dialog dialog = invitation();
        runner.tap(dialog.findViewById(R.id.tv_accept));
        assertTrue(runner.waitFor(() -> !state().list("roomInviteAnswers").isEmpty(), 5000));
        assertEquals(true, state().list("roomInviteAnswers").get(0).get("accepted"));
        // The accepted room is entered; the dialog closes.
        assertTrue(entering("9004"));
        assertTrue(runner.waitFor(() -> !dialog.isShowing(), 5000));
        // The invited user takes the first free seat on entering.
        assertTrue(runner.waitFor(() -> "900100".equals(state().room("9004").seats.get(1)), 20000));
    }

    @Test
    public void b7_onlineUsersFilteredByGender() {
        state().user("2005").nickName = "Mike";
        state().user("2005").sex = 1;
        // `loginTime` sets the list order: Mike's 2000 comes before Fiona's 1000.
        state().user("2005").extra.put("loginTime", 2000L);
        state().user("2006").nickName = "Fiona";
        state().user("2006").sex = 2;
        state().user("2006").extra.put("loginTime", 1000L);
        runner.home();
        runner.tap(runner.current().findViewById(R.id.tv_tab_make_friends_square));
        assertTrue(runner.tap("\u5728\u7ebf\u7684\u4eba"));
        // The latest login heads the list.
        assertTrue(runner.shows("Mike"));
        runner.tap(runner.current().findViewById(R.id.iv_filter));
        assertTrue(runner.tap("\u5973\u751f"));
        // Picking the option resends OnlineUsersRequest, and the wait holds until the last one
        // carries sex 2.
        assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(ActionProto.OnlineUsersRequest.class).getSex() == 2, 5000));
        assertTrue(runner.shows("Fiona"));
        // After filtering, no view on the screen shows Mike, whose sex is 1.
        assertTrue(!AppRunner.texts(runner.current()).contains("Mike"));
        // A user who is not live opens on the profile.
        assertTrue(runner.tap("Fiona"));
        assertTrue(runner.waitFor(() -> runner.current().getClass().getSimpleName().equals("UserInfoActivity"), 5000));
        // The profile opens with the tapped user's id in the "user_id" extra.
        assertEquals("2006", runner.current().getIntent().getStringExtra("user_id"));
    }

    @Test
    public void b3_roomsOfPeopleIFollow() {
        seedRoom("2007", "Gina", 2, "9007", "Gina Live", 1);
        state().user("2008").nickName = "Hank";
        Activity main = runner.home();
        // Both users are followed in the server state, but only Gina owns a room.
        state().setOf(state().follows, state().signedInUserId).add("2007");
        state().setOf(state().follows, state().signedInUserId).add("2008");
        // Nothing in the app calls HomeTabFragment.showMessageBadge, which opens the live-reminder
        // popup; the test opens it the way that method does, then taps "show all".
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // The popup is opened on each RoomFragment among the main screen's fragments, anchored
            // at `iv_message`.
            if (f instanceof com.belrevel.surelive.mvp.ui.fragment.RoomFragment) {
                ((com.belrevel.surelive.mvp.ui.fragment.RoomFragment) f).showRemindPopup(main.findViewById(R.id.iv_message));
            }
        }
        assertTrue(runner.tap("\u67e5\u770b\u5168\u90e8"));
        assertTrue(runner.waitFor(() -> runner.current().getClass().getSimpleName().equals("FollowAndFansActivity"), 5000));
        assertTrue(runner.shows("Gina Live"));
        // Hank is followed but has no room, so he is not listed.
        assertTrue(!AppRunner.texts(runner.current()).contains("Hank"));
        assertTrue(runner.tap("Gina Live"));
        assertTrue(entering("9007"));
    }

    @Test
    public void b2_openHomeBanner() {
        Activity main = runner.home();
        android.view.ViewGroup banner = main.findViewById(R.id.banner);
        android.view.ViewGroup pager = (android.view.ViewGroup) banner.getChildAt(0);
        // The banner's first child holds the pages. The wait lasts until banner data has arrived
        // and a page exists, and then the first page is tapped.
        assertTrue(runner.waitFor(() -> pager.getChildCount() > 0, 10000));
        runner.tap(pager.getChildAt(0));
        // The stand-in's banner is not a room banner (type 1), so it opens in the web view.
        assertTrue(runner.waitFor(() -> runner.current().getClass().getSimpleName().equals("WebViewActivity"), 5000));
    }

    @Test
    public void b6_recentDatingActivity() {
        seedRoom("2009", "Ivy", 2, "9009", "Ivy Blind Date", 6);
        runner.home();
        runner.tap(runner.current().findViewById(R.id.tv_tab_make_friends_square));
        assertTrue(runner.shows("\u7b491\u4eba\u6b63\u5728\u76f8\u4eb2"));
        // Tapping `dating_dynamic_view` opens DatingDynamicActivity, which lists Ivy.
        runner.tap(runner.current().findViewById(R.id.dating_dynamic_view));
        assertTrue(runner.waitFor(() -> runner.current().getClass().getSimpleName().equals("DatingDynamicActivity"), 5000));
        assertTrue(runner.shows("Ivy"));
        assertTrue(runner.shows("\u4f60\u53ef\u80fd\u611f\u5174\u8da3\u7684\u4eba"));
        // A tap has the main screen enter that room.
        View row = (View) AppRunner.find(runner.current().getWindow().getDecorView(), "Ivy").getParent();
        runner.tap(row);
        assertTrue(entering("9009"));
    }

    @Test
    public void b5_squareDatingRooms() {
        seedRoom("2010", "Jade", 2, "9010", "Jade Blind Date", 6);
        // One type 6 room and one type 1 room, so the square's list can be checked to hold only
        // the first.
        seedRoom("2011", "Kent", 1, "9011", "Kent Chat", 1);
        runner.home();
        runner.tap(runner.current().findViewById(R.id.tv_tab_make_friends_square));
        assertTrue(runner.shows("Jade Blind Date"));
        assertTrue(!AppRunner.texts(runner.current()).contains("Kent Chat"));
        // The square fetched its rooms with a CenterRoomRequest of type 6.
        assertTrue(TestApp.server.received().stream().anyMatch(m -> m instanceof CenterProto.CenterRoomRequest
                && ((CenterProto.CenterRoomRequest) m).getType() == 6));
        // The dating tab opens first, and a moment later suggests a blind date that is on.
        assertTrue(runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.belrevel.surelive.BlindDateSuggestDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // `find` looks for the exact text that starts with Jade's name, the owner of the room that
        // is on.
        assertTrue(AppRunner.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Jade正在相亲，") != null);
    }

    @Test
    public void b10_channelRoomOnFirstLaunch() {
        seedRoom("2012", "Lily", 2, "9012", "Lily Channel Room", 1);
        // `State.record` builds the channel entry from key-value pairs, linking channel "official"
        // to room 9012 with its tips text.
        state().list("channelRooms").add(State.record("channelId", "official", "roomId", "9012", "tips", "Your channel's room"));
        runner.home();
        assertTrue(runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.belrevel.surelive.ChannelRoomDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your channel's room", ((TextView) dialog.findViewById(R.id.tv_room_channel_tips)).getText().toString());
        // The title gets its own wait, apart from the tips, and must match the seeded room's name.
        assertTrue(runner.waitFor(() -> "Lily Channel Room".equals(((TextView) dialog.findViewById(R.id.tv_room_title)).getText().toString()), 5000));
        runner.tap(dialog.findViewById(R.id.tv_confirm));
        assertTrue(entering("9012"));
        // Confirming enters the room and also closes the dialog.
        assertTrue(!dialog.isShowing());
    }
}
