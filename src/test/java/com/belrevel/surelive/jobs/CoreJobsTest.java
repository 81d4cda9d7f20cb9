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

    private final AppRunner runner = new AppRunner();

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

}
