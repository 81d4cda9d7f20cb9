/*
 * Drives the app's anchor, matchmaker and guild screens under Robolectric by seeding the shared
 * TestApp.server state, signing in through the AppRunner rule and then walking screens with
 * runner.open, which taps a view and waits for the named activity. Each test then checks visible
 * text, toasts, dialogs, or the last request of a type the server received. Seeding has to happen
 * before the screen that reads it opens, because the screens fetch their figures and standing as
 * they load. Money in the server state is kept in hundredths and shown with two decimals.
 */
package com.belrevel.surelive.jobs;

import android.app.Activity;
import android.widget.TextView;

import com.belrevel.surelive.AppRunner;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TestApp;
import com.belrevel.surelive.mvp.ui.activity.AnchorCenterActivity;
import com.belrevel.surelive.mvp.ui.activity.ApplyBrokerActivity2;
import com.belrevel.surelive.mvp.ui.activity.AnchorIncomeActivity;
import com.belrevel.surelive.mvp.ui.activity.BrokerCenterActivity;
import com.belrevel.surelive.mvp.ui.activity.BrokerStatusActivity;
import com.belrevel.surelive.mvp.ui.activity.FlowRecordActivity;
import com.belrevel.surelive.mvp.ui.activity.HumanAuditingActivity;
import com.belrevel.surelive.mvp.ui.activity.ApplyBrokerActivity;
import com.belrevel.surelive.mvp.ui.activity.guild.ApplyGuildActivity;
import com.belrevel.surelive.mvp.ui.activity.guild.ApplyRescissionActivity;
import com.belrevel.surelive.mvp.ui.activity.guild.ExamineActivity;
import com.belrevel.surelive.mvp.ui.activity.guild.GuildInfoActivity;
import com.belrevel.surelive.mvp.ui.activity.guild.SearchGuildActivity;
import com.belrevel.surelive.mvp.ui.activity.guild.SubmissionActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.CertificationActivity;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.HomeReqProto;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.State;
import standin.handlers.AnchorHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Anchor, broker, certification and guild jobs (H1-H8), run from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnchorJobsTest {

    /**
     * JUnit makes a fresh test instance per test, so every test gets its own runner around it.
     */
    @org.junit.Rule
    public final AppRunner runner = new AppRunner();

    /** Signs in as an anchor and opens the Mine tab. */
    private Activity mine() {
        // Status 1 goes on user 900100 before the tab opens, because the Mine tab reads the anchor
        // standing when it loads; tests that need another status call runner.mineTab directly
        // instead.
        TestApp.server.state.user("900100").extra.put(AnchorHandlers.ANCHOR_STATUS, 1);
        // The returned activity is the Mine tab; most callers ignore it and go on through
        // runner.current().
        return runner.mineTab();
    }

    /** H2: the anchor centre shows the anchor's income figures. */
    @Test
    public void h2_anchorCentreShowsIncome() {
        mine();
        // The same user record is written after sign-in; this still counts because the anchor
        // centre asks for its figures only when it is opened below.
        State.User me = TestApp.server.state.signedIn();
        // All figures are in hundredths: DAY_RECV 1000 shows as "10.00" and TOTAL_EARN 12345 as
        // "123.45".
        me.extra.put(AnchorHandlers.DAY_RECV, 1000);
        me.extra.put(AnchorHandlers.DAY_EARN, 500);
        me.extra.put(AnchorHandlers.WEEK_EARN, 2500);
        me.extra.put(AnchorHandlers.TOTAL_EARN, 12345);
        me.extra.put(AnchorHandlers.EARN_BALANCE, 8000);
        runner.open(R.id.ll_anchor, AnchorCenterActivity.class);
        // EARN_BALANCE 8000 becomes the withdrawable "80.00".
        assertTrue(runner.shows(R.id.tv_can_cash, "80.00"));
        assertTrue(runner.shows(R.id.tv_today_water, "10.00"));
        assertTrue(runner.shows(R.id.tv_today_income, "5.00"));
        assertTrue(runner.shows(R.id.tv_week_income, "25.00"));
        assertTrue(runner.shows(R.id.tv_all_income, "123.45"));
    }

    /** H1: an uncertified anchor's real-name entry opens certification; the face check hands the Alipay certify URL on. */
    @Test
    public void h1_certifyFromAnchorCentre() {
        // authType 1 is set before sign-in so the real-name row leads to CertificationActivity
        // rather than a certified state.
        TestApp.server.state.user("900100").authType = 1;
        mine();
        runner.open(R.id.ll_anchor, AnchorCenterActivity.class);
        Activity page = runner.open(R.id.ll_realName, CertificationActivity.class);
        ((EditText) page.findViewById(R.id.et_input_name)).setText("Zhang San");
        ((EditText) page.findViewById(R.id.et_id_card)).setText("11010519491231002X");
        // The agreement box has to be ticked for the authentication button to be usable.
        runner.tap(page.findViewById(R.id.cb_agreement));
        runner.tap(page.findViewById(R.id.btn_authentication));
        // No Alipay app on the device: the certify URL leads to the offer to install it.
        assertTrue(runner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "是否下载并安装支付宝完成认证?".equals(String.valueOf(org.robolectric.Shadows.shadowOf(
                ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 10000));
        // lastReceived returns the newest CertifyRequest the server got, so the fields typed above
        // are checked as sent.
        AnchorProto.CertifyRequest r = TestApp.server.lastReceived(AnchorProto.CertifyRequest.class);
        assertEquals("Zhang San", r.getCertName());
        assertEquals("11010519491231002X", r.getCertNo());
        assertTrue(r.getUserCertify());
    }

    /** H1: manual review takes the checked name and ID number to the ID-photo screen. */
    @Test
    public void h1_manualReview() {
        TestApp.server.state.user("900100").authType = 1;
        mine();
        runner.open(R.id.ll_anchor, AnchorCenterActivity.class);
        Activity page = runner.open(R.id.ll_realName, CertificationActivity.class);
        ((EditText) page.findViewById(R.id.et_input_name)).getText().append("Zhang San");
        ((EditText) page.findViewById(R.id.et_id_card)).getText().append("11010519491231002X");
        // Ticking the agreement comes before the manual-review tap, so the page checks the same
        // fields as the face path.
        runner.tap(page.findViewById(R.id.cb_agreement));
        Activity audit = runner.open(R.id.btn_human_auditing, HumanAuditingActivity.class);
        // The typed values travel unchanged as the "idCard" and "realName" intent extras.
        assertEquals("11010519491231002X", audit.getIntent().getStringExtra("idCard"));
        assertEquals("Zhang San", audit.getIntent().getStringExtra("realName"));
    }

    /** H1 rules: an empty name or ID number keeps the button off; a malformed ID number stops with its toast. */
    @Test
    public void h1_certifyChecksFields() {
        // The same uncertified setup as the face-check test, so the checks run on the same page.
        TestApp.server.state.user("900100").authType = 1;
        mine();
        runner.open(R.id.ll_anchor, AnchorCenterActivity.class);
        Activity page = runner.open(R.id.ll_realName, CertificationActivity.class);
        EditText name = page.findViewById(R.id.et_input_name);
        EditText id = page.findViewById(R.id.et_id_card);
        runner.tap(page.findViewById(R.id.cb_agreement));
        // Each row is name, ID number and expected toast; null means the button stays disabled and
        // the tap is ignored, while the third row's 10-digit number enables it and reaches the
        // format check.
        String[][] cases = {{"", "11010519491231002X", null}, {"Zhang San", "", null},
                {"Zhang San", "1101051949", page.getString(R.string.tip_error_cardId)}};
        for (String[] c : cases) {
            // Typed over, as a user edits the fields (the screen watches the fields' own text).
            name.getText().replace(0, name.length(), c[0]);
            id.getText().replace(0, id.length(), c[1]);
            // An empty field keeps the button off; with both filled the tap reaches the number check.
            assertEquals(c[2] != null, page.findViewById(R.id.btn_authentication).isEnabled());
            runner.tap(page.findViewById(R.id.btn_authentication));
            runner.settle(200);
            // No toast has been shown before the first two rows, so getTextOfLatestToast stays
            // null for them and proves the disabled taps did nothing.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        runner.settle(500);
        // The extra settle gives any late request time to arrive before asserting that none did.
        assertEquals(null, TestApp.server.lastReceived(AnchorProto.CertifyRequest.class));
    }

    /** H3: the income detail screen shows the income figures. */
    @Test
    public void h3_incomeDetail() {
        mine();
        State.User me = TestApp.server.state.signedIn();
        me.extra.put(AnchorHandlers.DAY_RECV, 1000);
        me.extra.put(AnchorHandlers.EARN_BALANCE, 4200);
        // AnchorIncomeActivity is started by intent from the current screen rather than through
        // the anchor centre.
        runner.start(new Intent(runner.current(), AnchorIncomeActivity.class));
        // EARN_BALANCE 4200 shows as "42.00".
        assertTrue(runner.shows(R.id.tv_can_cash, "42.00"));
        assertTrue(runner.shows(R.id.tv_today_water, "10.00"));
    }

    /** H4: the anchor centre's flow entry lists the gifts received today. */
    @Test
    public void h4_flowRecord() {
        // The sender's nickname is what the flow row displays.
        State.User sender = TestApp.server.state.user("900200");
        sender.nickName = "Giver";
        // The gift is timestamped now so it counts as received today; its value 520 shows as
        // "+5.20元".
        TestApp.server.state.list("gifts").add(State.record("roomId", "1", "from", "900200", "to", "900100",
                "giftId", "1", "count", 1, "value", 520, "time", System.currentTimeMillis()));
        mine();
        runner.open(R.id.ll_anchor, AnchorCenterActivity.class);
        runner.open(R.id.ll_current, FlowRecordActivity.class);
        assertTrue(runner.shows(R.id.tv_nickName, "Giver"));
        assertTrue(runner.shows(R.id.tv_flow, "+5.20元"));
    }

    /** H5: a user with no matchmaker standing applies from the Mine tab and sees the application under review. */
    @Test
    public void h5_applyBroker() {
        // The apply button takes only a bound phone, a checked name and the mic hours the page asks for.
        TestApp.server.state.user("900100").phone = "13800000000";
        // authType 2 gives the user a checked name, one of the apply button's conditions.
        TestApp.server.state.user("900100").authType = 2;
        // 10 * 3600L is ten hours in seconds, stored as a long.
        TestApp.server.state.user("900100").extra.put(AnchorHandlers.MIC_SECONDS, 10 * 3600L);
        // mineTab is called directly so ANCHOR_STATUS is left unset, unlike in mine().
        runner.mineTab();
        runner.open(R.id.ll_broker, ApplyBrokerActivity.class);
        // The settle lets the standing request finish before receivedIds is inspected.
        runner.settle(1000);
        // The Mine tab and the requirements page only read the standing (myLiveInfo); they file no application.
        assertTrue(TestApp.server.receivedIds().contains(ProtoCmd.LiveRoomCmdmyLiveInfo.getProtoId()));
        assertFalse(TestApp.server.receivedIds().contains(ProtoCmd.LiveRoomCmdapplyMatchmaker.getProtoId()));
        // A missing BROKER_STATUS means no matchmaker application exists yet.
        assertNull(TestApp.server.state.signedIn().extra.get(AnchorHandlers.BROKER_STATUS));
        runner.open(R.id.tv_apply, ApplyBrokerActivity2.class);
        // The button turns clickable once the standing, the rules and the mic hours have loaded.
        assertTrue(runner.waitFor(() -> runner.current().findViewById(R.id.tv_apply).isClickable(), 10000));
        // This tap files the application and moves to the status page.
        runner.open(R.id.tv_apply, BrokerStatusActivity.class);
        assertTrue(TestApp.server.receivedIds().contains(ProtoCmd.LiveRoomCmdapplyMatchmaker.getProtoId()));
        // The server records status 0, the under-review value that blocks guild signing in the
        // guild-signing test.
        assertEquals(0, TestApp.server.state.signedIn().extra.get(AnchorHandlers.BROKER_STATUS));
        assertTrue(runner.shows(R.id.tv_status, "审核中"));
    }

    /** H5 rule: an anchor whose guild application is pending (anchor status 0) cannot apply to be a matchmaker. */
    @Test
    public void h5_pendingGuildApplicantCannotApply() {
        // Status 0 marks a pending guild application; it is set before the Mine tab loads it.
        TestApp.server.state.user("900100").extra.put(AnchorHandlers.ANCHOR_STATUS, 0);
        runner.mineTab();
        runner.open(R.id.ll_broker, ApplyBrokerActivity.class);
        runner.settle(1000);
        runner.tap(runner.current().findViewById(R.id.tv_apply));
        runner.settle(300);
        assertEquals("申请签约公会过程中不能同时申请成为红娘/月老哦~", ShadowToast.getTextOfLatestToast());
        // The refused tap leaves the user on the requirements page.
        assertTrue(runner.current() instanceof ApplyBrokerActivity);
    }

    /** H6: a matchmaker opens the broker centre from the Mine tab and sees the earnings. */
    @Test
    public void h6_brokerCentreShowsEarnings() {
        // The broker standing and earnings are seeded before mine(), which also adds ANCHOR_STATUS
        // 1.
        State.User me = TestApp.server.state.user("900100");
        me.extra.put(AnchorHandlers.BROKER_STATUS, 1);
        me.extra.put(AnchorHandlers.DAY_EARN, 1500);
        me.extra.put(AnchorHandlers.EARN_BALANCE, 8000);
        mine();
        runner.open(R.id.ll_broker, BrokerCenterActivity.class);
        // DAY_EARN 1500 shows as "15.00"; the withdrawable 8000 carries a currency sign here,
        // "¥80.00".
        assertTrue(runner.shows(R.id.tv_today_gift_money, "15.00"));
        assertTrue(runner.shows(R.id.tv_can_withdraw, "¥80.00"));
    }

    /** H6: a reached task in the broker centre can be claimed once. */
    @Test
    public void h6_claimBrokerTask() {
        TestApp.server.state.user("900100").extra.put(AnchorHandlers.BROKER_STATUS, 1);
        // The task record has no "claimed" key, so the centre offers it as claimable.
        TestApp.server.state.list("brokerTasks").add(State.record("userId", "900100", "taskId", "101", "reachNum", 1900));
        mine();
        runner.open(R.id.ll_broker, BrokerCenterActivity.class);
        assertTrue(runner.shows(R.id.tv_get, "领取"));
        runner.tap(runner.current().findViewById(R.id.tv_get));
        // The claim is asynchronous, so the test waits up to ten seconds for the TaskInfoRequest.
        assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(HomeReqProto.TaskInfoRequest.class) != null, 10000));
        assertEquals("101", TestApp.server.lastReceived(HomeReqProto.TaskInfoRequest.class).getTaskId());
        assertTrue(runner.shows(R.id.tv_get, "已领取"));
        // The server marks the task record itself as claimed, which is what stops a second claim.
        assertEquals(true, TestApp.server.state.list("brokerTasks").get(0).get("claimed"));
    }

    /** H7: an anchor with no guild searches, applies and sees the submitted page. */
    @Test
    public void h7_joinGuild() {
        // Family 7001 is created by another user, so 900100 is not in it.
        TestApp.server.state.list("families").add(State.record("id", "7001", "name", "Star Guild", "createId", "900200"));
        mine();
        runner.open(R.id.ll_anchor, AnchorCenterActivity.class);
        Activity search = runner.open(R.id.ll_signGuild, SearchGuildActivity.class);
        EditText et = search.findViewById(R.id.et_search);
        et.getText().append("Star");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(runner.shows(R.id.tv_name, "Star Guild"));
        Activity apply = runner.open(R.id.tv_apply, ApplyGuildActivity.class);
        assertEquals("Star Guild", ((TextView) apply.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) apply.findViewById(R.id.et_qq)).getText().append("12345");
        // Ticking the private box is what makes the request carry anchor type 2.
        runner.tap(apply.findViewById(R.id.cb_private));
        runner.tap(apply.findViewById(R.id.cb_agreement));
        // Submitting opens SubmissionActivity, and the request is read only after that screen
        // appears.
        runner.open(R.id.btn_sure, SubmissionActivity.class);
        AnchorProto.SignAnchorRequest r = TestApp.server.lastReceived(AnchorProto.SignAnchorRequest.class);
        assertEquals("7001", r.getFamilyId());
        assertEquals("12345", r.getQq());
        assertEquals(2, r.getAnchorType());
    }

    /** H7: while the application waits, the guild entry opens the review page. */
    @Test
    public void h7_pendingApplicationShowsReview() {
        // A guildApplications record for 900100 is what makes the application pending.
        TestApp.server.state.guildApplications.add(State.record("userId", "900100", "familyId", "7001"));
        mine();
        runner.open(R.id.ll_anchor, AnchorCenterActivity.class);
        Activity page = runner.open(R.id.ll_signGuild, ExamineActivity.class);
        // getIntExtra defaults to 0, so a missing "state" extra would fail this check rather than
        // pass.
        assertEquals(57, page.getIntent().getIntExtra("state", 0));
    }

    /** H7 rule: an anchor whose matchmaker application is under review cannot sign a guild. */
    @Test
    public void h7_matchmakerApplicantCannotSign() {
        // BROKER_STATUS 0 marks a matchmaker application under review.
        TestApp.server.state.user("900100").extra.put(AnchorHandlers.BROKER_STATUS, 0);
        mine();
        runner.open(R.id.ll_anchor, AnchorCenterActivity.class);
        runner.tap(runner.current().findViewById(R.id.ll_signGuild));
        runner.settle(500);
        assertEquals("申请成为红娘/月老过程中不能同时申请签约公会哦~", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any AnchorApplyRequest leaves the app.
        assertEquals(null, TestApp.server.lastReceived(AnchorProto.AnchorApplyRequest.class));
    }

    /** H7 rules: the application needs an anchor type, then the agreement, before it is sent. */
    @Test
    public void h7_applyFormChecks() {
        mine();
        // The form is opened by intent with the familyId and guildName extras, skipping the
        // search.
        Activity apply = runner.start(new Intent(runner.current(), ApplyGuildActivity.class)
                .putExtra("familyId", "7001").putExtra("guildName", "Star Guild"));
        // The first tap has no anchor type chosen, so only the select-type toast appears.
        runner.tap(apply.findViewById(R.id.btn_sure));
        runner.settle(300);
        assertEquals(apply.getString(R.string.tip_select_type), ShadowToast.getTextOfLatestToast());
        // Choosing the public type with the agreement unticked leaves the button disabled.
        runner.tap(apply.findViewById(R.id.cb_public));
        // Without the agreement the button turns off, so the tap does nothing.
        assertFalse(apply.findViewById(R.id.btn_sure).isEnabled());
        runner.tap(apply.findViewById(R.id.btn_sure));
        runner.settle(300);
        assertEquals(null, TestApp.server.lastReceived(AnchorProto.SignAnchorRequest.class));
    }

    /** A member of guild 7001 ("Star Guild") opens the guild from the anchor centre and then its termination page. */
    private void rescission() {
        // The family record must exist for the guild page to show its name.
        TestApp.server.state.list("families").add(State.record("id", "7001", "name", "Star Guild", "createId", "900200"));
        // Membership is the user's "familyId" extra matching the family record's id.
        TestApp.server.state.user("900100").extra.put("familyId", "7001");
        mine();
        runner.open(R.id.ll_anchor, AnchorCenterActivity.class);
        runner.open(R.id.ll_signGuild, GuildInfoActivity.class);
        assertTrue(runner.shows(R.id.tv_guild_name, "Star Guild"));
        // Each caller starts on ApplyRescissionActivity and taps its own termination button.
        runner.open(R.id.btn_rescission, ApplyRescissionActivity.class);
    }

    /** H8: a guild member sees the guild and applies for an agreed termination after confirming. */
    @Test
    public void h8_guildInfoAndTermination() {
        rescission();
        // The agreed termination asks for confirmation in a dialog before sending anything.
        runner.tap(runner.current().findViewById(R.id.btn_sure));
        runner.settle(300);
        // click searches the newest dialog's views for the confirm button's text.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定解约"));
        assertTrue(runner.waitFor(() -> TestApp.server.lastReceived(AnchorProto.FamilyLeaveRequest.class) != null, 10000));
        assertEquals("7001", TestApp.server.lastReceived(AnchorProto.FamilyLeaveRequest.class).getFamilyId());
        runner.settle(300);
        // The toast comes after the request is answered, hence the settle.
        assertEquals("你申请退出家族，会长会五天内审核！", ShadowToast.getTextOfLatestToast());
    }

    /** H8: a forced termination sends nothing until its penalty warning is confirmed, then ends the membership. */
    @Test
    public void h8_forcedTermination() {
        rescission();
        runner.tap(runner.current().findViewById(R.id.btn_force));
        runner.settle(300);
        // The first confirmation is cancelled, so no ForcedFamily request may reach the server.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我按错了"));
        runner.settle(300);
        assertEquals(null, TestApp.server.lastReceived(AnchorProto.ForcedFamily.class));
        runner.tap(runner.current().findViewById(R.id.btn_force));
        runner.settle(300);
        // The second attempt confirms the penalty warning.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定解约"));
        // Success is judged on the server: it removes the user's "familyId" extra.
        assertTrue(runner.waitFor(() -> !TestApp.server.state.signedIn().extra.containsKey("familyId"), 10000));
    }

    /**
     * Depth-first search from root that taps the first TextView whose whole text equals text;
     * buttons are TextViews, so dialog buttons match. It returns runner.tap's result, or false
     * when nothing matches.
     */
    private boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return runner.tap(root);
        }
        // Children are searched in order, and the search stops at the first one whose subtree
        // produced a tap.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
