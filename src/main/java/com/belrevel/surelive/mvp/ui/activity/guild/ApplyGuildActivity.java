/*
 * Collects an anchor's application to join a guild. The family id and guild name arrive as launch
 * extras. Three checkbox listeners keep the public and private options mutually exclusive, and
 * they enable the confirm button only when one option and the agreement box are checked. On
 * confirm, the chosen period text and the option become integers, which go with the contact text
 * to GuildInfoPresenter.updateGuildInfo. The presenter's success callback opens SubmissionActivity
 * and closes this screen. The other ShopView callbacks do nothing here.
 */
package com.belrevel.surelive.mvp.ui.activity.guild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.TimeSelectDialog;
import com.belrevel.surelive.ShopContracts;
import com.belrevel.surelive.mvp.presenter.GuildInfoPresenter;

public class ApplyGuildActivity extends BaseActivity implements ShopContracts.ShopView{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_public)
    CheckBox cbPublic;
    @BindView(R.id.cb_private)
    CheckBox cbPrivate;
    @BindView(R.id.et_qq)
    ClearEditText etQq;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Read from the "familyId" extra in initView and passed unchanged to the presenter. It is null
     * if the screen is started without that extra.
     */
    private String familyId;




    /**
     * Delegates to newPresenter, so a subclass can supply a different GuildInfoPresenter. The
     * click handler later casts the base presenter field back to that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The extra keys written here must match the keys initView reads back.
     */
    public static void start(Context context,String familyId,String guildName){
        Intent intent = new Intent(context,ApplyGuildActivity.class);
        intent.putExtra("familyId",familyId);
        intent.putExtra("guildName",guildName);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        familyId = getIntent().getStringExtra("familyId");
        tvName.setText(getIntent().getStringExtra("guildName"));
        tvTitle.setText("填写信息");
        // Checking private unchecks public. That change fires the public listener too, which
        // recomputes the same button state, so the final state stays consistent whichever listener
        // runs last.
        cbPrivate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton btnView, boolean isChecked) {
                if(isChecked){
                    cbPublic.setChecked(false);
                }
                // The confirm button is enabled only when (public or private) is checked and the
                // agreement is checked. For example, with public checked and the agreement
                // unchecked it is disabled, and ticking the agreement enables it. The same rule is
                // repeated in all three listeners and in the btn_sure branch, so a change must be
                // made in all four places.
                if(cbPublic.isChecked() || cbPrivate.isChecked()){
                    if(cbAgreement.isChecked()){
                        btnSure.setEnabled(true);
                    }else{
                        btnSure.setEnabled(false);
                    }
                }else {
                    btnSure.setEnabled(false);

                }
            }
        });
        cbPublic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbPrivate.setChecked(false);
                }
                if(cbPublic.isChecked() || cbPrivate.isChecked()){
                    if(cbAgreement.isChecked()){
                        btnSure.setEnabled(true);
                    }else{
                        btnSure.setEnabled(false);
                    }
                }else {
                    btnSure.setEnabled(false);
                }
            }
        });
        // The agreement box only recomputes the button state. It does not touch the other two
        // boxes.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(cbPublic.isChecked() || cbPrivate.isChecked()){
                    if(cbAgreement.isChecked()){
                        btnSure.setEnabled(true);
                    }else{
                        btnSure.setEnabled(false);
                    }
                }else {
                    btnSure.setEnabled(false);
                }
            }
        });


    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_guild;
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
        startActivity(new Intent(this,SubmissionActivity.class));
        finish();
    }

    @Override
    public void showRescissionTip(int code) {

    }

    /**
     * Clicks reach this method through the debounced listeners set up by
     * ApplyGuildActivity_ViewBinding, which dispatches by view id.
     */
    @OnClick({R.id.iv_back, R.id.btn_sure,R.id.rl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_time:
                // A new dialog is built on each tap. Only the selected text is kept, in tvTime,
                // and the position argument is ignored. The text is read back later to derive the
                // sign period.
                TimeSelectDialog timeSelectDialog = new TimeSelectDialog(ApplyGuildActivity.this);
                timeSelectDialog.setOnTimeSelectListener(new TimeSelectDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelected(String time, int pos) {
                        tvTime.setText(time);
                    }
                });
                timeSelectDialog.show();
                break;
            case R.id.btn_sure:
                String qq = etQq.getText().toString();
                if(qq == null){
                    qq = "";
                }

                // The period text is tested in order for three characters, mapped to 1, 2 and 3,
                // and the first match wins. With no match, for example when no time was chosen,
                // the period stays 1.
                int signYear = 1;
                if(tvTime.getText().toString().contains("一")){
                    signYear = 1;
                }else if(tvTime.getText().toString().contains("二")){
                    signYear = 2;
                }else if(tvTime.getText().toString().contains("三")){
                    signYear = 3;
                }else {
                    signYear = 1;
                }

                // Public gives 1 and private gives 2. If somehow both boxes were checked, private
                // wins because it is tested last.
                int signType = 1;
                if(cbPublic.isChecked()){
                    signType = 1;
                }
                if(cbPrivate.isChecked()){
                    signType = 2;
                }
                // The button is already disabled when these conditions fail, but they are checked
                // again here. A toast then names whichever condition is missing, with the type
                // check taking priority over the agreement check.
                if(cbPublic.isChecked() || cbPrivate.isChecked()){
                    if(cbAgreement.isChecked()){
                        ((GuildInfoPresenter)presenter).updateGuildInfo(familyId,qq,signYear,signType);
                    }else{
                        ToastUtil.showToastById(R.string.tip_argeement);
                    }
                }else {
                    ToastUtil.showToastById(R.string.tip_select_type);
                }


                break;
        }
    }
}
