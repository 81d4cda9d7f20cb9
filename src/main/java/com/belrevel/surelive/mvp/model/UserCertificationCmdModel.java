/*
 * Fetches identity-verification status by sending an empty message through the inherited request
 * method.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.IdCardProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class UserCertificationCmdModel extends BaseModel {

    /**
     * 读取身份认证状态
     */
    public Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> getCertificationStatus() {
        // The message carries no fields, and the reply is typed as an auth status entity.
        return request(IdCardProto.EmptyMessage.newBuilder().build());
    }
}
