/*
 * Robolectric tests that drive the app from its start through the wallet, red-packet centre and
 * anchor centre screens, checking records, exchanges of earnings or red-packet money for diamonds,
 * and anchor withdrawals. Each test first seeds the shared server state through state(). It then
 * opens screens and taps views through the runner, and checks what the screens show, what the
 * state holds afterwards and which requests the server received. The state must be seeded before
 * mine() or anchorCentre() opens a screen, because the assertions rely on screens showing those
 * values. confirmExchange is the confirmation path shared by both exchange tests. Every wait is
 * bounded at 10000 ms.
 */
package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RedEnvelopeProto;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.AnchorCenterActivity;
import com.belrevel.surelive.mvp.ui.activity.BindPhoneActivity;
import com.belrevel.surelive.mvp.ui.activity.CashActivity;
import com.belrevel.surelive.mvp.ui.activity.ConvertWalletActivity;
import com.belrevel.surelive.mvp.ui.activity.HistoryActivity;
import com.belrevel.surelive.mvp.ui.activity.MyWalletActivity;
import com.belrevel.surelive.mvp.ui.activity.RedPacketCenterActivity;
import com.belrevel.surelive.mvp.ui.activity.RedPacketWithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.State;
import standin.handlers.AnchorHandlers;
import standin.handlers.WalletHandlers;

