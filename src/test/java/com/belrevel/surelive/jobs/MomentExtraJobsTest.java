/*
 * Robolectric tests that drive the app from launch through several flows: the personality test and
 * its result screen, the user's own moments list, the random voice-card screen, and recording and
 * publishing a voice card. Each flow is checked against both the UI and the shared server State.
 * The private helpers build on one another. testScreen seeds a returning user and launches,
 * testResult takes the test, voiceCards goes on from the result, and record then records on the
 * voice card screen. Each test seeds state() before the app launches. The AppRunner rule and
 * freshProcess run around every test.
 */
package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrevel.surelive.AppInfo;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.CharacterTestActivity;
import com.belrevel.surelive.mvp.ui.activity.DynamicDetailActivity;
import com.belrevel.surelive.mvp.ui.activity.MoreTestActivity;
import com.belrevel.surelive.mvp.ui.activity.MyDynamicActivity;
import com.belrevel.surelive.mvp.ui.activity.NotificationActivity;
import com.belrevel.surelive.mvp.ui.activity.RandomFitActivity;
import com.belrevel.surelive.mvp.ui.activity.RandomFitVoiceActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;

import com.belrevel.surelive.Recorder;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity;
import com.belrevel.surelive.mvp.ui.view.RecordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import java.util.ArrayList;

import standin.State;

