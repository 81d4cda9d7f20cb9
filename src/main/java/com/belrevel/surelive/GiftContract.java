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
        void showRoomInvite(RoomProto2.RoomInviteMessage data);

        /**
         * data holds the chosen gift ids, gifts is the full catalogue, and count is passed with
         * both.
         */
        void showGiftListWithIds(List<String> data, GiftListEntity gifts, int count);

        void showTip(String data);

        void showToast(String data);

        void showEmpty(boolean empty);

        void showGroupSetting(GroupProto.GroupSettingResponse data);

        /**
         * Passes back the same userId and roomId used in GiftModel.getContributeRank.
         */
        void showContributeRank(RoomProto2.ContributeRankData data, String userId, String roomId);

        void showModifyGroup(RoomProto2.ModifyGroupMessage data);

        void showGiftList(GiftListEntity data);

        void onGiftSent();

        void showLiveflowMessage(RoomProto2.LiveflowYellowMessage data);
    }

    /**
     * Gift actions. Most return only a JsonResultModel carrying an Object payload.
     */
    interface GiftModel extends ActionCallback {
        Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> getAuthStatus();

        Observable<JsonResultModel<Object>> removeGiftFavorite(String userId, String giftId);

        Observable<JsonResultModel<RoomProto2.ContributeRankData>> getContributeRank(String userId, String roomId);

        Observable<JsonResultModel<Object>> setGiftFlag(String userId, String giftId, boolean enabled);

        Observable<JsonResultModel<GroupProto.GroupSettingResponse>> getGroupSetting(String userId);

        Observable<PublicConfig> getPublicConfig(int type);

        Observable<GiftListEntity> getGiftList();

        /**
         * Sends several gifts in one request: list holds the ids, and count and num are passed as
         * given.
         */
        Observable<JsonResultModel<Object>> sendBatchGift(String uid, String leftUid, List<String> list, int count, int num);

        Observable<JsonResultModel<Object>> cancelGift(String userId, String id);

        /**
         * sendGift names only the receiver and a count, not which gift.
         */
        Observable<JsonResultModel<Object>> sendGift(String rightUid, int count);

        Observable<JsonResultModel<Object>> addGiftFavorite(String id, String uuid);
    }
}
