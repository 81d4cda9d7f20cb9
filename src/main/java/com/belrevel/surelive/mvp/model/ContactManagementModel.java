/*
 * Asks for the members of one group in a single request.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ContactContract;
import com.belrevel.surelive.GroupProto;
import com.belrevel.surelive.GroupProto2;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class ContactManagementModel extends BaseModel implements ContactContract.ContactModel {
    @Override
    public Observable<JsonResultModel<GroupProto2.GroupMembersResponse>> fetchContacts(String groupId) {
        GroupProto.GroupMembersRequest.Builder builder = GroupProto.GroupMembersRequest.newBuilder();
        builder.setGroupId(groupId);
        // Asks for up to 500 members in one call; no index or cursor is set on the builder.
        builder.setSize(500);
        return request(builder.build());
    }
}
