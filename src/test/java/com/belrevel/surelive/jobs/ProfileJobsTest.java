/*
 * Drives profile and social screens under Robolectric. Tests seed users, moments, a room and
 * follow links into state(), open screens through the app's own entry points, and check the
 * redrawn views against the requests TestApp.server last received. profile opens UserInfoActivity
 * through its static start, and mineTab gives account 900100 one followed user and one follower
 * before opening the Mine tab. commentOn and row make a round trip through the detail screen and
 * find the moment's row again. When a child screen finishes with a result, tests pass it to the
 * edit screen through the shadow's receiveResult.
 */
package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.CitySelectActivity;
import com.belrevel.surelive.mvp.ui.activity.DynamicDetailActivity;
import com.belrevel.surelive.mvp.ui.activity.FollowAndFansActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoEditActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoEditDetailActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.State;

import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Profile and social jobs (F1-F6), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /** Starts the program, then opens a user's profile as a tap on an avatar does. */
    private Activity profile(String userId) {
        runner.home();
        // The third argument, 1, is passed through as it stands.
        UserInfoActivity.start(runner.current(), userId, 1);
        // The launched screen becomes runner.current() only after the launch runs, hence the wait
        // of up to 5 s.
        assertTrue(runner.waitFor(() -> runner.current() instanceof UserInfoActivity, 5000));
        return runner.current();
    }

    /**
     * Same record shape as a text moment, with no topic. Inserting at index 0 means the latest
     * seed is always moments.get(0).
     */
    private void seedUser(String id, String nick, String word) {
        state().user(id).nickName = nick;
        state().moments.add(0, State.record("id", state().newId(), "userId", id, "word", word,
                "contType", 4, "pics", new ArrayList<String>(), "voice", "", "voiceDuration", 0, "video", "",
                "videoPic", "", "topic", "", "location", "", "cityCode", "", "issueTime", 0));
    }

    /** F1: a profile shows its moments; Kate is live in her locked room, which asks for the password and then opens. */
    @Test
    public void f1_viewProfileWithMoments() {
        seedUser("4001", "Kate", "Kate's first moment");
        seedUser("4002", "Leo", "Leo's moment");
        // seedRoom returns the room record. Its password is set afterwards, and roomOf links user
        // 4001 to room "A4001" so that her profile can show her as live.
        State.Room room = AppRunner.seedRoom("4001", "A4001", "Kate's Room", 1, null);
        room.password = "1234";
        state().roomOf.put("4001", "A4001");
        profile("4001");
        assertTrue(runner.shows("Kate"));
        assertTrue(runner.shows("Kate's first moment"));
        assertTrue(!AppRunner.texts(runner.current()).contains("Leo's moment"));
        assertEquals("4001", TestApp.server.lastReceived(MomentProto.UserMomentsRequest.class).getUserId());

        assertTrue(runner.click(R.id.ll_is_living));
        assertTrue(runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.belrevel.surelive.RoomPasswordDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        ((android.widget.EditText) firstEdit(ShadowDialog.getLatestDialog().getWindow().getDecorView())).setText("1234");
        assertTrue(runner.tap("确定"));
        assertTrue(runner.waitOn(LiveRoomActivity.class));
        // Entering with the right password adds account 900100 to the room's members.
        assertTrue(runner.waitFor(() -> room.members.contains("900100"), 10000));
    }

    /** F1: a moment liked on a profile stays liked when a comment on it redraws its row. */
    @Test
    public void f1_likedMomentStaysLikedAfterAComment() {
        seedUser("4001", "Kate", "Kate's first moment");
        // Read before the profile opens, while Kate's moment is still at index 0.
        String id = (String) state().moments.get(0).get("id");
        Activity page = profile("4001");
        runner.tap(page.findViewById(R.id.tv_dynamic_num));
        // A first comment round redraws the row, then its like control is tapped.
        runner.tap(commentOn(page, "Nice one").findViewById(R.id.ll_fabulous));
        assertTrue(runner.waitFor(() -> state().setOf(state().likes, id).contains(state().signedInUserId), 10000));
        // A second comment redraws the row again, and the heart must still be selected within 3 s.
        View heart = commentOn(page, "Again").findViewById(R.id.iv_fabulous);
        assertTrue(runner.waitFor(heart::isSelected, 3000));
    }

    /** Comments on Kate's moment from its detail screen, goes back, and returns the moment's row on the profile. */
    private View commentOn(Activity page, String word) {
        runner.tap(row(page));
        assertTrue(runner.waitOn(DynamicDetailActivity.class));
        Activity detail = runner.current();
        TextView count = detail.findViewById(R.id.tv_moment_count);
        // The count must have text before it is recorded, so that the change below is a real
        // change and not the first load.
        assertTrue(runner.waitFor(() -> count.getText().length() > 0, 5000));
        String before = count.getText().toString();
        ((android.widget.EditText) detail.findViewById(R.id.et_input_comment)).setText(word);
        runner.tap(detail.findViewById(R.id.tv_send_comment));
        // A changed count shows that the comment was accepted; the test waits on it rather than on
        // the server.
        assertTrue(runner.waitFor(() -> !before.contentEquals(count.getText()), 10000));
        runner.tap(detail.findViewById(R.id.iv_back));
        assertTrue(runner.waitFor(() -> runner.current() == page, 5000));
        // The row must be laid out with a height above zero before it is returned, or a tap on its
        // like control could miss.
        assertTrue(runner.waitFor(() -> row(page).findViewById(R.id.ll_fabulous).getHeight() > 0, 5000));
        return row(page);
    }

    private View row(Activity page) {
        assertTrue(runner.shows("Kate's first moment"));
        View row = AppRunner.find(page.getWindow().getDecorView(), "Kate's first moment");
        // Climbs from the text to the first ancestor holding R.id.ll_fabulous, as feed rows are
        // found elsewhere.
        while (row.findViewById(R.id.ll_fabulous) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** C20 from a profile: Kate's guard area opens the guard dialog; 申请守护 there opens the guard recharge. */
    @Test
    public void c20_guardFromAProfileOpensTheRecharge() {
        seedUser("4001", "Kate", "Kate's first moment");
        profile("4001");
        assertTrue(runner.shows("Kate"));
        assertTrue(runner.click(R.id.user_guard_view));
        assertTrue(runner.tap("申请守护"));
        // Every window is searched, since the recharge's guard-type list may sit in a dialog
        // window and not in the activity.
        assertTrue(runner.waitFor(() -> AppRunner.windows().stream().anyMatch(w -> {
            View types = w.findViewById(R.id.rv_guard_type);
            return types != null && types.isShown();
        }), 10000));
    }

    @Test
    public void f2_followUser() {
        seedUser("4003", "Mia", "hi");
        Activity page = profile("4003");
        // The follow tap waits until the profile has loaded its name.
        assertTrue(runner.waitFor(() -> "Mia".contentEquals(((TextView) page.findViewById(R.id.tv_name)).getText()), 10000));
        runner.tap(page.findViewById(R.id.iv_follow));
        // state().follows maps a follower to the set of users they follow, so this set belongs to
        // the signed-in user.
        assertTrue(runner.waitFor(() -> state().setOf(state().follows, state().signedInUserId).contains("4003"), 10000));
        FollowProto.FriendRequestBuilder sent = TestApp.server.lastReceived(FollowProto.FriendRequestBuilder.class);
        assertEquals("4003", sent.getFriendId());
        // getFlag() is true for this follow.
        assertTrue(sent.getFlag());
        assertTrue(runner.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The fan count goes from none to "1" after the follow.
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_fans_num)).getText().toString());
    }

    /** The signed-in user follows 4005 and is followed by 4006, then opens the "Mine" tab. */
    private Activity mineTab() {
        state().user("4005").nickName = "Olga";
        state().user("4006").nickName = "Paul";
        // Same convention as above: 900100 follows 4005, and 4006 follows 900100, giving one
        // followed user and one fan.
        state().setOf(state().follows, "900100").add("4005");
        state().setOf(state().follows, "4006").add("900100");
        runner.launchSignedIn("900100");
        Activity main = runner.current();
        runner.tap(main.findViewById(R.id.ll_tab_mine));
        // The nickname "Me900100" showing is taken as the sign that the tab's data has loaded.
        assertTrue(runner.waitFor(() -> "Me900100".contentEquals(((TextView) main.findViewById(R.id.tv_nickName)).getText()), 10000));
        return main;
    }

    @Test
    public void f6_mineTabShowsMyOverview() {
        Activity main = mineTab();
        // 4005 gives the single follow and 4006 the single fan.
        assertTrue(runner.waitFor(() -> "1".contentEquals(((TextView) main.findViewById(R.id.tv_focus)).getText())
                && "1".contentEquals(((TextView) main.findViewById(R.id.tv_fans)).getText()), 10000));
        assertEquals("900100", ((TextView) main.findViewById(R.id.tv_userID)).getText().toString());
    }

    @Test
    public void f4_myFollowingList() {
        runner.tap(mineTab().findViewById(R.id.v_focus_count));
        assertTrue(runner.waitFor(() -> runner.current() instanceof FollowAndFansActivity, 5000));
        assertTrue(runner.shows("Olga"));
        assertTrue(!AppRunner.texts(runner.current()).contains("Paul"));
        // Type 1 is the list request that this following screen sent.
        assertEquals(1, TestApp.server.lastReceived(FollowProto.FollowListRequest.class).getType());
    }

    @Test
    public void f3_editMyGenderAndCity() {
        runner.tap(mineTab().findViewById(R.id.iv_mine_edit));
        assertTrue(runner.waitFor(() -> runner.current() instanceof UserInfoEditActivity, 5000));
        Activity edit = runner.current();
        assertTrue(runner.waitFor(() -> "Me900100".contentEquals(((TextView) edit.findViewById(R.id.tv_nick_name)).getText()), 10000));
        runner.tap(edit.findViewById(R.id.rl_sex));
        runner.settle(300);
        // The gender choices are found in the latest dialog's window by their exact text.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View female = findText(dialog, "女");
        runner.tap(female);
        runner.settle(300);
        // The city row: a province from the asset list, then one of its cities.
        Activity cities = runner.open(R.id.rl_region, CitySelectActivity.class);
        assertTrue(runner.tap("浙江省"));
        assertTrue(runner.tap("杭州市"));
        assertTrue(runner.waitFor(() -> runner.current() == edit, 5000));
        // As the system does, the finished city screen's result goes back to the edit screen.
        Shadows.shadowOf(edit).receiveResult(cities.getIntent(), Shadows.shadowOf(cities).getResultCode(), Shadows.shadowOf(cities).getResultIntent());
        assertTrue(runner.shows(R.id.tv_region, "杭州"));
        runner.tap(edit.findViewById(R.id.tv_right));
        // Choosing "女" ends with sex 2 in the saved user.
        assertTrue(runner.waitFor(() -> state().user("900100").sex == 2, 10000));
        FollowProto.UpdateUserInfoRequest sent = TestApp.server.lastReceived(FollowProto.UpdateUserInfoRequest.class);
        assertEquals("Me900100", sent.getNickName());
        // The request's position is "杭州", the text tv_region shows, not the tapped "杭州市".
        assertEquals("杭州", sent.getPosition());
        // The saved profile comes back with the city when the edit screen is opened again.
        assertTrue(runner.waitFor(() -> runner.current() != edit, 5000));
        runner.open(R.id.iv_mine_edit, UserInfoEditActivity.class);
        assertTrue(runner.shows(R.id.tv_region, "杭州"));
    }

    /** F3: a user whose gender is unknown changes only the nickname; the gender stays unknown. */
    @Test
    public void f3_editNicknameKeepsUnknownGender() {
        // Set before the Mine tab launches, so the edit screen loads the unknown gender.
        state().user("900100").sex = 0;
        runner.tap(mineTab().findViewById(R.id.iv_mine_edit));
        assertTrue(runner.waitFor(() -> runner.current() instanceof UserInfoEditActivity, 5000));
        Activity edit = runner.current();
        // Sex 0 is shown as "未知".
        assertTrue(runner.waitFor(() -> "未知".contentEquals(((TextView) edit.findViewById(R.id.tv_gender)).getText()), 10000));
        Activity nick = runner.open(R.id.rl_nick_name, UserInfoEditDetailActivity.class);
        ((android.widget.EditText) nick.findViewById(R.id.et_nickname)).setText("NewNick");
        runner.tap(nick.findViewById(R.id.tv_right));
        assertTrue(runner.waitFor(() -> runner.current() == edit, 5000));
        // As the system does, the finished nickname screen's result goes back to the edit screen.
        Shadows.shadowOf(edit).receiveResult(nick.getIntent(), Shadows.shadowOf(nick).getResultCode(), Shadows.shadowOf(nick).getResultIntent());
        runner.tap(edit.findViewById(R.id.tv_right));
        assertTrue(runner.waitFor(() -> "NewNick".equals(state().user("900100").nickName), 10000));
        // Saving only the nickname leaves sex at 0, not turned into a known gender.
        assertEquals(0, state().user("900100").sex);
    }

    /**
     * Depth-first, in child order, returning the first EditText found. It makes no visibility
     * check, and returns null when there is none.
     */
    private static View firstEdit(View v) {
        if (v instanceof android.widget.EditText) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstEdit(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Exact text match, depth-first, with no visibility check. On a miss it returns null, and that
     * null is what f3 then passes to tap.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
