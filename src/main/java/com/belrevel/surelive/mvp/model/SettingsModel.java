/*
 * Serves the privacy contract's model calls. Three caller-built switch messages and an empty reset
 * message go straight to the inherited request method. Two toggles are delegated instead, one to a
 * room command model and one to a group command model. Each helper is created lazily on its first
 * toggle and then reused by this instance.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ApiRequest;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.PrivacyContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class SettingsModel extends BaseModel implements PrivacyContract.PrivacyModel {

    @Override
    public Observable<JsonResultModel<Object>> requestPrivacyC(FollowProto.SwitchRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> requestPrivacyB(FollowProto.SwitchBRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> requestPrivacyA(FollowProto.InvisibleRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> requestPrivacyReset() {
        // The reset message is built with no fields set.
        return request(ApiRequest.PrivacyResetRequest.newBuilder().build());
    }

    @Override
    public Observable<JsonResultModel<Object>> requestPrivacyToggle(boolean isOpen) {
        if (roomCmdModel == null) {
            roomCmdModel = new RoomCmdModel();
        }
        return roomCmdModel.setRoomFlag(isOpen);
    }

    /**
     * Stays null until requestPrivacyToggle first runs, then holds the same instance for later
     * calls.
     */
    private RoomCmdModel roomCmdModel;

    /**
     * Created lazily by requestPrivacyToggleB; the explicit null matches roomCmdModel's implicit
     * default.
     */
    private GroupCmdModel groupCmdModel = null;

    @Override
    public Observable<JsonResultModel<Object>> requestPrivacyToggleB(boolean isOpen) {
        if (groupCmdModel == null) {
            groupCmdModel = new GroupCmdModel();
        }
        return groupCmdModel.setNeedVerify(isOpen);
    }
}
