/*
 * Declares a room action screen. Its view shows loading, errors, action parameters, types and
 * results, and its model sends a single room action request.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

import java.util.Map;

public class RoomActionContract {
    public interface RoomActionView extends ActivityNavigator {
        void showLoading();
        void hideLoading();
        void showActionError(String message);
        void showActionParams(int type, String message, boolean check,
                              Map<String, String> params);
        void showActionType(int type);
        void showActionResult(int requestCode, int resultType, String message);
    }
    public interface RoomActionModel extends ActionCallback {
        /**
         * Carries a room id, request code, message and state code, and the reply is an untyped
         * JsonResultModel of Object.
         */
        Observable<JsonResultModel<Object >>
        requestRoomAction(String roomId, int requestCode, String message, int stateCode);
    }
}
