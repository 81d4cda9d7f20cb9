/*
 * Defines the profile-edit screen: the model loads the profile and saves changes as RxJava
 * Observables, and the view shows the data, reports loading text and hears of a finished save.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

/**
 * Contract for editing the own profile: load it, upload pictures, save it.
 */
public class UserInfoEditContract {
    public interface View extends ActivityNavigator {
        void showUserInfo(UserProto.UserInfoResponse data);

        /**
         * Called when the picture uploads are done, to save the profile.
         */
        void saveUserInfo();

        void onSaveSuccess();

        void updateLoading(String msg);
    }

    public interface Model extends ActionCallback {
        Observable<JsonResultModel<UserProto.UserInfoResponse>> requestUserInfo(FollowProto.UserInfoRequest request);

        /**
         * Only the JsonResultModel wrapper is typed; its body is Object.
         */
        Observable<JsonResultModel<Object>> updateUserInfo(FollowProto.UpdateUserInfoRequest request);
    }
}
