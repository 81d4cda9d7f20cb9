package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.view.View;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.MusicLibraryActivity;
import com.belrevel.surelive.mvp.ui.activity.RoomManagerActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Live room tool jobs (C16, C17, C21-C23), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h2400dp")
public class RoomToolsJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    private State state() {
        return TestApp.server.state;
    }

    private boolean on(Class<? extends Activity> screen) {
        return runner.waitFor(() -> screen.isInstance(runner.current()), 20000);
    }

    /** Taps the newest shown view (activity, dialog or popup) whose text is exactly this. */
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

    /** Signs in, enters the user's own room from the home list and opens the more menu. */
    private LiveRoomActivity openOwnMore() {
        State.Room room = state().room("9100");
        room.ownerId = "900100";
        room.name = "My Own Room";
        room.type = 1;
        room.members.add("900100");
        runner.launchSignedIn("900100");
        assertTrue(tap("My Own Room"));
        assertTrue(on(LiveRoomActivity.class));
        assertTrue(runner.waitFor(() -> room.members.contains("900100"), 10000));
        assertTrue(runner.click(R.id.iv_bottom_more));
        return (LiveRoomActivity) runner.current();
    }

    @Test
    public void c16_managerListShowsAndRevokes() {
        state().user("2002").nickName = "Bob Manager";
        state().list("roomManagers").add(State.record("roomId", "9100", "userId", "2002"));
        openOwnMore();
        assertTrue(tap("管理员"));
        assertTrue(on(RoomManagerActivity.class));
        assertTrue(shows("Bob Manager"));
        assertTrue(runner.click(R.id.iv_remove_manager));
        assertTrue(tap("确定"));
        assertTrue(runner.waitFor(() -> state().list("roomManagers").isEmpty(), 10000));
        assertEquals(-1, TestApp.server.lastReceived(RoomProto.RoomJobRequest.class).getJobId());
        assertTrue(shows("暂时没有管理员哦"));
    }

    /** A setting the audio engine stand-in was given, or null. */
    private static Object engineSetting(String key) {
        try {
            java.lang.reflect.Field f = io.agora.rtc.RtcEngine.class.getDeclaredField("instance");
            f.setAccessible(true);
            java.lang.reflect.Field s = io.agora.rtc.RtcEngine.class.getDeclaredField("settings");
            s.setAccessible(true);
            return ((java.util.Map<?, ?>) s.get(f.get(null))).get(key);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void c17_libraryTrackDownloadsAndMixesIntoRoom() {
        state().list("musics").add(State.record("id", "m1", "name", "Sea Breeze"));
        state().uploads.put("music-m1", new byte[]{1, 2, 3});
        openOwnMore();
        assertTrue(tap("背景音乐"));
        assertTrue(runner.click(R.id.iv_music_libs));
        assertTrue(on(MusicLibraryActivity.class));
        // The first tap on the track's icon downloads it, the next one plays it.
        assertTrue(shows("Sea Breeze"));
        assertTrue(runner.click(R.id.iv_type));
        java.io.File file = new java.io.File(com.belrevel.surelive.FileUtil.getDownMusicPath(), "Sea Breeze.mp3");
        assertTrue(runner.waitFor(() -> file.length() == 3, 10000));
        runner.settle(500);
        assertTrue(runner.click(R.id.iv_type));
        assertTrue(runner.waitFor(() -> file.getAbsolutePath().equals(engineSetting("audioMixing")), 10000));
        assertTrue(runner.current().findViewById(R.id.rl_play_bottom).isShown());
        assertTrue(shows("Sea Breeze Ann"));
        // The bar's play button now pauses the music, and then resumes it.
        assertTrue(runner.click(R.id.rl_play));
        assertEquals(Boolean.TRUE, engineSetting("audioMixingPaused"));
        assertTrue(runner.click(R.id.rl_play));
        assertEquals(Boolean.FALSE, engineSetting("audioMixingPaused"));
    }

    /** C21 up to the overlay: the smash-eggs H5 page opens over the room (the page itself needs a browser engine). */
    @Test
    public void c21_smashEggsOverlayOpensOnTheRoom() {
        State.Room other = state().room("9001");
        other.ownerId = "2001";
        other.name = "Alice Chat Room";
        other.type = 1;
        other.members.add("2001");
        runner.launchSignedIn("900100");
        assertTrue(tap("Alice Chat Room"));
        assertTrue(on(LiveRoomActivity.class));
        assertTrue(runner.click(R.id.view_game));
        assertTrue(runner.waitFor(() -> {
            android.webkit.WebView web = runner.current().findViewById(R.id.webView);
            return web != null && web.isShown() && org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl().endsWith("/h5activity/smashEgg?userId=900100&roomId=9001");
        }, 10000));
    }

    @Test
    public void c22_grabHatRoundCountsDownAndCrownsTheTopPair() {
        state().user("2003").nickName = "Carl";
        LiveRoomActivity room = openOwnMore();
        assertTrue(tap("抢帽子"));
        // The time picker offers 20 minutes first.
        assertTrue(tap("确定"));
        assertTrue(shows("抢帽子已开始"));
        assertEquals(20, TestApp.server.lastReceived(RoomProto.RoomActionRequest.class).getPosition());
        android.widget.TextView time = room.findViewById(R.id.tv_time);
        assertTrue(runner.waitFor(() -> time.isShown() && time.getText().toString().startsWith("00:19:"), 10000));
        // Carl sends the host gifts during the round.
        state().list("gifts").add(State.record("roomId", "9100", "from", "2003", "to", "900100",
                "giftId", "1", "count", 9, "time", System.currentTimeMillis()));
        assertTrue(runner.click(R.id.tv_end));
        assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(RoomProto.RoomActionRequest.class).getActType() == 34, 10000));
        assertTrue(shows("恭喜 Carl 和 Me900100 抢到了1级Crown"));
    }

    @Test
    public void c23_stayInRoomRedPacketOpensAfterTheWait() {
        State.Room other = state().room("9001");
        other.ownerId = "2001";
        other.name = "Alice Chat Room";
        other.type = 1;
        other.members.add("2001");
        // The user's next packet is due a little after entering.
        long due = System.currentTimeMillis() + 35000;
        state().user("900100").extra.put(standin.handlers.RoomToolsHandlers.RED_PACKET_AT, due);
        runner.launchSignedIn("900100");
        assertTrue(tap("Alice Chat Room"));
        assertTrue(on(LiveRoomActivity.class));
        com.belrevel.surelive.mvp.ui.view.LiveRedPacketView packet = runner.current().findViewById(R.id.live_redpacket_view);
        assertTrue(runner.waitFor(() -> packet.isShown() && packet.remainTime > 0, 10000));
        // A claim before the wait is over gets nothing.
        packet.findViewById(R.id.rl_redPacket).performClick();
        assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(com.belrevel.surelive.RedEnvelopeProto.DetailRequest.class) != null, 10000));
        runner.settle(500);
        assertTrue(state().list("liveRedPackets").isEmpty());
        assertTrue(runner.waitFor(() -> System.currentTimeMillis() > due, 40000));
        packet.findViewById(R.id.rl_redPacket).performClick();
        assertTrue(runner.waitFor(() -> AppRunner.windows().stream().anyMatch(w -> AppRunner.find(w, "0.88") != null), 10000));
        assertEquals(1, state().list("liveRedPackets").size());
    }
}
