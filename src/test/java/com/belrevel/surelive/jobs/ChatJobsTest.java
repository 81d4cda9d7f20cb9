package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.InteractiveReqProto;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.MakeFriendRecordActivity;
import com.belrevel.surelive.mvp.ui.activity.NotificationActivity;
import com.belrevel.surelive.mvp.ui.activity.SeenActivity;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** IM chat and message jobs (D1, D3, D5, D7, D8, D9, D11, D12), from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();
    private State state;
    private String me;

    @Before
    public void seed() throws Exception {
        // The in-memory IM store outlives the test's app process: start from no chats.
        java.lang.reflect.Field stores = TIMManager.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((java.util.Map<?, ?>) stores.get(TIMManager.getInstance())).clear();
        state = TestApp.server.state;
        me = "900100";
        user("2001", "Alice");
        user("2002", "Bob");
    }

    /** The signed-in user starts the app. */
    private void start() {
        runner.launchSignedIn(me);
        assertTrue("main screen", runner.waitFor(() -> runner.current() instanceof MainActivity, 30000));
    }

    private void user(String id, String nick) {
        state.user(id).nickName = nick;
    }

    private Activity messageTab() {
        runner.tap(runner.current().findViewById(R.id.ll_tab_message));
        runner.settle(3000);
        return runner.current();
    }

    /** The message tab's pager: page 0 the conversations, page 1 the friends. */
    private ViewPager messagePager() {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) runner.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.belrevel.surelive.mvp.ui.fragment.MessageFragment) return f.getView().findViewById(R.id.view_page);
        }
        throw new AssertionError("no message tab");
    }

    /** Taps the row of the dialog on top that shows this text. */
    private void tapDialogItem(String text) {
        android.view.View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertTrue("dialog row " + text, row != null);
        runner.tap(row);
        runner.settle(2000);
    }

    private static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The peer's text reaches this device: stored in its conversation and handed to the app's IM listeners. */
    private void receive(String from, String text) throws Exception {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, from).saveMessage(msg, from, false);
        java.lang.reflect.Method deliver = TIMManager.class.getDeclaredMethod("deliver", List.class);
        deliver.setAccessible(true);
        deliver.invoke(TIMManager.getInstance(), java.util.Collections.singletonList(msg));
    }

    /** D11: the friend tab lists mutual follows only. */
    @Test
    public void d11_friendListShowsMutualFollowsOnly() {
        state.setOf(state.follows, me).add("2001");
        state.setOf(state.follows, me).add("2002");
        state.setOf(state.follows, "2001").add(me);
        start();
        messageTab();
        messagePager().setCurrentItem(1);
        assertTrue(runner.current() + " " + AppRunner.texts(runner.current()), runner.waitFor(() -> runner.showing("Alice"), 10000));
        assertFalse(runner.showing("Bob"));
    }

    /** D1: a visitor with no phone is asked to bind one and nothing is sent; once bound, the text goes out; to a stranger, once the server has counted it. */
    @Test
    public void d1_privateTextNeedsBoundPhoneThenGoesOut() throws Exception {
        state.setOf(state.follows, me).add("2001");
        state.setOf(state.follows, "2001").add(me);
        start();
        messageTab();
        messagePager().setCurrentItem(1);
        assertTrue(runner.waitFor(() -> runner.showing("Alice"), 5000));
        ListView friends = (ListView) runner.current().findViewById(R.id.lv_friends);
        runner.tapRow(friends, 0);
        assertTrue(runner.waitFor(() -> runner.current() instanceof ChatActivity, 5000));
        runner.settle(2000);
        TIMConversation chat = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "2001");
        ((EditText) runner.current().findViewById(R.id.editTextMessage)).setText("hello");
        runner.tap(runner.current().findViewById(R.id.buttonSendMessage));
        runner.settle(2000);
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, chat.getLastMsg());

        ShadowDialog.getLatestDialog().dismiss();
        AppPrefs.savePhone("13800000000");
        runner.tap(runner.current().findViewById(R.id.buttonSendMessage));
        assertTrue(runner.waitFor(() -> chat.getLastMsg() != null, 5000));
        assertTrue(chat.getLastMsg().isSelf());
        assertTrue(runner.waitFor(() -> runner.showing("hello"), 5000));

        // A stranger (Bob greeted first): the text is checked with the server as a stranger message
        // (addStrangerMsg) before it goes out.
        receive("2002", "hi from Bob");
        runner.current().finish();
        Activity main = messageTab();
        // The message tab still shows the friends page: the user picks the chats page.
        assertTrue(runner.tap("聊天"));
        assertTrue(runner.waitFor(() -> runner.showing("1人给你打招呼"), 5000));
        runner.tap(main.findViewById(R.id.rl_hello));
        assertTrue(runner.waitFor(() -> runner.current() instanceof com.belrevel.surelive.mvp.ui.activity.SayHelloActivity
                && runner.showing("Bob"), 5000));
        assertTrue(runner.tap("Bob"));
        assertTrue(runner.waitFor(() -> runner.current() instanceof ChatActivity, 5000));
        runner.settle(2000);
        TIMConversation stranger = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "2002");
        ((EditText) runner.current().findViewById(R.id.editTextMessage)).setText("hi Bob");
        runner.tap(R.id.buttonSendMessage);
        assertTrue(runner.waitFor(() -> stranger.getLastMsg() != null && stranger.getLastMsg().isSelf(), 5000));
        assertEquals("2002", TestApp.server.lastReceived(FollowProto.StrangerQueryRequest.class).getStrangerId());
        assertTrue(TestApp.server.receivedIds().contains(ProtoCmd.MyCmdaddStrangerMsg.getProtoId()));
    }

    /** D3: "+" → create group → pick three friends, indexed by letter → the group is made with the four of us and its chat opens. */
    @Test
    public void d3_createGroupWithThreeFriendsOpensItsChat() {
        user("2003", "王五");
        for (String id : new String[]{"2001", "2002", "2003"}) {
            state.setOf(state.follows, me).add(id);
            state.setOf(state.follows, id).add(me);
        }
        start();
        Activity main = messageTab();
        runner.tap(main.findViewById(R.id.iv_right));
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(AppRunner.app()).getLatestPopupWindow();
        runner.tap(find(menu.getContentView(), "创建群聊"));
        assertTrue(runner.waitFor(() -> runner.current() instanceof com.belrevel.surelive.mvp.ui.activity.SelectContactActivity, 5000));
        android.support.v7.widget.RecyclerView contacts = runner.current().findViewById(R.id.rv_contact);
        assertTrue(runner.waitFor(() -> runner.showing("Alice") && runner.showing("Bob") && runner.showing("王五"), 5000));
        // The index letter of a Chinese name is its pinyin initial.
        assertTrue(AppRunner.texts(runner.current()).containsAll(java.util.Arrays.asList("A", "B", "W")));
        for (int i = 0; i < contacts.getChildCount(); i++) {
            runner.tap(contacts.getChildAt(i).findViewById(R.id.ll_content));
        }
        runner.settle(500);
        runner.tap(runner.current().findViewById(R.id.tv_commit));
        assertTrue(runner.waitFor(() -> runner.current() instanceof ChatActivity, 5000));
        assertEquals(1, state.list("groups").size());
        java.util.Map<String, Object> group = state.list("groups").get(0);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(me, "2001", "2002", "2003")), new java.util.HashSet<>((List<?>) group.get("members")));
    }

    /** D5: a friend's message shows as a row with an unread badge, also counted on the tab; her next one updates that row; a long press deletes it. */
    @Test
    public void d5_conversationRowShowsUnreadAndLongPressDeletes() throws Exception {
        state.setOf(state.follows, me).add("2001");
        state.setOf(state.follows, "2001").add(me);
        start();
        receive("2001", "see you tonight");
        Activity main = messageTab();
        android.support.v7.widget.RecyclerView list = messagePager().findViewById(R.id.recycler_view);
        assertTrue(runner.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));
        list.scrollToPosition(1);
        assertTrue(runner.waitFor(() -> runner.showing("see you tonight"), 2000));
        assertTrue(runner.showing("Alice"));
        assertEquals("1", ((android.widget.TextView) main.findViewById(R.id.unread_message)).getText().toString());
        // A second message from her updates the same row.
        receive("2001", "bring snacks");
        assertTrue(runner.waitFor(() -> runner.showing("bring snacks"), 5000));
        runner.settle(500);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(runner.showing("see you tonight"));
        assertEquals("2", ((android.widget.TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_unread_num)).getText().toString());
        assertEquals("2", ((android.widget.TextView) main.findViewById(R.id.unread_message)).getText().toString());
        runner.longPress(list.getChildAt(list.getChildCount() - 1));
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(AppRunner.app()).getLatestPopupWindow();
        runner.tap(find(menu.getContentView(), "删除"));
        runner.settle(1000);
        assertTrue(TIMManager.getInstance().getConversationList().isEmpty());
        assertFalse(runner.showing("bring snacks"));
    }

    /** D7: a stranger's message goes to the greeting row, which lists the strangers; clearing deletes their chats. */
    @Test
    public void d7_strangerGreetingsListAndClear() throws Exception {
        start();
        receive("2002", "hello there");
        Activity main = messageTab();
        assertTrue(runner.waitFor(() -> runner.showing("1人给你打招呼"), 5000));
        runner.tap(main.findViewById(R.id.rl_hello));
        assertTrue(runner.waitFor(() -> runner.current() instanceof com.belrevel.surelive.mvp.ui.activity.SayHelloActivity, 5000));
        assertTrue(runner.waitFor(() -> runner.showing("Bob"), 5000));
        runner.tap(runner.current().findViewById(R.id.tv_delete));
        tapDialogItem("确认清除信息");
        assertTrue(TIMManager.getInstance().getConversationList().isEmpty());
        assertFalse(runner.showing("Bob"));
    }

    /** D8: the conversation page sums up who viewed me; its row opens the visitors, now seen. */
    @Test
    public void d8_conversationPageCountsVisitorsAndOpensThem() {
        state.list("visits").add(State.record("to", me, "from", "2002", "time", System.currentTimeMillis()));
        start();
        Activity main = messageTab();
        assertTrue(runner.waitFor(() -> runner.showing("1人看过你"), 5000));
        assertTrue(runner.showing("Bob查看了你的主页"));
        runner.tap(main.findViewById(R.id.rl_seen));
        assertTrue(runner.waitFor(() -> runner.current() instanceof SeenActivity, 5000));
        assertTrue(runner.waitFor(() -> runner.showing("Bob"), 5000));
        assertEquals(true, state.list("visits").get(0).get("seen"));
    }

    /** D9: the dating-record row opens the records, newest first; clearing empties them. */
    @Test
    public void d9_makeFriendRecordsListAndClear() {
        state.list("makeFriendRecords").add(State.record("id", "r1", "userId", me, "anchorId", "2002",
                "dateUserId", "2001", "time", "2026-01-02 03:04:05"));
        start();
        Activity main = messageTab();
        runner.tap(main.findViewById(R.id.rl_blind_date_record));
        assertTrue(runner.waitFor(() -> runner.current() instanceof MakeFriendRecordActivity, 5000));
        assertTrue(runner.waitFor(() -> runner.showing("Alice"), 5000));
        runner.tap(runner.current().findViewById(R.id.iv_right));
        tapDialogItem("删除所有记录");
        assertTrue(state.list("makeFriendRecords").isEmpty());
        assertFalse(runner.showing("Alice"));
    }

    /** D9: records past the first page of 20 load when the list is scrolled to its end. */
    @Test
    public void d9_makeFriendRecordsLoadMore() {
        for (int i = 1; i <= 25; i++) {
            state.list("makeFriendRecords").add(State.record("id", "r" + i, "userId", me, "anchorId", "2002",
                    "dateUserId", "2001", "time", "2026-01-02 03:04:05"));
        }
        start();
        Activity main = messageTab();
        runner.tap(main.findViewById(R.id.rl_blind_date_record));
        assertTrue(runner.waitFor(() -> runner.current() instanceof MakeFriendRecordActivity, 5000));
        android.support.v7.widget.RecyclerView list = runner.current().findViewById(R.id.recycler_view);
        java.util.List<?> records = ((com.belrevel.common.base.adapter.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertTrue(runner.waitFor(() -> records.size() == 20, 5000));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(runner.waitFor(() -> records.size() == 25, 5000));
    }

    /** D12: the bell opens comment notifications; deleting all clears only that type. */
    @Test
    public void d12_commentNotificationsListAndClearAll() {
        List<java.util.Map<String, Object>> notes = state.list("notifications");
        notes.add(State.record("id", "n1", "to", me, "sourceType", 1, "from", "2001", "word", "my photo",
                "comment", "nice photo", "momentId", "m1", "time", System.currentTimeMillis()));
        notes.add(State.record("id", "n2", "to", me, "sourceType", 3, "from", "2002", "word", "my photo",
                "momentId", "m1", "time", System.currentTimeMillis()));
        start();
        // The header's message entry shows on the square tab.
        runner.tap(runner.current().findViewById(R.id.tv_tab_make_friends_square));
        runner.tap(runner.current().findViewById(R.id.rl_message));
        assertTrue(runner.waitFor(() -> runner.current() instanceof NotificationActivity, 5000));
        assertTrue(runner.waitFor(() -> runner.showing("nice photo"), 5000));
        // Both tabs (comments, likes) load a page behind the loading dialog; the menu is opened once both are in.
        assertTrue(runner.waitFor(() -> java.util.Collections.frequency(TestApp.server.receivedIds(),
                ProtoCmd.NotificationCmdlistNotification2.getProtoId()) >= 2 && !ShadowDialog.getLatestDialog().isShowing(), 5000));
        runner.tap(runner.current().findViewById(R.id.iv_right));
        tapDialogItem("删除所有通知");
        assertEquals(1, TestApp.server.lastReceived(InteractiveReqProto.ClearNotificationRequest.class).getType());
        assertEquals(1, notes.size());
        assertEquals("n2", notes.get(0).get("id"));
        assertFalse(loading());
    }

    /** D12: a long press deletes one notification; the loading dialog closes once it is deleted. */
    @Test
    public void d12_longPressDeletesOneNotification() {
        state.list("notifications").add(State.record("id", "n1", "to", me, "sourceType", 1, "from", "2001", "word", "my photo",
                "comment", "nice photo", "momentId", "m1", "time", System.currentTimeMillis()));
        start();
        runner.tap(runner.current().findViewById(R.id.tv_tab_make_friends_square));
        runner.tap(runner.current().findViewById(R.id.rl_message));
        assertTrue(runner.waitFor(() -> runner.current() instanceof NotificationActivity && runner.showing("nice photo") && java.util.Collections.frequency(
                TestApp.server.receivedIds(), ProtoCmd.NotificationCmdlistNotification2.getProtoId()) >= 2 && !ShadowDialog.getLatestDialog().isShowing(), 5000));
        android.view.View row = find(runner.current().getWindow().getDecorView(), "Alice");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (android.view.View) row.getParent();
        runner.longPress(row);
        runner.tap(find(org.robolectric.Shadows.shadowOf(AppRunner.app()).getLatestPopupWindow().getContentView(), "删除"));
        assertTrue(runner.waitFor(() -> state.list("notifications").isEmpty() && !runner.showing("nice photo"), 5000));
        assertFalse(loading());
    }

    /** Whether a loading dialog still shows. */
    private static boolean loading() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing());
    }
}
