/*
 * Declares a view and model built around UserProto.SeenListResult. Each of the three model calls
 * takes a FollowProto request object and returns an Observable of JsonResultModel.
 */
package com.belrevel.surelive;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class GiftRoomContract {
    public interface GiftRoomView extends ActivityNavigator {
        void showGiftRoom(UserProto.SeenListResult room);
        void showGiftIndex(int index);
        /**
         * Exposes the view's SmartRefreshLayout, so code that holds only this interface can still
         * reach the refresh widget.
         */
        SmartRefreshLayout getRefreshLayout();
    }
    public interface GiftRoomModel extends ActionCallback {
        Observable<JsonResultModel<UserProto.SeenListResult >>
        requestGiftRoom(FollowProto.SeenRequest request);

        Observable<JsonResultModel<ApiResponses.ApplyRecord >>
        requestGiftUser(FollowProto.ProfileRequest request);

        Observable<JsonResultModel<Object >>
        requestGiftAction(FollowProto.DeleteSeenRequest request);
    }
}
