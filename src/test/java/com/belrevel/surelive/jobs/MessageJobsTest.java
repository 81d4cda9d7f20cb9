package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.widget.EditText;

import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.BroadcastProto;
import com.belrevel.surelive.GroupProto;
import com.belrevel.surelive.mvp.ui.activity.ProhibitionActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoEditDetailActivity;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatSettingActivity;
import com.belrevel.surelive.app.chat.model.CustomMessage;
import com.belrevel.surelive.app.chat.model.GroupMemberChangeMessage;
import com.belrevel.surelive.mvp.model.entity.EntryGroupEntity;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Group chat, chat settings, system chats and in-app notices (D2, D4, D6, D10, D13), from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();
    private State state;
    private final String me = "900100";

    @Before
    public void seed() throws Exception {
        java.lang.reflect.Field stores = TIMManager.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(TIMManager.getInstance())).clear();
        state = TestApp.server.state;
        state.user("2001").nickName = "Alice";
        state.user("2002").nickName = "Bob";
    }

    private void start() {
        runner.launchSignedIn(me);
        assertTrue("main screen", runner.waitFor(() -> runner.current() instanceof MainActivity, 30000));
    }

    private Activity messageTab() {
        runner.tap(runner.current().findViewById(R.id.ll_tab_message));
        runner.settle(3000);
        return runner.current();
    }

    /** A group of the stand-in that the owner made with these members. */
    private Map<String, Object> group(String id, String name, String owner, String notice, String... members) {
        Map<String, Object> g = State.record("id", id, "name", name, "owner", owner, "notice", notice,
                "members", new ArrayList<>(Arrays.asList(members)));
        state.list("groups").add(g);
        return g;
    }

    /** A text from a user reaches this device in a conversation. */
    private void receive(TIMConversationType type, String peer, String from, String text) throws Exception {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        deliver(type, peer, from, msg);
    }

    /** The message reaches this device: stored in its conversation and handed to the app's IM listeners. */
    private void deliver(TIMConversationType type, String peer, String from, TIMMessage msg) throws Exception {
        TIMManager.getInstance().getConversation(type, peer).saveMessage(msg, from, false);
        java.lang.reflect.Method deliver = TIMManager.class.getDeclaredMethod("deliver", List.class);
        deliver.setAccessible(true);
        deliver.invoke(TIMManager.getInstance(), java.util.Collections.singletonList(msg));
    }

    /** The message tab's pager: page 0 the conversations, page 1 the friends. */
    private android.support.v4.view.ViewPager messagePager() {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) runner.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.belrevel.surelive.mvp.ui.fragment.MessageFragment) return f.getView().findViewById(R.id.view_page);
        }
        throw new AssertionError("no message tab");
    }

    /** Opens the one conversation row on the message tab: its chat. */
    private void openRow() {
        android.support.v7.widget.RecyclerView list = messagePager().findViewById(R.id.recycler_view);
        assertTrue(runner.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));
        list.scrollToPosition(1);
        runner.settle(500);
        runner.tap(list.getChildAt(list.getChildCount() - 1));
        assertTrue(runner.waitFor(() -> runner.current() instanceof ChatActivity, 5000));
    }

    /** A member's device announces in the group that the operator brought these users in. */
    private void receiveMemberTip(String groupId, String operator, String... users) throws Exception {
        GroupMemberChangeMessage change = new GroupMemberChangeMessage();
        change.setAction(1);
        change.setGroupId(groupId);
        change.setOperator(vo(operator));
        List<UserBaseVo> infos = new ArrayList<>();
        for (String u : users) infos.add(vo(u));
        change.setInfo(infos);
        deliver(TIMConversationType.Group, groupId, operator, CustomMessage.getGroupMemberChange(change));
    }

    private UserBaseVo vo(String uid) {
        UserBaseVo vo = new UserBaseVo();
        vo.setUserId(uid);
        vo.setNickName(state.user(uid).nickName);
        return vo;
    }

    /** D2: a group row opens the group chat with its name, member count, messages and member tips; the banner shows the notice; a text goes to the group. */
    @Test
    public void d2_groupChatShowsMessagesTipsAndNotice() throws Exception {
        group("G77", "Hiking", "2001", "Meet at nine", "2001", me);
        start();
        AppPrefs.savePhone("13800000000");
        receive(TIMConversationType.Group, "G77", "2001", "who is coming");
        messageTab();
        openRow();
        assertTrue(runner.waitFor(() -> runner.showing("who is coming") && runner.showing("(2)"), 5000));
        assertTrue(runner.showing("Hiking"));

        receiveMemberTip("G77", "2001", "2002");
        assertTrue(AppRunner.texts(runner.current()).toString(), runner.waitFor(() -> runner.showing("邀请") && runner.showing("Bob") && runner.showing("加入群聊"), 5000));

        runner.click(R.id.tv_group_notice);
        assertTrue(runner.waitFor(() -> AppRunner.find(AppRunner.windows().get(AppRunner.windows().size() - 1), "Meet at nine") != null, 3000));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) runner.current().findViewById(R.id.editTextMessage)).setText("me too");
        runner.tap(runner.current().findViewById(R.id.buttonSendMessage));
        TIMConversation chat = TIMManager.getInstance().getConversation(TIMConversationType.Group, "G77");
        assertTrue(runner.waitFor(() -> chat.getLastMsg().isSelf(), 5000));
        assertTrue(new String(((TIMCustomElem) chat.getLastMsg().getElement(0)).getData()).contains("me too"));

        // Alice (a friend) sends an invitation card to another group: a tap enters that group (GroupCmd.enter)
        // and opens its chat.
        state.setOf(state.follows, me).add("2001");
        state.setOf(state.follows, "2001").add(me);
        Map<String, Object> climbing = group("G78", "Climbing", "2001", "", "2001");
        deliver(TIMConversationType.C2C, "2001", "2001",
                CustomMessage.getInviteEntryGroupMsg(new EntryGroupEntity("G78", "Climbing", 1, "Alice")));
        runner.current().finish();
        assertTrue(runner.waitFor(() -> runner.current() instanceof MainActivity, 10000));
        messageTab();
        messagePager().setCurrentItem(1);
        android.widget.ListView friends = runner.current().findViewById(R.id.lv_friends);
        assertTrue(runner.waitFor(() -> friends.getCount() == 1 && runner.showing("Alice"), 10000));
        runner.tapRow(friends, 0);
        assertTrue(runner.waitFor(() -> runner.current() instanceof ChatActivity, 5000));
        assertTrue(runner.click(R.id.ll_group_invite));
        assertTrue(runner.waitFor(() -> ((List<?>) climbing.get("members")).contains(me), 10000));
        assertTrue(runner.waitFor(() -> runner.current() instanceof ChatActivity
                && "G78".equals(runner.current().getIntent().getStringExtra("identify")), 10000));
        assertTrue(TestApp.server.receivedIds().contains(ProtoCmd.GroupCmdenter.getProtoId()));
        assertTrue(!TestApp.server.receivedIds().contains(ProtoCmd.GroupCmdleave.getProtoId()));
    }

    /** Taps the row of the dialog on top that shows this text. */
    private void tapDialogItem(String text) {
        android.view.View row = AppRunner.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertTrue("dialog row " + text, row != null);
        runner.tap(row);
        runner.settle(2000);
    }

    /** From the message tab, the group's chat and then its settings (top right). */
    private void openGroupSettings(String groupId) throws Exception {
        receive(TIMConversationType.Group, groupId, "2001", "hi all");
        messageTab();
        openRow();
        runner.settle(1500);
        runner.tap(runner.current().findViewById(R.id.iv_right));
        assertTrue(runner.waitFor(() -> runner.current() instanceof ChatSettingActivity, 5000));
    }

    /** D4: a member reports the group for a reason, then quits it: the server drops them and the chat closes. */
    @Test
    public void d4_memberReportsThenQuitsGroup() throws Exception {
        Map<String, Object> g = group("G78", "Books", "2001", "", "2001", me, "2002");
        start();
        openGroupSettings("G78");
        runner.tap(runner.current().findViewById(R.id.rl_report));
        runner.settle(1000);
        tapDialogItem("色情暴力违规");
        GroupProto.GroupEntranceRequest report = TestApp.server.lastReceived(GroupProto.GroupEntranceRequest.class);
        assertEquals("G78", report.getGroupId());
        assertEquals(2, report.getReason());
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.waitFor(() -> runner.current() instanceof ChatActivity, 3000));

        runner.tap(runner.current().findViewById(R.id.iv_right));
        assertTrue(runner.waitFor(() -> runner.current() instanceof ChatSettingActivity, 5000));
        runner.tap(runner.current().findViewById(R.id.tv_exit_group));
        tapDialogItem("确定退出群聊");
        assertTrue(runner.waitFor(() -> runner.current() instanceof MainActivity, 5000));
        assertEquals(Arrays.asList("2001", "2002"), g.get("members"));
        assertTrue(TIMManager.getInstance().getConversationList().isEmpty());
    }

    /** D4: the owner renames the group from its settings; the server keeps the new name and the settings show it. */
    @Test
    public void d4_ownerRenamesGroup() throws Exception {
        Map<String, Object> g = group("G79", "Books", me, "", me, "2001");
        start();
        openGroupSettings("G79");
        Activity settings = runner.current();
        runner.tap(settings.findViewById(R.id.ll_group));
        assertTrue(runner.waitFor(() -> runner.current() instanceof UserInfoEditDetailActivity, 5000));
        Activity edit = runner.current();
        ((EditText) edit.findViewById(R.id.et_group_name)).setText("Book club");
        runner.tap(edit.findViewById(R.id.tv_right));
        assertTrue(runner.waitFor(() -> runner.current() == settings, 5000));
        // As the system does, the finished edit screen's result goes back to the settings.
        Shadows.shadowOf(settings).receiveResult(edit.getIntent(), Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
        assertEquals("Book club", g.get("name"));
        assertTrue(runner.showing("Book club"));
    }

    /** The patrol account, a friend of 2002 (Bob), opens the settings of the chat Bob started. */
    private void openChatSettingsAs(String patrol) throws Exception {
        state.setOf(state.follows, patrol).add("2002");
        state.setOf(state.follows, "2002").add(patrol);
        runner.launchSignedIn(patrol);
        receive(TIMConversationType.C2C, "2002", "2002", "hey");
        messageTab();
        openRow();
        assertTrue(runner.waitFor(() -> runner.showing("Bob"), 5000));
        runner.tap(runner.current().findViewById(R.id.iv_right));
        assertTrue(runner.waitFor(() -> runner.current() instanceof ChatSettingActivity, 5000));
    }

    /** D4: for an official (patrol) account the report row offers bans; a permanent ban goes to the server, and so does taking down the avatar. */
    @Test
    public void d4_patrolBansUserForever() throws Exception {
        // 900300 is on the stand-in's official list.
        String patrol = "900300";
        state.user("2002").headUrl = "3";
        openChatSettingsAs(patrol);
        runner.tap(runner.current().findViewById(R.id.rl_report));
        runner.settle(1000);
        tapDialogItem("永久封禁");
        assertEquals("永久封禁成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(State.record("target", "2002", "forever", true, "by", patrol)), state.list("prohibitions"));
        runner.tap(R.id.rl_report);
        runner.settle(1000);
        tapDialogItem("删除头像");
        assertTrue(runner.waitFor(() -> ShadowToast.showedToast("删除头像成功"), 5000));
        assertEquals(null, state.user("2002").headUrl);
        assertTrue(TestApp.server.receivedIds().contains(ProtoCmd.DataCmdchangeLogo.getProtoId()));
    }

    /** D4: once the server answers a 24-hour ban, its loading dialog is gone and the settings stay open. */
    @Test
    public void d4_patrolBanEndsLoading() throws Exception {
        String patrol = "900300";
        openChatSettingsAs(patrol);
        Activity settings = runner.current();
        runner.tap(settings.findViewById(R.id.rl_report));
        runner.settle(1000);
        tapDialogItem("24小时封禁");
        assertTrue(runner.waitFor(() -> ShadowToast.showedToast("封禁24小时成功"), 5000));
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(runner.current() == settings);
    }

    /** D6: the official account's post and the secretary's message show on their rows; the official chat is read-only, the secretary's opens as a chat. */
    @Test
    public void d6_officialAndSecretaryRowsOpenSystemChats() throws Exception {
        state.user("10000").nickName = "Official";
        group("SYS10002", "Official", "10000", "", "10000", me);
        start();
        Activity main = messageTab();
        receive(TIMConversationType.Group, "SYS10002", "10000", "Rules were updated");
        receive(TIMConversationType.C2C, "10003", "10003", "Welcome aboard");
        assertTrue(runner.waitFor(() -> runner.showing("Rules were updated") && runner.showing("Welcome aboard"), 5000));
        assertTrue(main.findViewById(R.id.iv_official_notify).isShown());
        assertTrue(main.findViewById(R.id.iv_secretary_notify).isShown());

        runner.tap(main.findViewById(R.id.rl_official));
        assertTrue(runner.waitFor(() -> runner.current() instanceof ChatActivity && runner.showing("Rules were updated"), 5000));
        assertTrue(runner.showing("官方消息"));
        assertFalse(runner.current().findViewById(R.id.fl_bottom_layout).isShown());
        assertTrue(runner.current().findViewById(R.id.tv_message_bottom_option).isShown());
        runner.tap(runner.current().findViewById(R.id.iv_back));
        assertTrue(runner.waitFor(() -> runner.current() == main, 3000));
        assertFalse(main.findViewById(R.id.iv_official_notify).isShown());

        runner.tap(main.findViewById(R.id.rl_secretary));
        assertTrue(runner.waitFor(() -> runner.current() instanceof ChatActivity && runner.showing("Welcome aboard"), 5000));
        assertTrue(runner.showing("小秘书"));
        assertTrue(runner.current().findViewById(R.id.fl_bottom_layout).isShown());
    }

    /** The shown list row of the recycler under this view that has this text. */
    private android.view.View row(android.view.View list, String text) {
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.recycler_view);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppRunner.find(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        return null;
    }

    /** D10: report notices come in the system group; the row sums up the newest; the screen groups them by sender and opens one sender's notices with source and reason. */
    @Test
    public void d10_reportNoticesGroupedBySender() throws Exception {
        state.user("2003").nickName = "Carol";
        group("SYS10001", "Reports", "10000", "", "10000", me);
        start();
        Activity main = messageTab();
        receive(TIMConversationType.Group, "SYS10001", "2001", "2002|r1|3|1|m9");
        assertTrue(runner.waitFor(() -> runner.showing("Alice通过个人动态举报Bob(2002)"), 5000));
        assertTrue(main.findViewById(R.id.iv_prohibition_notify).isShown());
        receive(TIMConversationType.Group, "SYS10001", "2001", "2003|r2|1|2|x");
        receive(TIMConversationType.Group, "SYS10001", "2002", "2003|r3|4|3|x");
        runner.settle(1500);
        int listeners = com.belrevel.surelive.MessageManager.getInstance().countObservers();

        runner.tap(main.findViewById(R.id.rl_prohibition));
        assertTrue(runner.waitFor(() -> runner.current() instanceof ProhibitionActivity, 5000));
        android.support.v4.view.ViewPager pager = runner.current().findViewById(R.id.view_pager);
        assertTrue(runner.waitFor(() -> row(pager.getChildAt(0), "Alice") != null && row(pager.getChildAt(0), "Bob") != null, 5000));
        runner.tap(row(pager.getChildAt(0), "Alice"));
        assertTrue(runner.waitFor(() -> pager.getCurrentItem() == 1 && row(pager.getChildAt(1), "Carol(2003)") != null, 5000));
        assertTrue(AppRunner.find(row(pager.getChildAt(1), "Bob(2002)"), "来源：个人动态  理由：色情暴力违规") != null);
        assertTrue(AppRunner.find(row(pager.getChildAt(1), "Carol(2003)"), "来源：个人主页  理由：色情暴力违规") != null);
        // Back to the senders, then out: the closed screen no longer listens for messages.
        runner.tap(R.id.iv_back);
        runner.tap(R.id.iv_back);
        assertTrue(runner.waitFor(() -> runner.current() instanceof MainActivity, 5000));
        assertEquals(listeners, com.belrevel.surelive.MessageManager.getInstance().countObservers());
    }

    /** A friend's text as their app sends it: with the offline-push details (who, what). */
    private void receiveWithPush(String from, String text) throws Exception {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        TIMMessageOfflinePushSettings push = new TIMMessageOfflinePushSettings();
        push.setExt(new org.json.JSONObject().put("userId", from).put("userName", state.user(from).nickName)
                .put("content", text).toString().getBytes("UTF-8"));
        msg.setOfflinePushSettings(push);
        deliver(TIMConversationType.C2C, from, from, msg);
    }

    /** The user presses Home: every screen of the app is paused and stopped. */
    private void pressHome() throws Exception {
        java.lang.reflect.Field f = AppRunner.class.getDeclaredField("controllers");
        f.setAccessible(true);
        for (Object c : (List<?>) f.get(runner)) {
            org.robolectric.android.controller.ActivityController<?> ac = (org.robolectric.android.controller.ActivityController<?>) c;
            if (!ac.get().isFinishing() && !ac.get().isDestroyed()) ac.pause().stop();
        }
    }

    /** D13: a friend's message makes no notification while the app is in use; in the background it does, and tapping it opens that chat. */
    @Test
    public void d13_messageInBackgroundNotifiesAndOpensChat() throws Exception {
        state.setOf(state.follows, me).add("2001");
        state.setOf(state.follows, "2001").add(me);
        start();
        org.robolectric.shadows.ShadowNotificationManager notes = Shadows.shadowOf((android.app.NotificationManager)
                AppRunner.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE));
        receiveWithPush("2001", "are you there");
        runner.settle(1000);
        assertEquals(0, notes.size());

        pressHome();
        receiveWithPush("2001", "call me back");
        assertTrue(runner.waitFor(() -> notes.size() == 1, 5000));
        android.app.Notification n = notes.getAllNotifications().get(0);
        assertEquals("Alice", Shadows.shadowOf(n).getContentTitle().toString());
        assertEquals("call me back", Shadows.shadowOf(n).getContentText().toString());
        runner.start(Shadows.shadowOf(n.contentIntent).getSavedIntent());
        assertTrue(runner.waitFor(() -> runner.current() instanceof ChatActivity && runner.showing("call me back"), 5000));
    }

    /** D13: the server's red-point push for a feedback reply lights the feedback dot on the Mine tab. */
    @Test
    public void d13_redPointPushShowsFeedbackDotOnMineTab() {
        start();
        Activity main = runner.current();
        runner.tap(main.findViewById(R.id.ll_tab_mine));
        runner.settle(1000);
        assertFalse(main.findViewById(R.id.issue_red_point).isShown());
        TestApp.server.push(BroadcastProto.RedPoint.newBuilder().setType(4).build());
        assertTrue(runner.waitFor(() -> main.findViewById(R.id.issue_red_point).isShown(), 5000));
    }
}
