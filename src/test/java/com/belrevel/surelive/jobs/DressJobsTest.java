package com.belrevel.surelive.jobs;

import android.view.View;
import android.widget.TextView;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.ui.activity.PersonalityDressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Dress and medal jobs (I3, I4), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DressJobsTest {

    /**
     * The rule wraps every test, so each one starts the program afresh.
     */
    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    private State.User me;

    /** Signs in with these diamonds (the server tells the client its wallet) and opens the dress page. */
    private void openDress(long diamonds) {
        // The record is kept in me so the tests can read the balance and worn frame as the server
        // holds them.
        me = TestApp.server.state.user("900100");
        // The server's balance is set before sign-in, so the first login already carries it.
        me.extra.put("diamonds", diamonds);
        runner.launchSignedIn("900100");
        // The client's own wallet is set separately from the server's; the int cast holds for the
        // 1000 and 500 the tests pass.
        TestApp.server.push(UserProto.AttributeUpdateMessage.newBuilder().addAttrIds(103).addAttrValues((int) diamonds).build());
        runner.click(R.id.ll_tab_mine);
        runner.click(R.id.ll_personality_dress);
        assertTrue(runner.waitFor(() -> runner.current() instanceof PersonalityDressActivity, 10000));
        // Waits until the grid has loaded, so callers can tap an item straight away.
        assertTrue(runner.showsExactly("Gold Frame"));
    }

    /** Taps the grid cell that shows this name. */
    private void tapItem(String name) {
        View v = AppRunner.find(runner.current().getWindow().getDecorView(), name);
        // Climbs from the matched text up to the direct child of the RecyclerView, the cell that
        // takes the click.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        runner.tap(v);
        // Leaves time for the tap's effects, such as the price or buy row, to be drawn before the
        // next check.
        runner.settle(500);
    }

    private String text(int id) {
        return ((TextView) runner.current().findViewById(id)).getText().toString();
    }

    @Test
    public void i3_buyAHeadFrameWithDiamondsThenTakeItOffAndWearIt() {
        openDress(1000);
        // The frame on sale shows its price; the one past its end time is not offered.
        assertTrue(AppRunner.texts(runner.current()).contains("价格：300"));
        assertFalse(AppRunner.texts(runner.current()).contains("Old Frame"));
        tapItem("Gold Frame");
        assertEquals("价格：300", text(R.id.tv_price));
        runner.click(R.id.btn_buy);
        assertTrue(runner.waitFor(() -> "购买成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("f1", TestApp.server.lastReceived(GiftProto.FrameRequest.class).getFrameId());
        // Bought for 30 days and worn; the list shows the time left.
        assertTrue(runner.showsExactly("剩余时间30天"));
        // Balance after the purchase: 1000 - 300 = 700.
        assertEquals(700L, me.extra.get("diamonds"));
        assertEquals("f1", me.extra.get("useHeadFrameId"));
        // Tapping the worn frame takes it off, tapping it again wears it.
        tapItem("Gold Frame");
        // The server's record changes only after the request arrives, so this waits for it.
        assertTrue(runner.waitFor(() -> !me.extra.containsKey("useHeadFrameId"), 10000));
        tapItem("Gold Frame");
        assertTrue(runner.waitFor(() -> "f1".equals(me.extra.get("useHeadFrameId")), 10000));
    }

    @Test
    public void i3_rules_activityItemsShowDetail_tooDearAsksForRecharge_leavingOffersThePreview() {
        openDress(500);
        // An item won in activities has a detail link, not a buy button.
        tapItem("Star Frame");
        assertEquals(View.VISIBLE, runner.current().findViewById(R.id.tv_detail).getVisibility());
        assertEquals(View.GONE, runner.current().findViewById(R.id.rl_buy).getVisibility());
        tapItem("Gold Frame");
        assertEquals(View.VISIBLE, runner.current().findViewById(R.id.rl_buy).getVisibility());
        // A car dearer than the balance shows what is missing and the recharge row.
        runner.tap(AppRunner.find(runner.current().getWindow().getDecorView(), "座驾"));
        runner.settle(500);
        tapItem("Red Car");
        assertEquals(View.VISIBLE, runner.current().findViewById(R.id.rl_recharge).getVisibility());
        // A balance of 500 with 300 missing means the car costs 800.
        assertEquals("余额不足，还差300", text(R.id.tv_difference_money));
        // Leaving with both previewed and not bought offers both; the user keeps only the frame.
        runner.click(R.id.iv_back);
        // Unticking the car in the leaving offer leaves only the frame in the purchase.
        runner.click(R.id.cb_select_car);
        runner.click(R.id.tv_buy);
        assertTrue(runner.waitFor(() -> "购买成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(java.util.Collections.singletonList("f1"), TestApp.server.lastReceived(GiftProto.BuyRequest.class).getGoodsIdsList());
        // Only the frame is paid for: 500 - 300 = 200.
        assertEquals(200L, me.extra.get("diamonds"));
    }

    private void openMedals(String... held) {
        // Every id equal to the last gets an expiry one second in the past; the rest get ten days
        // ahead (86400000 ms a day × 10). With no ids the loop never runs, so held[held.length -
        // 1] is never read.
        for (String id : held) {
            // The last one held has run out.
            long expire = System.currentTimeMillis() + (id.equals(held[held.length - 1]) ? -1000 : 86400000L * 10);
            TestApp.server.state.list("goods").add(State.record("userId", "900100", "goodsId", id, "type", 7, "expire", expire));
        }
        runner.launchSignedIn("900100");
        runner.click(R.id.ll_tab_mine);
        runner.click(R.id.ll_medal);
        assertTrue(runner.waitFor(() -> runner.current() instanceof com.belrevel.surelive.mvp.ui.activity.MedalActivity, 10000));
    }

    @Test
    public void i4_chooseUpToThreeMedals_savedOnBack() {
        openMedals("m1", "m2", "m3", "m4", "m5");
        assertTrue(runner.showsExactly("Host"));
        assertTrue(AppRunner.texts(runner.current()).contains("已过期"));
        // Host is m1; its description shows once it is tapped.
        tapItem("Host");
        assertTrue(runner.showsExactly("Hosted 100 rooms"));
        tapItem("Giver");
        tapItem("Friendly");
        // Host, Giver and Friendly are already worn, so a fourth medal is refused.
        tapItem("Singer");
        assertEquals("最多只能佩戴3个勋章", ShadowToast.getTextOfLatestToast());
        // Newcomer is m5, the expired one, so it cannot be worn.
        tapItem("Newcomer");
        assertEquals("勋章已过期", ShadowToast.getTextOfLatestToast());
        // Taking one off makes room for another.
        tapItem("Host");
        tapItem("Singer");
        runner.current().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(GiftProto.SubmitGoodsRequest.class) != null, 10000));
        // Giver, Friendly and Singer are m2, m3 and m4; Host was taken off, so it is not sent.
        assertEquals(java.util.Arrays.asList("m2", "m3", "m4"), TestApp.server.lastReceived(GiftProto.SubmitGoodsRequest.class).getGoodsIdsList());
        assertTrue(runner.waitFor(() -> java.util.Arrays.asList("m2", "m3", "m4").equals(TestApp.server.state.user("900100").extra.get("medals")), 10000));
        assertTrue(runner.waitFor(() -> runner.current() instanceof com.belrevel.surelive.mvp.ui.activity.MainActivity, 10000));
    }

    @Test
    public void i4_noMedalsShowsTheEmptyPage() {
        // With no ids, no medal records are added for the user.
        openMedals();
        View empty = runner.current().findViewById(R.id.layout_empty_medal);
        assertTrue(runner.waitFor(() -> runner.current().findViewById(R.id.recycler_view).getVisibility() == View.GONE, 10000));
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
