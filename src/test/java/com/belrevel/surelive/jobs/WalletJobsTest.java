package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RedEnvelopeProto;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.InviteCodeActivity;
import com.belrevel.surelive.mvp.ui.activity.InviteFriendActivity;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.MyWalletActivity;
import com.belrevel.surelive.mvp.ui.activity.RedPacketActivity;
import com.belrevel.surelive.mvp.ui.activity.RedPacketCenterActivity;
import com.belrevel.surelive.mvp.ui.activity.RedPacketRecordActivity;
import com.belrevel.surelive.mvp.ui.activity.RedPacketWithdrawActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.CertificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.State;
import standin.handlers.WalletHandlers;

import static com.belrevel.surelive.AppRunner.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Wallet, payment and red-packet jobs (G1-G9), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /** Whether a view under root shows the text; clicks it when asked. */
    private boolean click(View root, String text, boolean click) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return !click || runner.tap(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text, click)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** G1: the wallet shows the balance and the Android recharge items; a recharge places an order that stays unpaid. */
    @Test
    public void g1_rechargeOrderStaysUnpaid() {
        runner.mineTab();
        state().signedIn().extra.put(WalletHandlers.DIAMONDS, 520L);
        Activity wallet = runner.open(R.id.ll_mine_wallet, MyWalletActivity.class);
        assertTrue(runner.shows(R.id.tv_wallet_count, "520"));
        RecyclerView list = wallet.findViewById(R.id.recycler_view);
        // Only the items for Android (os "1") are offered, under the balance header.
        assertTrue(runner.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2, 10000));
        assertTrue(AppRunner.texts(wallet).contains("¥6元"));
        // Of the wallet's banners, only the one switched on for Android shows.
        android.support.v4.view.ViewPager banners = (android.support.v4.view.ViewPager) ((ViewGroup) wallet.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(runner.waitFor(() -> banners.getAdapter() != null, 10000));
        assertEquals(1, banners.getAdapter().getCount());
        runner.tap(list.getChildAt(1));
        runner.settle(500);
        Dialog payTypes = ShadowDialog.getLatestDialog();
        assertTrue(click(payTypes.getWindow().getDecorView(), "¥6", false));
        assertTrue(click(payTypes.getWindow().getDecorView(), "支付宝支付", true));
        assertTrue(runner.waitFor(() -> !state().list("payOrders").isEmpty(), 10000));
        Map<String, Object> order = state().list("payOrders").get(0);
        assertEquals("1", order.get("productId"));
        assertEquals("600", order.get("money"));
        assertEquals("1", order.get("payType"));
        assertEquals("900100", order.get("userId"));
        // Without the Alipay SDK the order is not paid and the balance stays as it was.
        runner.settle(1500);
        assertEquals(Boolean.FALSE, state().orders.get(order.get("orderId")));
        assertEquals("520", ((TextView) wallet.findViewById(R.id.tv_wallet_count)).getText().toString());
    }

    @Test
    public void g5_redPacketCentreShowsBalance() {
        runner.mineTab();
        state().signedIn().extra.put(WalletHandlers.RED_BALANCE, 1250L);
        Activity centre = runner.open(R.id.ll_redPacket, RedPacketCenterActivity.class);
        assertTrue(runner.shows(R.id.tv_balance, "12.50"));
        assertTrue(TestApp.server.lastReceived(RedEnvelopeProto.HistoryRequest.class) != null);
        // The invite-code entry shows while no inviter is bound.
        assertEquals(android.view.View.VISIBLE, centre.findViewById(R.id.rl_invite_code).getVisibility());
    }

    @Test
    public void g8_bindInviterCode() {
        runner.mineTab();
        State.User inviter = state().user("3001");
        inviter.nickName = "Inviter";
        runner.open(R.id.ll_redPacket, RedPacketCenterActivity.class);
        runner.settle(1000);
        Activity page = runner.open(R.id.rl_invite_code, InviteCodeActivity.class);
        ((EditText) page.findViewById(R.id.et_inviteCode)).setText("3001");
        runner.tap(page.findViewById(R.id.tv_submit));
        assertTrue(runner.waitFor(page::isFinishing, 10000));
        assertEquals("填写成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3001", state().signedIn().extra.get(WalletHandlers.INVITER));
    }

    /** G8: the invite screen's copy button puts the user's invite code (the uid) on the clipboard. */
    @Test
    public void g8_copyInviteCode() {
        runner.mineTab();
        runner.open(R.id.ll_redPacket, RedPacketCenterActivity.class);
        runner.settle(1000);
        Activity page = runner.open(R.id.tv_invite_friend, InviteFriendActivity.class);
        runner.tap(R.id.tv_copy);
        assertTrue(runner.waitFor(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("900100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void g8_inviteCodeRules() {
        runner.mineTab();
        runner.open(R.id.ll_redPacket, RedPacketCenterActivity.class);
        runner.settle(1000);
        Activity page = runner.open(R.id.rl_invite_code, InviteCodeActivity.class);
        // An empty code is not sent.
        runner.tap(page.findViewById(R.id.tv_submit));
        runner.settle(1000);
        assertNull(TestApp.server.lastReceived(RedEnvelopeProto.InviteRequest.class));
        // One's own id is refused, and the screen stays open.
        ((EditText) page.findViewById(R.id.et_inviteCode)).setText(state().signedInUserId);
        runner.tap(page.findViewById(R.id.tv_submit));
        assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(RedEnvelopeProto.InviteRequest.class) != null, 10000));
        runner.settle(1000);
        assertTrue(!page.isFinishing());
        assertNull(state().signedIn().extra.get(WalletHandlers.INVITER));
    }

    /** A signed-in user with a bound phone, real-name certified (H1) or not, holding 12.50 in red packets. */
    private Activity redPacketCentre(int authType) {
        state().user("900100").phone = "13800000001";
        runner.mineTab();
        return redPacketCentreAgain(authType);
    }

    private Activity redPacketCentreAgain(int authType) {
        State.User me = state().user("900100");
        me.authType = authType;
        me.extra.put(WalletHandlers.RED_BALANCE, 1250L);
        Activity centre = runner.open(R.id.ll_redPacket, RedPacketCenterActivity.class);
        assertTrue(runner.shows(R.id.tv_balance, "12.50"));
        return centre;
    }

    /** G6: withdraw the red-packet balance to Alipay with an SMS code. */
    @Test
    public void g6_withdrawRedPacketBalance() {
        redPacketCentre(2);
        Activity page = runner.open(R.id.tv_withdraw, RedPacketWithdrawActivity.class);
        ((EditText) page.findViewById(R.id.et_phone)).setText("13800000001");
        runner.tap(page.findViewById(R.id.tv_get_code));
        assertTrue(runner.waitFor(() -> state().smsCodes.containsKey("13800000001"), 10000));
        // Once the code is sent, the request's progress is gone.
        assertTrue(runner.waitFor(() -> "短信发送成功，请注意查收！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) page.findViewById(R.id.et_realName)).setText("Zhang San");
        ((EditText) page.findViewById(R.id.et_aliPay_account)).setText("zs@example.com");
        ((EditText) page.findViewById(R.id.et_sms_code)).setText(state().smsCodes.get("13800000001"));
        runner.tap(page.findViewById(R.id.btn_withdraw));
        assertTrue(runner.waitFor(page::isFinishing, 10000));
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> w = state().list("withdrawals").get(0);
        assertEquals(1250, w.get("money"));
        assertEquals("zs@example.com", w.get("account"));
        assertEquals(0L, state().signedIn().extra.get(WalletHandlers.RED_BALANCE));
    }

    /** G6 rules: a balance under the configured minimum is refused; an uncertified user is sent to certification. */
    @Test
    public void g6_withdrawRules() {
        state().user("900100").phone = "13800000001";
        state().user("900100").extra.put(WalletHandlers.RED_BALANCE, 5L);
        runner.mineTab();
        Activity centre = runner.open(R.id.ll_redPacket, RedPacketCenterActivity.class);
        assertTrue(runner.shows(R.id.tv_balance, "0.05"));
        runner.tap(centre.findViewById(R.id.tv_withdraw));
        assertTrue(runner.waitFor(() -> "攒够0.10元才可以提现哦".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(runner.current() == centre);
        centre.finish();
        assertTrue(runner.waitFor(() -> runner.current() instanceof MainActivity, 5000));
        redPacketCentreAgain(0);
        runner.open(R.id.tv_withdraw, CertificationActivity.class);
    }

    /** G7: the month's red-packet records and their total. */
    @Test
    public void g7_redPacketRecords() {
        state().list("withdrawals").add(State.record("id", "w1", "userId", "900100", "money", 1250, "account", "a",
                "name", "n", "time", System.currentTimeMillis(),
                "date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        redPacketCentre(2);
        Activity records = runner.open(R.id.tv_redPacket_record, RedPacketRecordActivity.class);
        assertTrue(runner.waitFor(() -> AppRunner.texts(records).contains("合计：12.50元"), 10000));
        RecyclerView list = records.findViewById(R.id.recycler_view);
        assertTrue(runner.waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1, 10000));
    }

    /** G9 (reached by nothing, so started as the system would): the amount is shown and kept for the room; with no room to recommend the user is told and it is dropped; with one, it shows in that room. */
    @Test
    public void g9_openReceivedRedPacket() {
        runner.mineTab();
        Activity packet = runner.start(new android.content.Intent(runner.current(), RedPacketActivity.class).putExtra("data", 1234));
        runner.settle(500);
        assertEquals("12.34", ((TextView) packet.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(1234, SelfPrefs.getPendingRedPacket());
        runner.tap(packet.findViewById(R.id.rl_open_live));
        assertTrue(runner.waitFor(packet::isFinishing, 10000));
        assertEquals("当前没有直播间哦", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SelfPrefs.getPendingRedPacket());
        // A room is live now: the next red packet opens into it and shows there.
        AppRunner.seedRoom("2001", "9001", "Alice Chat Room", 1);
        ShadowToast.reset();
        runner.start(new android.content.Intent(runner.current(), RedPacketActivity.class).putExtra("data", 500));
        assertTrue(runner.click(R.id.rl_open_live));
        assertTrue(runner.waitOn(com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity.class));
        // It shows in the room for two seconds.
        assertTrue(runner.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof com.belrevel.surelive.RedPacketDialog), 10000));
        Dialog shown = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof com.belrevel.surelive.RedPacketDialog).findFirst().get();
        assertEquals("5.00", ((TextView) shown.findViewById(R.id.tv_money)).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
