/*
 * Drives a room-setting screen: each method fires one request and hands the decoded payload to a
 * matching RoomSettingView callback. Two requests go through the RedEnvelopeModel given to the
 * base class. Three use CenterCmdModel, EnterRoomModel and MasterCenterModel, each built on first
 * use and kept for later calls, and one reads StaticDataRepository. Every chain passes through
 * RxTransformers.applySchedulers() into a BaseObserver whose onResult forwards the data to the
 * view. The methods share no state beyond those cached models, so they can be called in any order.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.InvitationProtocol;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.RoomSettingContract;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.CenterCmdModel;
import com.belrevel.surelive.mvp.model.MasterCenterModel;
import com.belrevel.surelive.mvp.model.RedEnvelopeModel;
import com.belrevel.surelive.mvp.model.common.EnterRoomModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;

public class RedPacketCenterPresenter extends BasePresenter<RoomSettingContract.RoomSettingModel, RoomSettingContract.RoomSettingView> {

    /**
     * Null until loadCenterCommands first runs; that call creates it and later calls reuse the
     * same instance.
     */
    private CenterCmdModel centerCmdModel;
    /**
     * Created by the first enterRoom call and reused by every later one.
     */
    private EnterRoomModel enterRoomModel;
    /**
     * Created by the first loadMasterCenter call and reused after that.
     */
    private MasterCenterModel masterCenterModel;


    public RedPacketCenterPresenter(RoomSettingContract.RoomSettingView view) {
        super(new RedEnvelopeModel(), view);
    }

    public void loadRedEnvelopeList() {
        // The payload is unwrapped twice, first from the JSON result and then from the
        // ApplyRecord, so the view receives the record's inner data, not the ApplyRecord itself.
        model.requestSettingA()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.ApplyRecord>>() {
                    @Override
                    public void onResult(JsonResultModel<ApiResponses.ApplyRecord> basestringJsonResultModel) {
                        view.showSettingIndex(basestringJsonResultModel.getData().getData());
                    }
                });
    }

    public void loadRedEnvelopeSummary() {
        model.requestSettingB()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<InvitationProtocol.InvitationStatus>>() {
                    @Override
                    public void onResult(JsonResultModel<InvitationProtocol.InvitationStatus> baseObjectJsonResultModel) {
                        // Unlike loadRedEnvelopeList, the InvitationStatus object is passed as
                        // returned, with no second unwrap.
                        view.showSettingDetail(baseObjectJsonResultModel.getData());
                    }
                });
    }



    public void loadCenterCommands() {
        if (centerCmdModel == null) {
            centerCmdModel = new CenterCmdModel();
        }
        centerCmdModel.getCenterInfo().compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.CenterCmdResponse>>(){
                    @Override
                    public void onResult(JsonResultModel<ApiResponses.CenterCmdResponse> centerCmdResponse) {
                        view.showSettingItem(centerCmdResponse.getData());
                    }
                });
    }

    public void enterRoom(String roomId, String pwd) {
        if (enterRoomModel == null) {
            enterRoomModel = new EnterRoomModel();
        }
        enterRoomModel.joinRoom(roomId, pwd).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {

                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> result) {
                        // The analytics event always gets the fixed arguments 7 and -4 here,
                        // whereas RedPacketPresenter.enterRoomAndShow reports the caller's type
                        // and the room type from the response.
                        AnalyticsEvents.reportEvent0005First(7, -4);
                        // Progress is hidden only from onResult in this method, after the
                        // analytics report and before the toggle is shown.
                        view.hideProgress();
                        view.showSettingToggle(result.getData(), false);
                    }

                });
    }

    public void loadMasterCenter() {
        if (masterCenterModel == null) {
            masterCenterModel = new MasterCenterModel();
        }
        masterCenterModel.fetchMasterIncome().compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<AuthStatusEntities.AuthStatusEntity>>() {

                    @Override
                    public void onResult(JsonResultModel<AuthStatusEntities.AuthStatusEntity> result) {
                        view.showAuthStatus(result.getData());
                    }
                });

    }

    public void loadRedEnvelopeRate() {
        // Reads the public config entry with id 47 and shows its string value as a Float.
        StaticDataRepository.getPublicConfigById(47).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<PublicConfig>() {
                    @Override
                    public void onResult(PublicConfig publicConfig) {
                        // Float.valueOf parses the config text, so "0.05" becomes 0.05f; text that
                        // is not a number throws NumberFormatException inside onResult.
                        Float value = Float.valueOf(publicConfig.getValue());
                        view.showSettingValue(value);
                    }
                });
    }
}
