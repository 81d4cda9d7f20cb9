/*
 * Reports a user action: reportAction puts the given index in the action field of an ActionRequest
 * and returns the inherited request's Observable unchanged.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.WebpContracts;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class HomeTabModel extends BaseModel implements WebpContracts.WebpModel {

    @Override
    public Observable<JsonResultModel<Object>> reportAction(int index) {
        ActionProto.ActionRequest.Builder builder = ActionProto.ActionRequest.newBuilder();

        builder.setAction(index);

        return request(builder.build());
    }
}
