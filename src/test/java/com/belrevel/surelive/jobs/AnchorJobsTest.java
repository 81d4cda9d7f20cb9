package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.widget.TextView;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.AnchorCenterActivity;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.State;
import standin.handlers.AnchorHandlers;

import static org.junit.Assert.assertTrue;

/** Anchor, broker, certification and guild jobs (H1-H8), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnchorJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /** Signs in as an anchor and opens the Mine tab. */
    private Activity mine() {
        State.User me = TestApp.server.state.user("900100");
        me.extra.put(AnchorHandlers.ANCHOR_STATUS, 1);
        runner.launchSignedIn("900100");
        Activity main = runner.current();
        main.findViewById(R.id.ll_tab_mine).performClick();
        runner.settle(500);
        return main;
    }

    private Activity open(int viewId, Class<? extends Activity> screen) {
        assertTrue(runner.current().findViewById(viewId).isShown());
        runner.current().findViewById(viewId).performClick();
        assertTrue(screen.getSimpleName(), runner.waitFor(() -> screen.isInstance(runner.current()), 10000));
        return runner.current();
    }

    private boolean shows(int viewId, String text) {
        return runner.waitFor(() -> {
            TextView v = runner.current().findViewById(viewId);
            return v != null && text.equals(v.getText().toString());
        }, 10000);
    }

    /** H2: the anchor centre shows the anchor's income figures. */
    @Test
    public void h2_anchorCentreShowsIncome() {
        mine();
        State.User me = TestApp.server.state.signedIn();
        me.extra.put(AnchorHandlers.DAY_RECV, 1000);
        me.extra.put(AnchorHandlers.DAY_EARN, 500);
        me.extra.put(AnchorHandlers.WEEK_EARN, 2500);
        me.extra.put(AnchorHandlers.TOTAL_EARN, 12345);
        me.extra.put(AnchorHandlers.EARN_BALANCE, 8000);
        open(R.id.ll_anchor, AnchorCenterActivity.class);
        assertTrue(shows(R.id.tv_can_cash, "80.00"));
        assertTrue(shows(R.id.tv_today_water, "10.00"));
        assertTrue(shows(R.id.tv_today_income, "5.00"));
        assertTrue(shows(R.id.tv_week_income, "25.00"));
        assertTrue(shows(R.id.tv_all_income, "123.45"));
    }
}
