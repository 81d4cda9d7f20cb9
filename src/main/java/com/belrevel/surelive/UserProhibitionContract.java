/*
 * The model turns a list of IM system messages into one user-list request returned as an RxJava
 * Observable, and the view shows the resulting users.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

import io.reactivex.Observable;

/**
 * Contract for the ban notices: the users named by the system ban messages.
 */
public class UserProhibitionContract {
    public interface View extends ActivityNavigator {
        void showUserList(List<UserProto.UserInfo2> users);
    }

    public interface Model extends ActionCallback {
        Observable<JsonResultModel<UserProto.UserListResponse>> fetchProhibitedUsers(List<TIMMessage> prohibitedSystemMessages);
    }
}
