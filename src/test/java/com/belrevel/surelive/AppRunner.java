package com.belrevel.surelive;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.State;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its user would under Robolectric: grants what the user grants, launches the
 * launcher activity from the manifest, follows every activity the app starts and lets the main
 * looper run until the screen settles.
 */
public class AppRunner extends org.junit.rules.ExternalResource {

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private Activity lastTop;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The permissions a user grants when the app asks. */
    public void grantPermissions() {
        ShadowApplication sa = shadowOf(app());
        sa.grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Launches the launcher activity named in the manifest and settles. */
    public Activity launch() {
        grantPermissions();
        // As the system does, a bind to the app's message-keeping service reaches its onBind.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), com.belrevel.surelive.app.service.LiveRoomService.class),
                Robolectric.setupService(com.belrevel.surelive.app.service.LiveRoomService.class).onBind(null));
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        start(launch);
        return settle(3000);
    }

    /**
     * Launches as a returning user of the stand-in, whose token and IM sig the app stored in an
     * earlier run, and waits for the signed-in main screen.
     */
    public Activity launchSignedIn(String uid) {
        standin.State.User u = TestApp.server.state.user(uid);
        u.token = "t-" + uid;
        u.visitor = true;
        u.deviceId = AppInfo.getDeviceId().toUpperCase();
        if (u.nickName == null) {
            u.nickName = "Me" + uid;
        }
        AppPrefs.saveToken(u.token);
        AppPrefs.saveUid(uid);
        AppPrefs.saveUserSig(uid, "sig-" + uid);
        launch();
        if (!waitFor(() -> current() instanceof com.belrevel.surelive.mvp.ui.activity.MainActivity
                && com.belrevel.surelive.mvp.ui.activity.MainActivity.isLogon
                && uid.equals(TestApp.server.state.signedInUserId), 30000)) {
            throw new AssertionError("not signed in: showing " + current());
        }
        return current();
    }

    /** Starts the activity an intent names, as the system would. */
    public Activity start(Intent intent) {
        try {
            ComponentName cn = intent.getComponent();
            Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            TestApp.server.releaseAppInit();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper in step with real time for maxMillis (network answers come back from
     * background threads), following the activities the app starts.
     */
    public Activity settle(long maxMillis) {
        waitFor(() -> false, maxMillis);
        return current();
    }

    /** Runs the main looper in step with real time until the condition holds; false on time-out. */
    public boolean waitFor(java.util.function.BooleanSupplier condition, long maxMillis) {
        long start = System.nanoTime();
        long last = start;
        while (true) {
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(Math.max(now - last, 1_000_000)));
            last = now;
            // As each drawn frame does, the views' scroll animations (a pager sliding to its page) advance.
            for (View root : windows()) {
                computeScroll(root);
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(controllers)) {
                if (c.get().isFinishing()) {
                    destroy(c);
                }
            }
            resumeUncovered();
            Intent next = shadowOf(app()).peekNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(shadowOf(app()).getNextStartedActivity());
            }
            if (condition.getAsBoolean()) {
                return true;
            }
            if ((now - start) / 1_000_000 > maxMillis) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                computeScroll(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The activity a finished top one leaves on top comes back: the system pauses and resumes it. */
    private void resumeUncovered() {
        Activity top = current();
        if (lastTop != null && lastTop != top && lastTop.isFinishing() && top != null && !top.isFinishing()) {
            for (ActivityController<? extends Activity> c : controllers) {
                if (c.get() == top) {
                    c.pause().resume();
                }
            }
        }
        lastTop = top;
    }

    /** The test is over: the system destroys what the app left open, and the app's process ends. */
    @Override
    protected void after() {
        try {
            for (int i = controllers.size() - 1; i >= 0; i--) {
                destroy(controllers.get(i));
            }
        } finally {
            TestApp.endProcess();
        }
    }

    /** Takes a finished activity down as the system does, which its onPause/onDestroy clean up. */
    private static void destroy(ActivityController<? extends Activity> c) {
        if (c.get().isDestroyed()) {
            return;
        }
        try {
            c.pause().stop();
        } catch (RuntimeException e) {
            // not resumed or not started
        }
        c.destroy();
    }

    /** The activity on top: the newest one that is not finishing. */
    public Activity current() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1).get();
    }

    /** Taps the first shown view with this id in the newest window (activity, dialog or popup) that has one; false when none shows within 10 s. */
    public boolean click(int id) {
        View[] hit = new View[1];
        if (!waitFor(() -> {
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0; i--) {
                hit[0] = topmost(roots.get(i), id);
                if (hit[0] != null) {
                    return true;
                }
            }
            return false;
        }, 10000)) {
            return false;
        }
        return tap(hit[0]);
    }

