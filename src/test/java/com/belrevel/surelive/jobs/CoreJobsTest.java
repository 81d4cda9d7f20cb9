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
import org.robolectric.shadows.ShadowToast;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Launch, login and account jobs (A1-A9), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    private State state() {
        return TestApp.server.state;
    }

    private boolean on(Class<? extends Activity> screen) {
        boolean shown = runner.waitFor(() -> screen.isInstance(runner.current()), 20000);
        if (!shown) {
            System.out.println("expected " + screen.getSimpleName() + ", showing " + runner.current());
        }
        return shown;
    }

    private void tap(int id) {
        runner.current().findViewById(id).performClick();
        runner.settle(300);
    }

    private void type(int id, String text) {
        ((EditText) runner.current().findViewById(id)).setText(text);
    }

    /** A returning user of the stand-in whose token the app has stored from an earlier run. */
    private State.User storedLogin(String sig) {
        State.User u = state().user("900100");
        u.token = "t-900100";
        u.nickName = "Returning";
        u.visitor = true;
        u.deviceId = com.belrevel.surelive.AppInfo.getDeviceId().toUpperCase();
        AppPrefs.saveToken(u.token);
        AppPrefs.saveUid(u.id);
        if (sig != null) {
            AppPrefs.saveUserSig(u.id, sig);
        }
        return u;
    }

    /** From the login screen (a stored login without IM sig) to the phone login screen. */
    private void openPhoneLogin() {
        storedLogin(null);
        runner.launch();
        assertTrue("login screen", on(LoginActivity.class));
        tap(R.id.btn_phone_login);
        assertTrue("phone login screen", on(LoginByPhoneActivity.class));
        ((CheckBox) runner.current().findViewById(R.id.cb_agreement)).setChecked(true);
    }

    @Test
    public void a1_withoutTokenTheMainScreenOpensNotSignedIn() {
        runner.launch();
        assertTrue(on(MainActivity.class));
        assertNull(state().signedInUserId);
        assertNull(TestApp.server.lastReceived(ApiRequest.TokenLoginRequest.class));
    }

    @Test
    public void a1_storedLoginSignsInAutomatically() {
        State.User u = storedLogin("sig-old");
        runner.launch();
        assertTrue(on(MainActivity.class));
        assertTrue(runner.waitFor(() -> u.id.equals(state().signedInUserId), 20000));
        ApiRequest.RequestBuilder visitor = TestApp.server.lastReceived(ApiRequest.RequestBuilder.class);
        assertTrue(visitor.getParamValueList().contains("visitor"));
        assertTrue(visitor.getParamKeyList().contains("sign"));
    }

    @Test
    public void a2_phoneAndSmsCodeSignIn_newUserCompletesProfile() {
        openPhoneLogin();
        type(R.id.et_input_phone, "13800138000");
        tap(R.id.btn_get_code);
        assertTrue("code sent", runner.waitFor(() -> state().smsCodes.containsKey("13800138000"), 10000));
        EventProto.SmsCodeProto sms = TestApp.server.lastReceived(EventProto.SmsCodeProto.class);
        assertEquals("13800138000", sms.getPhoneNumber());
        type(R.id.et_invitation_code, state().smsCodes.get("13800138000"));
        tap(R.id.btn_next);
        // A first sign-in by phone registers a new user, who completes the profile first (A5).
        assertTrue(on(PerfectUserInfoActivity.class));
        assertTrue(runner.waitFor(() -> state().signedInUserId != null
                && "13800138000".equals(state().users.get(state().signedInUserId).phone), 10000));
        // A5: the profile screen asks for each missing part before submitting.
        tap(R.id.btn_finish);
        assertEquals("请完善头像！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a2_rules_invalidPhoneAndWrongCodeDoNotSignIn() {
        openPhoneLogin();
        type(R.id.et_input_phone, "12345");
        tap(R.id.btn_get_code);
        assertEquals("请输入正确手机号!", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.server.lastReceived(EventProto.SmsCodeProto.class));

        type(R.id.et_input_phone, "13800138001");
        tap(R.id.btn_get_code);
        assertTrue(runner.waitFor(() -> state().smsCodes.containsKey("13800138001"), 10000));
        String right = state().smsCodes.get("13800138001");
        type(R.id.et_invitation_code, right.equals("111111") ? "222222" : "111111");
        tap(R.id.btn_next);
        runner.settle(2000);
        assertTrue(runner.current() instanceof LoginByPhoneActivity);
        assertNull(TestApp.server.lastReceived(ApiRequest.TokenLoginRequest.class));
    }

    @Test
    public void a4_passwordSignIn_andForgottenPasswordOpensReset() {
        State.User known = state().user("900200");
        known.phone = "13900139000";
        known.password = "secret1";
        known.token = "t-900200";
        storedLogin(null);
        runner.launch();
        assertTrue(on(LoginActivity.class));
        tap(R.id.tv_password_login);
        assertTrue(on(com.belrevel.surelive.mvp.ui.activity.login.LoginByPasswordActivity.class));
        tap(R.id.tv_forget_password);
        assertTrue(on(com.belrevel.surelive.mvp.ui.activity.login.ResetPasswordActivity.class));
        runner.current().finish();
        assertTrue(on(com.belrevel.surelive.mvp.ui.activity.login.LoginByPasswordActivity.class));
        type(R.id.et_username, "13900139000");
        type(R.id.et_password, "secret1");
        ((CheckBox) runner.current().findViewById(R.id.cb_agreement)).setChecked(true);
        tap(R.id.btn_login);
        assertTrue(on(MainActivity.class));
        assertTrue(runner.waitFor(() -> "900200".equals(state().signedInUserId), 20000));
    }

    @Test
    public void a9_kickedUserIsSentToLogin() {
        State.User u = storedLogin("sig-old");
        runner.launch();
        assertTrue(runner.waitFor(() -> u.id.equals(state().signedInUserId), 20000));
        // The server forgets the token; the next logon is answered with state 8 (sign in again).
        u.token = "t-other";
        com.belrevel.surelive.EventBus2.post(new com.belrevel.surelive.EventMessage("MARS_CONNECT_STATUS",
                new com.belrevel.common.http.mars.MarsConnectInfo(0, 4)));
        assertTrue(on(LoginActivity.class));
        assertTrue(runner.current().findViewById(R.id.btn_phone_login).isShown());
    }
}
