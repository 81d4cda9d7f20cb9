/*
 * Screen for entering an invite code. On start it switches the status bar to light icons and loads
 * a background image from a public PNG URL. It also sets a white back icon and title. Submit sends
 * the trimmed-nothing text of the input field to the presenter. A success callback shows a toast
 * and closes the screen.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.StatusBarUtil;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.FeedbackContracts;
import com.belrevel.surelive.mvp.presenter.InviteCodePresenter;

//填写邀请码
public class InviteCodeActivity extends BaseActivity<InviteCodePresenter>implements FeedbackContracts.FeedbackView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_inviteCode)
    EditText etInviteCode;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @Override
    public InviteCodePresenter createPresenter() {
        return new InviteCodePresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarLightFont(this);
        // The background is fetched by URL rather than from app resources.
        GlideManager.loader(getActivityInstance(), ivBg, ImageUrls.getPublicPngUrl("bg_card4.png"));
        ivBack.setImageResource(R.mipmap.icon_back_white);
        tvTitle.setText(R.string.txt_invite_code);
        // The white title and back icon match the light status-bar font set above.
        tvTitle.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.iv_back)
    protected void onBack() {
        finish();
    }


    @OnClick(R.id.tv_submit)
    protected void onSubmit() {
        // The text is used exactly as typed, so leading or trailing spaces are sent along.
        String inviteCode = etInviteCode.getText().toString();
        // Empty input does nothing: no request and no message.
        if (!TextUtils.isEmpty(inviteCode))
            presenter.bindInviteCode(inviteCode);
    }

    @Override
    public void onSuccess() {
        // The toast is raised before finish so it still shows after the screen closes.
        ToastUtil.showToastAsync("填写成功");
        finish();
    }
}