    /** The first shown view with this id under v, one with a size before one without; or null. */
    private static View topmost(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        View hit = v.getId() == id ? v : null;
        if (hit != null && hit.getWidth() > 0 && hit.getHeight() > 0) return hit;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View h = topmost(((ViewGroup) v).getChildAt(i), id);
                if (h != null && h.getWidth() > 0 && h.getHeight() > 0) return h;
                hit = hit == null ? h : hit;
            }
        }
        return hit;
    }

    /** Taps the view with this id on the activity on top and lets the screen settle 300 ms. */
    public void tap(int id) {
        View v = current().findViewById(id);
        assertTrue(current().getClass().getSimpleName() + " has no view " + name(id), v != null);
        tap(v);
        settle(300);
    }

    /**
     * Taps the shown view whose text is exactly this in the newest window (activity, dialog or
     * popup) that has one; of several, the one on screen (not on a page or row scrolled away).
     */
    public boolean tap(String text) {
        View[] hit = new View[1];
        long[] firstSeen = {0};
        if (!waitFor(() -> {
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0; i--) {
                List<View> found = new ArrayList<>();
                findAll(roots.get(i), text, found);
                for (View v : found) {
                    if (onScreen(v)) {
                        hit[0] = v;
                        return true;
                    }
                }
                if (!found.isEmpty()) {
                    // Only off screen: after a moment to settle, the first one is scrolled to.
                    hit[0] = found.get(0);
                    firstSeen[0] = firstSeen[0] == 0 ? System.nanoTime() : firstSeen[0];
                    return System.nanoTime() - firstSeen[0] > 1_500_000_000L;
                }
            }
            return false;
        }, 10000) && hit[0] == null) {
            return false;
        }
        return tap(hit[0]);
    }

    private static void findAll(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findAll(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    /** Whether the view's centre lies inside its window and every container that clips it. */
    private static boolean onScreen(View v) {
        float[] c = centre(v);
        return outside(v, c[0], c[1]) == null && v.getWidth() > 0 && v.getHeight() > 0;
    }

    private static float[] centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new float[] {at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    /** The view or the first container that clips it whose rectangle this point lies outside; null when none. */
    private static View outside(View v, float x, float y) {
        int[] at = new int[2];
        for (View p = v; p != null; p = parent(p)) {
            p.getLocationInWindow(at);
            if (x < at[0] || y < at[1] || x >= at[0] + p.getWidth() || y >= at[1] + p.getHeight()) {
                return p;
            }
        }
        return null;
    }

    /**
     * Taps the view as a finger does: where it sits in a scroll container, scrolls it on screen
     * first; then sends a touch down and up at the centre of its rectangle to the window that
     * holds it, and lets the main looper run the click. Fails when the view is not shown, has no
     * size, or its centre lies outside its window or a container that clips it.
     */
    public boolean tap(View v) {
        touch(v, false);
        return true;
    }

    /** Taps the window above this view (the dimmed screen over a panel, which closes it). */
    public boolean tapAbove(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        assertTrue(name(v) + " leaves no room above it", v.isShown() && at[1] > 0);
        View root = v.getRootView();
        send(root, root.getWidth() / 2f, at[1] / 2f, false);
        return true;
    }

    /** As tap(View), the finger held down until the long press fires. */
    public boolean longPress(View v) {
        touch(v, true);
        return true;
    }

    /** Taps the row at this position of a list (RecyclerView or ListView/GridView), scrolled on screen first. */
    public boolean tapRow(View list, int position) {
        View row;
        if (list instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) list;
            rv.scrollToPosition(position);
            waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null && !rv.isLayoutRequested(), 2000);
            android.support.v7.widget.RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
            row = h == null ? null : h.itemView;
        } else {
            android.widget.AbsListView lv = (android.widget.AbsListView) list;
            if (position < lv.getFirstVisiblePosition() || position > lv.getLastVisiblePosition()) {
                lv.setSelection(position);
            }
            waitFor(() -> !lv.isLayoutRequested() && position >= lv.getFirstVisiblePosition() && position <= lv.getLastVisiblePosition(), 2000);
            row = lv.getChildAt(position - lv.getFirstVisiblePosition());
        }
        assertTrue(name(list) + " has no row " + position, row != null);
        return tap(row);
    }

    private void touch(View v, boolean hold) {
        String name = name(v);
        for (View p = parent(v); p != null; p = parent(p)) {
            if (p.canScrollVertically(1) || p.canScrollVertically(-1) || p.canScrollHorizontally(1) || p.canScrollHorizontally(-1)) {
                v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
                break;
            }
        }
        // Lets the layout settle: a page or list that is still sliding in moves the view.
        int[] last = {Integer.MIN_VALUE, Integer.MIN_VALUE};
        waitFor(() -> {
            int[] now = new int[2];
            v.getLocationInWindow(now);
            boolean still = !v.getRootView().isLayoutRequested() && now[0] == last[0] && now[1] == last[1];
            last[0] = now[0];
            last[1] = now[1];
            return still;
        }, 2000);
        assertTrue(name + " is not shown", v.isShown());
        assertTrue(name + " has no size (" + v.getWidth() + "x" + v.getHeight() + ")", v.getWidth() > 0 && v.getHeight() > 0);
        View root = v.getRootView();
        float[] c = centre(v);
        View p = outside(v, c[0], c[1]);
        if (p != null) {
            int[] at = new int[2];
            p.getLocationInWindow(at);
            throw new AssertionError(name + "'s centre (" + c[0] + ", " + c[1] + ") lies outside "
                    + (p == root ? "its window" : name(p)) + " at " + at[0] + "," + at[1] + " " + p.getWidth() + "x" + p.getHeight());
        }
        send(root, c[0], c[1], hold);
    }

    /** A touch down and up at this point of the window, then the looper runs the click. */
    private void send(View root, float x, float y, boolean hold) {
        long t = android.os.SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        down.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(down);
        down.recycle();
        if (hold) {
            settle(android.view.ViewConfiguration.getLongPressTimeout() + 200);
            // A focusable window the press opened (a menu) takes the window focus, as on a device:
            // the pressed view lets go, so the release is no click.
            List<View> shown = windows();
            View top = shown.get(shown.size() - 1);
            if (top != root && (((android.view.WindowManager.LayoutParams) top.getLayoutParams()).flags
                    & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                root.dispatchWindowFocusChanged(false);
            }
        }
        long u = android.os.SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(t, u, MotionEvent.ACTION_UP, x, y, 0);
        up.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(up);
        up.recycle();
        settle(150);
    }

    private static View parent(View v) {
        return v.getParent() instanceof View ? (View) v.getParent() : null;
    }

    /** The view's id name and class, for messages. */
    private static String name(View v) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return (v.getId() == View.NO_ID ? "" : name(v.getId()) + " ") + v.getClass().getSimpleName() + text;
    }

    private static String name(int id) {
        try {
            return app().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(id);
        }
    }

    /** Waits up to 20 s for this screen to be on top; says what shows instead when it is not. */
    public boolean waitOn(Class<? extends Activity> screen) {
        boolean shown = waitFor(() -> screen.isInstance(current()), 20000);
        if (!shown) {
            System.out.println("expected " + screen.getSimpleName() + ", showing " + current());
        }
        return shown;
    }

    /** Whether the activity on top shows a text that contains this, now. */
    public boolean showing(String text) {
        return texts(current()).stream().anyMatch(t -> t.contains(text));
    }

    /** Waits up to 10 s for the activity on top to show a text that contains this. */
    public boolean shows(String text) {
        return waitFor(() -> showing(text), 10000);
    }

    /** Waits up to 10 s for the activity on top to show exactly this text; says what it shows when it does not. */
    public boolean showsExactly(String text) {
        boolean shown = waitFor(() -> texts(current()).contains(text), 10000);
        if (!shown) {
            System.out.println("expected " + text + ", showing " + texts(current()));
        }
        return shown;
    }

    /** Waits up to 10 s for the view with this id on the activity on top to show exactly this text. */
    public boolean shows(int viewId, String text) {
        return waitFor(() -> {
            TextView v = current().findViewById(viewId);
            return v != null && text.equals(v.getText().toString());
        }, 10000);
    }

    /** Waits up to 10 s for the latest toast to be this text. */
    public boolean toasted(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** Taps the view with this id on the activity on top and waits for that screen to open. */
    public Activity open(int viewId, Class<? extends Activity> screen) {
        View v = current().findViewById(viewId);
        assertTrue(current().getClass().getSimpleName() + " has no view " + name(viewId), v != null);
        tap(v);
        assertTrue(screen.getSimpleName(), waitFor(() -> screen.isInstance(current()), 10000));
        return current();
    }

    /** Starts the program as the returning user 900100 and waits for the signed-in home screen. */
    public Activity home() {
        launchSignedIn("900100");
        assertTrue("home screen", waitFor(() -> current() instanceof com.belrevel.surelive.mvp.ui.activity.MainActivity
                && com.belrevel.surelive.mvp.ui.activity.MainActivity.isLogon && state().signedInUserId != null, 20000));
        return current();
    }

    /** Starts the program as 900100 and opens the Mine tab of the home screen. */
    public Activity mineTab() {
        Activity main = home();
        tap(main.findViewById(R.id.ll_tab_mine));
        settle(350);
        return main;
    }

    /** Starts the program as 900100 and enters the room listed with this name on the home list. */
    public com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity enterFromHome(String roomName) {
        launchSignedIn("900100");
        assertTrue("room listed", tap(roomName));
        assertTrue("room screen", waitOn(com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity.class));
        return (com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity) current();
    }

    /** As enterFromHome(name), and waits until the stand-in has 900100 in the room. */
    public com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity enterFromHome(State.Room room) {
        return enterFromHome(room, com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity.class);
    }

    /** As enterFromHome(room) for a room of another type, which opens on this screen. */
    public <T extends Activity> T enterFromHome(State.Room room, Class<T> screen) {
        launchSignedIn("900100");
        assertTrue("room listed", tap(room.name));
        assertTrue("room screen", waitOn(screen));
        assertTrue(waitFor(() -> room.members.contains("900100"), 10000));
        return screen.cast(current());
    }

    /**
     * WeChat hands its answer back to the app as its SDK does: a payment's to
     * <package>.wxapi.WXPayEntryActivity, any other to WXEntryActivity.
     */
    public void weChatAnswers(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        bundle.putString(com.tencent.mm.opensdk.constants.ConstantsAPI.Token.WX_TOKEN_KEY,
                com.tencent.mm.opensdk.constants.ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        if (resp.getType() == com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_PAY_BY_WX) {
            args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        }
        args.bundle = bundle;
        assertTrue(com.tencent.mm.opensdk.channel.MMessageActV2.send(app(), args));
        settle(500);
    }

    /** The stand-in's state. */
    public static State state() {
        return TestApp.server.state;
    }

    /** A room of another user in the stand-in's state, its owner (named "Owner" + id) online in it. */
    public static State.Room seedRoom(String ownerId, String roomId, String name, int type) {
        return seedRoom(ownerId, roomId, name, type, "Owner" + ownerId);
    }

    /** As seedRoom(ownerId, roomId, name, type), the owner named ownerNick (null: left as it is). */
    public static State.Room seedRoom(String ownerId, String roomId, String name, int type, String ownerNick) {
        if (ownerNick != null) {
            state().user(ownerId).nickName = ownerNick;
        }
        State.Room r = state().room(roomId);
        r.ownerId = ownerId;
        r.name = name;
        r.type = type;
        r.members.add(ownerId);
        return r;
    }

    /** The room audio engine (the RTC stand-in). */
    public static io.agora.rtc.RtcEngine engine() {
        try {
            java.lang.reflect.Field f = io.agora.rtc.RtcEngine.class.getDeclaredField("instance");
            f.setAccessible(true);
            return (io.agora.rtc.RtcEngine) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A setting the room audio engine was given, or null. */
    public static Object engineSetting(String key) {
        try {
            java.lang.reflect.Field s = io.agora.rtc.RtcEngine.class.getDeclaredField("settings");
            s.setAccessible(true);
            return ((java.util.Map<?, ?>) s.get(engine())).get(key);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown windows (activities, dialogs, popups), oldest first. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            return new java.util.ArrayList<>((List<View>) f.get(g.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown view under v whose text is exactly this, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View hit = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The texts a user sees on the activity's window, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
