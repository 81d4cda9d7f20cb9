package com.belrevel.surelive.jobs;

import android.view.View;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.State;

import static com.belrevel.surelive.AppRunner.seedRoom;
import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Live room jobs of gifts, recharge and room settings (C7, C8, C12-C14), from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingsJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    @Test
    public void c7_sendGiftToTheHost() {
        // The gift tip comes when the viewer's stay timer (300 one-second ticks) has run out: here a tick lasts 1/15 s.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> new io.reactivex.Scheduler() {
            public Worker createWorker() {
                // Workers pass through unchanged. Only periodic tasks scheduled straight on the
                // scheduler run faster.
                return s.createWorker();
            }

            // Divides delay and period by 15: a one-second period becomes 66 ms. Math.max keeps
            // periods under 15 ms from dividing down to 0.
            public io.reactivex.disposables.Disposable schedulePeriodicallyDirect(Runnable run, long delay, long period, java.util.concurrent.TimeUnit unit) {
                return s.schedulePeriodicallyDirect(run, unit.toMillis(delay) / 15, Math.max(1, unit.toMillis(period) / 15), java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        });
        // The handler is global to RxJava. The finally block undoes it even when an assertion
        // fails, so later tests run on normal timers.
        try {
            State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
            // One hundred diamonds pay for the Rose; the balance check below expects 99 once it is
            // sent.
            state().user("900100").extra.put(standin.handlers.WalletHandlers.DIAMONDS, 100L);
            LiveRoomActivity screen = runner.enterFromHome(room);
            assertTrue(runner.click(R.id.iv_gift_panel));
            assertTrue(runner.tap("Rose"));
            assertTrue(runner.click(R.id.tv_give));
            assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(GiftProto.SendGiftRequest.class) != null, 10000));
            assertTrue(runner.shows("Me900100 送出 Rose x1"));
            // The gift line leaves for the public screen: a gift row from the sender to the host (its
            // text waits for the gift's image, which the stand-in does not serve).
            android.support.v7.widget.RecyclerView publicScreen = screen.findViewById(R.id.lv_message);
            assertTrue(runner.waitFor(() -> ((com.belrevel.common.base.adapter.BaseQuickAdapter<?, ?>) publicScreen.getAdapter()).getData().stream()
                    .map(m -> (com.belrevel.surelive.mvp.model.entity.SendMessageEntity) m)
                    .anyMatch(m -> m.getType() == 4 && m.getSender() != null && "Me900100".equals(m.getSender().getNickName())
                            && "Owner2001".equals(m.getReceiver().getNickName())), 10000));
            // A single gift is enough to show the room's charm level as 1.
            assertEquals("1", ((android.widget.TextView) screen.findViewById(R.id.tv_room_charm_lv)).getText().toString());
            assertEquals(99L, state().user("900100").extra.get(standin.handlers.WalletHandlers.DIAMONDS));
            // The user closes the panel; after the gift, the tip still comes and offers gifts for the host.
            screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            // The 40 s wait covers the roughly 20 s sped-up stay timer with margin.
            assertTrue(runner.waitFor(() -> runner.showing("Rose x1  a rose for the host"), 40000));
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /** C8: the short balance's "recharge now" opens the in-room panel; the Alipay order stays unpaid and adds nothing. */
    @Test
    public void c8_rechargeInTheRoomPlacesAnUnpaidOrder() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        LiveRoomActivity screen = runner.enterFromHome(room);
        assertTrue(runner.click(R.id.iv_gift_panel));
        assertTrue(runner.tap("Rose"));
        assertTrue(runner.click(R.id.tv_local_recharge));
        assertTrue(runner.shows("60（6元）"));
        assertTrue(runner.click(R.id.rl_ali_pay));
        assertTrue(runner.waitFor(() -> state().list("payOrders").size() == 1, 10000));
        java.util.Map<String, Object> order = state().list("payOrders").get(0);
        assertEquals("1", order.get("productId"));
        // The amount is in cents: 6 yuan × 100 = 600.
        assertEquals("600", order.get("money"));
        // Gives the app time to act on a payment. With no payment result, the order must stay
        // unpaid.
        runner.settle(2000);
        assertEquals(Boolean.FALSE, state().orders.get(order.get("orderId")));
        // The wallet was never seeded and the unpaid order adds nothing, so there is still no
        // diamond entry.
        assertEquals(null, state().user("900100").extra.get(standin.handlers.WalletHandlers.DIAMONDS));
        assertEquals("0", ((android.widget.TextView) screen.findViewById(R.id.tv_money)).getText().toString());
        assertTrue(screen == runner.current());
    }

    /** Signs in and enters the user's own room from the home list. */
    private LiveRoomActivity enterOwn() {
        // The owner id is the signed-in user's, so owner-only controls are offered.
        return runner.enterFromHome(seedRoom("900100", "9100", "My Own Room", 1));
    }

    /** C12: the owner's notice is saved and the edit view closes; reopened, it holds the room's new notice. */
    @Test
    public void c12_ownerEditsTheNotice() {
        LiveRoomActivity screen = enterOwn();
        assertTrue(runner.click(R.id.tv_notice));
        android.widget.EditText text = screen.findViewById(R.id.et_notice);
        // The edit box opens asynchronously; text set before it shows would not be the one saved.
        assertTrue(runner.waitFor(text::isShown, 5000));
        text.setText("Welcome all");
        assertTrue(runner.click(R.id.tv_upload));
        assertTrue(runner.waitFor(() -> "Welcome all".equals(state().rooms.get("9100").notice), 10000));
        // The notice goes to the server under the attribute key "notic".
        assertEquals("notic", TestApp.server.lastReceived(RoomProto.SetAttributesRequest.class).getKeys(0));
        assertTrue(runner.waitFor(() -> !text.isShown(), 5000));
        // Lets the edit view finish closing before the notice is opened again.
        runner.settle(1000);
        assertTrue(runner.click(R.id.tv_notice));
        assertTrue(runner.waitFor(() -> text.isShown() && "Welcome all".equals(text.getText().toString()), 5000));
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none.
     */
    private static View firstEdit(View v) {
        if (v instanceof android.widget.EditText) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View e = firstEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Types into the newest shown EditText with this id (0: the first one). */
    private boolean type(int id, String text) {
        return runner.waitFor(() -> {
            java.util.List<View> roots = AppRunner.windows();
            // Newest window first, so a dialog's box wins over a box with the same id in the room
            // below it.
            for (int i = roots.size() - 1; i >= 0; i--) {
                View e = id == 0 ? firstEdit(roots.get(i)) : roots.get(i).findViewById(id);
                if (e instanceof android.widget.EditText && e.isShown()) {
                    ((android.widget.EditText) e).setText(text);
                    return true;
                }
            }
            return false;
        }, 10000);
    }

    /** C13: the owner locks the room with four digits from the more menu (lock icon), then unlocks it. */
    @Test
    public void c13_ownerLocksAndUnlocksTheRoom() {
        LiveRoomActivity screen = enterOwn();
        assertTrue(runner.click(R.id.iv_bottom_more));
        assertTrue(runner.tap("上锁"));
        int[] boxes = {R.id.et_pwd1, R.id.et_pwd2, R.id.et_pwd3, R.id.et_pwd4};
        for (int i = 0; i < 4; i++) {
            // Each box takes one digit, giving the password "1234".
            assertTrue(type(boxes[i], String.valueOf(i + 1)));
        }
        assertTrue(runner.click(R.id.iv_confirm));
        assertTrue(runner.waitFor(() -> "1234".equals(state().rooms.get("9100").password), 10000));
        View lock = screen.findViewById(R.id.tv_password_room);
        assertTrue(runner.waitFor(lock::isShown, 5000));

        assertTrue(runner.click(R.id.iv_bottom_more));
        assertTrue(runner.tap("上锁"));
        // Confirming with the boxes left empty unlocks the room, and the saved password becomes
        // the empty string.
        assertTrue(runner.click(R.id.iv_confirm));
        assertTrue(runner.waitFor(() -> "".equals(state().rooms.get("9100").password), 10000));
        assertTrue(runner.waitFor(() -> !lock.isShown(), 5000));
    }

    /** C13: a joiner of a locked room is asked for the password; a wrong one keeps them out, the right one lets them in. */
    @Test
    public void c13_joinerEntersALockedRoomWithThePassword() {
        State.Room room = seedRoom("2001", "9001", "Alice Chat Room", 1);
        room.password = "1234";
        runner.launchSignedIn("900100");
        assertTrue(runner.tap("Alice Chat Room"));
        // Id 0 types into the first edit box of the newest window, which is the password dialog.
        assertTrue(type(0, "9999"));
        assertTrue(runner.tap("确定"));
        // A wrong password must not open the room. After 3 s the user is still off the room screen
        // and not a member.
        runner.settle(3000);
        assertTrue(!(runner.current() instanceof LiveRoomActivity));
        assertTrue(!room.members.contains("900100"));

        assertTrue(runner.tap("Alice Chat Room"));
        assertTrue(type(0, "1234"));
        assertTrue(runner.tap("确定"));
        assertTrue(runner.waitOn(LiveRoomActivity.class));
        assertTrue(runner.waitFor(() -> room.members.contains("900100"), 10000));
        assertEquals("1234", TestApp.server.lastReceived(RoomProto.PasswordVerifyProto.class).getPassword());
    }

    /** C14: the owner picks a background in the more menu's panel; closing the panel saves it and the room loads its image. */
    @Test
    public void c14_ownerChangesTheBackground() {
        enterOwn();
        assertTrue(runner.click(R.id.iv_bottom_more));
        assertTrue(runner.tap("房间背景"));
        android.widget.GridView[] grid = new android.widget.GridView[1];
        assertTrue(runner.waitFor(() -> {
            for (View w : AppRunner.windows()) {
                grid[0] = w.findViewById(R.id.gv_recommend);
                // Two children means both backgrounds are listed; row 1, the second one, is "bg2".
                if (grid[0] != null && grid[0].getChildCount() == 2) return true;
            }
            return false;
        }, 10000));
        runner.tapRow(grid[0], 1);
        // Climbs to the enclosing ActivityBaseView, which is the panel whose visibility is checked
        // after Back.
        View panel = grid[0];
        while (!(panel instanceof com.belrevel.surelive.ActivityBaseView)) panel = (View) panel.getParent();
        // Back closes the panel, which saves the pick.
        runner.current().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // The panel hides at once; the save follows asynchronously and is awaited below.
        assertTrue(!panel.isShown());
        assertTrue(runner.waitFor(() -> "bg2".equals(state().rooms.get("9100").background), 10000));
        assertEquals("bg", TestApp.server.lastReceived(RoomProto.SetAttributesRequest.class).getKeys(0));
        // The room's background view loads the picked picture (its id, stamped with its update time).
        assertTrue(runner.waitFor(() -> TestApp.server.httpReceived().stream()
                .anyMatch(p -> p.contains("/bg2?") && p.endsWith("/20200101000000")), 10000));
    }
}
