/*
 * Base for the login screens. It creates a LoginPresenter and forwards onActivityResult to it so
 * QQ results arrive. It maps the loading calls to BaseActivity's progress and moves on to
 * MainActivity after a successful login.
 */
package com.belrevel.surelive.mvp.ui.activity.login;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.rastermill.WebpSequenceDrawable;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AccountContract;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.presenter.LoginPresenter;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;

import java.util.List;

/**
 * What the login and password-login screens share: the login presenter, which also takes the
 * QQ result from onActivityResult, and going on to the main screen once logged in.
 */
public abstract class BaseLoginActivity extends BaseActivity implements AccountContract.AccountView {
    @Override
    public BasePresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super runs first, then the result goes to the presenter; the cast below holds as long as
        // createPresenter returns a LoginPresenter.
        super.onActivityResult(requestCode, resultCode, data);
        ((LoginPresenter) presenter).onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Empty here, so countdown updates from LoginPresenter have no effect unless a subclass
     * overrides this method.
     */
    @Override
    public void updateGetCodeButton(boolean enabled, String text) {
    }

    @Override
    public void onWebpLoaded(List<WebpSequenceDrawable> drawables) {
    }

    @Override
    public void onLoginResult(boolean isFirstLogin) {
        // finish removes the login screen, so back from the main screen does not return to it.
        MainActivity.start(this, isFirstLogin, true);
        finish();
    }

    /**
     * LoginPresenter calls this right before onLoginResult; it does nothing here.
     */
    @Override
    public void onUserInfoResult(JsonResultModel<UserProto.ApiResult> result) {
    }
}
