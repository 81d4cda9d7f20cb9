/*
 * Drives the app's launch, sign-in and account screens end to end under Robolectric: the AppRunner
 * rule launches the app, taps views, waits for screens and reads toasts, while the server state
 * from state() both seeds accounts and records what the app sent. Many tests first write a token,
 * uid and optional IM sig into AppPrefs through storedLogin, because that saved data decides where
 * launch lands. The helpers chain together (storedLogin, then openPhoneLogin, then newUserByPhone;
 * storedLogin, then forcedBindPhone), so each test starts from a known screen. Assertions check
 * the UI (current activity, enabled state, toasts) and the requests the server received.
 */
package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belrevel.surelive.ApiRequest;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.EventProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.login.LoginActivity;
import com.belrevel.surelive.mvp.ui.activity.login.LoginByPhoneActivity;
import com.belrevel.surelive.mvp.ui.activity.login.PerfectUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.State;

import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Launch, login and account jobs (A1-A9), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    /**
     * Each test gets its own runner through this rule, and every helper below acts on the app
     * through it.
     */
    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /**
     * Acts on whatever activity is current at call time, so it must follow the wait that brings up
     * the intended screen; an id missing from that screen makes findViewById return null and
     * setText throw.
     */
    private void type(int id, String text) {
        ((EditText) runner.current().findViewById(id)).setText(text);
    }

    /** A returning user of the stand-in whose token the app has stored from an earlier run. */
    private State.User storedLogin(String sig) {
        // Fills in user 900100 on the server side and saves the same token and id into AppPrefs,
        // so the app and the server agree at launch.
        State.User u = state().user("900100");
        u.token = "t-900100";
        u.nickName = "Returning";
        u.visitor = true;
        u.deviceId = com.belrevel.surelive.AppInfo.getDeviceId().toUpperCase();
        AppPrefs.saveToken(u.token);
        AppPrefs.saveUid(u.id);
        // A null sig saves no IM signature; the callers that pass null (openPhoneLogin, a4) then
        // expect LoginActivity at launch, while the callers that pass a sig expect to end up
        // signed in.
        if (sig != null) {
            AppPrefs.saveUserSig(u.id, sig);
        }
        return u;
    }

    /** From the login screen (a stored login without IM sig) to the phone login screen. */
    private void openPhoneLogin() {
        storedLogin(null);
        runner.launch();
        assertTrue("login screen", runner.waitOn(LoginActivity.class));
        runner.tap(R.id.btn_phone_login);
        assertTrue("phone login screen", runner.waitOn(LoginByPhoneActivity.class));
        // The agreement box is ticked once here, so the callers' later taps on get code and next
        // are not refused by the agreement check.
        runner.tap(runner.current().findViewById(R.id.cb_agreement));
    }

    @Test
    public void a1_withoutTokenTheMainScreenOpensNotSignedIn() {
        runner.launch();
        assertTrue(runner.waitOn(MainActivity.class));
        // With no token stored, no user is signed in and no TokenLoginRequest was sent, so launch
        // reached the main screen without trying a token login.
        assertNull(state().signedInUserId);
        assertNull(TestApp.server.lastReceived(ApiRequest.TokenLoginRequest.class));
    }

    @Test
    public void a1_storedLoginSignsInAutomatically() {
        State.User u = storedLogin("sig-old");
        runner.launch();
        assertTrue(runner.waitOn(MainActivity.class));
        // Sign-in finishes after MainActivity shows, so the test polls the server's signed-in id
        // for up to 20 seconds.
        assertTrue(runner.waitFor(() -> u.id.equals(state().signedInUserId), 20000));
        // The last request carries "visitor" among its values and "sign" among its keys;
        // storedLogin marked this user as a visitor.
        ApiRequest.RequestBuilder visitor = TestApp.server.lastReceived(ApiRequest.RequestBuilder.class);
        assertTrue(visitor.getParamValueList().contains("visitor"));
        assertTrue(visitor.getParamKeyList().contains("sign"));
    }

    @Test
    public void a2_phoneAndSmsCodeSignIn_newUserCompletesProfile() {
        openPhoneLogin();
        type(R.id.et_input_phone, "13800138000");
        runner.tap(R.id.btn_get_code);
        assertTrue("code sent", runner.waitFor(() -> state().smsCodes.containsKey("13800138000"), 10000));
        EventProto.SmsCodeProto sms = TestApp.server.lastReceived(EventProto.SmsCodeProto.class);
        assertEquals("13800138000", sms.getPhoneNumber());
        // The code is read back from the server's smsCodes map for the same number, so it is
        // always the code that was actually issued.
        type(R.id.et_invitation_code, state().smsCodes.get("13800138000"));
        runner.tap(R.id.btn_next);
        // A first sign-in by phone registers a new user, who completes the profile first (A5).
        assertTrue(runner.waitOn(PerfectUserInfoActivity.class));
        // A signed-in id whose stored phone equals the typed number shows that the phone sign-in
        // registered a new user with it.
        assertTrue(runner.waitFor(() -> state().signedInUserId != null
                && "13800138000".equals(state().users.get(state().signedInUserId).phone), 10000));
        // A5: the profile screen asks for each missing part before submitting.
        runner.tap(R.id.btn_finish);
        // Nothing on the profile screen has been filled in yet, so the first missing part reported
        // is the avatar; a5 walks through the next missing parts in order.
        assertEquals("请完善头像！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a2_rules_invalidPhoneAndWrongCodeDoNotSignIn() {
        openPhoneLogin();
        // A five-digit number fails the phone format check: a toast shows and no SmsCodeProto
        // reaches the server.
        type(R.id.et_input_phone, "12345");
        runner.tap(R.id.btn_get_code);
        assertEquals("请输入正确手机号!", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.server.lastReceived(EventProto.SmsCodeProto.class));

        type(R.id.et_input_phone, "13800138001");
        runner.tap(R.id.btn_get_code);
        assertTrue(runner.waitFor(() -> state().smsCodes.containsKey("13800138001"), 10000));
        // Login stays off until the code has its six digits.
        android.view.View next = runner.current().findViewById(R.id.btn_next);
        // The next button stays disabled with no code and with a five-digit code; only a six-digit
        // entry enables it.
        assertFalse(next.isEnabled());
        type(R.id.et_invitation_code, "12345");
        assertFalse(next.isEnabled());
        String right = state().smsCodes.get("13800138001");
        // Picks a six-digit code that differs from the real one: if the real code is 111111 it
        // types 222222, otherwise 111111.
        type(R.id.et_invitation_code, right.equals("111111") ? "222222" : "111111");
        assertTrue(next.isEnabled());
        runner.tap(R.id.btn_next);
        runner.settle(2000);
        // Staying on the phone login screen with no TokenLoginRequest recorded shows that the
        // wrong code did not sign in.
        assertTrue(runner.current() instanceof LoginByPhoneActivity);
        assertNull(TestApp.server.lastReceived(ApiRequest.TokenLoginRequest.class));
        // Back on the login screen and into the phone login again: the number is filled in.
        runner.tap(R.id.iv_back);
        assertTrue(runner.waitOn(LoginActivity.class));
        runner.tap(R.id.btn_phone_login);
        assertTrue(runner.waitOn(LoginByPhoneActivity.class));
        // The number typed on the earlier visit is filled in again after leaving the screen and
        // coming back.
        assertEquals("13800138001", ((EditText) runner.current().findViewById(R.id.et_input_phone)).getText().toString());
    }

    @Test
    public void a4_passwordSignIn_andForgottenPasswordOpensReset() {
        // User 900200 holds the phone and password used below; storedLogin(null) still runs so
        // that launch lands on the login screen.
        State.User known = state().user("900200");
        known.phone = "13900139000";
        known.password = "secret1";
        known.token = "t-900200";
        storedLogin(null);
        runner.launch();
        assertTrue(runner.waitOn(LoginActivity.class));
        runner.tap(R.id.tv_password_login);
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.login.LoginByPasswordActivity.class));
        runner.tap(R.id.tv_forget_password);
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.login.ResetPasswordActivity.class));
        // Finishing the reset screen must return to the password login screen, where the
        // credentials are then typed.
        runner.current().finish();
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.login.LoginByPasswordActivity.class));
        type(R.id.et_username, "13900139000");
        type(R.id.et_password, "secret1");
        runner.tap(runner.current().findViewById(R.id.cb_agreement));
        runner.tap(R.id.btn_login);
        assertTrue(runner.waitOn(MainActivity.class));
        assertTrue(runner.waitFor(() -> "900200".equals(state().signedInUserId), 20000));
        // The account has a password: the settings' password entry changes it.
        runner.tap(R.id.ll_tab_mine);
        runner.tap(R.id.ll_setting);
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.SettingsActivity.class));
        runner.tap(R.id.tv_password);
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.SetAndChangePwdActivity.class));
        // Because this account already has a password, the password screen opens in change mode
        // and shows the change-password text.
        assertTrue(runner.showsExactly(runner.current().getString(R.string.txt_change_password)));
    }

    @Test
    public void a9_kickedUserIsSentToLogin() {
        State.User u = storedLogin("sig-old");
        runner.launch();
        assertTrue(runner.waitFor(() -> u.id.equals(state().signedInUserId), 20000));
        // The server forgets the token; the next logon is answered with state 8 (sign in again).
        u.token = "t-other";
        // The connection-status message is posted on the default EventBus directly, so no real
        // connection change is needed to set off the next logon.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.belrevel.surelive.EventMessage("MARS_CONNECT_STATUS",
                new com.belrevel.common.http.mars.MarsConnectInfo(0, 4)));
        assertTrue(runner.waitOn(LoginActivity.class));
        // isShown confirms that the phone login button is actually visible on the login screen
        // that opened.
        assertTrue(runner.current().findViewById(R.id.btn_phone_login).isShown());
    }

    /** Phone sign-in of a new user (A2), which lands on the profile screen. */
    private void newUserByPhone(String phone) {
        // Runs the same flow as a2 with the number as a parameter, so each test can register a
        // distinct new user (a5 uses 13800138002).
        openPhoneLogin();
        type(R.id.et_input_phone, phone);
        runner.tap(R.id.btn_get_code);
        assertTrue("code sent", runner.waitFor(() -> state().smsCodes.containsKey(phone), 10000));
        type(R.id.et_invitation_code, state().smsCodes.get(phone));
        runner.tap(R.id.btn_next);
        assertTrue(runner.waitOn(PerfectUserInfoActivity.class));
    }

    private void toast(String text) {
        // The expected text doubles as the failure message, so a failing run names the toast that
        // never appeared.
        assertTrue(text, runner.toasted(text));
    }

    @Test
    public void a3_weChatHandsBackItsCodeAndSignsIn_qqIsMissing() {
        // The WeChat helper is started before the app opens and shut down at the end of the test.
        standin.WeChatApi weChat = standin.WeChatApi.start();
        openPhoneLogin();
        // The QQ SDK stand-in answers that QQ is not installed.
        runner.tap(R.id.tv_qq_login);
        toast("QQ is not installed");
        runner.tap(R.id.tv_wechat_login);
        // WeChat (played here) has the user confirm the login and hands the app a one-time code.
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        resp.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
        resp.state = "login";
        // authorise takes the app's WeChat id and the account the user confirms, and returns the
        // one-time code put into the response.
        resp.code = weChat.authorise(com.belrevel.surelive.ThirdPartyConfig.WX_APP_ID,
                new standin.WeChatApi.Account("wx-open-1", "Wei", 1, "http://127.0.0.1/wei.png"));
        // Hands the prepared response to the app in place of a real WeChat reply.
        runner.weChatAnswers(resp);
        // The code buys WeChat's token and profile; the account signs in and, as a WeChat login,
        // skips completing the profile.
        assertTrue(runner.waitFor(() -> state().signedInUserId != null && "wx-open-1".equals(state().signedIn().openId), 20000));
        // The nickname comes from the WeChat account passed to authorise, which shows that its
        // profile was fetched.
        assertEquals("Wei", state().signedIn().nickName);
        assertTrue(runner.waitOn(MainActivity.class));
        weChat.shutdown();
    }

    @Test
    public void a5_newUserCompletesProfile_eachPartIsRequired() {
        newUserByPhone("13800138002");
        runner.tap(R.id.tv_random_icon);
        // The random avatar comes once its table is read (from the stand-in on first use).
        assertTrue(runner.waitFor(() -> TestApp.server.httpReceived().stream().anyMatch(p -> p.startsWith("/app/logo/randomlogo/")), 10000));
        runner.tap(R.id.btn_finish);
        // Each tap on finish reports only the first missing part; here that is the nickname, then
        // the sex at the next tap.
        toast("请完善昵称！");
        runner.tap(R.id.tv_random_nickname);
        // The random nickname is filled in after a delay, so the test waits until the field is not
        // empty before reading it.
        assertTrue(runner.waitFor(() -> ((EditText) runner.current().findViewById(R.id.et_input_nickname))
                .getText().length() > 0, 10000));
        String nick = ((EditText) runner.current().findViewById(R.id.et_input_nickname)).getText().toString();
        runner.tap(R.id.btn_finish);
        toast("请完善性别！");
        runner.tap(R.id.rbtn_weman);
        runner.tap(R.id.btn_finish);
        assertTrue(runner.waitOn(MainActivity.class));
        State.User u = state().signedIn();
        assertEquals(nick, u.nickName);
        // Choosing rbtn_weman is saved as sex 2.
        assertEquals(2, u.sex);
        // No birthday was entered, yet a yyyy-MM-dd value is required, so the profile submits a
        // default date.
        assertTrue(u.birthday.matches("\\d{4}-\\d{2}-\\d{2}"));
        // headUrl must be exactly one digit, not a URL.
        assertTrue(u.headUrl.matches("\\d"));
    }

    @Test
    public void a6_verifyPhoneCountsDownThenOpensCertification() {
        storedLogin("sig-old");
        runner.launch();
        assertTrue(runner.waitFor(() -> state().signedInUserId != null, 20000));
        // Nothing in the app opens this (deprecated) screen; it is started as the system would.
        runner.start(new android.content.Intent(AppRunner.app(),
                com.belrevel.surelive.mvp.ui.activity.login.VerifyPhoneActivity.class));
        runner.tap(R.id.btn_get_code);
        android.widget.Button get = runner.current().findViewById(R.id.btn_get_code);
        // After the tap, get code is disabled and its label ends in "s", a countdown in seconds.
        assertTrue(!get.isEnabled() && get.getText().toString().endsWith("s"));
        runner.tap(R.id.btn_next);
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.liveroom.CertificationActivity.class));
    }

    /** A signed-in user whose auth type makes the main screen force the bind-phone screen. */
    private void forcedBindPhone() {
        // Stored at the first sign-in of an earlier run, as the token is.
        AppPrefs.saveAuthType(storedLogin("sig-old").id, 3);
        // The saved auth type 3 for this user is what sends the main screen to BindPhoneActivity,
        // as the helper's doc says.
        runner.launch();
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.BindPhoneActivity.class));
        // The pause lets the bind screen finish setting up before callers type into it.
        runner.settle(1000);
    }

    @Test
    public void a7_bindPhoneFromTheForcedBindScreen() {
        forcedBindPhone();
        type(R.id.et_input_phone, "13700137000");
        runner.tap(R.id.btn_get_code);
        assertTrue(runner.waitFor(() -> state().smsCodes.containsKey("13700137000"), 10000));
        // A bind from this screen sends msgType 8 with the code request; the change-phone test
        // below expects 2.
        assertEquals(8, TestApp.server.lastReceived(EventProto.SmsCodeProto.class).getMsgType());
        type(R.id.et_invitation_code, state().smsCodes.get("13700137000"));
        runner.tap(runner.current().findViewById(R.id.cb_agreement));
        Activity bind = runner.current();
        runner.tap(R.id.btn_next);
        // The bind activity finishing is the signal that binding succeeded.
        assertTrue(runner.waitFor(bind::isFinishing, 10000));
        toast("绑定成功");
        assertEquals("13700137000", state().signedIn().phone);
    }

    @Test
    public void a7_rules_emptyCodeUnacceptedAgreementAndWrongCodeDoNotBind() {
        forcedBindPhone();
        type(R.id.et_input_phone, "13700137001");
        // With an empty code the code check refuses first; the agreement check comes next, and
        // neither sends a BindPhoneRequest.
        runner.tap(R.id.btn_next);
        toast("验证码不能为空");
        type(R.id.et_invitation_code, "000000");
        runner.tap(R.id.btn_next);
        toast("请先同意用户协议");
        assertNull(TestApp.server.lastReceived(com.belrevel.surelive.FollowProto.BindPhoneRequest.class));
        runner.tap(runner.current().findViewById(R.id.cb_agreement));
        runner.tap(R.id.btn_next);
        // With the agreement ticked the request is sent, but 000000 is not the issued code, so the
        // screen stays and no phone is saved.
        assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(com.belrevel.surelive.FollowProto.BindPhoneRequest.class) != null, 10000));
        runner.settle(1000);
        assertTrue(runner.current() instanceof com.belrevel.surelive.mvp.ui.activity.BindPhoneActivity);
        assertNull(state().signedIn().phone);
    }

    @Test
    public void a7_changePhone_oldNumberFirstThenTheNewOne() {
        State.User u = storedLogin("sig-old");
        // The phone is set on the server and in AppPrefs, so the bind screen first asks to verify
        // this old number.
        u.phone = "13700137002";
        AppPrefs.savePhone(u.phone);
        AppPrefs.saveAuthType(u.id, 3);
        runner.launch();
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.BindPhoneActivity.class));
        runner.settle(1000);
        runner.tap(runner.current().findViewById(R.id.cb_agreement));
        type(R.id.et_input_phone, "13700137002");
        runner.tap(R.id.btn_get_code);
        assertTrue(runner.waitFor(() -> state().smsCodes.containsKey("13700137002"), 10000));
        // Verifying the old number sends msgType 2, unlike the 8 of a plain bind.
        assertEquals(2, TestApp.server.lastReceived(EventProto.SmsCodeProto.class).getMsgType());
        type(R.id.et_invitation_code, state().smsCodes.get("13700137002"));
        Activity old = runner.current();
        runner.tap(R.id.btn_next);
        // The old number checks out: the screen for the new number follows.
        assertTrue(runner.waitFor(() -> old.isFinishing() && runner.current() instanceof com.belrevel.surelive.mvp.ui.activity.BindPhoneActivity, 10000));
        runner.tap(runner.current().findViewById(R.id.cb_agreement));
        type(R.id.et_input_phone, "13700137003");
        runner.tap(R.id.btn_get_code);
        assertTrue(runner.waitFor(() -> state().smsCodes.containsKey("13700137003"), 10000));
        type(R.id.et_invitation_code, state().smsCodes.get("13700137003"));
        runner.tap(R.id.btn_next);
        toast("换绑成功");
        // The user is read from the users map by id, which shows that the same account now holds
        // the new number.
        assertEquals("13700137003", state().users.get(u.id).phone);
    }

    @Test
    public void a9_logOutFromSettings() {
        runner.launchSignedIn("900100");
        runner.tap(R.id.ll_tab_mine);
        runner.tap(R.id.ll_setting);
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.SettingsActivity.class));
        runner.tap(R.id.btn_logout);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.ArrayList<android.view.View> ok = new java.util.ArrayList<>();
        // findViewsWithText matches text loosely, so the loop below taps only views whose text is
        // exactly "确定".
        confirm.getWindow().getDecorView().findViewsWithText(ok, "确定", android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : ok) {
            if ("确定".contentEquals(((android.widget.TextView) v).getText())) runner.tap(v);
        }
        assertTrue(runner.waitOn(LoginActivity.class));
        assertTrue(runner.waitFor(() -> state().signedInUserId == null, 10000));
        // Logging out sends a UserOffline message and clears the server's signed-in id.
        assertTrue(TestApp.server.lastReceived(com.belrevel.surelive.UserProto.UserOffline.class) != null);
    }

    /** From the Mine tab's settings to the password screen. */
    private Activity passwordScreen() {
        runner.tap(R.id.ll_tab_mine);
        runner.tap(R.id.ll_setting);
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.SettingsActivity.class));
        runner.tap(R.id.tv_password);
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.SetAndChangePwdActivity.class));
        // Returns the password screen so the caller can wait for it to finish.
        return runner.current();
    }

    /**
     * Fills both fields and submits; in set mode they are the password and its confirmation.
     */
    private void passwords(String first, String second) {
        type(R.id.et_password_1, first);
        type(R.id.et_password_2, second);
        runner.tap(R.id.btn_sure);
    }

    @Test
    public void a8_setThenChangePassword() {
        runner.launchSignedIn("900100");
        Activity set = passwordScreen();
        passwords("abc123", "abc123");
        assertTrue(runner.waitFor(set::isFinishing, 10000));
        toast("密码设置成功");
        // The server stores the MD5 hex of the password, here md5Hex("abc123").
        assertEquals(com.belrevel.surelive.Md5Utils.md5Hex("abc123"), state().signedIn().password);
        // Now that a password is set, the same entry changes it.
        runner.tap(R.id.tv_password);
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.SetAndChangePwdActivity.class));
        Activity change = runner.current();
        // A wrong current password is refused: the server's message shows, the progress closes and the screen stays.
        passwords("abc124", "xyz789");
        toast("wrong password");
        assertFalse(change.isFinishing());
        // After a refusal the progress dialog must be closed and the screen left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        passwords("abc123", "xyz789");
        assertTrue(runner.waitFor(change::isFinishing, 10000));
        toast("密码修改成功");
        assertEquals(com.belrevel.surelive.Md5Utils.md5Hex("xyz789"), state().signedIn().password);
    }

    @Test
    public void a8_rules_passwordFormatAndConfirmation() {
        runner.launchSignedIn("900100");
        passwordScreen();
        passwords("12345", "12345");
        // A five-digit password fails the 6-16 letters-and-digits rule.
        toast("请输入6-16位字母数字组合密码");
        passwords("abc123", "abc124");
        toast("两次输入的密码不一致");
        // Neither the format refusal nor the mismatch sends a ChangePasswordRequest to the server.
        assertNull(TestApp.server.lastReceived(com.belrevel.surelive.FollowProto.ChangePasswordRequest.class));
    }
}
