/*
 * Pairs a status view, which shows a command response and a toggle with a DynamicDetail, with a
 * model that loads one RedPacketRecord wrapped in JsonResultModel.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class RoomStatusContract {
    public interface RoomStatusView extends ActivityNavigator {
        void showStatusItem(ApiResponses.CenterCmdResponse result);
        void showStatusToggle(RoomProto2.DynamicDetail data, boolean visible);
        void hideLoading();
    }
    public interface RoomStatusModel extends ActionCallback {
        Observable<JsonResultModel<InvitationProtocol.RedPacketRecord >>
        loadRedPacketRecord();
    }
}
