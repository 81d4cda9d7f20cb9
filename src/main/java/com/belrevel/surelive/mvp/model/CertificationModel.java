/*
 * Identity-certification model. Three request types are sent through the inherited request helper,
 * and its typed Observable is returned for each.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.IdCardProto;
import com.belrevel.surelive.SettingsContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class CertificationModel extends BaseModel implements SettingsContract.SettingsModel {
    @Override
    public Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> fetchItemInfo(IdCardProto.IdCardMessage.Builder baseObject) {
        // The builder is built here, so callers pass an unbuilt Builder.
        return request(baseObject.build());
    }

    /**
     * Unlike fetchItemInfo, this takes a message that is already built and passes it on unchanged;
     * submitRequest does the same.
     */
    @Override
    public Observable<JsonResultModel<ApiResponses.AuthUrlResponse>> fetchItem(AnchorProto.CertifyRequest baseObject) {
        return request(baseObject);
    }

    @Override
    public Observable<JsonResultModel<Object>> submitRequest(AnchorProto.BizCertifyRequest baseObject) {
        return request(baseObject);
    }
}
