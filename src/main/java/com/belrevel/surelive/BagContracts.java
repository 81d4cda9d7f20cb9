/*
 * MVP contract pairing a view that shows a follow list, a room detail and a password prompt for a
 * room id with a model whose three calls each return an RxJava Observable of a JsonResultModel
 * response.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class BagContracts {
    public interface BagView extends ActivityNavigator {
        void showFollowList(UserProto.AnchorInfoEntity AnchorInfoEntity);

        void showRoomDetail(RoomProto2.DynamicDetail dynamicDetail);

        void showPasswordDialog(String roomId);
    }

    public interface BagModel extends ActionCallback {
        Observable<JsonResultModel<UserProto.UserIdListResponse>> getFollowList(FollowProto.FollowListRequest request);

        Observable<JsonResultModel<UserProto.AnchorInfoEntity>> getUserInfoList(FollowProto.FriendQueryProto queryProto);

        Observable<JsonResultModel<RoomProto2.RoomMessageItem>> getRoomList(RoomProto.RoomRequestBuilder request);
    }
}
