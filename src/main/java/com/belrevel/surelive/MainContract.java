/*
 * Declares the data calls the main screen's model provides, mostly as RxJava Observables that the
 * caller subscribes to. Most wrap the server reply in JsonResultModel, while the broadcast
 * message, hat config and gift list come back as bare entities fetched by id or key. Model extends
 * ActionCallback, so an implementation must also provide that interface's methods.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.UploadVideoEvent;
import com.belrevel.surelive.mvp.model.entity.staticentity.BroadcastMessage;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;

import io.reactivex.Observable;

/**
 * Model contract of the main screen (MainModel): profile, auth, wallet, logon, actions, device
 * token, hat and gift data, and the moment video upload.
 */
public class MainContract {
    public interface Model extends ActionCallback {
        Observable<JsonResultModel<UserProto.UserInfoResponse>> getUserInfo(FollowProto.UserInfoRequest req);

        Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> getAuthStatus();

        Observable<JsonResultModel<GiftProto2.WalletInfo>> getWalletInfo(GiftProto.WalletRequest params);

        Observable<JsonResultModel<Object>> sendHomeRequest();

        Observable<JsonResultModel<Object>> sendRoomAction(String roomId, int actType, String targetId, int position, String param);

        Observable<JsonResultModel<Object>> reportAction(int action);

        Observable<JsonResultModel<Object>> uploadDeviceToken(String token);

        Observable<BroadcastMessage> getBroadcastMessage(String id);

        Observable<GrabHatConfig> getGrabHatConfig(String key);

        Observable<GiftListEntity> getGiftList(String key);

        Observable<JsonResultModel<UserProto.ApiResult>> login(String account, String password, boolean loginType);

        /**
         * Unlike the other calls it returns void, so there is no stream to subscribe to for its
         * result.
         */
        void startUploadVideo(UploadVideoEvent event);

        Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> getBrokerApplyInfo();
    }
}
