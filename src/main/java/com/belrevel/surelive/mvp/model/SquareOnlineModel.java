/*
 * Adapts a room command model to the member-list contract. One RoomCmdModel is built in the
 * constructor and shared by both methods. The count method returns its inviteAllEnter result
 * unmapped. The list method loads a range of room members and maps the reply into view objects,
 * leaving out the current user.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.MemberListContract;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.user.MemberInfoVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SquareOnlineModel extends BaseModel implements MemberListContract.MemberListModel {

    private RoomCmdModel roomCmdModel;

    public SquareOnlineModel() {
        // Built eagerly, so both methods can use it without a null check.
        roomCmdModel = new RoomCmdModel();
    }

    @Override
    public Observable<JsonResultModel<Object>> requestMemberCount() {
        // Passes the inviteAllEnter Observable through as is, with no mapping.
        return roomCmdModel.inviteAllEnter();
    }

    @Override
    public Observable<List<MemberInfoVo>> requestMemberList(int start, int size) {
        return roomCmdModel.loadRoomRange(start, size).map(new Function<JsonResultModel<RoomProto2.MemberListResponse>, List<MemberInfoVo>>() {
            @Override
            public List<MemberInfoVo> apply(JsonResultModel<RoomProto2.MemberListResponse> memberListResponseJsonResultModel) throws Exception {

                List<MemberInfoVo> memberInfoVoList = new ArrayList<>();
                // A null payload yields an empty list rather than an error.
                if (memberListResponseJsonResultModel.getData() != null) {
                    for (int i = 0; i < memberListResponseJsonResultModel.getData().getListCount(); i++) {
                        RoomProto2.LoverMember member = memberListResponseJsonResultModel.getData().getList(i);
                        // Drops the entry whose user id equals the stored uid. For example, a page
                        // of size 20 that includes the current user yields 19 view objects.
                        if (!member.getBase().getUserId().equals(AppPrefs.getUid())) {
                            MemberInfoVo memberInfoVo = UserConvert.memberInfo2Vo(member);
                            memberInfoVoList.add(memberInfoVo);
                        }
                    }
                }
                return memberInfoVoList;
            }
        });
    }
}
