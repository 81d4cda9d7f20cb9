package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

/**
 * Profile contract. The view receives the whole JsonResultModel, not just its data.
 */
public class ProfileContract {
    public interface ProfileView extends ActivityNavigator {
        void showUserInfo(JsonResultModel<ChatResponses.UserInfoData> usr);
    }

    public interface ProfileModel  extends ActionCallback{
        /**
         * Fetches a user's info using both uid and rightUid.
         */
        Observable<JsonResultModel<ChatResponses.UserInfoData>> getUserInfo(String uid, String rightUid);
    }
}
