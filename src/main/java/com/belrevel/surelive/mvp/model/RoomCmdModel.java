/*
 * Sends room commands: leaving a target, room actions, invites, a flag and a range query. Each
 * command fills a RoomProto builder and hands the message to BaseModel.request. Only
 * sendRoomAction sets a scheduler, subscribing on Schedulers.io(); the other methods add none.
 * setRoomFlag and loadRoomRange have package access, so only classes in
 * com.belrevel.surelive.mvp.model can call them.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class RoomCmdModel extends BaseModel {

    public Observable<JsonResultModel<Object>> leaveRoomTarget(String target) {
        RoomProto.TargetRequest.Builder builder = RoomProto.TargetRequest.newBuilder();
        builder.setTargetId(target);
        RoomProto.TargetRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * The arguments map to differently named fields: cmd becomes actType, sequence becomes
     * position and data becomes param. subscribeOn(Schedulers.io()) starts the request on an IO
     * thread whoever subscribes, unless request already applies its own subscribeOn, which would
     * then take precedence.
     */
    public Observable<JsonResultModel<Object>> sendRoomAction(String roomId, int cmd, String targetId, int sequence, String data) {
        RoomProto.ActionRequest.Builder builder = RoomProto.ActionRequest.newBuilder();
        builder.setRoomId(roomId)
               .setActType(cmd)
               .setTargetId(targetId)
               .setPosition(sequence)
               .setParam(data);
        RoomProto.ActionRequest uicRequest = builder.build();
        return request(uicRequest).subscribeOn(Schedulers.io());
    }

    /**
     * forEnter is sent as the boolean flag field, alongside the inviter and the room id.
     */
    public Observable<JsonResultModel<Object>> sendRoomInvite(String sender, boolean forEnter, String roomId) {
        RoomProto.InviteRoomRequest.Builder builder = RoomProto.InviteRoomRequest.newBuilder();
        builder.setInviter(sender);
        builder.setFlag(forEnter);
        builder.setRoomId(roomId);
        RoomProto.InviteRoomRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * Sends an InviteAllEnter message with no fields set.
     */
    public Observable<JsonResultModel<Object>> inviteAllEnter() {
        RoomProto.InviteAllEnter.Builder builder = RoomProto.InviteAllEnter.newBuilder();
        RoomProto.InviteAllEnter uicRequest = builder.build();
        return request(uicRequest);
    }


    Observable<JsonResultModel<Object>> setRoomFlag(boolean openFlag) {
        RoomProto.FlagRequest.Builder builder = RoomProto.FlagRequest.newBuilder();
        builder.setFlag(openFlag);
        RoomProto.FlagRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * start and end are passed as given, with no check that start is at most end. The reply is
     * typed RoomProto2.MemberListResponse.
     */
    Observable<JsonResultModel<RoomProto2.MemberListResponse>> loadRoomRange(int start, int end) {
        RoomProto.RoomRangeRequest.Builder builder = RoomProto.RoomRangeRequest.newBuilder();
        builder.setStart(start);
        builder.setEnd(end);
        RoomProto.RoomRangeRequest uicRequest = builder.build();
        return request(uicRequest);
    }
}