import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Records (G2), exchanging earnings for diamonds (G3) and withdrawing earnings (G4), run from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class WalletExtraJobsTest {

    /** Server times (seconds) on a Monday and on a Tuesday. */
    private static final int MONDAY = 1796644800;
    /**
     * TUESDAY is MONDAY plus 86400 seconds, exactly one day later.
     */
    private static final int TUESDAY = 1796731200;

    /**
     * Tests reach the app only through this runner: opening screens, taps, polling waits, toast
     * checks and the current activity.
     */
    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /** Signs in user 900100 (phone bound, real-name certified) and opens the Mine tab. */
    private void mine() {
        // The phone set here is later read back from the confirmation screen's phone field and
        // used as the key into state().smsCodes.
        State.User me = state().user("900100");
        me.phone = "13800000001";
        me.authType = 2;
        // The Mine tab is opened only after the user is set up, so the screens opened from it find
        // the phone and certification in place.
        runner.mineTab();
    }

    /** An anchor with `fen` of earnings opens the anchor centre. */
    private Activity anchorCentre(long fen) {
        // Both values are written before mine(), so the anchor centre can show them when it opens.
        state().user("900100").extra.put(AnchorHandlers.ANCHOR_STATUS, 1);
        // Stored as a long, which is why later checks compare the balance with Long values such as
        // 3000L.
        state().user("900100").extra.put(AnchorHandlers.EARN_BALANCE, fen);
        mine();
        Activity centre = runner.open(R.id.ll_anchor, AnchorCenterActivity.class);
        // The balance is shown in yuan with two decimals, for example 1250 fen gives 1250 / 100f =
        // 12.5, shown as "12.50", and 0 gives "0.00".
        assertTrue(runner.shows(R.id.tv_can_cash, String.format("%.2f", fen / 100f)));
        return centre;
    }

    /** G2: the wallet's records list this month's paid recharge. */
    @Test
    public void g2_rechargeRecords() {
        // The amount is the string "600" in fen, which the records list shows as "6.0元".
        state().list("payOrders").add(State.record("orderId", "o1", "userId", "900100", "productId", "1",
                "money", "600", "payType", "1"));
        // Only after this does o1 count as a paid recharge, so it is listed with the "充值成功"
        // status.
        TestApp.server.setPaid("o1");
        mine();
        runner.open(R.id.ll_mine_wallet, MyWalletActivity.class);
        Activity records = runner.open(R.id.tv_right, HistoryActivity.class);
        assertEquals("充值记录", ((TextView) records.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // Exactly one row is expected, because one order was seeded for this user.
        assertTrue(runner.waitFor(() -> list.getChildCount() == 1, 10000));
        assertTrue(AppRunner.texts(records).containsAll(java.util.Arrays.asList("6.0元", "支付宝", "充值成功")));
    }

    /** G2: the red-packet centre's withdraw records list this month's withdrawal and the month's total. */
    @Test
    public void g2_redPacketWithdrawRecords() {
        // The date is today's, formatted yyyy-MM-dd, so the withdrawal falls in the current month
        // whenever the test runs.
        state().list("withdrawals").add(State.record("id", "w1", "userId", "900100", "money", 1250, "account", "a",
                "name", "n", "time", System.currentTimeMillis(),
                "date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        mine();
        runner.open(R.id.ll_redPacket, RedPacketCenterActivity.class);
        Activity records = runner.open(R.id.tv_withdraw_record, HistoryActivity.class);
        // The month's total uses one decimal ("12.5") while the row below shows two ("12.50元").
        assertTrue(runner.shows(R.id.tv_total_all, "合计:¥12.5元"));
        RecyclerView list = records.findViewById(R.id.recycler_view);
        assertTrue(runner.waitFor(() -> list.getChildCount() == 1, 10000));
        assertTrue(AppRunner.texts(records).containsAll(java.util.Arrays.asList("12.50元", "已到账", "转入支付宝")));
    }

    /** G2: the anchor centre's exchange records list the month's exchanges and their diamonds; its withdraw records the withdrawals. */
    @Test
    public void g2_exchangeAndWithdrawRecords() {
        // The exchange stores 600 fen of money and 60 diamonds. Both the row and the total show
        // the diamonds, not the money.
        state().list("exchanges").add(State.record("id", "x1", "userId", "900100", "money", 600, "payType", 5,
                "goldShell", 60, "time", System.currentTimeMillis()));
        // 12000 fen is listed as "120.0元" with the "审核中" status.
        state().list("anchorWithdrawals").add(State.record("id", "w2", "userId", "900100", "money", 12000, "account", "a",
                "name", "n", "time", System.currentTimeMillis()));
        // The anchor centre is opened with zero earnings, so it shows "0.00".
        Activity centre = anchorCentre(0);
        Activity records = runner.open(R.id.ll_exchange, HistoryActivity.class);
        assertTrue(runner.shows(R.id.tv_total_all, "合计：60钻石"));
        assertTrue(AppRunner.texts(records).containsAll(java.util.Arrays.asList("60钻石", "兑换类型:主播收益兑换")));
        // The next entry is opened from the centre, so the test waits until the centre is back on
        // top.
        records.finish();
        assertTrue(runner.waitFor(() -> runner.current() == centre, 10000));
        Activity withdrawals = runner.open(R.id.ll_withdraw, HistoryActivity.class);
        RecyclerView list = withdrawals.findViewById(R.id.recycler_view);
        assertTrue(runner.waitFor(() -> list.getChildCount() == 1, 10000));
        assertTrue(AppRunner.texts(withdrawals).containsAll(java.util.Arrays.asList("120.0元", "审核中", "转入支付宝")));
    }

    /** G3: anchor earnings buy the 60-diamond item (6 yuan) after an SMS code; a success dialog shows. */
    @Test
    public void g3_exchangeEarningsForDiamonds() {
        // Worked example: 1250 fen of earnings minus the 600 fen item leaves 650, shown below as
        // "6.50", and adds 60 diamonds.
        anchorCentre(1250);
        Activity convert = runner.open(R.id.tv_exchange, ConvertWalletActivity.class);
        assertTrue(runner.shows(R.id.tv_convert, "12.50"));
        confirmExchange(convert);
        assertTrue(runner.shows(R.id.tv_convert, "6.50"));
        assertEquals(60L, state().signedIn().extra.get(WalletHandlers.DIAMONDS));
        // The recharge id "1" names the first and only item on the convert screen.
        assertEquals("1", TestApp.server.lastReceived(AnchorProto.RechargeRequest.class).getRechargeId());
        // An exchange, not a withdrawal.
        assertTrue(TestApp.server.receivedIds().contains(ProtoCmd.LiveRoomCmdliveExchangeGoldShell.getProtoId()));
        // Checking both command ids makes sure the purchase went through the exchange command and
        // sent no withdrawal.
        assertTrue(!TestApp.server.receivedIds().contains(ProtoCmd.LiveRoomCmddrawings.getProtoId()));
    }

    /** Picks the first item, confirms with the SMS code sent to the bound phone, and sees the success dialog. */
    private void confirmExchange(Activity convert) {
        RecyclerView items = convert.findViewById(R.id.recycler_view);
        // Exactly one item is expected, and the tap below picks it.
        assertTrue(runner.waitFor(() -> items.getChildCount() == 1, 10000));
        runner.tap(items.getChildAt(0));
        // Tapping an item opens the phone confirmation screen rather than buying at once.
        assertTrue(runner.waitFor(() -> runner.current() instanceof BindPhoneActivity, 10000));
        Activity confirm = runner.current();
        // The field must already hold the phone bound in mine().
        assertEquals("13800000001", ((EditText) confirm.findViewById(R.id.et_input_phone)).getText().toString());
        // Earlier codes are cleared, so the wait below passes only for a code sent by this tap.
        state().smsCodes.clear();
        runner.tap(confirm.findViewById(R.id.btn_get_code));
        assertTrue(runner.waitFor(() -> state().smsCodes.containsKey("13800000001"), 10000));
        ((EditText) confirm.findViewById(R.id.et_invitation_code)).setText(state().smsCodes.get("13800000001"));
        // The agreement box is ticked before next, matching the order a user would follow.
        runner.tap(confirm.findViewById(R.id.cb_agreement));
        runner.tap(confirm.findViewById(R.id.btn_next));
        // A successful confirmation finishes that screen and returns to the convert screen.
        assertTrue(runner.waitFor(() -> runner.current() == convert, 10000));
        // The system hands the finished screen's result back to the one that started it for a result.
        org.robolectric.Shadows.shadowOf(convert).receiveResult(confirm.getIntent(),
                org.robolectric.Shadows.shadowOf(confirm).getResultCode(), null);
        // The success dialog is searched for across all windows, since it is not part of the
        // convert screen's own views.
        assertTrue(runner.waitFor(() -> AppRunner.windows().stream().anyMatch(w -> AppRunner.find(w, "兑换成功") != null), 10000));
    }

    /** G3: the red-packet balance, offered by the withdraw screen's "convert", buys the same item. */
    @Test
    public void g3_exchangeRedPacketBalanceForDiamonds() {
        // This sets a red-packet balance of 1250 fen, separate from any anchor earnings.
        state().user("900100").extra.put(WalletHandlers.RED_BALANCE, 1250L);
        mine();
        runner.open(R.id.ll_redPacket, RedPacketCenterActivity.class);
        assertTrue(runner.shows(R.id.tv_balance, "12.50"));
        // The withdraw form is filled in full, but the convert button is tapped instead of
        // withdraw.
        Activity withdraw = runner.open(R.id.tv_withdraw, RedPacketWithdrawActivity.class);
        ((EditText) withdraw.findViewById(R.id.et_phone)).setText("13800000001");
        runner.tap(withdraw.findViewById(R.id.tv_get_code));
        assertTrue(runner.waitFor(() -> state().smsCodes.containsKey("13800000001"), 10000));
        ((EditText) withdraw.findViewById(R.id.et_realName)).setText("Zhang San");
        ((EditText) withdraw.findViewById(R.id.et_aliPay_account)).setText("zs@example.com");
        ((EditText) withdraw.findViewById(R.id.et_sms_code)).setText(state().smsCodes.get("13800000001"));
        runner.tap(withdraw.findViewById(R.id.btn_convert));
        // The convert screen opened this way spends the red-packet balance.
        assertTrue(runner.waitFor(() -> runner.current() instanceof ConvertWalletActivity, 10000));
        Activity convert = runner.current();
        assertTrue(runner.shows(R.id.tv_convert, "12.50"));
        confirmExchange(convert);
        assertTrue(runner.shows(R.id.tv_convert, "6.50"));
        // 1250 − 600 = 650 fen remains in red packets.
        assertEquals(650L, state().signedIn().extra.get(WalletHandlers.RED_BALANCE));
        assertEquals(60L, state().signedIn().extra.get(WalletHandlers.DIAMONDS));
        // This path sends a ConfirmRequest for the same item, not a RechargeRequest.
        assertEquals("1", TestApp.server.lastReceived(RedEnvelopeProto.ConfirmRequest.class).getRechargeId());
    }

    /** G3 rule: an item dearer than the earnings is refused on the spot. */
    @Test
    public void g3_notEnoughEarnings() {
        // 500 fen is less than the 600 fen item, so the tap is refused with "收益不足".
        anchorCentre(500);
        Activity convert = runner.open(R.id.tv_exchange, ConvertWalletActivity.class);
        assertTrue(runner.shows(R.id.tv_convert, "5.00"));
        RecyclerView items = convert.findViewById(R.id.recycler_view);
        assertTrue(runner.waitFor(() -> items.getChildCount() == 1, 10000));
        runner.tap(items.getChildAt(0));
        assertTrue(runner.toasted("收益不足"));
        // The settle gives any screen change time to happen before checking that the convert
        // screen is still current.
        runner.settle(500);
        assertTrue(runner.current() == convert);
    }

    /** G4: on the server's Monday a certified anchor withdraws 120 yuan of 150 to Alipay with an SMS code. */
    @Test
    public void g4_withdrawEarnings() {
        // 15000 fen of earnings is shown on the cash screen as "¥150.00".
        anchorCentre(15000);
        // The server time is saved after the centre opens and before the withdraw tap, because the
        // weekday check happens on that tap.
        AppPrefs.saveInt("server_time", MONDAY);
        Activity cash = runner.open(R.id.tv_withdraw, CashActivity.class);
        assertEquals("¥150.00", ((TextView) cash.findViewById(R.id.tv_can_cash)).getText().toString());
        runner.tap(cash.findViewById(R.id.btn_get_code));
        assertTrue(runner.waitFor(() -> state().smsCodes.containsKey("13800000001"), 10000));
        ((EditText) cash.findViewById(R.id.et_real_name)).setText("Zhang San");
        ((EditText) cash.findViewById(R.id.et_account)).setText("zs@example.com");
        ((EditText) cash.findViewById(R.id.et_amount)).setText("120");
        ((EditText) cash.findViewById(R.id.et_code)).setText(state().smsCodes.get("13800000001"));
        // 120 yuan is stored as 12000 fen, leaving 15000 − 12000 = 3000 fen.
        runner.tap(cash.findViewById(R.id.btn_sure));
        // On success the cash screen finishes itself.
        assertTrue(runner.waitFor(cash::isFinishing, 10000));
        assertTrue(runner.toasted("提现申请已提交"));
        // Entry 0 is this withdrawal, since this test seeds no earlier ones.
        Map<String, Object> w = state().list("anchorWithdrawals").get(0);
        assertEquals(12000, w.get("money"));
        assertEquals("zs@example.com", w.get("account"));
        assertEquals(3000L, state().signedIn().extra.get(AnchorHandlers.EARN_BALANCE));
    }

    /** G4 rules: only on the server's Monday; an amount over the balance is not sent. */
    @Test
    public void g4_withdrawRules() {
        Activity centre = anchorCentre(15000);
        // On Tuesday the tap only shows a toast and opens nothing.
        AppPrefs.saveInt("server_time", TUESDAY);
        runner.tap(centre.findViewById(R.id.tv_withdraw));
        assertTrue(runner.toasted("周一才能提现哦"));
        assertTrue(runner.current() == centre);

        // With Monday's time the same tap now opens the cash screen.
        AppPrefs.saveInt("server_time", MONDAY);
        Activity cash = runner.open(R.id.tv_withdraw, CashActivity.class);
        ((EditText) cash.findViewById(R.id.et_real_name)).setText("Zhang San");
        ((EditText) cash.findViewById(R.id.et_account)).setText("zs@example.com");
        ((EditText) cash.findViewById(R.id.et_amount)).setText("200");
        ((EditText) cash.findViewById(R.id.et_code)).setText("123456");
        // 200 yuan exceeds the 150 yuan balance, so the input is refused on the screen before any
        // request.
        runner.tap(cash.findViewById(R.id.btn_sure));
        assertTrue(runner.toasted("请输入正确的提现金额"));
        // The wait lets any late request arrive before checking that no WithdrawRequest was
        // received.
        runner.settle(500);
        assertNull(TestApp.server.lastReceived(AnchorProto.WithdrawRequest.class));
    }
}
