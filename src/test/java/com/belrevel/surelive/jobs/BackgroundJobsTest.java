package com.belrevel.surelive.jobs;

import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.BroadcastProto;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.UserProto;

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
        return runner.waitFor(() -> TestApp.server.httpReceived().stream().anyMatch(p -> p.startsWith(prefix)), 15000);
    }

    @Test
    public void k3_giftBroadcastShowsABanner() {
        runner.launchSignedIn("900100");
        runner.settle(2000);
        TestApp.server.push(AnchorProto2.GiftSendMessage.newBuilder().setRoomId("r9").setRoomName("Room9")
                .setFromUserBase(UserProto.UserInfo2.newBuilder().setUserId("900701").setNickName("Giver"))
                .setGiftId("G2").setGiftNum(1).setGroupNum(1).setBroadcastType(2)
                .addReceiverInfos(AnchorProto2.ReceiverInfo.newBuilder().setToUserId("900702").setToNickName("Taker")).build());
        // The banner manager builds the runway banner for it and draws the gift's picture into its text.
        // (The banner text itself could not be seen on the main screen; see the report.)
        assertTrue(httpGot("/app/logo/gift/G2?"));
    }

    @Test
    public void k4_dataVersionBroadcastReloadsTheTable() {
        runner.launchSignedIn("900100");
        runner.settle(2000);
        // A table the app keeps a version of is fetched again at the new version; one it has never
        // loaded is left alone.
        TestApp.server.push(BroadcastProto.UpdateDataVersion.newBuilder().setTableName("NoSuchTable").setVersion(78).build());
        TestApp.server.push(BroadcastProto.UpdateDataVersion.newBuilder().setTableName("RoomType").setVersion(77).build());
        assertTrue(httpGot("/app/data/RoomType?77"));
        assertFalse(TestApp.server.httpReceived().stream().anyMatch(p -> p.startsWith("/app/data/NoSuchTable")));
    }
}
