package com.belrevel.surelive.jobs;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.BroadcastProto;
import com.belrevel.surelive.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Background jobs the user meets (K1-K8), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    private boolean httpGot(String prefix) {
        // Polls the paths the server has logged, for up to 15 seconds. A prefix match lets the
        // query string vary.
        return runner.waitFor(() -> TestApp.server.httpReceived().stream().anyMatch(p -> p.startsWith(prefix)), 15000);
    }

    @Test
    public void k4_dataVersionBroadcastReloadsTheTable() {
        // The user is signed in before any push, so the app has loaded its tables and holds a
        // version for RoomType.
        runner.launchSignedIn("900100");
        // Gives the start-up table loads time to finish, so the pushes below are not mixed up with
        // them.
        runner.settle(2000);
        // A table the app keeps a version of is fetched again at the new version; one it has never
        // loaded is left alone.
        TestApp.server.push(BroadcastProto.UpdateDataVersion.newBuilder().setTableName("NoSuchTable").setVersion(78).build());
        TestApp.server.push(BroadcastProto.UpdateDataVersion.newBuilder().setTableName("RoomType").setVersion(77).build());
        assertTrue(httpGot("/app/data/RoomType?77"));
        // This runs only after the RoomType fetch has arrived, and the unknown table's push went
        // out before it. An absent request here is therefore not just an early look.
        assertFalse(TestApp.server.httpReceived().stream().anyMatch(p -> p.startsWith("/app/data/NoSuchTable")));
    }
}
