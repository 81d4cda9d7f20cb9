/*
 * Shows a red-packet amount over a card image. The amount arrives as an integer in hundredths
 * under the "data" extra, is shown with two decimals and is stored in SelfPrefs as pending. The
 * open-live button asks the presenter to load commands. showStatusItem then enters the room named
 * in the command's data, asking for confirmation first when needed. showStatusToggle opens the
 * room and closes this screen. hideLoading is the exit used when no room is found.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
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
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RoomStatusContract;
import com.belrevel.surelive.StatusBarUtil;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.presenter.RedPacketPresenter;

import java.text.DecimalFormat;

public class RedPacketActivity extends BaseActivity<RedPacketPresenter> implements RoomStatusContract.RoomStatusView {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_card)
    ImageView ivCard7;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacket;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucent(this);
        GlideManager.loader(getActivityInstance(), ivCard7, ImageUrls.getPublicPngUrl("bg_card7.png"));
        // The amount is in hundredths of the displayed unit; a missing extra gives 0, which
        // displays as "0.00".
        int amount = getIntent().getIntExtra("data",0);
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        // Divides as float before formatting: 1234 becomes 12.34f and displays as "12.34", and 5
        // displays as "0.05" because the "##0.00" pattern keeps the leading zero.
        String strAmount = String.valueOf(decimalFormat.format((float)amount/100));
        tvMoney.setText(strAmount);
        // The amount stays in SelfPrefs until this screen is left by back, by the icon or because
        // no room exists; each of those resets it to 0.
        SelfPrefs.setPendingRedPacket(amount);
    }

    protected RedPacketPresenter newPresenter() {
        return new RedPacketPresenter(this);
    }

    @OnClick(R.id.iv_back)
    protected void onBack() {
        SelfPrefs.setPendingRedPacket(0);
        finish();
    }

    @OnClick(R.id.rl_open_live)
    protected void openLive() {
        // Starts the presenter's command load; this method changes nothing on screen by itself.
        presenter.loadRedPacketCommands();
    }

    @Override
    public void showStatusItem(ApiResponses.CenterCmdResponse cmdResponse) {
        // Confirmation is asked only when all three hold: auto-play is on, a current music name
        // exists, and that name differs from the command's data. In every other case the room is
        // entered at once with the same arguments.
        if (AudioEngineManager.isAutoPlayEnabled() && StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName())
                && !AudioEngineManager.getCurrentMusicName().equals(cmdResponse.getData())) {
            CommonDialog.Builder builder = new CommonDialog.Builder(getActivityInstance());
            builder.setMessage(R.string.tip_enter_room);
            builder.setPositiveButton("确定", new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View itemView) {
                    presenter.enterRoomAndShow(cmdResponse.getData(), "",1);
                }
            });
            // Choosing cancel keeps the user on this screen, with the amount still pending.
            builder.setNegativeButton("取消", null);
            builder.show();
        } else {
            presenter.enterRoomAndShow(cmdResponse.getData(), "",1);
        }
    }

    @Override
    public void showStatusToggle(RoomProto2.DynamicDetail roomDetail, boolean isCreator) {
        // The creator id is passed only when isCreator is true, otherwise an empty string. This
        // screen then finishes.
        LiveRoomLauncher.openRoom(getActivityInstance(), roomDetail, false, isCreator ? roomDetail.getCreateId() : "");
        finish();
    }

    @Override
    public void hideLoading() {
        ToastUtil.showToastAsync("当前没有直播间哦");
        SelfPrefs.setPendingRedPacket(0);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key resets the amount. Every key event, back included, still goes to
        // super, so normal back handling goes on.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            SelfPrefs.setPendingRedPacket(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers through RedPacketActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
