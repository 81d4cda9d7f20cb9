package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

/**
 * Contract pairing user and anchor lookups with room message loading.
 */
public class BagContracts {
    public interface BagView extends ActivityNavigator {
        void showAnchorInfo(UserProto.AnchorInfoEntity AnchorInfoEntity);

        void showDynamicDetail(RoomProto2.DynamicDetail dynamicDetail);

        void showUserId(String userID);
    }

    public interface BagModel extends ActionCallback {
        Observable<JsonResultModel<UserProto.UserDetail>> getUserDetail(FollowProto.FollowQuery query);

        Observable<JsonResultModel<UserProto.AnchorInfoEntity>> getAnchorInfo(FollowProto.FriendQueryProto queryProto);

        /**
         * Returns one room message item for the built room request.
         */
        Observable<JsonResultModel<RoomProto2.RoomMessageItem>> getRoomMessage(RoomProto.RoomRequestBuilder request);
    }
}
