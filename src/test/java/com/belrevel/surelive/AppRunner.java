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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

    /** The test is over: the system destroys what the app left open. */
    @Override
    protected void after() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            destroy(controllers.get(i));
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

    /** Clicks the newest shown view with this id in any window (activity, dialog or popup). */
    public boolean click(int id) {
        return waitFor(() -> {
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = roots.get(i).findViewById(id);
                if (v != null && v.isShown()) {
                    v.performClick();
                    return true;
                }
            }
            return false;
        }, 10000);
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
