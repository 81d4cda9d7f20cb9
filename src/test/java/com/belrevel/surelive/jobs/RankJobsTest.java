package com.belrevel.surelive.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.CenterProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.RankingListActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.State;

import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ranking, level, medal, dress and guard jobs (I1-I5), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RankJobsTest {

    /**
     * JUnit builds a new test instance per test, so each test method gets its own runner rule
     * around it.
     */
    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /**
     * Both users get the nickname "N" plus their id, so boards can be read by names such as
     * N900401. The time is now minus whole days: daysAgo 3 puts the gift 259200000 ms back. The
     * long literal keeps that product in long arithmetic.
     */
    private void gift(String from, String to, int count, long daysAgo) {
        state().user(from).nickName = "N" + from;
        state().user(to).nickName = "N" + to;
        state().list("gifts").add(State.record("roomId", "r1", "from", from, "to", to, "giftId", 1,
                "count", count, "time", System.currentTimeMillis() - daysAgo * 86400000L));
    }

    /**
     * Counts of 50, 30, 10 and 5, all sent today, fix the order 900401, 900402, 900403, 900404 on
     * both the day and week boards.
     */
    private void fourReceiversToday() {
        gift("900301", "900401", 50, 0);
        gift("900302", "900402", 30, 0);
        gift("900303", "900403", 10, 0);
        gift("900304", "900404", 5, 0);
    }

    /** Signs in and taps the home banner while it shows its first page, the charm board; its week tab opens first. */
    private void openCharmBoard() {
        runner.launchSignedIn("900100");
        ViewGroup banner = runner.current().findViewById(R.id.ranking_banner);
        ViewFlipper pages = (ViewFlipper) banner.getChildAt(0);
        // The flipper must hold both of its pages before one can be chosen; this waits up to 10
        // seconds.
        assertTrue(runner.waitFor(() -> pages.getChildCount() == 2, 10000));
        // Shows the first page explicitly, so the tap opens the charm board whichever page the
        // flipper had moved to.
        pages.setDisplayedChild(0);
        runner.tap(pages);
        assertTrue(runner.waitOn(RankingListActivity.class));
    }

    @Test
    public void i1_leaderboardFromTheHomeBanner_weekThenDay() {
        fourReceiversToday();
        // The 100 from three days ago puts 900405 on top of the week board only.
        gift("900305", "900405", 100, 3);
        openCharmBoard();
        assertTrue(runner.showsExactly("魅力值 100"));
        List<String> week = AppRunner.texts(runner.current());
        // Three podium names and their values come first, then the row of the fourth receiver,
        // 900403, with its 10 and its rank 4.
        assertEquals(Arrays.asList("N900405", "N900401", "N900402", "魅力值 100", "魅力值 50", "魅力值 30", "N900403", "10", "4"),
                week.subList(0, 9));
        // The week tab asked for rank type 2, and the day tab below asks for 1.
        assertEquals(2, TestApp.server.lastReceived(CenterProto.RankRequest.class).getRankType());
        // The day tab leaves out the gift of three days ago.
        runner.tap(R.id.tv_day_ranking);
        assertTrue(runner.showsExactly("魅力值 50"));
        assertEquals(1, TestApp.server.lastReceived(CenterProto.RankRequest.class).getRankType());
        assertEquals("N900401", AppRunner.texts(runner.current()).get(0));
    }

    /** The top receiver's account is gone since: the rest of the podium and the rows still show. */
    @Test
    public void i1_leaderboardWithAGoneAccountOnThePodium() {
        fourReceiversToday();
        // The top receiver is removed before launch, while their gift record stays.
        state().users.remove("900401");
        openCharmBoard();
        assertTrue(runner.showsExactly("魅力值 50"));
        assertTrue(runner.showsExactly("N900402"));
        assertTrue(runner.showsExactly("N900404"));
    }

    @Test
    public void i2_myLevelsFromMine() {
        // The user sends 150 and receives 20 from another user.
        gift("900100", "900401", 150, 0);
        gift("900402", "900100", 20, 0);
        runner.launchSignedIn("900100");
        runner.tap(R.id.ll_tab_mine);
        runner.tap(R.id.ll_level);
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.LevelDescriptionActivity.class));
        // Wealth from the 150 diamonds sent (level 1 of the table, 500 for level 2), charm from the 20 received.
        assertTrue(runner.showsExactly("150/500"));
        assertTrue(runner.showsExactly("20/100"));
        // 350 is the 500 needed for wealth level 2 minus the 150 already sent.
        assertTrue(AppRunner.texts(runner.current()).contains("升级下一级还需350土豪值"));
        assertEquals("900100", TestApp.server.lastReceived(com.belrevel.surelive.FollowProto.UserIdRequest.class).getUserId());
    }

    @Test
    public void i2_anEmptyCharmTableStillShowsMyLevels() {
        // The CharmLevel table's values are swapped for an empty array. The original values are
        // kept so that the finally block can put them back for later tests.
        com.google.gson.JsonObject charm = standin.StandInServer.table("CharmLevel");
        com.google.gson.JsonElement values = charm.remove("values");
        charm.add("values", new com.google.gson.JsonArray());
        try {
            gift("900100", "900401", 150, 0);
            runner.launchSignedIn("900100");
            runner.tap(R.id.ll_tab_mine);
            runner.tap(R.id.ll_level);
            assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.LevelDescriptionActivity.class));
            assertTrue(runner.showsExactly("150/500"));
            // Gives the charm tab time to process the empty table before its log is read.
            runner.settle(1000);
            // The charm tab shows its level without an error.
            assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("UserSession").stream().noneMatch(l -> l.throwable instanceof IndexOutOfBoundsException));
        } finally {
            charm.add("values", values);
        }
    }

    @Test
    public void i5_myGuardsAndMyGuardians_nameThem() {
        state().user("900601").nickName = "Host601";
        state().user("900501").nickName = "Fan501";
        // A guard record from two days ago, which the screen should show as 3天.
        state().list("guards").add(State.record("targetId", "900601", "userId", "900100", "level", 1, "intimacy", 50,
                "time", System.currentTimeMillis() - 2 * 86400000L));
        // This record has no time field; its intimacy of 300 is what the list is ordered by.
        state().list("guards").add(State.record("targetId", "900100", "userId", "900501", "level", 2, "intimacy", 300));
        runner.launchSignedIn("900100");
        runner.tap(R.id.ll_tab_mine);
        runner.tap(R.id.v_guard_count);
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.GuardActivity.class));
        // My guards: the host I guard, for two days now.
        assertTrue(runner.showsExactly("Host601"));
        assertTrue(AppRunner.texts(runner.current()).contains("已守护TA 3天"));
        // Who guards me: the guard with the most intimacy heads the list; I name my guards.
        ViewPager pager = runner.current().findViewById(R.id.view_page);
        // The second page lists the user's guardians.
        pager.setCurrentItem(1);
        assertTrue(runner.showsExactly("Fan501"));
        runner.tap(runner.current().findViewById(R.id.iv_guard_setting));
        // Lets the naming dialog open before it is fetched as the latest dialog.
        runner.settle(300);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_title)).setText("小守护");
        runner.tap(dialog.findViewById(R.id.tv_positive));
        // The new name is stored in the user's extra map under guardianName.
        assertTrue(runner.waitFor(() -> "小守护".equals(state().user("900100").extra.get("guardianName")), 10000));
        assertTrue(runner.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
