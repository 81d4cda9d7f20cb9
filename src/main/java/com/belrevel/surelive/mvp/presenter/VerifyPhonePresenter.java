/*
 * Connects a VeryPhoneModel to a reset-password view through BasePresenter and adds no methods of
 * its own.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ResetPasswordContract;
import com.belrevel.surelive.mvp.model.VeryPhoneModel;

/**
 * 验证手机
 */

public class VerifyPhonePresenter extends BasePresenter<ResetPasswordContract.Model, ResetPasswordContract.ResetPasswordView> {
    public VerifyPhonePresenter(ResetPasswordContract.ResetPasswordView resetPasswordView) {
        super(new VeryPhoneModel(), resetPasswordView);
    }

}
