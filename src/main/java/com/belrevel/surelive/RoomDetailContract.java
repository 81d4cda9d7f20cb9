/*
 * Pairs a view showing a UserProto.RoomSearchResult with a model that fetches one from an
 * ActionProto.SearchRequest, wrapped in JsonResultModel.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class RoomDetailContract {
    public interface RoomDetailView extends ActivityNavigator {
        void showRoomDetail(UserProto.RoomSearchResult result);
    }
    public interface RoomDetailModel extends ActionCallback {
        Observable<JsonResultModel<UserProto.RoomSearchResult>>
        requestRoomDetail(ActionProto.SearchRequest request);
    }
}
