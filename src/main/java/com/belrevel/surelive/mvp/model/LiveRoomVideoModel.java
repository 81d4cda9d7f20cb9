/*
 * Backs the live room's gift and room features, implementing the gift model contract. Most methods
 * build one protobuf request (room, group, follow or gift) and return the inherited request's
 * Observable unchanged. getPublicConfig and getRoseGift instead read from StaticDataRepository,
 * and getRoseGift picks a single gift out of the returned list. No state is kept between calls.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GiftContract;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GroupProto;
import com.belrevel.surelive.GroupProto2;
import com.belrevel.surelive.IdCardProto;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class LiveRoomVideoModel extends BaseModel implements GiftContract.GiftModel {

    /**
     * 获得用户的认证状态
     */
    @Override
    public Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> getAuthStatus() {
        // The authentication status query takes no parameters, so an empty message is sent.
        return request(IdCardProto.EmptyMessage.newBuilder().build());
    }


    /**
     * 获取房间在线列表
     */
    @Override
    public Observable<JsonResultModel<RoomProto2.RoomInfoResponse>> getRoomMembers(String roomId, String userId) {
        RoomProto.RoomMembersRequest.Builder builder = RoomProto.RoomMembersRequest.newBuilder();
        builder.setRoomId(roomId);
        builder.setUserId(userId);
        // The page size is fixed at 10 members.
        builder.setRow(10);
        return request(builder.build());
    }

    /**
     * 获取房间信息
     */
    @Override
    public Observable<JsonResultModel<GroupProto2.RoomInfo>> getUserRooms(String userId) {
        GroupProto.RoomListRequest.Builder builder = GroupProto.RoomListRequest.newBuilder();
        builder.setUserId(userId);
        // The window from 0 to 200 is fixed, so rooms beyond it are not requested.
        builder.setStart(0);
        builder.setEnd(200);
        return request(builder.build());
    }

    /**
     * 主动加群
     */
    @Override
    public Observable<JsonResultModel<Object>> joinGroup(String groupId, String userId) {
        GroupProto.AddMemberRequest.Builder builder = GroupProto.AddMemberRequest.newBuilder();

        builder.setGroupId(groupId);
        // addMembers appends one id, so the given userId is sent as the only member.
        builder.addMembers(userId);
        return request(builder.build());

    }

    /**
     * 根据ID 获取值
     */
    @Override
    public Observable<PublicConfig> getPublicConfig(int id) {
        // This comes from StaticDataRepository, not from the inherited request method used
        // elsewhere in this class.
        return StaticDataRepository.getPublicConfigById(id);
    }

    @Override
    public Observable<GiftListEntity> getRoseGift() {
        return StaticDataRepository.getGiftListEntities().map(new Function<List<GiftListEntity>, GiftListEntity>() {
            @Override
            public GiftListEntity apply(List<GiftListEntity> giftEntities) throws Exception {

                // Scans in list order and returns the first non-null gift whose name is non-empty
                // and contains the fixed substring; e.g. with [null, A, B] where only B matches, B
                // is returned. If nothing matches, the loop falls through to return null.
                for (int i = 0; i < giftEntities.size(); i++) {

                    // The null and emptiness checks run first, so contains is never called on a
                    // null name.
                    if (giftEntities.get(i) != null && StringUtils.isNotEmpty(giftEntities.get(i).getGiftname())) {
                        if (giftEntities.get(i).getGiftname().contains("玫瑰")) {
                            return giftEntities.get(i);
                        }
                    }
                }
                return null;
            }
        });
    }

    /**
     * 绑定房间
     */
    @Override
    public Observable<JsonResultModel<Object>> bindRoom(String roomId, String groupId) {
        GroupProto.BindRoomRequest.Builder builder = GroupProto.BindRoomRequest.newBuilder();

        builder.setRoomId(roomId);
        builder.setGroupId(groupId);
        return request(builder.build());

    }

    /**
     * 接受   拒绝房管邀请
     *
     * @param confirm 是否接受 true 接受
     */
    @Override
    public Observable<JsonResultModel<Object>> replyManagerInvite(String roomId, String userId, boolean confirm) {
        RoomProto.InviteRequest.Builder builder = RoomProto.InviteRequest.newBuilder();
        // The userId parameter is sent as the inviter, and confirm goes into flag: true accepts,
        // false declines.
        builder.setInviter(userId);
        builder.setRoomId(roomId);
        builder.setFlag(confirm);
        return request(builder.build());
    }

    /**
     * 设置房间状态
     *
     * @param roomId 房间id
     */
    @Override
    public Observable<JsonResultModel<Object>> setRoomStatus(String roomId, int status) {
        RoomProto.RoomStatusRequest.Builder builder = RoomProto.RoomStatusRequest.newBuilder();
        builder.setRoomId(roomId);
        builder.setStatus(status);
        return request(builder.build());
    }

    /**
     * 悄悄关注
     */
    @Override
    public Observable<JsonResultModel<Object>> followStranger(String userId, String strangerId) {
        FollowProto.UserStrangerRequest.Builder builder = FollowProto.UserStrangerRequest.newBuilder();
        builder.setUserId(userId);
        builder.setStrangerId(strangerId);
        return request(builder.build());
    }

    /**
     * 送礼物
     */
    @Override
    public Observable<JsonResultModel<Object>> sendGift(String roomId, String giftId, List<String> userIds, int giftNum, int type) {
        // userIds fill a repeated field in list order, type is sent as groupNum, and addLover is
        // always false on this path.
        GiftProto.SendGiftRequest request = GiftProto.SendGiftRequest.newBuilder()
                .addAllUserId(userIds)
                .setRoomId(roomId)
                .setGiftId(giftId)
                .setGiftNum(giftNum)
                .setGroupNum(type)
                .setAddLover(false)
                .build();
        return request(request);
    }
}
