/*
 * Loads a room's member list through the inherited request call and converts each protobuf member
 * into a MemberInfoVo, leaving out the signed-in user. The start and end values are copied into
 * the request unchanged.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.MemberContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.user.MemberInfoVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class OnlineMemberModel extends BaseModel implements MemberContract.MemberModel {
    @Override
    public Observable<List<MemberInfoVo>> requestMembers(String roomId, int start, int end) {

        // A null room id is replaced with an empty string before it reaches the builder, because
        // protobuf setters reject null.
        if (roomId == null) {
            roomId = "";
        }
        RoomProto.MemberListRequest.Builder requestBuilder = RoomProto.MemberListRequest.newBuilder();
        requestBuilder.setRoomId(roomId).setStart(start).setEnd(end);
        // No scheduler is applied here, so the map runs on whatever thread request and the
        // subscriber choose.
        Observable<List<MemberInfoVo>> onlineContributionListObservable = this.<RoomProto2.MemberListResponse>request(requestBuilder.build()).map(new Function<JsonResultModel<RoomProto2.MemberListResponse>, List<MemberInfoVo>>() {
            @Override
            public List<MemberInfoVo> apply(JsonResultModel<RoomProto2.MemberListResponse> roomMemberListJsonResultModel) throws Exception {
                List<MemberInfoVo> items = new ArrayList<>();
                // A response without data maps to an empty list instead of failing. For example,
                // five members returned, one of them the current user, give four items.
                if (roomMemberListJsonResultModel.getData() != null) {
                    for (int i = 0; i < roomMemberListJsonResultModel.getData().getListCount(); i++) {
                        RoomProto2.LoverMember item = roomMemberListJsonResultModel.getData().getList(i);
                        // skip the current user
                        if (!item.getBase().getUserId().equals(AppPrefs.getUid())) {
                            items.add(UserConvert.memberInfo2Vo(item));
                        }
                    }
                }
                return items;
            }
        });
        return onlineContributionListObservable;
    }
}
