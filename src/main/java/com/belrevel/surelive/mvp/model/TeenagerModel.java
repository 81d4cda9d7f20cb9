/*
 * Switches teenager mode on or off with one request type, sending an open flag together with the
 * password the caller passes in. Both methods return the inherited request helper's Observable and
 * keep no state.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.FollowContract;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class TeenagerModel extends BaseModel implements FollowContract.FollowModel {
    @Override
    public Observable<JsonResultModel<Object>> requestFollow(String pass) {
        FollowProto.TeenagerModeRequest.Builder builder = FollowProto.TeenagerModeRequest.newBuilder();
        // requestFollow always sets open to true, and requestUnfollow below sends the same message
        // with open set to false.
        builder.setOpen(true);
        builder.setPassword(pass);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<Object>> requestUnfollow(String pass) {
        FollowProto.TeenagerModeRequest.Builder builder = FollowProto.TeenagerModeRequest.newBuilder();
        builder.setOpen(false);
        builder.setPassword(pass);
        return request(builder.build());
    }
}
