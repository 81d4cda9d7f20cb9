/*
 * Renames a group with one request and returns the inherited request helper's Observable.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.GroupProto;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserInfoEditDetailContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class UserInfoEditDetailModel extends BaseModel implements UserInfoEditDetailContract.Model {

    @Override
    public Observable<JsonResultModel<Object>> updateGroupName(String groupId, String name) {
        GroupProto.UpdateGroupNameRequest.Builder builder = GroupProto.UpdateGroupNameRequest.newBuilder();
        builder.setGroupId(groupId);
        // The name is run through StringUtils.nullToEmpty before it is set, because protobuf
        // builder setters throw on null.
        builder.setGroupName(StringUtils.nullToEmpty(name));
        return request(builder.build());
    }
}
