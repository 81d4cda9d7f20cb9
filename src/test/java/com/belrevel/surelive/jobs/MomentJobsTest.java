/*
 * Drives the app's moment and topic screens under Robolectric. Each test seeds records into
 * state(), walks the UI through the AppRunner rule (start, tap, settle, waitFor), then checks both
 * the state and the protobuf requests that TestApp.server received. seedMoment puts a moment at
 * the head of state().moments, so tests read its id from index 0. feedRow signs in, opens the
 * square's moment tab and climbs from the matching text to the row that holds the like control.
 * HangzhouGeocoder and positionFix together give the place dialog one fixed position and one
 * address.
 */
package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.CommentProto;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.DynamicDetailActivity;
import com.belrevel.surelive.mvp.ui.activity.MoreTopicActivity;
import com.belrevel.surelive.mvp.ui.activity.NewDynamicActivity;
import com.belrevel.surelive.mvp.ui.activity.TopicDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.State;

import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Moment and topic jobs (E1-E9), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MomentJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /** Opens the post screen as the square's post icon does and publishes this text. */
    private Activity publish(String text) {
        // The intent is built from the home activity, so the post screen starts over the running
        // program, and start hands back the new activity whose views are filled next.
        Activity post = runner.start(new Intent(runner.home(), NewDynamicActivity.class));
        ((EditText) post.findViewById(R.id.et_content)).setText(text);
        runner.tap(post.findViewById(R.id.btn_publish));
        // Nothing is awaited here: callers check the toast and the server after this fixed 1000
        // ms, so publish suits cases where nothing is expected to be sent.
        runner.settle(1000);
        return post;
    }

    /** A moment another user posted earlier, kept by the stand-in. */
    private void seedMoment(String userId, String nick, String word, String topic) {
        // Giving the author a nickname lets the feed and detail screens show a name for a moment
        // the signed-in user did not post.
        state().user(userId).nickName = nick;
        // State.record takes alternating keys and values, and index 0 makes this the newest
        // moment. For example, seedMoment("3003", ...) leaves moments.get(0) holding a new id,
        // userId "3003" and contType 4, the same type e2 expects for a text post.
        state().moments.add(0, State.record("id", state().newId(), "userId", userId, "word", word,
                "contType", 4, "pics", new ArrayList<String>(), "voice", "", "voiceDuration", 0, "video", "",
                "videoPic", "", "topic", topic, "location", "", "cityCode", "", "issueTime", 0));
    }

    /** The first shown view of this class, or with this text when text is not null, under root. */
    private static <T extends View> T find(View root, Class<T> cls, String text) {
        // A hidden view ends the search for its whole subtree, so a visible child inside a GONE
        // parent is never returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // With text given, only a TextView whose text equals it exactly counts, with no trimming:
        // "动态广场" does not match "动态广场 ".
        if (cls.isInstance(root) && (text == null || root instanceof TextView && text.contentEquals(((TextView) root).getText()))) {
            return cls.cast(root);
        }
        // Children are searched depth-first in index order, so the first visible match in that
        // order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no match; waitFor lambdas treat it as "not shown yet".
        return null;
    }

    /** Opens the square's moment tab from the home screen and returns the feed row with this text. */
    private View feedRow(String word) {
        // Signs in as account 900100 by default.
        return feedRow(word, "900100");
    }

    /** As feedRow(word), signed in as this user. */
    private View feedRow(String word, String uid) {
        Activity main = runner.launchSignedIn(uid);
        runner.tap(main.findViewById(R.id.tv_tab_make_friends_square));
        // The tab label exists only once the square tab has loaded, so the test waits up to 10 s
        // before tapping it, rather than handing tap a null.
        assertTrue(runner.waitFor(() -> find(main.getWindow().getDecorView(), TextView.class, "动态广场") != null, 10000));
        runner.tap(find(main.getWindow().getDecorView(), TextView.class, "动态广场"));
        // Checks that the seeded text is on screen before find below looks for its view.
        assertTrue(runner.shows(word));
        View row = find(main.getWindow().getDecorView(), TextView.class, word);
        // The first ancestor whose subtree contains R.id.ll_fabulous is taken as the feed row that
        // owns both this text and its like control.
        while (row.findViewById(R.id.ll_fabulous) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void e1_feedShowsMomentsAndLikes() {
        seedMoment("3003", "Nora", "Feed moment", "");
        // The id is read right after seeding, while the new moment is still at index 0.
        String id = (String) state().moments.get(0).get("id");
        runner.tap(feedRow("Feed moment").findViewById(R.id.ll_fabulous));
        // The like lands in state().likes under the moment id as a set of user ids, and the wait
        // passes once the signed-in user is in it.
        assertTrue(runner.waitFor(() -> state().setOf(state().likes, id).contains(state().signedInUserId), 10000));
        assertEquals(id, TestApp.server.lastReceived(MomentProto.LikeMomentRequest.class).getMomentId());
    }

    @Test
    public void e3_commentOnMoment() {
        seedMoment("3004", "Owen", "Comment on me", "");
        String id = (String) state().moments.get(0).get("id");
        // The user is an official (patrol) account, on the server's official list: the menu offers the quick ban.
        runner.tap(feedRow("Comment on me", "900300"));
        // A tap on the row itself, not on its like control, opens the detail screen.
        assertTrue(runner.waitFor(() -> runner.current() instanceof DynamicDetailActivity, 5000));
        Activity detail = runner.current();
        assertTrue(runner.shows("Owen"));
        ((EditText) detail.findViewById(R.id.et_input_comment)).setText("Nice one");
        runner.tap(detail.findViewById(R.id.tv_send_comment));
        // A matching comment must tie together the moment id (dataId), the typed text and the
        // signed-in user.
        assertTrue(runner.waitFor(() -> state().comments.stream().anyMatch(c -> id.equals(c.get("dataId"))
                && "Nice one".equals(c.get("word")) && state().signedInUserId.equals(c.get("userId"))), 10000));
        assertTrue(runner.shows("Nice one"));

        // The quick ban's 删除动态 deletes the moment (DataCmd.delMoment); it reports nothing.
        runner.tap(detail.findViewById(R.id.iv_right));
        // tap(String) returns whether a view with that text was found and tapped, so a missing
        // menu entry fails here.
        assertTrue(runner.tap("快速封禁"));
        assertTrue(runner.tap("删除动态"));
        assertTrue(runner.waitFor(() -> ShadowToast.showedToast("删除动态成功"), 10000));
        assertTrue(state().moments.stream().noneMatch(x -> id.equals(x.get("id"))));
        // Requests are checked by proto id: the delete command must be among those received, and
        // the report command must not be.
        assertTrue(TestApp.server.receivedIds().contains(ProtoCmd.DataCmddelMoment.getProtoId()));
        assertTrue(!TestApp.server.receivedIds().contains(ProtoCmd.MomentCmdreportMoment.getProtoId()));

        // The menu's 屏蔽 hides the moment (shieldingMoment) and closes it; it likes nothing.
        runner.tap(detail.findViewById(R.id.iv_right));
        assertTrue(runner.tap("屏蔽"));
        // The screen closes itself after shielding, so the wait is on isFinishing rather than on a
        // new screen.
        assertTrue(runner.waitFor(detail::isFinishing, 10000));
        assertTrue(ShadowToast.showedToast("已屏蔽"));
        // The shield is recorded in a "shieldedMoments" list keyed by momentId, separate from the
        // likes.
        assertTrue(state().list("shieldedMoments").stream().anyMatch(x -> id.equals(x.get("momentId"))));
        assertTrue(state().setOf(state().likes, id).isEmpty());
        assertTrue(TestApp.server.receivedIds().contains(ProtoCmd.MomentCmdshieldingMoment.getProtoId()));
        assertTrue(!TestApp.server.receivedIds().contains(ProtoCmd.MomentCmdlikeMoment.getProtoId()));
    }

    @Test
    public void e3_blankCommentIsNotSent() {
        seedMoment("3005", "Pia", "Say something", "");
        runner.tap(feedRow("Say something"));
        assertTrue(runner.waitFor(() -> runner.current() instanceof DynamicDetailActivity && runner.shows("Pia"), 5000));
        Activity detail = runner.current();
        ((EditText) detail.findViewById(R.id.et_input_comment)).setText("  \n ");
        runner.tap(detail.findViewById(R.id.tv_send_comment));
        // A fixed wait, since success here means nothing is sent.
        runner.settle(1000);
        // The expected toast comes from the app's own string resource, so the test follows
        // whatever text that resource holds.
        assertEquals(detail.getString(R.string.comment_cannot_empty), ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.server.lastReceived(CommentProto.Comment.class));
        assertTrue(state().comments.isEmpty());
    }

    /** The device's geocoder: every position and every place looked up is West Lake, Hangzhou. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class HangzhouGeocoder {
        /**
         * Each lookup ignores its coordinates, name and max and answers with the same single
         * address; only tests configured with this shadow (e2's post test) get it.
         */
        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocation(double lat, double lng, int max) {
            return westLake();
        }

        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocationName(String name, int max) {
            return westLake();
        }

        /**
         * A new Address is built on every call. Its locality, postal code and latitude are what e2
         * later expects as the moment's location "Hangzhou", cityCode "310000" and lat 30.25.
         */
        private static java.util.List<android.location.Address> westLake() {
            android.location.Address a = new android.location.Address(java.util.Locale.CHINA);
            a.setFeatureName("West Lake");
            a.setAdminArea("Zhejiang");
            a.setLocality("Hangzhou");
            a.setPostalCode("310000");
            a.setAddressLine(0, "1 Lakeside Road, Hangzhou");
            a.setLatitude(30.25);
            a.setLongitude(120.14);
            return java.util.Collections.singletonList(a);
        }
    }

    /** The device reports a network position. */
    private static void positionFix() {
        // The position comes from Robolectric's LocationManager shadow, not from a real provider.
        android.location.LocationManager lm = (android.location.LocationManager) AppRunner.app().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.14);
        // simulateLocation delivers the fix to listeners registered at that moment, which is why
        // e2 calls this more than once.
        org.robolectric.Shadows.shadowOf(lm).simulateLocation(fix);
    }

    /** E2: a text moment with its place and a topic picked from 更多话题 goes out with both. */
    @Test
    @org.robolectric.annotation.Config(shadows = HangzhouGeocoder.class)
    public void e2_postTextMomentWithPlaceAndTopic() {
        android.location.LocationManager lm = (android.location.LocationManager) AppRunner.app().getSystemService(android.content.Context.LOCATION_SERVICE);
        // The network provider is turned on before any fix is simulated, because positionFix
        // reports its fixes from that provider.
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        Activity main = runner.home();
        // The first fix arrives before the post screen exists.
        positionFix();
        Activity post = runner.start(new Intent(main, NewDynamicActivity.class));
        // The place: the dialog locates the user and lists the places found there.
        assertTrue(runner.click(R.id.ll_location));
        runner.settle(500);
        // The second fix comes after the place dialog has had 500 ms to start locating, so that a
        // listener it registered also receives a position.
        positionFix();
        assertTrue(runner.tap("West Lake"));
        assertTrue(runner.shows(R.id.tv_location, "West Lake"));
        ((EditText) post.findViewById(R.id.et_content)).setText("Sunny day at the lake");
        // The topic row is built from the topic list the screen loads first.
        assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(MomentProto.TopicListRequest.class) != null, 10000));
        runner.settle(2000);
        runner.tap(R.id.tv_topic);
        assertTrue(runner.tap("#更多#"));
        assertTrue(runner.waitOn(MoreTopicActivity.class));
        assertTrue(runner.shows("Music"));
        runner.settle(1000);
        assertTrue(runner.tap("Music"));
        // Picking a topic must return to the same post screen instance, not a new one.
        assertTrue(runner.waitFor(() -> runner.current() == post, 10000));
        assertTrue(runner.shows(R.id.tv_topic_content, "#Music#"));
        runner.tap(R.id.btn_publish);
        assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(MomentProto.VoiceMomentRequest.class) != null, 10000));
        MomentProto.VoiceMomentRequest sent = TestApp.server.lastReceived(MomentProto.VoiceMomentRequest.class);
        assertEquals("Sunny day at the lake", sent.getWord());
        // The screen shows "#Music#", but the request carries the topic's id "8".
        assertEquals("8", sent.getTopic());
        assertEquals(4, sent.getContType());
        // The moment carries the user's city and the place with its city code.
        assertEquals("Hangzhou", sent.getLocation());
        assertEquals("310000", sent.getCityCode());
        // The latitude matches the simulated fix to within 1e-9.
        assertEquals(30.25, sent.getLat(), 1e-9);
        assertTrue(runner.waitFor(post::isFinishing, 10000));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The published moment becomes the newest entry in state, owned by the signed-in user.
        assertEquals(state().signedInUserId, state().moments.get(0).get("userId"));
    }

    @Test
    public void e2_emptyTextIsNotPosted() {
        publish("");
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());
        // Text posts go out as VoiceMomentRequest (as e2 shows), so a null here means nothing was
        // posted.
        assertNull(TestApp.server.lastReceived(MomentProto.VoiceMomentRequest.class));
        assertTrue(state().moments.isEmpty());
    }

    /** E2: on a phone whose back camera has no 480p profile, a tap on record leaves the video screen up. */
    @Test
    public void e2_recordWithout480pProfileKeepsScreen() {
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        // Only camera info is registered, as camera 0 facing back; no recording profile is set up
        // for it.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        // The post screen shows its video button to a user on the video whitelist.
        runner.start(new Intent(runner.home(), NewDynamicActivity.class));
        // The video button becomes visible only after the screen has checked the user, so the test
        // waits up to 5 s before tapping it.
        assertTrue(runner.waitFor(() -> runner.current().findViewById(R.id.iv_video).isShown(), 5000));
        runner.tap(R.id.iv_video);
        assertTrue(runner.waitOn(com.belrevel.recorded.activity.RecordedActivity.class));
        Activity rec = runner.current();
        // The system creates the preview's surface, which opens the camera.
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder =
                org.robolectric.Shadows.shadowOf((android.view.SurfaceView) rec.findViewById(R.id.surface_view)).getFakeSurfaceHolder();
        // The callbacks are copied into a new list before being called, so a callback that adds or
        // removes itself does not disturb the loop.
        for (android.view.SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
            cb.surfaceCreated(holder);
        }
        runner.tap(R.id.iv_record);
        // Checked at once, with no wait: the record tap must neither finish nor replace the
        // screen.
        assertTrue(runner.current() == rec && !rec.isFinishing());
        // The private "recorder" field is read by reflection; null shows that no recorder was
        // created.
        assertNull(org.robolectric.util.ReflectionHelpers.getField(rec, "recorder"));
    }

    @Test
    public void e4_topicShowsItsMoments() {
        seedMoment("3001", "Ivy", "Topic talk here", "7");
        // A second moment under topic "8" is the one that must stay off the topic "7" page.
        seedMoment("3002", "Jack", "Off topic words", "8");
        // The screen reads the topic from the "topic_id" extra.
        Intent intent = new Intent(runner.home(), TopicDetailsActivity.class).putExtra("topic_id", "7");
        runner.start(intent);
        assertTrue(runner.shows("Topic talk here"));
        assertTrue(!AppRunner.texts(runner.current()).contains("Off topic words"));
        assertEquals("7", TestApp.server.lastReceived(MomentProto.TopicMomentsRequest.class).getTopicId());
    }
}
