package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.widget.TextView;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Profile and social jobs (F1-F6), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    private State state() {
        return TestApp.server.state;
    }

    private boolean shows(String text) {
        return runner.waitFor(() -> AppRunner.texts(runner.current()).stream().anyMatch(t -> t.contains(text)), 10000);
    }

    /** Starts the program, then opens a user's profile as a tap on an avatar does. */
    private Activity profile(String userId) {
        runner.launchSignedIn("900100");
        assertTrue("home screen", runner.waitFor(() -> runner.current() instanceof MainActivity
                && MainActivity.isLogon && state().signedInUserId != null, 20000));
        UserInfoActivity.start4(runner.current(), userId, 1);
        assertTrue(runner.waitFor(() -> runner.current() instanceof UserInfoActivity, 5000));
        return runner.current();
    }

    private void seedUser(String id, String nick, String word) {
        state().user(id).nickName = nick;
        state().moments.add(0, State.record("id", state().newId(), "userId", id, "word", word,
                "contType", 4, "pics", new ArrayList<String>(), "voice", "", "voiceDuration", 0, "video", "",
                "videoPic", "", "topic", "", "location", "", "cityCode", "", "issueTime", 0));
    }

    @Test
    public void f1_viewProfileWithMoments() {
        seedUser("4001", "Kate", "Kate's first moment");
        seedUser("4002", "Leo", "Leo's moment");
        profile("4001");
        assertTrue(shows("Kate"));
        assertTrue(shows("Kate's first moment"));
        assertTrue(!AppRunner.texts(runner.current()).contains("Leo's moment"));
        assertEquals("4001", TestApp.server.lastReceived(MomentProto.UserMomentsRequest.class).getUserId());
    }

    @Test
    public void f2_followUser() {
        seedUser("4003", "Mia", "hi");
        Activity page = profile("4003");
        assertTrue(runner.waitFor(() -> "Mia".contentEquals(((TextView) page.findViewById(R.id.tv_name)).getText()), 10000));
        page.findViewById(R.id.iv_follow).performClick();
        assertTrue(runner.waitFor(() -> state().setOf(state().follows, state().signedInUserId).contains("4003"), 10000));
        FollowProto.FriendRequestBuilder sent = TestApp.server.lastReceived(FollowProto.FriendRequestBuilder.class);
        assertEquals("4003", sent.getFriendId());
        assertTrue(sent.getFlag());
        assertTrue(runner.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_fans_num)).getText().toString());
    }
}
