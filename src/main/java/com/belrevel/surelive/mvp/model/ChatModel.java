/*
 * Chat-screen model that turns user, gift, wallet and group actions into server requests. Simple
 * calls build one protobuf message for the inherited request helper. User-info calls go to a
 * CommonUserInfoModel and group calls to a GroupCmdModel; each is created on first use and reused
 * after that. onCancel cancels this model's work and the user-info helper's work.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.ChatContract;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.GroupProto;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.entity.user.GroupVo;

import io.reactivex.Observable;

public class ChatModel extends BaseModel implements ChatContract.ChatModel {


    /**
     * Made on first use by fetchGroup, deleteMessage or removeGroupMember, whichever of them runs
     * first.
     */
    private GroupCmdModel groupCmd;
    /**
     * Made on first use by fetchUserSetting and null before that, which is why onCancel checks it.
     */
    private CommonUserInfoModel commonUserInfo;


    @Override
    public Observable<JsonResultModel<UserProto.StrangerCheckData>> fetchGroupInfo(String baseObject, int code) {
        // code is sent as the query type together with the stranger id.
        FollowProto.StrangerQueryRequest.Builder queryBuilder = FollowProto.StrangerQueryRequest.newBuilder();
        queryBuilder.setStrangerId(baseObject);
        queryBuilder.setType(code);
        return request(queryBuilder.build());
    }

    @Override
    public Observable<JsonResultModel<Object>> submitRequest(FollowProto.FriendRequestBuilder baseBuilder) {
        return request(baseBuilder);
    }

    /**
     * Sends one gift to one user: id is added as the only recipient and category is used as the
     * gift id.
     */
    @Override
    public Observable<JsonResultModel<Object>> submitText(String id, String category) {
        //送礼物
        return request(GiftProto.GiftSendRequest.newBuilder()
                .addUserId(id)
                .setGiftId(category)
                .build());
    }

    @Override
    public Observable<JsonResultModel<GiftProto2.DressInfo>> fetchGiftConfig() {
        // Bag request with type fixed to 1 and an empty target user id.
        return request(
                GiftProto.BagRequest.newBuilder()
                        .setType(1)
                        .setTargetUserId("")
                        .build());
    }

    @Override
    public Observable<JsonResultModel<GiftProto2.WalletInfo>> fetchWalletConfig() {
        return request(
                GiftProto.WalletConfigRequest.newBuilder().build()
        );
    }

    @Override
    public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> fetchUserSetting(String id, long tag) {
        // The helper gets id and tag unchanged, and its Observable is returned as is.
        if (commonUserInfo == null) {
            commonUserInfo = new CommonUserInfoModel();
        }
        return commonUserInfo.fetchUserInfo(id, tag);
    }

    @Override
    public Observable<GroupVo> fetchGroup(String groupId) {
        if (groupCmd == null) {
            groupCmd = new GroupCmdModel();
        }
        return groupCmd.getGroupInfo(groupId);
    }

    @Override
    public Observable<JsonResultModel<ApiResponses.UserListData>> fetchUserInfo(String groupId) {
        // Asks for one group's members by id; the result is typed as a user list.
        GroupProto.GroupIdRequest.Builder dissolutionBuilder = GroupProto.GroupIdRequest.newBuilder();
        dissolutionBuilder.setGroupId(groupId);
        return request(dissolutionBuilder.build());
    }

    @Override
    public Observable<JsonResultModel<Object>> deleteMessage(String groupId) {
        // deleteMessage delegates to GroupCmdModel.enterGroup with the same group id.
        if (groupCmd == null) {
            groupCmd = new GroupCmdModel();
        }
        return groupCmd.enterGroup(groupId);
    }

    @Override
    public Observable<JsonResultModel<Object>> removeGroupMember(String id) {
        if (groupCmd == null) {
            groupCmd = new GroupCmdModel();
        }
        // Calls setGroupType on the given id with a fixed type of 1.
        return groupCmd.setGroupType(id, 1);
    }


    @Override
    public void onCancel() {
        super.onCancel();
        // Besides the base model, only the user-info helper is cancelled, and only if it was ever
        // created.
        if (commonUserInfo != null) {
            commonUserInfo.onCancel();
        }
    }

}
