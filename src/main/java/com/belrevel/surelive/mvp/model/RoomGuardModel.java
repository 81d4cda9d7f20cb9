/*
 * Sends four guard requests about a target user: detail, cancel, action and renew. Each is built
 * from a GuardianReqProto builder and passed to BaseModel.request. Only the detail request returns
 * typed data (GuardProto.GuardDetailResponse); the other three reply as Object.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.GuardianReqProto;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.GuardianContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class RoomGuardModel extends BaseModel implements GuardianContract.GuardianModel {

    @Override
    public Observable<JsonResultModel<GuardProto.GuardDetailResponse>> requestGuardian(String targetId) {
        GuardianReqProto.GuardDetailRequest.Builder builder = GuardianReqProto.GuardDetailRequest.newBuilder();
        builder.setTargetId(targetId);
        GuardianReqProto.GuardDetailRequest uicRequest = builder.build();
        return request(uicRequest);
    }
    @Override
    public Observable<JsonResultModel<Object>> requestGuardianCancel(String targetId) {
        GuardianReqProto.GuardCancelRequest.Builder builder = GuardianReqProto.GuardCancelRequest.newBuilder();
        builder.setTargetId(targetId);
        GuardianReqProto.GuardCancelRequest uicRequest = builder.build();
        return request(uicRequest);
    }
    @Override
    public Observable<JsonResultModel<Object>>  requestGuardianAction(String targetId, String tt) {
        GuardianReqProto.GuardActionRequest.Builder builder = GuardianReqProto.GuardActionRequest.newBuilder();
        builder.setTargetId(targetId).setTaskId(tt);
        GuardianReqProto.GuardActionRequest uicRequest = builder.build();
        return request(uicRequest);
    }
    @Override
    public Observable<JsonResultModel<Object>> requestGuardianRenew(String targetId, String tt) {
        GuardianReqProto.GuardRenewRequest.Builder builder = GuardianReqProto.GuardRenewRequest.newBuilder();
        builder.setTargetId(targetId).setTaskId(tt);
        GuardianReqProto.GuardRenewRequest uicRequest = builder.build();
        return request(uicRequest);
    }
}
