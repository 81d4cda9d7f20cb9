/*
 * Sends two activity lookups through the inherited request, one keyed by activity type and one by
 * task id. Both replies are typed as a BrokerRecordDetail.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.HomeReqProto;
import com.belrevel.surelive.ActivityResultProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class ActivityCmdModel extends BaseModel {

    /**
     * The type value goes into the request unchanged.
     */
    public Observable<JsonResultModel<ActivityResultProto.BrokerRecordDetail>> getActivityByType(int type) {
        HomeReqProto.ActivityTypeRequest.Builder builder = HomeReqProto.ActivityTypeRequest.newBuilder();
        builder.setType(type);
        return request(builder.build());
    }

    /**
     * taskId is the only field set on the request.
     */
    public Observable<JsonResultModel<ActivityResultProto.BrokerRecordDetail>> getTaskInfo(String taskId) {
        HomeReqProto.TaskInfoRequest.Builder builder = HomeReqProto.TaskInfoRequest.newBuilder();
        builder.setTaskId(taskId);
        return request(builder.build());
    }
}
