/*
 * Declares a room setting view with six callbacks, including auth status and a Float value, and a
 * model of two requests that take no arguments.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class RoomSettingContract {
    public interface RoomSettingView extends ActivityNavigator {
        void showSettingItem(ApiResponses.CenterCmdResponse result);
        void showSettingDetail(InvitationProtocol.InvitationStatus result);
        void showSettingToggle(RoomProto2.DynamicDetail data, boolean shown);
        /**
         * The parameter is a boxed Float, so null can be passed.
         */
        void showSettingValue(Float r);
        void showAuthStatus(AuthStatusEntities.AuthStatusEntity view);
        void showSettingIndex(int r);
    }
    public interface RoomSettingModel extends ActionCallback {
        Observable<JsonResultModel<ApiResponses.ApplyRecord >> requestSettingA();
        /**
         * Its InvitationStatus payload is the same type that showSettingDetail takes.
         */
        Observable<JsonResultModel<InvitationProtocol.InvitationStatus >> requestSettingB();
    }
}
