package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ProtoMessages;
import com.belrevel.surelive.RoomCmdProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Room command calls; each builds one RoomCmdProto message and sends it through request().
 */
public class RoomCmdModel extends BaseModel {

    public Observable<JsonResultModel<Object>> leaveRoomTarget(String target) {
        RoomCmdProto.TargetRequest.Builder builder = RoomCmdProto.TargetRequest.newBuilder();
        builder.setTargetId(target);
        RoomCmdProto.TargetRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * cmd goes into actType and sequence into position; all five fields are always set.
     */
    public Observable<JsonResultModel<Object>> sendRoomAction(String roomId, int cmd, String targetId, int sequence, String data) {
        RoomCmdProto.ActionRequest.Builder builder = RoomCmdProto.ActionRequest.newBuilder();
        builder.setRoomId(roomId)
               .setActType(cmd)
               .setTargetId(targetId)
               .setPosition(sequence)
               .setParam(data);
        RoomCmdProto.ActionRequest uicRequest = builder.build();
        // Only this call forces subscription onto the io scheduler; the others run on whatever
        // scheduler the caller picks.
        return request(uicRequest).subscribeOn(Schedulers.io());
    }

    public Observable<JsonResultModel<Object>> sendRoomInvite(String sender, boolean forEnter, String roomId) {
        RoomCmdProto.InviteRoomRequest.Builder builder = RoomCmdProto.InviteRoomRequest.newBuilder();
        builder.setInviter(sender);
        // forEnter is sent as the request flag.
        builder.setFlag(forEnter);
        builder.setRoomId(roomId);
        RoomCmdProto.InviteRoomRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    public Observable<JsonResultModel<Object>> loadRoomCommands() {
        RoomCmdProto.RoomCommandRequest.Builder builder = RoomCmdProto.RoomCommandRequest.newBuilder();
        RoomCmdProto.RoomCommandRequest uicRequest = builder.build();
        return request(uicRequest);
    }


    /**
     * Package-private, so only classes in this package can call it.
     */
    Observable<JsonResultModel<Object>> setRoomFlag(boolean openFlag) {
        RoomCmdProto.FlagRequest.Builder builder = RoomCmdProto.FlagRequest.newBuilder();
        builder.setFlag(openFlag);
        RoomCmdProto.FlagRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * start and end are sent as given; no order or range check is done here.
     */
    Observable<JsonResultModel<ProtoMessages.RoomListResult>> loadRoomRange(int start, int end) {
        RoomCmdProto.RoomRangeRequest.Builder builder = RoomCmdProto.RoomRangeRequest.newBuilder();
        builder.setStart(start);
        builder.setEnd(end);
        RoomCmdProto.RoomRangeRequest uicRequest = builder.build();
        return request(uicRequest);
    }
}
