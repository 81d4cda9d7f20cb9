package com.belrevel.surelive.jobs;

import android.content.Intent;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.UpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.State;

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
}
