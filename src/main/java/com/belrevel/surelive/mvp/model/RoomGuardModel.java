package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.GuardianCmdProto;
import com.belrevel.surelive.GuardianResultProto;
import com.belrevel.surelive.GuardianContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

/**
 * Guardian calls for one target user.
 */
public class RoomGuardModel extends BaseModel implements GuardianContract.GuardianModel2 {

    @Override
    public Observable<JsonResultModel<GuardianResultProto.GuardDetailResponse>> requestGuardian(String targetId) {
        GuardianCmdProto.GuardDetailRequest.Builder builder = GuardianCmdProto.GuardDetailRequest.newBuilder();
        builder.setTargetId(targetId);
        GuardianCmdProto.GuardDetailRequest uicRequest = builder.build();
        return request(uicRequest);
    }
    @Override
    public Observable<JsonResultModel<Object>> requestGuardianCancel(String targetId) {
        GuardianCmdProto.GuardCancelRequest.Builder builder = GuardianCmdProto.GuardCancelRequest.newBuilder();
        builder.setTargetId(targetId);
        GuardianCmdProto.GuardCancelRequest uicRequest = builder.build();
        return request(uicRequest);
    }
    @Override
    public Observable<JsonResultModel<Object>>  requestGuardianAction(String targetId, String tt) {
        GuardianCmdProto.GuardActionRequest.Builder builder = GuardianCmdProto.GuardActionRequest.newBuilder();
        // tt is sent as the task id together with the target.
        builder.setTargetId(targetId).setTaskId(tt);
        GuardianCmdProto.GuardActionRequest uicRequest = builder.build();
        return request(uicRequest);
    }
    @Override
    public Observable<JsonResultModel<Object>> requestGuardianRenew(String targetId, String tt) {
        GuardianCmdProto.GuardRenewRequest.Builder builder = GuardianCmdProto.GuardRenewRequest.newBuilder();
        // Same fields as requestGuardianAction, sent as a renew command.
        builder.setTargetId(targetId).setTaskId(tt);
        GuardianCmdProto.GuardRenewRequest uicRequest = builder.build();
        return request(uicRequest);
    }
}
