/*
 * Declares the room list screen contract. The view has callbacks for rooms, banners, room types,
 * ranks, recommended rooms, a filter item, a single anchor and an empty state. The model makes ten
 * requests. Only requestRoomFilter and requestRoomAction wrap their payload in JsonResultModel,
 * and the other eight emit plain lists directly.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.room.LiveRankInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;

import io.reactivex.Observable;

import java.util.List;

public class RoomListContract {

    public interface RoomListView extends ActivityNavigator {
        void showRooms(List<RoomInfoEntity> i);
        void showEmpty();
        void showRoom(UserProto.AnchorInfoEntity result);
        void showRoomFilter(RoomProto2.RoomMessageItem data);
        void showRoomTypes(List<RoomType> r);
        void showBanners(List<RoomBanner> data);
        /**
         * Ranks arrive as a list of lists, the nested shape that requestRankA and requestRankB
         * emit.
         */
        void showRanks(List<List<LiveRankInfoEntity>> data);
        void showRecommendRooms(List<RoomInfoEntity> data);
    }

    public interface RoomListModel extends ActionCallback {
        Observable<List<RoomInfoEntity >> requestRoomsByType(int type);
        Observable<JsonResultModel<RoomProto2.RoomMessageItem>> requestRoomFilter(RoomProto.RoomRequestBuilder request);

        Observable<JsonResultModel<UserProto.AnchorInfoEntity>> requestRoomAction(FollowProto.FriendQueryProto request);

        /**
         * Takes a string plus an int page and an int size, whereas requestRoomsByType takes only
         * an int type.
         */
        Observable<List<RoomInfoEntity>> requestRoomsByPage(String e,int page,int size);

        Observable<List<List<LiveRankInfoEntity>>> requestRankA();

        Observable<List<List<LiveRankInfoEntity >>> requestRankB();
        Observable<List<RoomInfoEntity >> requestRoomsA();
        Observable<List<RoomBanner >> requestBanners();
        Observable<List<RoomType >> requestRoomTypes();
        Observable<List<RoomInfoEntity >> requestRoomsB();
    }
}
