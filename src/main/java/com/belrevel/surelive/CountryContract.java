/*
 * Contract for a country list screen that also shows friends. CountryView gets the countries,
 * friend info or an error signal. CountryModel supplies the country list, a first-letter lookup
 * for a name, and friend, user-info and message queries as RxJava Observables.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.CountryEntity;
import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CountryContract {
    public interface CountryView extends ActivityNavigator {
        void showCountries(List<CountryEntity> countries);

        void showFriends(ArrayList<FriendUserInfo> friendUserInfos);

        void showError();
    }

    public interface CountryModel  extends ActionCallback{
        /**
         * Returns a plain String rather than an Observable, so it is the only synchronous call in
         * this model.
         */
        String getFirstLetter(String name);

        Observable<List<CountryEntity>> getCountries();

        Observable<JsonResultModel<UserProto.UserIdListResponse>> fetchFriendList(FollowProto.FriendListQuery query);

        Observable<JsonResultModel<UserProto.AnchorInfoEntity>> getUserInfoList(FollowProto.FriendQueryProto friendQuery);

        Observable<JsonResultModel<UserProto.MessageQueryResult>> queryMessageInfo(FollowProto.MessageQueryRequest request);

    }
}
