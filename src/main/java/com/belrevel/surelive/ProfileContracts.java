package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for the profile screen; each model call feeds one matching show method on the view.
 */
public class ProfileContracts {

    public interface ProfileView extends ActivityNavigator {
        void showLiveInfo(AnchorProto2.LiveInfo liveInfo);

        void showTagInfo(AnchorProto2.TagInfo tagInfo);

        void showSummary(ApiResponses.Summary summary);

        /**
         * Gift list arrives with the local gift entities and anchor info, so all three are shown
         * together.
         */
        void showGiftList(GiftProto2.GiftList giftList, List<GiftListEntity> tetsData, UserProto.AnchorInfoEntity anchorInfoEntity);

        void showRoomSummary(AnchorProto2.RoomSummary roomSummary);

        void showConfigList(ConfigListProto.ConfigList configList);

        void showInvitation(InvitationProtocol.InvitationItem invitationItem);

        /**
         * Passes a long flag value to the view.
         */
        void updateFlag(long flag);

        /**
         * Fired once loading ends, whether or not every call succeeded.
         */
        void onLoadFinished();
    }

    public interface ProfileModel extends ActionCallback {

        /**
         * flag, userId and targetId are all sent as strings.
         */
        Observable<JsonResultModel<AnchorProto2.LiveInfo>> getLiveInfo(String flag, String userId, String targetId);

        Observable<JsonResultModel<AnchorProto2.TagInfo>> getTagInfo(AnchorProto.StatsQuery statsQuery);

        Observable<JsonResultModel<ApiResponses.Summary>> getSummary(AnchorProto.ProfileQuery profileQuery);

        Observable<JsonResultModel<GiftProto2.GiftList>> getGiftList(GiftProto.GiftQuery giftQuery);

        Observable<JsonResultModel<UserProto.AnchorInfoEntity>> getAnchorInfo(FollowProto.FriendQueryProto request);

        Observable<JsonResultModel<AnchorProto2.RoomSummary>> getRoomSummary(AnchorProto.RoomQuery roomQuery);

        Observable<JsonResultModel<ConfigListProto.ConfigList>> getConfigList(ConfigProto.ConfigQuery request);
    }
}
