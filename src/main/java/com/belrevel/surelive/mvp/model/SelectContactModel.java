/*
 * Builds contact and group protobuf requests from plain arguments and passes each one to the
 * inherited request helper. The Observable that helper returns goes back to the caller unchanged,
 * ready to subscribe to. The methods do not depend on each other and keep no state between calls.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.SelectContactContract;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GroupProto;
import com.belrevel.surelive.GroupProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class SelectContactModel extends BaseModel implements SelectContactContract.ContactModel {
    @Override
    public Observable<JsonResultModel<UserProto.UserIdListResponse>> requestContactList(int type) {
        // Only the type is sent, and the reply is a list of user ids for that type.
        FollowProto.ContactTypeRequest.Builder builder = FollowProto.ContactTypeRequest.newBuilder();
        builder.setType(type);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<GroupProto2.GroupCreateResponse>> requestContactStatus(String name, List<String> follows) {
        // Despite the method name, this creates a new group: name becomes the group name and every
        // id in follows becomes an initial member.
        GroupProto.CreateGroupRequest.Builder builder = GroupProto.CreateGroupRequest.newBuilder();
        builder.setGroupName(name);
        builder.addAllMembers(follows);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<GroupProto2.GroupCreateResponse>> requestContactRemove(String roomId, List<String> follows) {
        // The ids in follows are added as members of the existing group roomId, using the same
        // response type as group creation.
        GroupProto.AddMembersRequest.Builder builder = GroupProto.AddMembersRequest.newBuilder();
        builder.setGroupId(roomId);
        builder.addAllMembers(follows);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<GroupProto2.GroupMembersResponse>> requestContactInfo(String roomId) {
        GroupProto.GroupMembersRequest.Builder builder = GroupProto.GroupMembersRequest.newBuilder();
        builder.setGroupId(roomId);
        // The size is fixed at 500, so callers cannot ask for a different amount.
        builder.setSize(500);
        return request(builder.build());
    }

}
