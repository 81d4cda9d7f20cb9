/*
 * Robolectric tests for the profile page's right-hand menu and for the blacklist screen. They
 * cover unfollow, block with its confirmation, report, cancelling a block, and listing and
 * removing blocked users. The profile helper seeds user 4101 as "Nina", goes to the main screen
 * and opens the profile directly. It returns only once the name has loaded, so the menu works on
 * loaded data. Results are checked in the shared State, whose follows and blacklist sets are keyed
 * by the signed-in user 900100, and in the requests the server last received.
 */
package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.BlackListActivity;
import com.belrevel.surelive.mvp.ui.activity.SettingsActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Profile menu jobs (F2 unfollow, block, report) and the blacklist (F5), run from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class ProfileExtraJobsTest {

    /**
     * The runner rule starts and stops the app for each test. All navigation and waiting go
     * through it.
     */
    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /** Opens user 4101 ("Nina")'s profile, as a tap on an avatar does, and waits for it to load. */
    private Activity profile() {
        state().user("4101").nickName = "Nina";
        // Later assertions on the follows and blacklist sets of "900100" show that home() leaves
        // 900100 signed in.
        runner.home();
        UserInfoActivity.start(runner.current(), "4101", 1);
        assertTrue(runner.waitFor(() -> runner.current() instanceof UserInfoActivity, 5000));
        Activity page = runner.current();
        // Waiting for tv_name rather than for the activity alone ensures the profile data,
        // including the follow state the menu depends on, has loaded.
        assertTrue(runner.waitFor(() -> "Nina".contentEquals(((TextView) page.findViewById(R.id.tv_name)).getText()), 10000));
        return page;
    }

    /** F2: the profile's right-hand menu unfollows a followed user; the fan count goes down. */
    @Test
    public void f2_unfollowFromMenu() {
        // 900100 follows 4101 before the page opens, so its fan count starts at "1".
        state().setOf(state().follows, "900100").add("4101");
        Activity page = profile();
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_fans_num)).getText().toString());
        runner.tap(page.findViewById(R.id.iv_right));
        assertTrue(runner.tap("取消关注"));
        assertTrue(runner.toasted("已取消关注"));
        assertFalse(state().setOf(state().follows, "900100").contains("4101"));
        // The flag false marks an unfollow. f2_followUser expects true for a follow.
        assertFalse(TestApp.server.lastReceived(FollowProto.FriendRequestBuilder.class).getFlag());
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_fans_num)).getText().toString());
        // After the unfollow, the follow button is shown again next to the fan count of "0".
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_follow).getVisibility());
    }

    /** F2: block after the confirmation, then report with the first reason. */
    @Test
    public void f2_blockAndReportFromMenu() {
        Activity page = profile();
        runner.tap(page.findViewById(R.id.iv_right));
        assertTrue(runner.tap("拉黑"));
        // The block only happens after "确定" in the confirmation, and only then is 4101 added to
        // 900100's blacklist.
        assertTrue(runner.tap("确定"));
        assertTrue(runner.toasted("已加入黑名单"));
        assertTrue(state().setOf(state().blacklist, "900100").contains("4101"));

        runner.tap(page.findViewById(R.id.iv_right));
        // Now blocked, the menu offers removal instead.
        assertTrue(runner.waitFor(() -> AppRunner.windows().stream().anyMatch(w -> AppRunner.find(w, "移出黑名单") != null), 10000));
        assertTrue(runner.tap("举报"));
        assertTrue(runner.tap("政治敏感内容"));
        assertTrue(runner.toasted("举报成功"));
        // The first listed reason is recorded as reason 2 with entrance 1 against target 4101.
        Map<String, Object> report = state().list("reports").get(0);
        assertEquals("4101", report.get("target"));
        assertEquals(2, report.get("reason"));
        assertEquals(1, report.get("entrance"));
    }

    /** F2 rule: cancelling the block confirmation sends nothing. */
    @Test
    public void f2_blockCancelledSendsNothing() {
        Activity page = profile();
        runner.tap(page.findViewById(R.id.iv_right));
        assertTrue(runner.tap("拉黑"));
        assertTrue(runner.tap("取消"));
        // A second of settling gives any block request time to arrive before asserting that none
        // was sent.
        runner.settle(1000);
        assertNull(TestApp.server.lastReceived(FollowProto.BlackActionRequest.class));
        assertTrue(state().setOf(state().blacklist, "900100").isEmpty());
    }

    /** F5: Mine → settings → blacklist lists the blocked user; a tap opens the profile, where the user is removed. */
    @Test
    public void f5_manageBlacklist() {
        state().user("4101").nickName = "Nina";
        state().user("4102").nickName = "Omar";
        // 4101 is on 900100's list, while 4102 is on 4101's list. The screen must show only the
        // signed-in user's own entries.
        state().setOf(state().blacklist, "900100").add("4101");
        state().setOf(state().blacklist, "4101").add("4102");
        runner.home();
        Activity main = runner.current();
        runner.tap(main.findViewById(R.id.ll_tab_mine));
        // settle lets the Mine tab finish showing before ll_setting is tapped.
        runner.settle(500);
        runner.tap(main.findViewById(R.id.ll_setting));
        assertTrue(runner.waitFor(() -> runner.current() instanceof SettingsActivity, 10000));
        runner.tap(runner.current().findViewById(R.id.tv_black_list));
        assertTrue(runner.waitFor(() -> runner.current() instanceof BlackListActivity, 10000));
        Activity list = runner.current();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Exactly one row must appear, for Nina. Omar, on another user's list, must not.
        assertTrue(runner.waitFor(() -> rows.getChildCount() == 1, 10000));
        assertTrue(AppRunner.texts(list).contains("Nina"));
        assertFalse(AppRunner.texts(list).contains("Omar"));

        runner.tap(rows.getChildAt(0));
        assertTrue(runner.waitFor(() -> runner.current() instanceof UserInfoActivity, 10000));
        runner.tap(runner.current().findViewById(R.id.iv_right));
        assertTrue(runner.tap("移出黑名单"));
        assertTrue(runner.tap("确定"));
        assertTrue(runner.toasted("已移出黑名单"));
        assertFalse(state().setOf(state().blacklist, "900100").contains("4101"));

        // Back on the list, which reloads when it shows again: now empty.
        runner.current().finish();
        // The list reloads when it shows again. An empty result hides the recycler view, and the
        // test waits for that GONE state.
        assertTrue(runner.waitFor(() -> runner.current() == list && rows.getVisibility() == View.GONE, 10000));
    }
}
