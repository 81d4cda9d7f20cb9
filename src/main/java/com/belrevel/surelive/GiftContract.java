package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;

import io.reactivex.Observable;

import java.util.List;

/**
 * 礼物选择相关
 */
public interface GiftContract {
    /**
     * Callbacks for the gift-selection UI, together with the room invite, group and rank data
     * shown beside it.
     */
    interface GiftView extends ActivityNavigator {
        void showMicInvite(RoomProto2.RoomInviteMessage data);

        /**
         * data holds the chosen receiver ids, gifts is the gift to send, and count is passed with
         * both.
         */
        void sendGift(List<String> data, GiftListEntity gifts, int count);

        void showLinkDialog(RoomProto2.RoomInfoResponse data, String coins, String valueAdded);

        void onGroupChanged(RoomProto2.ModifyGroupMessage data);

        void showGiftDialog(GiftListEntity data);

        void showOptionDialog();

        void showLiveflowYellow(RoomProto2.LiveflowYellowMessage data);

        void showRoomGroup(GroupProto2.RoomInfo data);

        void onJoinGroupResult(boolean result);

        void onRoomGroupRemoved(String groupId);

        void addMicUser(String uid);
    }

    /**
     * Gift actions. Most return only a JsonResultModel carrying an Object payload.
     */
    interface GiftModel extends ActionCallback {
        Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> getAuthStatus();

        Observable<JsonResultModel<Object>> joinGroup(String groupId, String userId);

        Observable<JsonResultModel<RoomProto2.RoomInfoResponse>> getRoomMembers(String roomId, String userId);

        Observable<JsonResultModel<Object>> replyManagerInvite(String roomId, String userId, boolean confirm);

        Observable<JsonResultModel<GroupProto2.RoomInfo>> getUserRooms(String userId);

        Observable<PublicConfig> getPublicConfig(int type);

        Observable<GiftListEntity> getRoseGift();

        /**
         * Sends one gift to every user in userIds in the room; giftNum and type are passed as
         * given.
         */
        Observable<JsonResultModel<Object>> sendGift(String roomId, String giftId, List<String> userIds, int giftNum, int type);

        Observable<JsonResultModel<Object>> bindRoom(String roomId, String groupId);

        /**
         * Sets the room status (e.g. opened or closed) for roomId.
         */
        Observable<JsonResultModel<Object>> setRoomStatus(String roomId, int status);

        Observable<JsonResultModel<Object>> followStranger(String userId, String strangerId);
    }
}
