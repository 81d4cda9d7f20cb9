package com.belrevel.surelive.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.CertificationActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.VideoMakeFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;

import standin.State;
import standin.handlers.WalletHandlers;

import static com.belrevel.surelive.AppRunner.seedRoom;
import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The video blind-date room (C25), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /** The video room 9006 of user 2001, who is in it; the user opens it from the home list. */
    private State.Room enter() {
        State.Room r = seedRoom("2001", "9006", "Video Room", 6);
        runner.launchSignedIn("900100");
        // The server tells the client its wallet.
        long diamonds = ((Number) state().user("900100").extra.getOrDefault(WalletHandlers.DIAMONDS, 0L)).longValue();
        TestApp.server.push(UserProto.AttributeUpdateMessage.newBuilder().addAttrIds(103).addAttrValues((int) diamonds).build());
        assertTrue("room listed", runner.tap("Video Room"));
        assertTrue(runner.waitOn(VideoMakeFriendActivity.class));
        assertTrue(runner.waitFor(() -> r.members.contains("900100"), 10000));
        return r;
    }

    /** Signs the user (a man) in with 5 diamonds and this real-name status, and enters the room. */
    private State.Room enterAs(int authType) {
        State.User me = state().user("900100");
        me.sex = 1;
        me.authType = authType;
        me.extra.put(WalletHandlers.DIAMONDS, 5L);
        return enter();
    }

    /** C25: a certified user takes a seat with the rose gift; the host's video is large and the user's sits in the grid. */
    @Test
    public void c25_userTakesAVideoSeat() {
        State.Room room = enterAs(2);
        assertEquals("9006", TestApp.server.lastReceived(RoomProto.RoomEnterProto.class).getRoomId());
        assertTrue(runner.click(R.id.tv_apply_up_mic));
        assertTrue(runner.waitFor(() -> "900100".equals(room.seats.get(1)), 10000));
        assertEquals(1, TestApp.server.lastReceived(RoomProto.RoomActionRequest.class).getActType());
        // The rose gift (config 87: one) goes to the host first.
        GiftProto.SendGiftRequest rose = TestApp.server.lastReceived(GiftProto.SendGiftRequest.class);
        assertEquals("G4", rose.getGiftId());
        assertEquals(java.util.Collections.singletonList("2001"), rose.getUserIdList());
        assertEquals(4L, state().user("900100").extra.get(WalletHandlers.DIAMONDS));
        ViewGroup host = runner.current().findViewById(R.id.fl_main_video);
        assertTrue(host.getChildCount() == 1 && Integer.valueOf(2001).equals(host.getChildAt(0).getTag()));
        GridView grid = runner.current().findViewById(R.id.gv_audience);
        assertTrue(runner.waitFor(() -> grid.getChildCount() > 0
                && ((ViewGroup) grid.getChildAt(0).findViewById(R.id.fl_video)).getChildCount() == 1, 10000));
        // The seat shows the user's own camera (a remote stream's view carries its uid).
        assertEquals(null, ((ViewGroup) grid.getChildAt(0).findViewById(R.id.fl_video)).getChildAt(0).getTag());
        assertTrue(runner.shows("Me900100"));
        assertEquals(Boolean.FALSE, AppRunner.engineSetting("muteLocalAudio"));
        // The room reloads its seats for the rose and for the seat (the second half a second later
        // while the first is out); an answer read before the host acts would reopen the mic.
        assertTrue(runner.waitFor(() -> TestApp.server.received().stream().filter(m -> m instanceof RoomProto.MicInfoRequest).count() >= 2, 10000));
        runner.settle(1000);
        // The host forbids the user's mic (action 6, as the stand-in keeps and pushes it): the mic closes.
        room.attributes.put("forbid_900100", "1");
        TestApp.server.push(RoomProto2.RoomActionMessage.newBuilder().setRoomId("9006").setUserId("2001")
                .setActType(6).setTargetId("900100").build());
        assertTrue(runner.waitFor(() -> Boolean.TRUE.equals(AppRunner.engineSetting("muteLocalAudio")), 10000));
        assertTrue(grid.getChildAt(0).findViewById(R.id.iv_microphone).isShown());
    }

    /** Without real-name certification the seat is refused with the prompt, which leads to certification. */
    @Test
    public void c25_uncertifiedUserIsSentToCertification() {
        State.Room room = enterAs(1);
        assertTrue(runner.click(R.id.tv_apply_up_mic));
        assertTrue(runner.tap("实名认证"));
        assertTrue(runner.waitOn(CertificationActivity.class));
        assertTrue(room.seats.isEmpty());
        assertEquals(null, TestApp.server.lastReceived(RoomProto.RoomActionRequest.class));
    }

    /** C25: the host has invited the user to the mic (action 15); the user agrees and takes a seat. */
    @Test
    public void c25_userAgreesToTheHostsMicInvitation() {
        State.Room room = enterAs(2);
        // The host's invitation (action 15 on the user) as the stand-in keeps it, and its push.
        room.attributes.put("action_15_900100", "");
        TestApp.server.push(RoomProto2.RoomInviteMessage.newBuilder().setRoomId("9006")
                .setInviter(UserProto.UserInfo2.newBuilder().setUserId("2001").setNickName("Owner2001")).build());
        // The invitation (MicInviteDialog) is agreed to.
        assertTrue(runner.tap("同意"));
        assertTrue(runner.waitFor(() -> "900100".equals(room.seats.get(1)), 10000));
        assertEquals("1", room.attributes.get("micInvite_900100"));
    }

    /** C25: a tap on a seated user's top admirers opens their admirer ranking, filled from the gifts they got. */
    @Test
    public void c25_admirerRankingOfASeatedUser() {
        state().user("2002").nickName = "Her2002";
        state().user("2003").nickName = "Fan2003";
        state().room("9006").seats.put(1, "2002");
        state().list("gifts").add(State.record("roomId", "9006", "from", "2003", "to", "2002", "giftId", "G4", "count", 3, "time", System.currentTimeMillis()));
        enterAs(2);
        GridView grid = runner.current().findViewById(R.id.gv_audience);
        assertTrue(runner.waitFor(() -> grid.getChildCount() > 0
                && grid.getChildAt(0).findViewById(R.id.rl_top3).getVisibility() == View.VISIBLE, 10000));
        assertTrue(runner.tap(grid.getChildAt(0).findViewById(R.id.rl_top3)));
        assertTrue(runner.waitFor(() -> AppRunner.windows().stream().anyMatch(w -> AppRunner.find(w, "Fan2003") != null), 10000));
        assertEquals("2002", TestApp.server.lastReceived(RoomProto.RoomMembersRequest.class).getUserId());
        assertTrue(AppRunner.windows().stream().anyMatch(w -> AppRunner.find(w, "Her2002  爱慕榜") != null));
        // A tap on the admirer's avatar opens the admirer's profile.
        View fan = AppRunner.windows().stream().map(w -> AppRunner.find(w, "Fan2003")).filter(v -> v != null).findFirst().get();
        while (fan.findViewById(R.id.iv_avatar) == null) fan = (View) fan.getParent();
        assertTrue(runner.tap(fan.findViewById(R.id.iv_avatar)));
        assertTrue(runner.waitOn(UserInfoActivity.class));
        assertEquals("2003", runner.current().getIntent().getStringExtra("user_id"));
    }

    /** C25: the host, live in the video room, gets the random presence check and types the shown code. */
    @Test
    public void c25_hostPassesTheSecurityCodeCheck() {
        // The check comes config 89 plus 1-10 random minutes after entry: here a minute lasts a second.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new io.reactivex.Scheduler() {
            public Worker createWorker() {
                return s.createWorker();
            }

            public io.reactivex.disposables.Disposable schedulePeriodicallyDirect(Runnable run, long delay, long period, TimeUnit unit) {
                return s.schedulePeriodicallyDirect(run, unit.toMillis(delay) / 60, Math.max(1, unit.toMillis(period) / 60), TimeUnit.MILLISECONDS);
            }
        });
        try {
            State.Room room = state().room("9007");
            room.ownerId = "900100";
            room.name = "My Video Room";
            room.type = 6;
            runner.launchSignedIn("900100");
            assertTrue("room listed", runner.tap("My Video Room"));
            assertTrue(runner.waitOn(VideoMakeFriendActivity.class));
            TextView code = runner.waitFor(() -> findCode() != null, 20000) ? findCode() : null;
            assertTrue(code != null);
            RecyclerView boxes = ((View) code.getParent()).findViewById(R.id.rv_num_input);
            for (int i = 0; i < 4; i++) {
                ((TextView) boxes.getChildAt(i).findViewById(R.id.item_et_code_input)).setText(code.getText().subSequence(i, i + 1));
                runner.settle(100);
            }
            assertTrue(runner.waitFor(() -> "1".equals(room.attributes.get("securityCheck")), 10000));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    private TextView findCode() {
        for (View w : AppRunner.windows()) {
            View v = w.findViewById(R.id.tv_security_code);
            if (v != null && v.isShown()) {
                return (TextView) v;
            }
        }
        return null;
    }
}
