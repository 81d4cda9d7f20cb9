/*
 * Drives a four-digit password screen for the teenager mode. When AppPrefs.isYoungOpen() is true,
 * one entry goes to the presenter's closeTeenagerMode. Otherwise the first code is kept in
 * savedPassword and the field is cleared, and a second identical entry goes to openTeenagerMode.
 * The PasswordView listener clears the error text and swaps the next-button icon while the user
 * types, and onNext reads the view on each tap. showFollowLoading and hideLoading show success
 * toasts and finish, and showFollowError shows a shaking message.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.widget.PasswordView;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.FollowContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.presenter.TeenagerPresenter;

/**
 * 青少年模式密码设置
 */
public class TeenagerPasswordActivity extends BaseActivity implements FollowContract.FollowView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.passwordView)
    PasswordView passwordView;
    @BindView(R.id.iv_next)
    ImageView ivNext;

    @BindView(R.id.tv_forget_password)
    TextView tvForget;

    /**
     * True until the first valid code is accepted in set-up mode. Nothing resets it, so after that
     * every tap on next is treated as the confirmation step.
     */
    private boolean firstInput = true;
    /**
     * Holds the first entry so it can be compared with the second. It is only assigned in the
     * set-up path and stays null in the close path, which never reads it.
     */
    private String savedPassword;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The open state is read once here to choose the labels; onNext reads it again on every
        // tap.
        if (AppPrefs.isYoungOpen()) {
            tvTitle.setText("输入密码");
            tvContent.setVisibility(View.INVISIBLE);
            tvForget.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("设置密码");
            tvContent.setVisibility(View.VISIBLE);
            tvForget.setVisibility(View.GONE);
        }
        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void onInputStart() {
            }

            @Override
            public void onTextChanged(String password) {
                // Any edit wipes an earlier mismatch message so it does not linger while the user
                // retypes.
                if (!TextUtils.isEmpty(tvError.getText().toString())) {
                    tvError.setText("");
                }
                // Reads the view's current text rather than the callback argument. Four characters
                // switch the arrow to its enabled icon, so "123" keeps the normal icon and "1234"
                // shows the sure icon.
                if (passwordView.getPassText().length() == 4) {
                    ivNext.setImageResource(R.mipmap.icon_next_sure);
                } else {
                    ivNext.setImageResource(R.mipmap.icon_next_normal);
                }
            }

            @Override
            public void onInputFinished(String password, boolean success) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    void close(){
        finish();
    }

    // 已开启时输入密码即关闭；未开启时需两次输入相同密码才开启
    @OnClick(R.id.iv_next)
    void onNext() {
        String code = passwordView.getPassText();
        // In the close path the code goes to the presenter with no length check, so a short or
        // empty code is sent as it is.
        if (AppPrefs.isYoungOpen()) {
            ((TeenagerPresenter) presenter).closeTeenagerMode(code);
        } else {
            // The set-up path ignores taps until four characters are present; a null or
            // three-character code returns without changing any state.
            if (TextUtils.isEmpty(code) || code.length() < 4) {
                return;
            }
            // On the first valid entry, store the code, relabel the screen for confirmation and
            // clear the field. The icon is reset because the cleared field is no longer complete.
            if (firstInput) {
                tvTitle.setText("确认密码");
                tvContent.setVisibility(View.INVISIBLE);
                firstInput = false;
                savedPassword = code;
                passwordView.clearPassword();
                ivNext.setImageResource(R.mipmap.icon_next_normal);
            } else {
                // savedPassword is non-null here because firstInput only becomes false after it is
                // assigned. On a mismatch the stored code is kept: first 1234, then 1243 shows the
                // error, and a later 1234 opens the mode.
                if (savedPassword.equals(code)) {
                    ((TeenagerPresenter) presenter).openTeenagerMode(code);
                } else {
                    showFollowError("密码不一致，请重新输入");
                }
            }
        }
    }

    @OnClick(R.id.tv_forget_password)
    void forget() {
        // The forgotten-password flow opens BindPhoneActivity with extra type 3 and finishes this
        // screen.
        Intent intent = new Intent(getActivityInstance(), BindPhoneActivity.class);
        intent.putExtra("type", 3);
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenager_password;
    }

    @Override
    public BasePresenter newPresenter() {
        return createPresenter();
    }

    /**
     * onNext casts the base presenter field back to TeenagerPresenter, so an override must return
     * that type or a subclass.
     */
    protected TeenagerPresenter createPresenter() {
        return new TeenagerPresenter(this);
    }

    /**
     * Shows the toast saying teenager mode is on, then closes the screen.
     */
    @Override
    public void showFollowLoading() {
        ToastUtil.showToastAsync("青少年模式开启成功");
        finish();
    }

    /**
     * Shows the toast saying teenager mode is off, then closes the screen.
     */
    @Override
    public void hideLoading() {
        ToastUtil.showToastAsync("青少年模式关闭成功");
        finish();
    }

    /**
     * Loaded on the first error and reused for later ones.
     */
    private Animation shakeAnimation;

    @Override
    public void showFollowError(String msg) {
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_shake);
        }
        tvError.setText(msg);
        tvError.startAnimation(shakeAnimation);
    }
}
