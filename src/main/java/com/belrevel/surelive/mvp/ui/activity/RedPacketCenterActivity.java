/*
 * Red-packet centre screen. It shows the user's uid as a copyable invite code, the balance, and
 * links to withdrawal, records, invitations and a live room. Each onResume reloads the envelope
 * list and summary through the presenter. The view callbacks store the balance in hundredths and
 * show or hide the invite-code row. Withdrawal runs in steps: withdraw asks for the rate,
 * showSettingValue checks the balance and the bound phone, and showAuthStatus opens either
 * certification or the withdrawal screen. Going live uses the same confirm-then-enter check as
 * RedPacketActivity.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.InvitationProtocol;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RoomSettingContract;
import com.belrevel.surelive.StatusBarUtil;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.presenter.RedPacketCenterPresenter;
import com.belrevel.surelive.mvp.ui.activity.liveroom.CertificationActivity;

import java.text.DecimalFormat;

public class RedPacketCenterActivity extends BaseActivity<RedPacketCenterPresenter> implements RoomSettingContract.RoomSettingView {
    /**
     * Two-decimal pattern shared by the balance text and the minimum-withdrawal toast.
     */
    private final DecimalFormat moneyFormat = new DecimalFormat("##0.00");
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rl_invite_code)
    View inviteCode;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_red_packet_gift)
    ImageView ivRedPacketGift;
    @BindView(R.id.iv_red_packet_phone)
    ImageView ivRedPacketPhone;
    /**
     * 余额
     */
    private int balance;
    /**
     * Fetched lazily on the first copy and reused after that.
     */
    private ClipboardManager clipboardManager;
    /**
     * Built from the uid on the first copy and reused for every later copy.
     */
    private ClipData clipData;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacket_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The uid itself is shown as the invite code, and copyInviteCode copies the same value.
        tvInviteCode.setText(AppPrefs.getUid());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucent(this);
        GlideManager.loader(getActivityInstance(),ivRedPacketPhone,ImageUrls.getPublicPngUrl("ic_red_packet_phone.png"));
        GlideManager.loader(getActivityInstance(),ivRedPacketGift,ImageUrls.getPublicPngUrl("ic_red_packet_gift.png"));
        tvTitle.setText("红包中心");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example back from the withdrawal or
        // phone-binding screens, so the balance and the invite-row visibility are reloaded each
        // time.
        presenter.loadRedEnvelopeList();
        presenter.loadRedEnvelopeSummary();
    }

    protected RedPacketCenterPresenter newPresenter() {
        return new RedPacketCenterPresenter(this);
    }

    @OnClick(R.id.iv_back)
    protected void onBack() {
        finish();
    }

    @OnClick(R.id.rl_invite_code)
    protected void onInviteCode() {
        startActivityWithoutExtras(InviteCodeActivity.class);
    }

    @OnClick(R.id.ll_copy)
    protected void copyInviteCode() {
        if (clipboardManager == null){
            clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        }
        if (clipData == null){
            clipData = ClipData.newPlainText("Label",AppPrefs.getUid());
        }
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showToastAsync("复制成功");
    }

    @OnClick(R.id.tv_withdraw)
    protected void withdraw() {
        presenter.loadRedEnvelopeRate();
    }

    @OnClick(R.id.tv_withdraw_record)
    protected void onWithdrawRecord() {
        Intent intent = new Intent(this, HistoryActivity.class);
        // The type code from HistoryActivity.HistoryType.cash_red selects which history this
        // screen lists.
        intent.putExtra("type", HistoryActivity.HistoryType.cash_red.getType());
        startActivity(intent);
    }

    @OnClick(R.id.tv_redPacket_record)
    protected void onRedPacketRecord(){
        startActivityWithoutExtras(RedPacketRecordActivity.class);
    }

    @OnClick(R.id.tv_invite_friend)
    protected void onInviteFriend(){
        startActivityWithoutExtras(InviteFriendActivity.class);
    }

    @OnClick(R.id.tv_toLive)
    protected void toLive() {
        presenter.loadCenterCommands();
    }

    @OnClick(R.id.tv_sign)
    protected void toSign(){
        // Sign-in only shows a toast; it starts nothing.
        ToastUtil.showToastAsync("敬请期待");
    }

    @Override
    public void showSettingIndex(int balance) {
        this.balance = balance;
        // Converts hundredths to units: 12345 becomes 123.45f and displays as "123.45". The raw
        // value is kept in balance for the withdrawal check.
        tvBalance.setText(String.valueOf(moneyFormat.format(balance / 100f)));
    }

    @Override
    public void showSettingDetail(InvitationProtocol.InvitationStatus response) {
        // The invite-code row is visible only when getCanInvitationCode() is true and hidden
        // otherwise, so it takes no layout space.
        if (response.getCanInvitationCode()) {
            inviteCode.setVisibility(View.VISIBLE);
        } else {
            inviteCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSettingItem(ApiResponses.CenterCmdResponse cmdResponse) {
        // Same rule as in RedPacketActivity: confirmation is asked only when auto-play is on and a
        // current music name exists that differs from the command's data.
        if (AudioEngineManager.isAutoPlayEnabled() && StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName())
                && !AudioEngineManager.getCurrentMusicName().equals(cmdResponse.getData())) {
            CommonDialog.Builder builder = new CommonDialog.Builder(getActivityInstance());
            builder.setMessage(R.string.tip_enter_room);
            builder.setPositiveButton("确定", new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View itemView) {
                    // This screen calls enterRoom with two arguments, where RedPacketActivity
                    // calls enterRoomAndShow.
                    presenter.enterRoom(cmdResponse.getData(), "");
                }
            });
            builder.setNegativeButton("取消", null);
            builder.show();
        } else {
            presenter.enterRoom(cmdResponse.getData(), "");
        }
    }

    @Override
    public void showSettingToggle(RoomProto2.DynamicDetail roomDetail, boolean isCreator) {
        // The creator id is passed only when isCreator is true. This screen then finishes.
        LiveRoomLauncher.openRoom(getActivityInstance(), roomDetail, false, isCreator ? roomDetail.getCreateId() : "");
        finish();
    }

    @Override
    public void showAuthStatus(AuthStatusEntities.AuthStatusEntity data) {
        // Only status 2 leads to RedPacketWithdrawActivity. A null entity or any other status
        // opens CertificationActivity with state 0.
        if (data == null || data.getStatus() != 2) {
            startActivity(new Intent(getActivityInstance(), CertificationActivity.class).putExtra("state", 0));
        } else {
            startActivityWithoutExtras(RedPacketWithdrawActivity.class);
        }
    }

    @Override
    public void showSettingValue(Float rate) {
        // Compares in hundredths: with rate 10.0 the threshold is 1000, so a balance of 999 shows
        // a toast with "10.00" and stops, while 1000 passes.
        if (balance < (rate * 100)) {
            ToastUtil.showToastAsync("攒够" + moneyFormat.format(rate) + "元才可以提现哦");
            return;
        }
        // Without a stored phone the user is sent to BindPhoneActivity, and withdrawal goes on
        // only after another tap. With a phone, loadMasterCenter follows.
        if (StringUtils.isEmpty(AppPrefs.getPhone())) {
            startActivity(new Intent(this, BindPhoneActivity.class));
        } else {
            presenter.loadMasterCenter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds fields and click handlers through RedPacketCenterActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
