/*
 * Declares a room-feed pair: three model calls return unwrapped lists (banners, hot rooms, and
 * rooms for an int id). fetchRoomPage returns a DatingDynamicResponse inside a JsonResultModel,
 * which showRoomPage takes bare.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.SquareBanner;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;

import io.reactivex.Observable;

import java.util.List;

public class SquareBannerContract {
    public interface SquareBannerView extends ActivityNavigator {
        void showRooms(List<RoomInfoEntity> datas);

        /**
         * 展示房间
         *
         * @param data
         */
        void showRoomPage(RoomProto2.DatingDynamicResponse data);

        void appendRooms(List<RoomInfoEntity> data);

        void showEmptyRooms();
    }

    /**
     * fetchBanners returns SquareBanner items, a type that no view method in this contract takes.
     */
    public interface SquareBannerModel extends ActionCallback {
        /**
         * @return
         */
        Observable<List<SquareBanner>> fetchBanners();

        /**
         * 拉去房间
         *
         * @return
         */
        Observable<List<RoomInfoEntity>> fetchHotRooms();

        /**
         * 拉去房间页码
         */
        Observable<JsonResultModel<RoomProto2.DatingDynamicResponse>> fetchRoomPage(int id, boolean pos);

        /**
         * 拉去房间
         *
         * @return
         */
        Observable<List<RoomInfoEntity>> fetchRooms(int id);
    }
}
