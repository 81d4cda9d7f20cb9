/*
 * loginWithToken creates a new LoginModel on each call, so token login here runs the same request
 * and preference updates as LoginModel's two-argument overload, with relogon false.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ProfileContract;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class LoaderModel extends BaseModel implements ProfileContract.ProfileModel {


    @Override
    public Observable<JsonResultModel<UserProto.ApiResult>> loginWithToken(String userId, String tickToken) {
        return new LoginModel().loginWithToken(userId, tickToken);
    }
}
