package com.belrevel.surelive.jobs;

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

import standin.State;

import static com.belrevel.surelive.AppRunner.engineSetting;
import static com.belrevel.surelive.AppRunner.seedRoom;
import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Live room tool jobs (C16, C17, C21-C23), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomToolsJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /** Signs in, enters the user's own room from the home list and opens the more menu. */
    private LiveRoomActivity openOwnMore() {
        // Owner id 900100 is the signed-in user, so the more menu offers the owner's tools.
        runner.enterFromHome(seedRoom("900100", "9100", "My Own Room", 1, null));
        assertTrue(runner.click(R.id.iv_bottom_more));
        return (LiveRoomActivity) runner.current();
    }

    @Test
    public void c16_managerListShowsAndRevokes() {
        state().user("2002").nickName = "Bob Manager";
        // Makes 2002 a manager of room 9100 before the manager list loads.
        state().list("roomManagers").add(State.record("roomId", "9100", "userId", "2002"));
        openOwnMore();
        assertTrue(runner.tap("管理员"));
        assertTrue(runner.waitOn(RoomManagerActivity.class));
        assertTrue(runner.shows("Bob Manager"));
        assertTrue(runner.click(R.id.iv_remove_manager));
        assertTrue(runner.tap("确定"));
        assertTrue(runner.waitFor(() -> state().list("roomManagers").isEmpty(), 10000));
        // The revoke reaches the server as a RoomJobRequest with job id -1.
        assertEquals(-1, TestApp.server.lastReceived(RoomProto.RoomJobRequest.class).getJobId());
        assertTrue(runner.shows("暂时没有管理员哦"));
    }

    @Test
    public void c17_libraryTrackDownloadsAndMixesIntoRoom() throws Exception {
        state().list("musics").add(State.record("id", "m1", "name", "Sea Breeze"));
        // Three bytes are served for track m1; the download check below waits for exactly this
        // length.
        state().uploads.put("music-m1", new byte[]{1, 2, 3});
        // A sound effect downloaded in an earlier session.
        java.io.File effect = new java.io.File(com.belrevel.surelive.FileUtil.getDownMusicPath(), "1clapsureYinxiao.mp3");
        effect.getParentFile().mkdirs();
        // With the file already on disk, the effect plays without a download.
        java.nio.file.Files.write(effect.toPath(), new byte[]{1, 2, 3});
        openOwnMore();
        assertTrue(runner.tap("背景音乐"));
        // The effect plays into the room at full gain.
        assertTrue(runner.tap("Applause"));
        assertTrue(runner.waitFor(() -> engineSetting("effectGain:12") != null, 10000));
        // Full gain is 100, compared exactly.
        assertEquals(100.0, (Double) engineSetting("effectGain:12"), 0);
        assertTrue(runner.click(R.id.iv_music_libs));
        assertTrue(runner.waitOn(MusicLibraryActivity.class));
        // The first tap on the track's icon downloads it, the next one plays it.
        assertTrue(runner.shows("Sea Breeze"));
        assertTrue(runner.click(R.id.iv_type));
        java.io.File file = new java.io.File(com.belrevel.surelive.FileUtil.getDownMusicPath(), "Sea Breeze.mp3");
        // A length of 3 means the whole download has been written.
        assertTrue(runner.waitFor(() -> file.length() == 3, 10000));
        // Lets the row switch to its play state before the second tap.
        runner.settle(500);
        assertTrue(runner.click(R.id.iv_type));
        assertTrue(runner.waitFor(() -> file.getAbsolutePath().equals(engineSetting("audioMixing")), 10000));
        assertTrue(runner.current().findViewById(R.id.rl_play_bottom).isShown());
        assertTrue(runner.shows("Sea Breeze Ann"));
        // The bar's play button now pauses the music, and then resumes it.
        assertTrue(runner.click(R.id.rl_play));
        assertEquals(Boolean.TRUE, engineSetting("audioMixingPaused"));
        assertTrue(runner.click(R.id.rl_play));
        assertEquals(Boolean.FALSE, engineSetting("audioMixingPaused"));
    }

    /**
     * C21 up to the overlay: the smash-eggs H5 page of the server's H5 host opens over the room (the
     * page itself needs a browser engine); a recharge it asks for by WeChat Pay is reported back to
     * it once WeChat says paid, and the order stays as the server has it.
     */
    @Test
    public void c21_smashEggsOverlayOpensOnTheRoom() {
        seedRoom("2001", "9001", "Alice Chat Room", 1, null);
        runner.enterFromHome("Alice Chat Room");
        assertTrue(runner.click(R.id.view_game));
        assertTrue(runner.waitFor(() -> {
            android.webkit.WebView web = runner.current().findViewById(R.id.webView);
            // The page URL carries the signed-in user's id and the room's id.
            return web != null && web.isShown() && (TestApp.server.baseUrl() + "/h5activity/smashEgg?userId=900100&roomId=9001")
                    .equals(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        }, 10000));
        android.webkit.WebView web = runner.current().findViewById(R.id.webView);
        // The page's script asks for the ¥6 recharge by WeChat Pay (channel 2).
        ((com.belrevel.surelive.WebJsBridge) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("Android")).recharge("1", "2", "0");
        assertTrue(runner.waitFor(() -> state().list("payOrders").size() == 1, 10000));
        java.util.Map<String, Object> order = state().list("payOrders").get(0);
        assertEquals("2", order.get("payType"));
        // WeChat (played here) reports the payment done.
        com.tencent.mm.opensdk.modelpay.PayResp paid = new com.tencent.mm.opensdk.modelpay.PayResp();
        paid.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
        // The response names the server's order id as its prepay id.
        paid.prepayId = (String) order.get("orderId");
        runner.weChatAnswers(paid);
        assertTrue(runner.waitFor(() -> "javascript:rechargeSuccess()".equals(org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript()), 10000));
        // On the server the order stays unpaid after the client reports success.
        assertEquals(Boolean.FALSE, state().orders.get(order.get("orderId")));
    }

    @Test
    public void c22_grabHatRoundCountsDownAndCrownsTheTopPair() {
        state().user("2003").nickName = "Carl";
        LiveRoomActivity room = openOwnMore();
        assertTrue(runner.tap("抢帽子"));
        // The time picker offers 20 minutes first.
        assertTrue(runner.tap("确定"));
        assertTrue(runner.shows("抢帽子已开始"));
        // The round's minutes travel in the request's position field, here 20.
        assertEquals(20, TestApp.server.lastReceived(RoomProto.RoomActionRequest.class).getPosition());
        android.widget.TextView time = room.findViewById(R.id.tv_time);
        // The display starts with "00:19:" once the 20-minute countdown has passed its first
        // second.
        assertTrue(runner.waitFor(() -> time.isShown() && time.getText().toString().startsWith("00:19:"), 10000));
        // Carl sends the host gifts during the round.
        state().list("gifts").add(State.record("roomId", "9100", "from", "2003", "to", "900100",
                "giftId", "1", "count", 9, "time", System.currentTimeMillis()));
        assertTrue(runner.click(R.id.tv_end));
        // Ending the round sends another action request; this waits for its act type 34.
        assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(RoomProto.RoomActionRequest.class).getActType() == 34, 10000));
        assertTrue(runner.shows("恭喜 Carl 和 Me900100 抢到了1级Crown"));
    }

    @Test
    public void c23_stayInRoomRedPacketOpensAfterTheWait() {
        seedRoom("2001", "9001", "Alice Chat Room", 1, null);
        // The user's next packet is due a little after entering.
        long due = System.currentTimeMillis() + 35000;
        state().user("900100").extra.put(standin.handlers.RoomToolsHandlers.RED_PACKET_AT, due);
        runner.enterFromHome("Alice Chat Room");
        com.belrevel.surelive.mvp.ui.view.LiveRedPacketView packet = runner.current().findViewById(R.id.live_redpacket_view);
        assertTrue(runner.waitFor(() -> packet.isShown() && packet.remainTime > 0, 10000));
        // A claim before the wait is over gets nothing.
        runner.tap(packet.findViewById(R.id.rl_redPacket));
        assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(com.belrevel.surelive.RedEnvelopeProto.DetailRequest.class) != null, 10000));
        runner.settle(500);
        assertTrue(state().list("liveRedPackets").isEmpty());
        // Waits in real time, up to 40 s, for the due time to pass.
        assertTrue(runner.waitFor(() -> System.currentTimeMillis() > due, 40000));
        runner.tap(packet.findViewById(R.id.rl_redPacket));
        assertTrue(runner.waitFor(() -> AppRunner.windows().stream().anyMatch(w -> AppRunner.find(w, "0.88") != null), 10000));
        // Exactly one claim is recorded: the one made after the wait.
        assertEquals(1, state().list("liveRedPackets").size());
        // The countdown and the claim are the live red packet's own commands.
        assertTrue(TestApp.server.receivedIds().contains(com.belrevel.surelive.ProtoCmd.RedEnvelopeCmdgetLiveRemainTime.getProtoId()));
        assertTrue(TestApp.server.receivedIds().contains(com.belrevel.surelive.ProtoCmd.RedEnvelopeCmdgetLiveRedEnvelope.getProtoId()));
    }
}
