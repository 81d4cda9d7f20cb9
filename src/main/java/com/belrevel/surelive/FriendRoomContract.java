/*
 * Declares a friend room screen. Its view can show room types, room lists, a single room, a search
 * result or an error, and its model makes two RxJava requests.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;

import io.reactivex.Observable;

import java.util.List;

public class FriendRoomContract {
    public interface FriendRoomView extends ActivityNavigator {
        void showFriendRoomTypes(List<RoomType> r);
        void showFriendRooms(List<RoomInfoEntity> r);
        void showFriendRoom(RoomProto2.DynamicDetail info);
        void showFriendRoomDetail(UserProto.RoomSearchResult result);
        void showFriendRoomError(String message);
    }
    public interface FriendRoomModel extends ActionCallback {
        Observable<JsonResultModel<UserProto.RoomSearchResult >> requestFriendRoom(ActionProto.SearchRequest request);
        /**
         * Limit arrives as a String while offset is an int. The Observable emits the plain list
         * without a JsonResultModel wrapper.
         */
        Observable<List<RoomInfoEntity >> requestFriendRooms(String e, String limit, int offset);
    }
}
