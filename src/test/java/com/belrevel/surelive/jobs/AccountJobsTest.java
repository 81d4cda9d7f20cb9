/*
 * Robolectric tests that drive the app from its start screen through the AppRunner rule, against
 * TestApp.server and the shared state(). Each test reaches its screen from the Mine tab through
 * the open helper, which taps a view and waits for a given activity class. Checks then read
 * toasts, AppPrefs, the requests the server received and state(). enter types digits into the
 * teen-mode password view and taps next; passwordPage opens that view.
 */
package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevel.surelive.AdviseCmdProto;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.AboutSureActivity;
import com.belrevel.surelive.mvp.ui.activity.BindPhoneActivity;
import com.belrevel.surelive.mvp.ui.activity.FeedbackActivity;
import com.belrevel.surelive.mvp.ui.activity.FeedbackListActivity;
import com.belrevel.surelive.mvp.ui.activity.SettingsActivity;
import com.belrevel.surelive.mvp.ui.activity.TeenagerModeActivity;
import com.belrevel.surelive.mvp.ui.activity.TeenagerPasswordActivity;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.State;
import standin.handlers.WalletHandlers;

import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings, teen mode, feedback and about (J) jobs, run from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Every helper below goes through this runner for taps, waits, settling and the current
     * activity.
     */
    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /**
     * Waits up to 10 seconds for the current activity to be of the given class; a failure reports
     * the class's simple name.
     */
    private Activity open(Activity from, int viewId, Class<? extends Activity> screen) {
        runner.tap(from.findViewById(viewId));
        assertTrue(screen.getSimpleName(), runner.waitFor(() -> screen.isInstance(runner.current()), 10000));
        return runner.current();
    }

    /** Types the digits into the password boxes and taps the next arrow. */
    private void enter(Activity page, String digits) {
        View box = page.findViewById(R.id.passwordView);
        for (char c : digits.toCharArray()) {
            // Digit key codes are consecutive, so '7' becomes KEYCODE_0 + 7, which is KEYCODE_7;
            // the input is expected to be digits only.
            int code = KeyEvent.KEYCODE_0 + (c - '0');
            box.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
        runner.tap(page.findViewById(R.id.iv_next));
        // Gives the page 300 ms to react before the caller checks it.
        runner.settle(300);
    }

    private Activity passwordPage() {
        runner.mineTab();
        Activity mode = open(runner.current(), R.id.ll_teenager_mode, TeenagerModeActivity.class);
        return open(mode, R.id.tv_button_txt, TeenagerPasswordActivity.class);
    }

    @Test
    public void j1_turnTeenModeOnThenOff() {
        // The bound phone set here is the number the forgotten-password step later types.
        state().user("900100").phone = "13800138000";
        Activity page = passwordPage();
        // The first entry sets the password and the second confirms it; the matching pair turns
        // the mode on.
        enter(page, "1234");
        enter(page, "1234");
        assertTrue(runner.waitFor(page::isFinishing, 10000));
        assertEquals("青少年模式开启成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppPrefs.isYoungOpen());
        assertEquals(1, state().signedIn().youngType);
        // The request the server last received must ask to open the mode.
        FollowProto.TeenagerModeRequest sent = TestApp.server.lastReceived(FollowProto.TeenagerModeRequest.class);
        assertTrue(sent.getOpen());

        // Once the password page finishes, the teen-mode screen is current again and shows the
        // mode as on.
        Activity mode = runner.current();
        assertEquals("青少年模式已开启", ((TextView) mode.findViewById(R.id.tv_current_mode)).getText().toString());
        Activity close = open(mode, R.id.tv_button_txt, TeenagerPasswordActivity.class);
        // Closing takes a single entry of the current password.
        enter(close, "1234");
        assertTrue(runner.waitFor(close::isFinishing, 10000));
        assertFalse(AppPrefs.isYoungOpen());
        assertEquals(0, state().signedIn().youngType);

        // With the password forgotten, an SMS code to the bound phone turns the mode off (optYoungPwd),
        // not "unbind phone".
        Activity again = open(mode, R.id.tv_button_txt, TeenagerPasswordActivity.class);
        // The mode is turned on again, so the forgotten-password path below has something to turn
        // off.
        enter(again, "1234");
        enter(again, "1234");
        assertTrue(runner.waitFor(() -> state().signedIn().youngType == 1, 10000));
        // Opens the password page from the mode screen and goes straight to its forgot link.
        Activity forgot = open(open(mode, R.id.tv_button_txt, TeenagerPasswordActivity.class), R.id.tv_forget_password, BindPhoneActivity.class);
        ((EditText) forgot.findViewById(R.id.et_input_phone)).setText("13800138000");
        runner.tap(R.id.btn_get_code);
        // The server stores each code it sends under the phone number, and the test reads the code
        // back to type it.
        assertTrue(runner.waitFor(() -> state().smsCodes.containsKey("13800138000"), 10000));
        ((EditText) forgot.findViewById(R.id.et_invitation_code)).setText(state().smsCodes.get("13800138000"));
        // The agreement box is ticked before next.
        runner.tap(forgot.findViewById(R.id.cb_agreement));
        runner.tap(R.id.btn_next);
        assertTrue(runner.waitFor(() -> state().signedIn().youngType == 0, 10000));
        assertTrue(runner.toasted("青少年模式关闭成功"));
        assertFalse(AppPrefs.isYoungOpen());
        // Checks by command id that the mode was closed through optYoungPwd and not by unbinding
        // the phone.
        assertTrue(TestApp.server.receivedIds().contains(ProtoCmd.MyCmdoptYoungPwd.getProtoId()));
        assertFalse(TestApp.server.receivedIds().contains(ProtoCmd.MyCmdunbindMobile.getProtoId()));
    }

    @Test
    public void j2_turnOnInvisibleMode() {
        runner.mineTab();
        Activity settings = open(runner.current(), R.id.ll_setting, SettingsActivity.class);
        CheckBox invisible = settings.findViewById(R.id.cb_invisible);
        // The box is tapped; the test then waits for it to show checked.
        runner.tap(invisible);
        // The box follows the server: it shows checked once the request has succeeded.
        assertTrue(runner.waitFor(invisible::isChecked, 10000));
        assertEquals(Boolean.TRUE, state().signedIn().extra.get(WalletHandlers.INVISIBLE));
        assertTrue(TestApp.server.lastReceived(FollowProto.InvisibleRequest.class).getInvisible());
        // Group join verification on too; opened again, the settings show both as set.
        assertTrue(runner.click(R.id.cb_need_verify));
        assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(com.belrevel.surelive.GroupProto.NeedVerifyRequest.class) != null, 10000));
        // Time for the verify request to be answered before the screen is left.
        runner.settle(500);
        assertTrue(runner.click(R.id.iv_back));
        assertTrue(runner.waitFor(settings::isFinishing, 5000));
        // A fresh settings screen must show both boxes checked when it loads again.
        Activity again = open(runner.current(), R.id.ll_setting, SettingsActivity.class);
        assertTrue(((CheckBox) again.findViewById(R.id.cb_invisible)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_need_verify)).isChecked());
    }

    @Test
    public void j3_submitFeedback() {
        runner.mineTab();
        Activity settings = open(runner.current(), R.id.ll_setting, SettingsActivity.class);
        Activity list = open(settings, R.id.tv_feedback, FeedbackListActivity.class);
        Activity form = open(list, R.id.tv_right, FeedbackActivity.class);
        // Empty (blank) feedback is refused before anything is sent.
        ((EditText) form.findViewById(R.id.et_content)).setText("   ");
        runner.tap(form.findViewById(R.id.tv_commit));
        runner.settle(300);
        assertEquals("反馈不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_content)).setText("房间里声音太小");
        ((EditText) form.findViewById(R.id.et_call)).setText("13800000000");
        runner.tap(form.findViewById(R.id.tv_commit));
        assertTrue(runner.waitFor(form::isFinishing, 10000));
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        AdviseCmdProto.AddAdviseRequest sent = TestApp.server.lastReceived(AdviseCmdProto.AddAdviseRequest.class);
        assertEquals("房间里声音太小", sent.getContent());
        assertEquals("13800000000", sent.getTel());
        // Exactly one record was stored, the one sent above.
        assertEquals(1, state().feedback.size());
    }

    @Test
    public void j3_readOfficialReply() {
        // A seeded record with status 1 and a reply, so the list and its reply screen have
        // something to show.
        state().feedback.add(State.record("id", "f1", "userId", "900100", "content", "进房卡顿", "imgs", "",
                "date", "2026-12-01 10:00", "status", 1, "reply", "已修复，请更新"));
        runner.mineTab();
        Activity settings = open(runner.current(), R.id.ll_setting, SettingsActivity.class);
        Activity list = open(settings, R.id.tv_feedback, FeedbackListActivity.class);
        assertTrue(runner.waitFor(() -> AppRunner.texts(list).contains("进房卡顿"), 10000));
        Activity reply = open(list, R.id.item_response, com.belrevel.surelive.mvp.ui.activity.FeedbackResponseActivity.class);
        assertTrue(runner.waitFor(() -> AppRunner.texts(reply).contains("已修复，请更新"), 10000));
        // The reply screen asks for replies by the record's id, "f1".
        assertEquals("f1", TestApp.server.lastReceived(AdviseCmdProto.ListAdviseReplyRequest.class).getAdviseId());
    }

    /** J3: the Back key on the feedback list closes it. */
    @Test
    public void j3_backClosesFeedbackList() {
        runner.mineTab();
        Activity settings = open(runner.current(), R.id.ll_setting, SettingsActivity.class);
        Activity list = open(settings, R.id.tv_feedback, FeedbackListActivity.class);
        // Both the key-down and key-up events are sent, since the back action follows the full key
        // press.
        list.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        list.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(runner.waitFor(() -> runner.current() == settings, 5000));
    }

    @Test
    public void j4_j5_aboutShowsVersionAndOpensAgreements() {
        runner.mineTab();
        Activity settings = open(runner.current(), R.id.ll_setting, SettingsActivity.class);
        Activity about = open(settings, R.id.tv_about, AboutSureActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.tv_sure_version)).getText().toString().startsWith("V"));
        // No channel of the stand-in's static data carries a newer version.
        runner.tap(about.findViewById(R.id.tv_check_version));
        assertTrue(runner.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000));
        Activity terms = open(about, R.id.tv_user_terms, WebViewActivity.class);
        // The terms page is found by a depth-first search of the window's views.
        android.webkit.WebView web = (android.webkit.WebView) firstWebView(terms.getWindow().getDecorView());
        // Robolectric's shadow records the last url the web view loaded.
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("/agreement/user_service.html?"));
        // A page's file input (the engine asks the screen for it) gets the picture the user picks.
        android.net.Uri[][] chosen = new android.net.Uri[1][];
        // Calls the screen's chrome client directly, with null params; it must take the request by
        // returning true.
        assertTrue(org.robolectric.Shadows.shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, null));
        runner.settle(500);
        // The presenter's permission step ends in an ACTION_PICK started for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(terms).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_PICK, pick.intent.getAction());
        android.net.Uri picture = android.net.Uri.parse("content://media/external/images/media/7");
        // A successful pick must come back as a one-element array holding the picked uri.
        org.robolectric.Shadows.shadowOf(terms).receiveResult(pick.intent, Activity.RESULT_OK, new android.content.Intent().setData(picture));
        assertTrue(chosen[0] != null && chosen[0].length == 1 && picture.equals(chosen[0][0]));
        // The page's jump to another site opens outside the app, not in a screen with the page's bridge.
        com.belrevel.surelive.WebJsBridge bridge = (com.belrevel.surelive.WebJsBridge) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("Android");
        bridge.webViewJumpUrl("https://example.com/prize");
        runner.settle(500);
        // The screen stays current and the view intent carries the outside address unchanged.
        assertTrue(runner.current() == terms);
        android.content.Intent outside = org.robolectric.Shadows.shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals("https://example.com/prize", outside.getDataString());
        // Its jump to a page of the app's own server opens in the web view.
        bridge.webViewJumpUrl(TestApp.server.baseUrl() + "/h5activity/first");
        assertTrue(runner.waitFor(() -> runner.current() != terms && runner.current() instanceof WebViewActivity, 5000));
    }

    /**
     * Depth-first over children in order; returns the first WebView found, or null when there is
     * none.
     */
    private static View firstWebView(View v) {
        if (v instanceof android.webkit.WebView) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View hit = firstWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (hit != null) return hit;
            }
        }
        return null;
    }

    @Test
    public void j1_passwordRules() {
        Activity page = passwordPage();
        // Fewer than four digits: nothing happens.
        enter(page, "12");
        // The title still shows the set-password step, so two digits did not advance the page.
        assertEquals("设置密码", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Two deletes clear the two digits so the next entry starts from an empty box.
        page.findViewById(R.id.passwordView).onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        page.findViewById(R.id.passwordView).onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // A confirmation that differs is refused before anything is sent.
        enter(page, "1234");
        // A confirmation that differs shows the mismatch error, no request reaches the server and
        // the mode stays off.
        enter(page, "4321");
        assertEquals("密码不一致，请重新输入", ((TextView) page.findViewById(R.id.tv_error)).getText().toString());
        assertNull(TestApp.server.lastReceived(FollowProto.TeenagerModeRequest.class));
        assertFalse(AppPrefs.isYoungOpen());
    }
}
