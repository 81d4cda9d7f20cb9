/*
 * Builds four data-page requests and returns the inherited request helper's Observable for each;
 * the methods share no state.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class DataModel extends BaseModel {
    public Observable<JsonResultModel<ApiResponses.CenterCmdResponse>> getDataSummary() {
        // Like getDataConfig, the summary request is sent with no fields set.
        return request(ActionProto.DataSummaryRequest.newBuilder().build());
    }

    public Observable<JsonResultModel<UserProto.UserListResponse>> getDataList() {
        ActionProto.DataListRequest.Builder builder = ActionProto.DataListRequest.newBuilder();
        // Size is fixed at 20, and no other field is set on the list request.
        builder.setSize(20);
        return request(builder.build());
    }

    public Observable<JsonResultModel<Object>> getDataDetail(String id) {
        ActionProto.DataDetailRequest.Builder builder = ActionProto.DataDetailRequest.newBuilder();
        // The given id is sent as the subject id.
        builder.setSubjectId(id);
        return request(builder.build());
    }

    public Observable<JsonResultModel<ApiResponses.DataListResponse>> getDataConfig() {
        return request(ActionProto.DataConfigRequest.newBuilder().build());
    }

}
