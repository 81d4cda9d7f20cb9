/*
 * Turns a list of IM system messages into basic user info for their senders. It collects each
 * message's sender id in input order, then wraps that list in an Observable. A common user info
 * model then fetches the senders' basic info.
 */
package com.belrevel.surelive.mvp.model;

import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.UserProhibitionContract;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class UserProhibitionModel extends BaseModel implements UserProhibitionContract.Model {
    @Override
    public Observable<JsonResultModel<UserProto.UserListResponse>> fetchProhibitedUsers(List<TIMMessage> prohibitedSystemMessages) {
        // Duplicates are kept, so two messages from one sender give that id twice; an empty input
        // gives an empty id list.
        List<String> userIds = new ArrayList<>();
        for (TIMMessage message : prohibitedSystemMessages) {
            userIds.add(message.getSender());
        }
        return Observable.just(userIds).flatMap(new Function<List<String>, ObservableSource<JsonResultModel<UserProto.UserListResponse>>>() {
            @Override
            public ObservableSource<JsonResultModel<UserProto.UserListResponse>> apply(List<String> strings) throws Exception {
                // A new CommonUserInfoModel is built inside the flatMap; since just emits once,
                // each call makes exactly one lookup.
                return new CommonUserInfoModel().fetchUsersBasicInfo(strings);
            }
        });
    }
}
