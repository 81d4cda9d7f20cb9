/*
 * Drives the app's live-room features through its real screens under Robolectric, then checks both
 * what the UI shows and what reached the server-side state or the last request of a given type.
 * Each test seeds a room into the shared State, enters it from the home list through the AppRunner
 * rule, and then taps, broadcasts or injects IM messages as a device would. Private helpers read
 * the visible text tree and find the topmost window or panel. The nested content provider feeds
 * the screenshot detector a fake picture list, which the screenshot tests register before entering
 * the room.
 */
package com.belrevel.surelive.jobs;

import android.view.View;
import android.widget.TextView;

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

import static com.belrevel.surelive.AppRunner.engineSetting;
import static com.belrevel.surelive.AppRunner.engine;
import static com.belrevel.surelive.AppRunner.seedRoom;
import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Live room jobs (C15-C28), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomExtraJobsTest {

    /**
     * A fresh runner per test starts the app from launch, so no screen or dialog carries over
     * between tests.
     */
    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /**
     * Walks the tree depth first and appends each visible, non-empty TextView text to out. Any
     * view that is not VISIBLE is skipped together with its whole subtree, so text inside a hidden
     * parent is never collected.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Whether the newest window (dialog or screen) shows this text. */
    private boolean topShows(String text) {
        // Polls for up to 10000 ms and matches by substring. Only the last window is checked, so
        // text on a dialog's parent screen does not count once a dialog is on top.
        return runner.waitFor(() -> {
            List<View> w = AppRunner.windows();
            // The newest window is taken as the last in the list. This relies on the list holding
            // at least one window.
            return texts(w.get(w.size() - 1), new java.util.ArrayList<>()).stream().anyMatch(t -> t.contains(text));
        }, 10000);
    }

    /** Signs in, enters the user's own room from the home list and opens the more menu. */
    private LiveRoomActivity openOwnMore() {
        // The owner id here is the id that the other steps treat as the signed-in user, which
        // makes this room the user's own. That is why the owner-only more menu can be opened.
        State.Room room = seedRoom("900100", "9100", "My Own Room", 1);
        LiveRoomActivity act = runner.enterFromHome(room);
        // The more button has to be clickable once the room is entered; assertTrue fails the test
        // if the click finds nothing.
        assertTrue(runner.click(R.id.iv_bottom_more));
        return act;
    }

    @Test
    public void c15_divideModeIsSaved() {
        openOwnMore();
        assertTrue(runner.tap("分成设置"));
        assertTrue(runner.tap("Standard"));
        assertTrue(runner.click(R.id.tv_confirm));
        // The saved attribute is read back from the room's State entry keyed by room id "9100",
        // not from the UI. The wait covers the asynchronous request and reply.
        assertTrue(runner.waitFor(() -> "1".equals(state().rooms.get("9100").attributes.get("dividedId")), 10000));
        RoomProto.SetAttributesRequest sent = TestApp.server.lastReceived(RoomProto.SetAttributesRequest.class);
        // Confirms the request that produced the change named "dividedId" as its first key.
        assertEquals("dividedId", sent.getKeys(0));
    }

    @Test
    public void c18_earMonitorToggles_headsetPlugRoutesAudio() {
        LiveRoomActivity room = openOwnMore();
        assertTrue(runner.tap("耳返"));
        // Turning on the ear monitor must reach the audio engine's "inEarMonitoring" setting at
        // once, with no wait.
        assertEquals(Boolean.TRUE, engineSetting("inEarMonitoring"));
        android.content.Intent plug = new android.content.Intent(android.content.Intent.ACTION_HEADSET_PLUG);
        // The same Intent is reused. putExtra replaces "state", so this broadcast carries 1
        // (plugged) and the later one carries 0 (unplugged).
        room.sendBroadcast(plug.putExtra("state", 1));
        // Gives the room's receiver time to run before the speakerphone route is read.
        runner.settle(500);
        assertTrue(!engine().isSpeakerphoneEnabled());
        room.sendBroadcast(plug.putExtra("state", 0));
        runner.settle(500);
        assertTrue(engine().isSpeakerphoneEnabled());
    }

    /** The device's media store, as far as the app reads it: its pictures' paths and times, newest first. */
    public static class DeviceMediaStore extends android.content.ContentProvider {
        /**
         * Each entry is {file path, time in seconds}, in the order they were added. The list is
         * static because Robolectric creates the provider instance itself, so tests reach its data
         * only through this field.
         */
        static final List<Object[]> pictures = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            // Walking from the end of the list returns the newest picture first. For example, with
            // entries A then B, the cursor holds B then A.
            for (int i = pictures.size() - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // The DATA column gets the path and every other requested column gets the
                    // time. With the projection {DATA, DATE_ADDED}, a row comes out as {path,
                    // seconds}. The selection, args and sort order are ignored.
                    row[c] = android.provider.MediaStore.Images.Media.DATA.equals(projection[c]) ? pictures.get(i)[0] : pictures.get(i)[1];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        /**
         * Writes are accepted and do nothing. The app only reads through this provider.
         */
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The newest panel over the room's screen. */
    private View panel() {
        // Panels are added as later children of the content frame, so the last child is the one
        // drawn on top.
        android.view.ViewGroup content = runner.current().findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** A screenshot taken on the device: the media store adds the file and reports the change twice (added, then completed). */
    private static void takeScreenshot(LiveRoomActivity room) throws Exception {
        // The file lives in the app's cache dir under a name that starts with "Screenshot".
        java.io.File shot = new java.io.File(room.getCacheDir(), "Screenshot_room.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            // An 8x8 PNG makes the path point at a real, decodable image.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The time is stored in seconds, to match the media store's date columns.
        DeviceMediaStore.pictures.add(new Object[]{shot.getPath(), System.currentTimeMillis() / 1000});
        // Two notifications for one picture mimic the store's two-step report. The tests below
        // expect the room to offer the shot only once despite both.
        room.getContentResolver().notifyChange(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        room.getContentResolver().notifyChange(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
    }

    @Test
    public void c19_shareToInAppFriend() throws Exception {
        // Registering under MediaStore.AUTHORITY sends the app's media queries to
        // DeviceMediaStore. This has to happen before the room starts observing.
        org.robolectric.Robolectric.setupContentProvider(DeviceMediaStore.class, android.provider.MediaStore.AUTHORITY);
        LiveRoomActivity room = runner.enterFromHome(seedRoom("900100", "9100", "My Own Room", 1));
        // The user takes a screenshot in the room; the room offers it for sharing once.
        takeScreenshot(room);
        runner.settle(1000);
        // Exactly one ScreenShotDialog must have been shown, even though the change was reported
        // twice.
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof com.belrevel.surelive.ScreenShotDialog).count());
        assertTrue(runner.click(R.id.close));
        assertTrue(runner.click(R.id.iv_bottom_more));
        // Share on the more panel, newest over the room (the room's title bar says 分享 too).
        View[] share = new View[1];
        assertTrue(runner.waitFor(() -> panel() instanceof com.belrevel.surelive.RoomBottomMoreView
                && (share[0] = AppRunner.find(panel(), "分享")) != null, 10000));
        assertTrue(runner.tap(share[0]));
        // The in-app friends item is the first of the share grid, on the panel newest over the
        // room (the room's drawers hold lists with the same id).
        assertTrue(runner.waitFor(() -> {
            View grid = panel().findViewById(R.id.recycler_view);
            if (grid instanceof android.view.ViewGroup && ((android.view.ViewGroup) grid).getChildCount() > 0) {
                // Taps the first grid child as soon as the grid has children. Returning true ends
                // the wait, so the tap happens only once.
                runner.tap(((android.view.ViewGroup) grid).getChildAt(0));
                return true;
            }
            return false;
        }, 10000));
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.ShareFriendActivity.class));
        assertTrue(runner.shows("选择联系人"));
    }

    /** C19: the user closes the screenshot offer at once; no picture of it is saved afterwards. */
    @Test
    public void c19_screenshotClosedAtOnceSavesNothing() throws Exception {
        org.robolectric.Robolectric.setupContentProvider(DeviceMediaStore.class, android.provider.MediaStore.AUTHORITY);
        LiveRoomActivity room = runner.enterFromHome(seedRoom("900100", "9100", "My Own Room", 1));
        takeScreenshot(room);
        // The offer must appear within 500 ms, before the close is tapped.
        assertTrue(runner.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.belrevel.surelive.ScreenShotDialog, 500));
        assertTrue(runner.click(R.id.close));
        runner.settle(2000);
        // File.list returns null when DCIM/Camera does not exist, so both null and empty count as
        // nothing saved.
        String[] saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera").list();
        assertTrue(saved == null || saved.length == 0);
    }

    @Test
    public void c20_guardDialogShowsHostGuards() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        runner.enterFromHome(room);
        assertTrue(runner.click(R.id.rl_room_guard));
        assertTrue(topShows("守护说明"));
        // The guard detail request targets the owner's user id "2001", not the room id "9001".
        assertEquals("2001", TestApp.server.lastReceived(com.belrevel.surelive.GuardianReqProto.GuardDetailRequest.class).getTargetId());
    }

    @Test
    public void c28_messageListOpensInsideRoom() throws Exception {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        // Bob is the user's friend (they follow each other).
        state().user("2002").nickName = "Bob2002";
        // Follows are stored in both directions, which makes the two users mutual friends.
        state().setOf(state().follows, "900100").add("2002");
        state().setOf(state().follows, "2002").add("900100");
        LiveRoomActivity screen = runner.enterFromHome(room);
        // Bob's message reaches this device: kept in its conversation and handed to the app's IM listeners.
        com.tencent.imsdk.TIMMessage msg = new com.tencent.imsdk.TIMMessage();
        com.tencent.imsdk.TIMTextElem text = new com.tencent.imsdk.TIMTextElem();
        text.setText("hi from Bob");
        msg.addElement(text);
        // Stores the message in the sender's C2C conversation first, so the message list and chat
        // sheet can load it.
        com.tencent.imsdk.TIMManager.getInstance().getConversation(com.tencent.imsdk.TIMConversationType.C2C, "2002").saveMessage(msg, "2002", false);
        // deliver is private in TIMManager, so it is reached by reflection to fire the app's
        // message listeners, as an arriving message would.
        java.lang.reflect.Method deliver = com.tencent.imsdk.TIMManager.class.getDeclaredMethod("deliver", List.class);
        deliver.setAccessible(true);
        deliver.invoke(com.tencent.imsdk.TIMManager.getInstance(), java.util.Collections.singletonList(msg));
        assertTrue(runner.click(R.id.iv_bottom_msg));
        assertTrue(runner.shows("消息列表"));
        assertTrue(runner.shows("Alice Chat Room"));
        // Bob's conversation, picked in the list, opens in the room's chat sheet; the room stays.
        runner.settle(1000);
        assertTrue(runner.tap("Bob2002"));
        // The sheet is looked up before tapping because it belongs to the room's own layout, not
        // to a new screen.
        View sheet = screen.findViewById(R.id.buv_msg_detail);
        assertTrue(runner.waitFor(() -> sheet.isShown() && texts(sheet, new java.util.ArrayList<>()).contains("hi from Bob"), 10000));
        // The same activity instance must still be current, which shows the chat opened inside the
        // room and not on top of it.
        assertTrue(runner.current() == screen);
    }
}
