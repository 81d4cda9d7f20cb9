/*
 * Loads red-packet data for one room and user through RedEnvelopeModel and passes it to a
 * GroupListView. loadRedPacketInfo forwards the ApplyRecord payload to showGroup.
 * loadRedPacketRecords sends a room id, a user id and a pay token, then delivers the envelope list
 * to showGroupItems. On the records path, a missing payload and a failed request both reach the
 * view as null.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.InvitationProtocol;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.GroupListContract;
import com.belrevel.surelive.mvp.model.RedEnvelopeModel;

public class RedPacketRecordPresenter extends BasePresenter<GroupListContract.GroupListModel, GroupListContract.GroupListView> {

    public RedPacketRecordPresenter(GroupListContract.GroupListView view) {
        super(new RedEnvelopeModel(), view);
    }

    public void loadRedPacketInfo(String roomId, String userId) {
        model.requestGroupList(roomId, userId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.ApplyRecord>>() {
                    @Override
                    public void onResult(JsonResultModel<ApiResponses.ApplyRecord> baseObjectJsonResultModel) {
                        // The ApplyRecord is passed as returned, with no unwrapping of its inner
                        // data.
                        view.showGroup(baseObjectJsonResultModel.getData());
                    }
                });
    }

    public void loadRedPacketRecords(String roomId, String userId, String payToken) {
        model.requestGroupDetail(roomId, userId, payToken)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<InvitationProtocol.RecordPageResult>>() {

                    @Override
                    public void onResult(JsonResultModel<InvitationProtocol.RecordPageResult> result) {
                        if (view == null) {
                            return;
                        }
                        // A response with no data yields null rather than an empty list, so
                        // showGroupItems must accept null.
                        if (result.getData() == null) {
                            view.showGroupItems(null);
                        } else {
                            view.showGroupItems(result.getData().getRedEnvelopesList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showGroupItems(null);
                        }
                    }
                });
    }
}
