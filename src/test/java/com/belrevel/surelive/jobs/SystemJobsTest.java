package com.belrevel.surelive.jobs;

import android.content.Intent;

import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.ui.activity.UpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.State;

import static com.belrevel.surelive.AppRunner.seedRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** System jobs the user meets (K1-K8), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    @Test
    public void k1_offeredReleaseDownloadsAndAsksToInstall() {
        // The server offers a newer release; the channel table describes it.
        TestApp.server.state.uploads.put("app.apk", new byte[50000]);
        TestApp.server.state.list("releases").add(State.record("version", "1.1.0", "file", "app.apk"));
        runner.launch();
        assertTrue(runner.waitFor(() -> runner.current() instanceof UpdateActivity, 10000));
        assertTrue(runner.click(R.id.btn_to_download_a));
        // The dialog follows the download from the server to its end.
        assertTrue(runner.waitFor(() -> AppRunner.windows().stream().anyMatch(w -> AppRunner.find(w, "新版本(1.1.0)下载完成") != null), 10000));
        assertTrue(TestApp.server.httpReceived().contains("/resource/app.apk"));
        assertTrue(runner.click(R.id.btn_to_install_d));
        Intent install = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The banners a screen adds to its content from now on. */
    private static java.util.List<android.view.View> bannersOf(android.app.Activity screen) {
        java.util.List<android.view.View> added = new java.util.ArrayList<>();
        ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).setOnHierarchyChangeListener(
                new android.view.ViewGroup.OnHierarchyChangeListener() {
                    public void onChildViewAdded(android.view.View parent, android.view.View child) {
                        if (child.findViewById(R.id.rl_gun) != null) added.add(child);
                    }

                    public void onChildViewRemoved(android.view.View parent, android.view.View child) {
                    }
                });
        return added;
    }

    /** The text running in a banner. */
    private static String bannerText(android.view.View banner) {
        return ((android.widget.TextView) ((android.view.ViewGroup) banner.findViewById(R.id.rl_gun)).getChildAt(0)).getText().toString();
    }

    /** The server's broadcast of a gift from Giver to Taker in this room. */
    private static AnchorProto2.GiftSendMessage giftIn(String roomId, String roomName) {
        return AnchorProto2.GiftSendMessage.newBuilder().setRoomId(roomId).setRoomName(roomName)
                .setFromUserBase(UserProto.UserInfo2.newBuilder().setUserId("900701").setNickName("Giver"))
                .setGiftId("G2").setGiftNum(1).setGroupNum(1).setBroadcastType(2)
                .addReceiverInfos(AnchorProto2.ReceiverInfo.newBuilder().setToUserId("900702").setToNickName("Taker")).build();
    }

    @Test
    public void k3_giftBroadcastBannerTextAndTapJoinsTheRoom() {
        // Frames come at the display's pace as the runner steps the clock with real time (Robolectric
        // would move the clock a frame ahead for each frame an animation asks for, and a banner's
        // seconds on screen would pass within one step), so the banner is there to be tapped.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        State.Room room = seedRoom("900701", "r9", "Room9", 1, null);
        State.Room other = seedRoom("900703", "r8", "Room8", 1, null);
        runner.launchSignedIn("900100");
        runner.settle(2000);
        java.util.List<android.view.View> added = bannersOf(runner.current());
        // A pair grabs hats in a room: the main screen announces it.
        TestApp.server.push(com.belrevel.surelive.RoomProto2.HatMessage.newBuilder().setRoomId("r9").setType(1).setIsFirst(true)
                .setHatId("h2").setCpHatId("h2").setUserBase(UserProto.UserInfo2.newBuilder().setUserId("900701").setNickName("Giver"))
                .setCpUserBase(UserProto.UserInfo2.newBuilder().setUserId("900702").setNickName("Taker")).build());
        assertTrue(runner.waitFor(() -> added.size() == 1, 15000));
        assertEquals("Giver和Taker抢到了Halo", bannerText(added.get(0)));
        TestApp.server.push(giftIn("r9", "Room9"));
        assertTrue(runner.waitFor(() -> added.size() == 2, 15000));
        assertTrue(bannerText(added.get(1)).startsWith("Room9房间里Giver土豪给Taker送了1个Heartx1"));
        // Tapping the banner joins the room it names.
        runner.tap(added.get(1).findViewById(R.id.rl_gun));
        assertTrue(runner.waitFor(() -> runner.current() instanceof com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity, 20000));
        assertTrue(room.members.contains("900100"));
        // In that room, the banner of a gift sent in another room takes the user there.
        java.util.List<android.view.View> inRoom = bannersOf(runner.current());
        TestApp.server.push(giftIn("r8", "Room8"));
        assertTrue(runner.waitFor(() -> !inRoom.isEmpty(), 15000));
        assertTrue(bannerText(inRoom.get(0)).startsWith("Room8房间里Giver土豪给Taker送了1个Heartx1"));
        runner.tap(inRoom.get(0).findViewById(R.id.rl_gun));
        assertTrue(runner.waitFor(() -> other.members.contains("900100"), 20000));
    }

    @Test
    public void k2_aPushTapStartsTheAppIntoItsRoom_deviceTokenUploaded() {
        State.Room room = seedRoom("900701", "r7", "Room7", 1, null);
        // A returning user whose app is not running; the push service gave the device its token earlier.
        State.User me = TestApp.server.state.user("900100");
        me.token = "t-900100";
        me.visitor = true;
        me.deviceId = com.belrevel.surelive.AppInfo.getDeviceId().toUpperCase();
        com.belrevel.surelive.AppPrefs.saveToken(me.token);
        com.belrevel.surelive.AppPrefs.saveUid(me.id);
        com.belrevel.surelive.AppPrefs.saveUserSig(me.id, "sig-" + me.id);
        com.belrevel.surelive.AppPrefs.saveString("UM_DEVICE_TOKEN", "dt-900100");
        runner.grantPermissions();
        shadowOf(AppRunner.app()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(AppRunner.app(), com.belrevel.surelive.app.service.LiveRoomService.class),
                org.robolectric.Robolectric.setupService(com.belrevel.surelive.app.service.LiveRoomService.class).onBind(null));
        // The user taps a notification that names a room: the app starts, signs in and enters it.
        // (Built outside the runner, whose first screen lets the stand-in answer the start-up
        // settings: on a device they arrive after the splash it opens is up.)
        org.robolectric.Robolectric.buildActivity(com.belrevel.surelive.mvp.ui.activity.UmengPushNotifyActivity.class,
                new Intent(AppRunner.app(), com.belrevel.surelive.mvp.ui.activity.UmengPushNotifyActivity.class)
                        .putExtra("body", "{\"extra\":{\"actionType\":\"2\",\"extParam\":\"r7\"}}")).setup();
        assertTrue(runner.waitFor(() -> runner.current() instanceof com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity, 30000));
        assertTrue(room.members.contains("900100"));
        assertEquals("dt-900100", me.extra.get("deviceToken"));
        // The user leaves the room for the main screen; with the app running, a tapped push opens its room too.
        State.Room room8 = seedRoom("900702", "r8", "Room8", 1, null);
        assertTrue(runner.click(R.id.ll_right));
        assertTrue(runner.click(R.id.iv_close));
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.MainActivity.class));
        runner.start(new Intent(AppRunner.app(), com.belrevel.surelive.mvp.ui.activity.UmengPushNotifyActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("body", "{\"extra\":{\"actionType\":\"2\",\"extParam\":\"r8\"}}"));
        assertTrue(runner.waitFor(() -> runner.current() instanceof com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity
                && room8.members.contains("900100"), 30000));
    }
    /** A setting the room's audio engine (the RTC stand-in) was given last. */
    private static Object engineSetting(String key) throws ReflectiveOperationException {
        java.lang.reflect.Field s = io.agora.rtc.RtcEngine.class.getDeclaredField("settings");
        s.setAccessible(true);
        return ((java.util.Map<?, ?>) s.get(com.belrevel.surelive.AgoraManager.getEngine())).get(key);
    }

    @Test
    public void k6_aCallPausesTheRoomAndItResumesAfter_networkChangeReconnects() throws Exception {
        com.belrevel.surelive.AudioEngineManager.reset();
        State.Room room = seedRoom("900701", "r6", "Room6", 1, null);
        runner.launchSignedIn("900100");
        assertTrue(runner.waitFor(() -> AppRunner.find(runner.current().getWindow().getDecorView(), "Room6") != null, 10000));
        android.view.View item = AppRunner.find(runner.current().getWindow().getDecorView(), "Room6");
        while (!item.isClickable()) item = (android.view.View) item.getParent();
        runner.tap(item);
        assertTrue(runner.waitFor(() -> runner.current() instanceof com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity
                && room.members.contains("900100"), 20000));
        assertEquals(false, engineSetting("muteRemoteAudio"));
        // The phone rings: the room falls silent; the call ends: the room is heard again.
        String phoneState = android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED;
        String extra = android.telephony.TelephonyManager.EXTRA_STATE;
        AppRunner.app().sendBroadcast(new Intent(phoneState).putExtra(extra, android.telephony.TelephonyManager.EXTRA_STATE_RINGING));
        runner.settle(300);
        assertEquals(true, engineSetting("muteRemoteAudio"));
        assertEquals(true, engineSetting("muteLocalAudio"));
        AppRunner.app().sendBroadcast(new Intent(phoneState).putExtra(extra, android.telephony.TelephonyManager.EXTRA_STATE_IDLE));
        runner.settle(300);
        assertEquals(false, engineSetting("muteRemoteAudio"));
        // An outgoing call pauses it too.
        AppRunner.app().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
        runner.settle(300);
        assertEquals(true, engineSetting("muteRemoteAudio"));
        // The network changes (after the sticky state given at registration): the app asks for the
        // server settings again and reconnects its long link.
        long inits = TestApp.server.httpReceived().stream().filter(p -> p.startsWith("/Api/AppInit.do")).count();
        Intent wifi = new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION).putExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO,
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        AppRunner.app().sendBroadcast(wifi);
        AppRunner.app().sendBroadcast(wifi);
        assertTrue(runner.waitFor(() -> TestApp.server.httpReceived().stream().filter(p -> p.startsWith("/Api/AppInit.do")).count() == inits + 1, 10000));
    }
    @Test
    public void k7_theServerAsksForTheSdkLogAndReceivesIt() throws Exception {
        runner.launchSignedIn("900100");
        java.io.File log = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "agora-sdk.log");
        java.nio.file.Files.write(log.toPath(), "sdk log".getBytes());
        // Any key but 1 asks for the SDK log file.
        TestApp.server.push(com.belrevel.surelive.BroadcastProto.SyncUploadLog.newBuilder().setLogKey("2").build());
        String sign = com.belrevel.surelive.Md5Utils.md5Hex("fileName=agora-sdk.log&userId=900100" + standin.StandInServer.APP_KEY);
        assertTrue(runner.waitFor(() -> TestApp.server.httpReceived().contains("/applog/uploadLogFile.do?fileName=agora-sdk.log&userId=900100&sign=" + sign), 10000));
        // Once the server has it, the file is removed.
        assertTrue(runner.waitFor(() -> !log.exists(), 5000));
        java.io.File dir = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "com.belrevel.logs");
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, "a.log").toPath(), "app log".getBytes());
        // Key 1 asks for the log folder: it arrives as one whole archive.
        TestApp.server.push(com.belrevel.surelive.BroadcastProto.SyncUploadLog.newBuilder().setLogKey("1").build());
        assertTrue(runner.waitFor(() -> TestApp.server.state.uploads.containsKey("belrevel.zip"), 10000));
        java.io.File got = java.io.File.createTempFile("got", ".zip");
        java.nio.file.Files.write(got.toPath(), TestApp.server.state.uploads.get("belrevel.zip"));
        assertEquals("a.log", new java.util.zip.ZipFile(got).entries().nextElement().getName());
        // A log that cannot be read would be missing from an archive: each log is sent on its own.
        java.nio.file.Files.createSymbolicLink(new java.io.File(dir, "b.log").toPath(), java.nio.file.Paths.get("gone"));
        TestApp.server.push(com.belrevel.surelive.BroadcastProto.SyncUploadLog.newBuilder().setLogKey("1").build());
        assertTrue(runner.waitFor(() -> TestApp.server.state.uploads.containsKey("a.log"), 10000));
    }
    /** The tip a guide popup shows over the screen, if one is shown. */
    private static android.widget.TextView guideTip() {
        for (android.view.View w : AppRunner.windows()) {
            if (w.getClass().getName().contains("Popup")) {
                android.view.View v = w;
                while (v instanceof android.view.ViewGroup) v = ((android.view.ViewGroup) v).getChildAt(0);
                if (v instanceof android.widget.TextView) return (android.widget.TextView) v;
            }
        }
        return null;
    }

    @Test
    public void k8_theMessagePageTipShowsOnFirstVisitOnly() {
        runner.launchSignedIn("900100");
        assertTrue(guideTip() == null);
        runner.tap(runner.current().findViewById(R.id.ll_tab_message));
        // On the first visit a tip points at the page's "+"; a tap closes it.
        assertTrue(runner.waitFor(() -> guideTip() != null, 5000));
        runner.tap(guideTip());
        runner.settle(500);
        assertTrue(guideTip() == null);
        // The screen is built again (as after a restart): the tip does not come back.
        runner.current().recreate();
        runner.settle(1000);
        runner.tap(runner.current().findViewById(R.id.ll_tab_message));
        runner.settle(2000);
        assertTrue(guideTip() == null);
    }
    /** The device's geocoder: every position is in Hangzhou. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class HangzhouGeocoder {
        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocation(double lat, double lng, int max) {
            android.location.Address address = new android.location.Address(java.util.Locale.CHINA);
            address.setAdminArea("Zhejiang");
            address.setLocality("Hangzhou");
            return java.util.Collections.singletonList(address);
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = HangzhouGeocoder.class)
    public void k5_theMainScreenLocatesTheUserAndKeepsTheCity() {
        // The device has a network position.
        android.location.LocationManager lm = (android.location.LocationManager) AppRunner.app().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        runner.launchSignedIn("900100");
        android.location.Location fix = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        shadowOf(lm).simulateLocation(fix);
        assertTrue(runner.waitFor(() -> "Hangzhou".equals(com.belrevel.surelive.AppConstants2.cityName), 5000));
        assertEquals(30.27, com.belrevel.surelive.AppConstants2.latitude, 1e-9);
        assertEquals(120.15, com.belrevel.surelive.AppConstants2.longitude, 1e-9);
    }
}
