/*
 * Sends two room-manager requests through BaseModel.request: a RoomJobRequest carrying a job id
 * for a target in a room, and a Managers request for a room.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.ContributorContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class RoomManagerModel extends BaseModel implements ContributorContract.ContributorModel {

    /**
     * uiJob goes into the jobId field alongside the room and target ids. The reply is typed
     * Object, not a rank list.
     */
    @Override
    public Observable<JsonResultModel<Object>> requestContributorRank(String roomId,
                                                                      String targetId,
                                                                      int uiJob) {
        RoomProto.RoomJobRequest.Builder builder = RoomProto.RoomJobRequest.newBuilder();
        builder.setRoomId(roomId).setTargetId(targetId).setJobId(uiJob);
        RoomProto.RoomJobRequest uicRequest = builder.build();

        return request(uicRequest);
    }

    /**
     * Sends a Managers request; the reply is the room's manager list.
     */
    @Override
    public Observable<JsonResultModel<RoomProto2.ContributorResponse>> requestContributor(String roomId) {
        RoomProto.Managers.Builder builder = RoomProto.Managers.newBuilder();
        builder.setRoomId(roomId);
        RoomProto.Managers uicRequest = builder.build();
        return request(uicRequest);
    }
}
