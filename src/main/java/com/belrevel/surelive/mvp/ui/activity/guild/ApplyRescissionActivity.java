/*
 * Lets a guild member end their contract in one of two ways. The agreement path goes from btn_sure
 * to a confirmation dialog and then to GuildInfoPresenter.applyQuitGuild. The forced path goes
 * from btn_force to a penalty warning and then to quitGuild. The presenter can call back
 * showRescissionTip, whose dialog leads into the agreement path, and onSubmitSuccess closes the
 * screen. Both paths need familyId from the launch extras and do nothing while it is null.
 */
package com.belrevel.surelive.mvp.ui.activity.guild;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.ShopContracts;
import com.belrevel.surelive.mvp.presenter.GuildInfoPresenter;

public class ApplyRescissionActivity extends BaseActivity implements ShopContracts.ShopView{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;

    private String familyId;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Html.fromHtml turns the font tag into colored styling, so the percentage figure shows in
        // that color inside the description.
        tvDes.setText(Html.fromHtml("3.强制解约为主播单方面发起的解约,无需对方同意,自己解约，但是主播需支付强制解约后的收益'<font color=#FF8AC4>30%</font>'给原公会（连续扣除三个月）。"));
        tvTitle.setText("申请解约");
        // Only this extra is read. If it is missing, familyId stays null and both action buttons
        // become no-ops.
        familyId = getIntent().getStringExtra("familyId");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_rescission;
    }

    protected GuildInfoPresenter newPresenter() {
        return new GuildInfoPresenter(this);
    }


    @Override
    public void showState(AnchorProto2.FamilyListResponse familyList) {

    }

    @Override
    public void showGuildInfo(AnchorProto2.GuildDetail guildDetail) {

    }

    @Override
    public void onSubmitSuccess() {
        finish();
    }

    /**
     * Routes the back, agreement and forced-termination buttons, all wired through the debounced
     * listeners in the binding class.
     */
    @OnClick({R.id.iv_back, R.id.btn_sure, R.id.btn_force})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                confirmRescission();
                break;
            case R.id.btn_force:
                // Without a family id, no dialog is shown at all.
                if(familyId != null){
                    CommonDialog.Builder builder = new CommonDialog.Builder(this);
                    builder.setMessage("由于您和家族是强制解约,所以需要支付强制解约后的收益30%连续扣取三个月");
                    builder.setTitle("惩罚警告");
                    // In these dialogs the positive button only dismisses, and the negative button
                    // performs the action. Swapping the listeners would turn the cancel button
                    // into the termination request.
                    builder.setPositiveButton("我按错了", new CommonDialog.PositiveListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                        }
                    });
                    builder.setNegativeButton("确定解约", new CommonDialog.NegativeListener() {
                        @Override
                        public void onClick(View v) {
                            ((GuildInfoPresenter)presenter).quitGuild(familyId);
                        }
                    });
                    builder.show();
                }
                break;
        }
    }


    /**
     * The code argument is not used. Whenever the presenter calls this, the user gets a dialog
     * whose action button leads to confirmRescission, which shows a second confirmation before
     * applyQuitGuild is sent.
     */
    @Override
    public void showRescissionTip(int code) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage("由于您和家族签约未满90天,无法发起强制解约,您可以尝试协议解约");
        builder.setTitle("惩罚警告");
        builder.setPositiveButton("我按错了", new CommonDialog.PositiveListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.setNegativeButton("协议解约", new CommonDialog.NegativeListener() {
            @Override
            public void onClick(View v) {
                confirmRescission();
            }
        });
        builder.show();
    }


    /**
     * Shared by btn_sure and the tip dialog, so both entry points go through the same confirmation
     * and the same familyId null guard.
     */
    private void confirmRescission(){
        if(familyId != null){
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setMessage("确认向公会发起解约申请吗？\n发起申请后无法撤销！");
            builder.setPositiveButton("我按错了", new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
            builder.setNegativeButton("确定解约", new CommonDialog.NegativeListener() {
                @Override
                public void onClick(View v) {
                    ((GuildInfoPresenter)presenter).applyQuitGuild(familyId);
                }
            });
            builder.show();
        }
    }
}
