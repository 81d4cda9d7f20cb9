/*
 * Passes caller-built profile update and profile fetch requests unchanged to the inherited request
 * method. The update reply is untyped, while the fetch reply is typed as user info.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.UserInfoEditContract;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class UserInfoEditModel extends BaseModel implements UserInfoEditContract.Model {

    @Override
    public Observable<JsonResultModel<Object>> updateUserInfo(FollowProto.UpdateUserInfoRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<UserProto.UserInfoResponse>> requestUserInfo(FollowProto.UserInfoRequest request) {
        return request(request);
    }
}
