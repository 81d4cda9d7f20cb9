package com.belrevel.surelive.jobs;

import android.view.View;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.PlayMatchingSuccessActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomMFriendsActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LoversRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.State;

import static com.belrevel.surelive.AppRunner.seedRoom;
import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Room types other than the plain voice room (C24-C27), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomTypesJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /** C24: the owner runs the round; in the choosing stage the user picks a partner who picked them back. */
    @Test
    public void c24_mutualChoiceShowsTheMatchedPair() throws Exception {
        // She chose the user in an earlier choosing stage.
        State.Room room = matchRoom("choose_2002", "900100");
        assertTrue(runner.tap("开始"));
        assertTrue(runner.waitFor(() -> "1".equals(room.attributes.get("stage")), 10000));
        assertTrue(runner.shows("准备环节00:00"));
        assertTrue(runner.tap("下个环节"));
        assertTrue(runner.shows("心动选择00:00"));
        choosePartner(room);
        // The gift panel closes with a tap on the room above it.
        runner.tapAbove((View) runner.current().findViewById(R.id.rl_select).getParent());
        // The match screen's opening animation runs on a looper clock that stands still while it starts.
        android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        assertTrue(runner.tap("下个环节"));
        assertTrue(runner.waitOn(PlayMatchingSuccessActivity.class));
        assertTrue(runner.shows("Her"));
        assertTrue(runner.shows("Owner900100"));
    }

    /** Tapping the heart on the partner already chosen takes the choice back. */
    @Test
    public void c24_heartOnTheChosenPartnerCancels() {
        State.Room room = matchRoom("stage", "2");
        assertTrue(runner.shows("心动选择00:00"));
        choosePartner(room);
        assertTrue(runner.waitFor(() -> AppRunner.texts(runner.current()).contains("取消心动"), 10000));
        assertTrue(runner.click(R.id.rl_select));
        assertTrue(runner.waitFor(() -> !room.attributes.containsKey("choose_900100"), 10000));
        assertEquals(24, TestApp.server.lastReceived(RoomProto.RoomActionRequest.class).getActType());
    }

    /**
     * The user (a man on seat 1) enters their make-friends room, with her (2002, "Her") on seat 3
     * and the room attribute given.
     */
    private State.Room matchRoom(String key, String value) {
        State.Room room = seedRoom("900100", "9003", "Match Room", 3);
        state().user("900100").sex = 1;
        State.User her = state().user("2002");
        her.sex = 2;
        her.nickName = "Her";
        room.members.add("2002");
        room.seats.put(1, "900100");
        room.seats.put(3, "2002");
        room.attributes.put(key, value);
        runner.enterFromHome(room, LiveRoomMFriendsActivity.class);
        // The user looks at the room a moment: its refresh after entering (retried after 500 ms
        // while one is under way) comes back before a choice, which it would otherwise overwrite.
        runner.settle(1500);
        return room;
    }

    /** In the choosing stage the user taps her seat and picks her with the heart. */
    private void choosePartner(State.Room room) {
        android.widget.GridView seats = runner.current().findViewById(R.id.gv_chatroom_microphone);
        runner.tapRow(seats, 2);
        assertTrue(runner.tap("送礼物"));
        assertTrue(runner.click(R.id.rl_select));
        assertTrue(runner.waitFor(() -> "2002".equals(room.attributes.get("choose_900100")), 10000));
    }

    /** C27: the owner picks two online members in the lovers-room panel and invites them. */
    @Test
    public void c27_ownerInvitesAPairToALoversRoom() {
        State.Room room = seedRoom("900100", "9100", "My Own Room", 1);
        state().user("2002").nickName = "Ann";
        state().user("2003").nickName = "Bob";
        room.members.add("2002");
        room.members.add("2003");
        runner.enterFromHome(room);
        assertTrue(runner.click(R.id.iv_bottom_more));
        assertTrue(runner.tap("情侣房"));
        assertTrue(pick("Ann"));
        assertTrue(pick("Bob"));
        assertTrue(runner.click(R.id.lovers_room_time));
        assertTrue(runner.tap("确定"));
        assertTrue(runner.shows("20分钟"));
        assertTrue(runner.click(R.id.lovers_room_invite));
        assertTrue(runner.waitFor(() -> "2002,2003".equals(room.attributes.get("cp_pair")), 10000));
        RoomProto.RoomActionRequest sent = TestApp.server.lastReceived(RoomProto.RoomActionRequest.class);
        assertEquals(27, sent.getActType());
        assertEquals(20, sent.getPosition());
    }

    /** Ticks the lovers-room panel's select box on the member row with this name. */
    private boolean pick(String name) {
        return runner.waitFor(() -> {
            View v = AppRunner.find(runner.current().findViewById(R.id.lovers_room_online_member), name);
            while (v != null && v.findViewById(R.id.tv_select_lovers) == null) {
                v = (View) v.getParent();
            }
            return v != null && runner.tap(v.findViewById(R.id.tv_select_lovers));
        }, 10000);
    }

    /** The room's owner 2001 has invited the user and 2003 (who accepted) into a lovers room for a minute. */
    private State.Room invited() {
        State.Room room = seedRoom("2001", "9100", "Party Room", 1);
        state().user("2003").nickName = "Bob";
        room.members.add("2003");
        room.attributes.put("cp_inviter", "2001");
        room.attributes.put("cp_pair", "900100,2003");
        room.attributes.put("cp_minutes", "1");
        room.attributes.put("cp_accept_2003", "1");
        runner.enterFromHome(room);
        TestApp.server.push(RoomProto2.CpRoomMessage.newBuilder().setStatus(0).setDuration(1)
                .setInviter(com.belrevel.surelive.UserProto.UserInfo2.newBuilder().setUserId("2001").setNickName("Owner2001"))
                .setUser1(com.belrevel.surelive.UserProto.UserInfo2.newBuilder().setUserId("900100"))
                .setUser2(com.belrevel.surelive.UserProto.UserInfo2.newBuilder().setUserId("2003").setNickName("Bob")).build());
        assertTrue(runner.waitFor(() -> AppRunner.windows().stream().anyMatch(w -> AppRunner.find(w, "Owner2001邀请你进入情侣房") != null), 10000));
        return room;
    }

    /** C27: the invited user accepts; with the partner in too, the lovers room opens. */
    @Test
    public void c27_acceptedInvitationOpensTheLoversRoom() {
        invited();
        assertTrue(runner.click(R.id.tv_enter));
        assertTrue(runner.waitOn(LoversRoomActivity.class));
        assertTrue(runner.shows("Bob"));
        assertTrue(runner.shows("00:00:5"));
        // Bob moves from seat 2 to seat 3: the lovers room's second seat shows empty, still on screen
        // but without a name.
        State.Room cp = state().rooms.values().stream().filter(r -> "3".equals(r.attributes.get("roomType"))).findFirst().get();
        cp.seats.values().remove("2003");
        cp.seats.put(3, "2003");
        TestApp.server.push(RoomProto2.RoomActionMessage.newBuilder().setRoomId(cp.id).setUserId("2003")
                .setActType(1).setTargetId("2003").setPosition(3).build());
        View right = runner.current().findViewById(R.id.mic_right);
        assertTrue(runner.waitFor(() -> !right.findViewById(R.id.tv_info).isShown(), 10000));
        assertTrue(right.findViewById(R.id.iv_avatar).isShown());
    }

    /** C27: when the pair's time is up the lovers room ends, and the user goes back to the room they came from. */
    @Test
    public void c27_loversRoomTimeUpReturnsToTheRoom() {
        state().loversMinuteMillis = 6000;
        State.Room room = invited();
        assertTrue(runner.click(R.id.tv_enter));
        assertTrue(runner.waitOn(LoversRoomActivity.class));
        assertTrue(runner.shows("00:00:0"));
        assertTrue(runner.waitFor(() -> AppRunner.windows().stream().anyMatch(w -> AppRunner.find(w, "情侣房时间已到") != null), 15000));
        assertTrue(runner.tap("我知道了"));
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity.class));
        assertEquals("9100", TestApp.server.lastReceived(RoomProto.RoomEnterProto.class).getRoomId());
        assertTrue(runner.waitFor(() -> room.members.contains("900100"), 10000));
    }

    /** Refusing the invitation ends it: the room is told the pair did not get in, and the user stays. */
    @Test
    public void c27_refusedInvitationKeepsTheUserInTheRoom() {
        State.Room room = invited();
        assertTrue(runner.click(R.id.iv_close));
        assertTrue(runner.waitFor(() -> !room.attributes.containsKey("cp_pair"), 10000));
        assertEquals(29, TestApp.server.lastReceived(RoomProto.RoomActionRequest.class).getActType());
        assertTrue(runner.shows("进入情侣房失败"));
        assertTrue(runner.current() instanceof com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity);
    }
}
