package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ProtoMessages;
import com.belrevel.surelive.RoomCmdProto;
import com.belrevel.surelive.ContributorContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

/**
 * Contributor data for a room.
 */
public class RoomManagerModel extends BaseModel implements ContributorContract.ContributorModel {

    /**
     * Despite the name, this sends a RoomJobRequest with uiJob as the job id, and the reply is
     * untyped Object.
     */
    @Override
    public Observable<JsonResultModel<Object>> requestContributorRank(String roomId,
                                                                      String targetId,
                                                                      int uiJob) {
        RoomCmdProto.RoomJobRequest.Builder builder = RoomCmdProto.RoomJobRequest.newBuilder();
        builder.setRoomId(roomId).setTargetId(targetId).setJobId(uiJob);
        RoomCmdProto.RoomJobRequest uicRequest = builder.build();

        return request(uicRequest);
    }

    /**
     * Sends a RoomDetailRequest; the reply is the room info.
     */
    @Override
    public Observable<JsonResultModel<ProtoMessages.RoomInfoResult>> requestContributor(String roomId) {
        RoomCmdProto.RoomDetailRequest.Builder builder = RoomCmdProto.RoomDetailRequest.newBuilder();
        builder.setRoomId(roomId);
        RoomCmdProto.RoomDetailRequest uicRequest = builder.build();
        return request(uicRequest);
    }
}
