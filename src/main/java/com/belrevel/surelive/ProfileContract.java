/*
 * Contract for a profile screen. The model's loginWithToken takes a user id and a token, and the
 * view's onLoginResult accepts a JsonResultModel of the same ApiResult type.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class ProfileContract {
    public interface ProfileView extends ActivityNavigator {
        void onLoginResult(JsonResultModel<UserProto.ApiResult> result);
    }

    public interface ProfileModel  extends ActionCallback{
        Observable<JsonResultModel<UserProto.ApiResult>> loginWithToken(String userId, String tickToken);
    }
}
