/*
 * Fetches a user's level info: fetchUserLevel passes the caller-built UserIdRequest unchanged to
 * the inherited request method and returns its Observable, typed as UserLevelInfo.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.LevelConfigContract;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class LevelDescriptionModel extends BaseModel implements LevelConfigContract.LevelConfigModel {
    @Override
    public Observable<JsonResultModel<UserProto.UserLevelInfo>> fetchUserLevel(FollowProto.UserIdRequest request) {
        return request(request);
    }
}