import static com.belrevel.surelive.AppRunner.seedRoom;
import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** More moment jobs (E5-E9), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MomentExtraJobsTest {

    /**
     * The runner rule starts and stops the app for each test, and every launch, click, wait and
     * lookup below goes through it.
     */
    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /** Each test is a new process: no room audio is left from the one before. */
    @org.junit.Before
    public void freshProcess() {
        com.belrevel.surelive.AudioEngineManager.reset();
    }

    /** Signs in as a returning user the server still owes the personality test; the test opens over the main screen. */
    private Activity testScreen() {
        // characterTestDue marks the test as owed. e6_personalityTestAfterLogin checks that it is
        // gone once a result is sent, and e6_skipLeavesTheTestUntaken checks that a skip leaves it
        // in place.
        State.User u = state().user("10001");
        u.token = "t-10001";
        u.visitor = true;
        u.nickName = "Me10001";
        u.deviceId = AppInfo.getDeviceId().toUpperCase();
        u.extra.put("characterTestDue", true);
        // Saving the token, uid and user sig before launch makes the app start as the already
        // signed-in 10001.
        AppPrefs.saveToken(u.token);
        AppPrefs.saveUid(u.id);
        AppPrefs.saveUserSig(u.id, "sig-" + u.id);
        runner.launch();
        // waitOn returns a boolean, so a launch that never reaches the test screen fails here
        // instead of at a later click.
        assertTrue("test screen", runner.waitOn(CharacterTestActivity.class));
        return runner.current();
    }

    /** Takes the test (always answer A) and returns the screen showing the result. */
    private Activity testResult() {
        Activity test = testScreen();
        // btn_next starts the questions. Each pass waits up to 5000 ms for tv_index to read 1,
        // then 2, and so on up to 5. A click then lands only after that question is showing.
        runner.click(R.id.btn_next);
        for (int i = 1; i <= 5; i++) {
            // The loop variable changes, so it is copied into an effectively final local that the
            // lambda can capture.
            String index = String.valueOf(i);
            assertTrue(runner.waitFor(() -> index.equals(((android.widget.TextView) test.findViewById(R.id.tv_index)).getText().toString()), 5000));
            runner.click(R.id.tv_answerA);
        }
        // The result shows in the same activity, so the test screen is returned once "重测" appears.
        assertTrue(runner.shows("重测"));
        return test;
    }

    /** A voice card another user published earlier, kept by the stand-in. */
    private String seedVoiceCard(String userId, String nick) {
        // Cards are inserted at index 0 of moments, so the card seeded last comes first. The card
        // has contType 3, isVoiceCard 1, a voice key of userId + "/voice" and a voiceDuration of
        // 12.
        state().user(userId).nickName = nick;
        String id = state().newId();
        state().moments.add(0, State.record("id", id, "userId", userId, "word", "", "contType", 3,
                "pics", new ArrayList<String>(), "voice", userId + "/voice", "voiceDuration", 12, "video", "",
                "videoPic", "", "topic", "", "location", "", "cityCode", "", "issueTime", 0, "isVoiceCard", 1));
        return id;
    }

    /** From the test result, the voice link opens the random voice card screen. */
    private Activity voiceCards() {
        // Voice cards are only reached through a full test run, so this inherits testScreen's
        // signed-in user 10001.
        testResult();
        runner.click(R.id.iv_voice);
        assertTrue(runner.waitOn(RandomFitActivity.class));
        return runner.current();
    }

    /** On the voice card screen, records for this long (the microphone writes these bytes) and confirms. */
    private Activity record(long millis, byte[] sound) throws Exception {
        runner.click(R.id.tv_record);
        assertTrue(runner.waitOn(RandomFitVoiceActivity.class));
        Activity screen = runner.current();
        // Waiting for "《" makes sure the voice screen's content has loaded before the record
        // button is pressed.
        assertTrue(runner.shows("《"));
        // The first click starts recording, settle advances the clock by millis, and the second
        // click stops it.
        runner.click(R.id.iv_record);
        runner.settle(millis);
        runner.click(R.id.iv_record);
        // The Recorder is read from RecordView's private field by reflection. The given bytes are
        // written to its file, so e9 can later compare the upload with them. When no path is set,
        // nothing is written.
        java.lang.reflect.Field recorder = RecordView.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        String path = ((Recorder) recorder.get(screen.findViewById(R.id.record_view))).getRecordFilePath();
        if (path != null) {
            java.nio.file.Files.write(new File(path).toPath(), sound);
        }
        return screen;
    }

    @Test
    public void e5_myMomentsLinkToNotificationsAndDetail() {
        // launchSignedIn returns the main activity, which is the context for starting
        // MyDynamicActivity.
        Activity main = runner.launchSignedIn("10001");
        // Nothing in the app starts this screen: it is started directly.
        Activity mine = runner.start(new Intent(main, MyDynamicActivity.class));
        // Waiting for this text ensures the list has rows before the first child is tapped.
        assertTrue(runner.shows("王者0"));
        runner.tap(((RecyclerView) mine.findViewById(R.id.recycler_view)).getChildAt(0));
        assertTrue(runner.waitOn(DynamicDetailActivity.class));
        // Finishing the detail screen brings MyDynamicActivity back, and its rl_right then opens
        // the notifications.
        runner.current().finish();
        assertTrue(runner.waitOn(MyDynamicActivity.class));
        runner.click(R.id.rl_right);
        assertTrue(runner.waitOn(NotificationActivity.class));
    }

    @Test
    public void e6_personalityTestAfterLogin() {
        testResult();
        assertTrue(runner.shows("Me10001"));
        // The result request is asynchronous. Waiting for characterTest on the user record ensures
        // it has arrived before lastReceived is read.
        assertTrue(runner.waitFor(() -> state().user("10001").extra.containsKey("characterTest"), 5000));
        String result = TestApp.server.lastReceived(FollowProto.CharacterTestRequest.class).getCharacterTest();
        // The label must show the exact value the app sent, whatever the all-A answers produced.
        assertTrue(runner.shows("测试结果 " + result));
        assertNull(state().user("10001").extra.get("characterTestDue"));
    }

    /** E6: the loading shown while the result is worked out closes once the result shows. */
    @Test
    public void e6_resultClosesTheLoading() {
        testResult();
        assertTrue(runner.shows("Me10001"));
        // getLatestDialog is null if no dialog was ever shown, so both null and a hidden dialog
        // pass.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading == null || !loading.isShowing());
    }

    @Test
    public void e6_skipLeavesTheTestUntaken() {
        testScreen();
        assertTrue(runner.tap("跳过"));
        assertTrue(runner.waitOn(MainActivity.class));
        // A skip must send no CharacterTestRequest at all, so null is expected rather than an old
        // request.
        assertNull(TestApp.server.lastReceived(FollowProto.CharacterTestRequest.class));
        assertTrue(state().user("10001").extra.containsKey("characterTestDue"));
    }

    @Test
    public void e6_resultLeadsToRecommendedRoom() {
        // One room is seeded before the test, so iv_live has a room to recommend.
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        testResult();
        runner.click(R.id.iv_live);
        assertTrue(runner.waitOn(LiveRoomActivity.class));
        // Joining is confirmed on the server side by 10001 appearing in the room's members, with
        // up to 10 s allowed.
        assertTrue(runner.waitFor(() -> room.members.contains("10001"), 10000));
        assertTrue(runner.shows("Alice Chat Room"));
    }

    @Test
    public void e6_noRoomToRecommend() {
        // No room is seeded here, so iv_live finishes the test screen and shows a toast instead of
        // opening a room.
        Activity test = testResult();
        runner.click(R.id.iv_live);
        assertTrue(runner.waitFor(test::isFinishing, 5000));
        assertEquals("当前没有直播间哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e7_moreTestsAndSameTypeUsers() {
        testResult();
        // The same-type user copies 10001's actual result, so the match holds whatever value the
        // test produced. 3102 gets "X" and must not be listed. The testClicks record gives subject
        // "2" one participant, which produces "已有1人参加" next to "已有0人参加".
        assertTrue(runner.waitFor(() -> state().user("10001").extra.containsKey("characterTest"), 5000));
        State.User same = state().user("3101");
        same.nickName = "Quinn";
        same.extra.put("characterTest", state().user("10001").extra.get("characterTest"));
        state().user("3102").nickName = "Other";
        state().user("3102").extra.put("characterTest", "X");
        state().list("testClicks").add(State.record("userId", "3102", "subjectId", "2"));
        runner.click(R.id.tv_more);
        assertTrue(runner.waitOn(MoreTestActivity.class));
        assertTrue(runner.shows("Which animal are you?"));
        // The test list and the user list load asynchronously, so all three texts are awaited
        // together for up to 10 s.
        assertTrue(runner.waitFor(() -> AppRunner.texts(runner.current()).containsAll(Arrays.asList("已有0人参加", "已有1人参加", "Quinn")), 10000));
        assertTrue(!AppRunner.texts(runner.current()).contains("Other"));
        assertTrue(runner.tap("Quinn"));
        assertTrue(runner.waitOn(UserInfoActivity.class));
        // The profile opens for the tapped user, carried in the user_id extra.
        assertEquals("3101", runner.current().getIntent().getStringExtra("user_id"));
    }

    @Test
    public void e8_randomVoiceCard() {
        String card = seedVoiceCard("3201", "Rita");
        voiceCards();
        assertTrue(runner.shows("Rita"));
        runner.click(R.id.iv_good);
        // likes is keyed by card id, so the liker set for this card must come to contain 10001.
        assertTrue(runner.waitFor(() -> state().setOf(state().likes, card).contains("10001"), 5000));
    }

    @Test
    public void e8_shieldedCardGivesWayToTheNext() {
        // Sam is seeded first and Rita second, so Rita sits at index 0 and shows first. Shielding
        // her must bring up Sam and send Rita's id in a MomentIdRequest.
        seedVoiceCard("3202", "Sam");
        String rita = seedVoiceCard("3201", "Rita");
        voiceCards();
        assertTrue(runner.shows("Rita"));
        runner.click(R.id.iv_report);
        assertTrue(runner.tap("屏蔽"));
        assertTrue(runner.shows("Sam"));
        assertEquals(rita, TestApp.server.lastReceived(MomentProto.MomentIdRequest.class).getMomentId());
    }

    @Test
    public void e8_noCardsLeftShowsTheWaitingView() {
        // No card is seeded, so the card layout goes GONE and the waiting layout shows.
        Activity fit = voiceCards();
        assertTrue(runner.waitFor(() -> fit.findViewById(R.id.layoutA).getVisibility() == View.GONE, 5000));
        assertEquals(View.VISIBLE, fit.findViewById(R.id.layoutB).getVisibility());
    }

    @Test
    public void e9_recordAndPublishVoiceCard() throws Exception {
        seedVoiceCard("3201", "Rita");
        voiceCards();
        // 6500 ms of recording appears later as "6s", and the bytes "my voice" become the recorded
        // file.
        Activity screen = record(6500, "my voice".getBytes());
        runner.click(R.id.iv_done);
        assertTrue(runner.shows("6s"));
        runner.click(R.id.btn_publish);
        // A successful publish finishes the recording screen. The toast and the sent request are
        // checked after that.
        assertTrue(runner.waitFor(screen::isFinishing, 10000));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        MomentProto.VoiceMomentRequest sent = TestApp.server.lastReceived(MomentProto.VoiceMomentRequest.class);
        assertEquals(1, sent.getIsVoiceCard());
        // uploads maps each uploaded key to its bytes, so the file written in record must come
        // back as "my voice".
        assertEquals("my voice", new String(state().uploads.get(sent.getVoice())));
        // The published moment is inserted at index 0 of moments, holding the uploaded voice key
        // and the sender 10001.
        assertEquals(sent.getVoice(), state().moments.get(0).get("voice"));
        assertEquals("10001", state().moments.get(0).get("userId"));
    }

    @Test
    public void e9_recordingUnderFiveSecondsIsRejected() throws Exception {
        seedVoiceCard("3201", "Rita");
        voiceCards();
        // 2000 ms is under the 5 s minimum, and the empty bytes stand for a recording that is
        // never used.
        Activity screen = record(2000, new byte[0]);
        // settle gives the rejection toast time to post before it is read.
        runner.settle(500);
        assertEquals("录音时间少于5s", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_done).getVisibility());
        assertNull(TestApp.server.lastReceived(MomentProto.VoiceMomentRequest.class));
    }
}
