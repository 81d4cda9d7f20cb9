/*
 * Builds one protobuf request for each group operation, hands it to the inherited request method
 * and returns the resulting Observable without subscribing. Name, notice and logo updates all go
 * through the private updateGroupInfo, which sets name and notice only when they are non-empty, so
 * each public wrapper changes one aspect. getGroupInfo is the only method that reshapes the reply,
 * mapping the protobuf GroupInfo into a GroupVo; the other methods pass the response model through
 * unchanged. The class keeps no fields, so calls are independent and can be made in any order.
 */
package com.belrevel.surelive.mvp.model;

import android.text.TextUtils;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.GroupProto;
import com.belrevel.surelive.GroupProto2;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.user.GroupVo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class GroupCmdModel extends BaseModel {


    /**
     * Only the group id is placed in the message; no user id is set here.
     */
    public Observable<JsonResultModel<Object>> exitGroup(String groupId) {
        GroupProto.ExitGroupRequest.Builder builder = GroupProto.ExitGroupRequest.newBuilder();
        builder.setGroupId(groupId);
        return request(builder.build());
    }

    /**
     * 进入群
     */
    public Observable<JsonResultModel<Object>> enterGroup(String groupId) {
        GroupProto.DismissGroupRequest.Builder builder = GroupProto.DismissGroupRequest.newBuilder();
        builder.setGroupId(groupId);
        return request(builder.build());
    }

    /**
     * 群主加群成员
     */
    public Observable<JsonResultModel<Object>> addGroupMembers(String groupId, List<String> members) {
        // addAllMembers appends every id from the list in order, and a null list or null element
        // is rejected by the generated protobuf builder.
        GroupProto.AddMembersRequest.Builder builder = GroupProto.AddMembersRequest.newBuilder();
        builder.setGroupId(groupId);
        builder.addAllMembers(members);
        return request(builder.build());
    }


    /**
     * 编辑群资料，名字和公告为空时不修改
     */
    private Observable<JsonResultModel<Object>> updateGroupInfo(String groupId, String groupName, String notice, boolean logo) {
        GroupProto.UpdateGroupInfoRequest.Builder builder = GroupProto.UpdateGroupInfoRequest.newBuilder();
        builder.setGroupId(groupId);
        // TextUtils.isEmpty treats both null and "" as empty, so a wrapper that passes null leaves
        // the field unset; e.g. updateGroupNotice(id, "hi") sets only the group id, notice and
        // logo=false.
        if (!TextUtils.isEmpty(groupName)) {
            builder.setGroupName(groupName);
        }
        if (!TextUtils.isEmpty(notice)) {
            builder.setNotice(notice);
        }
        // Logo is always written, unlike name and notice, so name and notice updates send
        // logo=false explicitly.
        builder.setLogo(logo);
        return request(builder.build());
    }

    /**
     * 编辑群名字
     *
     * @param groupId   群id
     * @param groupName 新名字
     */
    public Observable<JsonResultModel<Object>> updateGroupName(String groupId, String groupName) {
        return updateGroupInfo(groupId, groupName, null, false);
    }

    public Observable<JsonResultModel<Object>> updateGroupNotice(String groupId, String notice) {
        return updateGroupInfo(groupId, null, notice, false);
    }

    /**
     * This is the only wrapper that can send logo=true; it leaves name and notice unset by passing
     * null.
     */
    public Observable<JsonResultModel<Object>> updateGroupLogo(String groupId, boolean hasLogo) {
        return updateGroupInfo(groupId, null, null, hasLogo);
    }


    /**
     * 设置群管理员
     */
    public Observable<JsonResultModel<Object>> setGroupManager(String groupId, String userId) {
        GroupProto.SetManagerRequest.Builder builder = GroupProto.SetManagerRequest.newBuilder();
        builder.setGroupId(groupId).setTargetId(userId);
        return request(builder.build());

    }

    /**
     * 设置入群是否需要验证
     */
    public Observable<JsonResultModel<Object>> setNeedVerify(boolean need) {
        GroupProto.NeedVerifyRequest.Builder builder = GroupProto.NeedVerifyRequest.newBuilder();
        builder.setNeed(need);
        return request(builder.build());
    }


    /**
     * 获取群信息
     */
    public Observable<GroupVo> getGroupInfo(String groupId) {
        GroupProto.GroupInfoRequest.Builder builder = GroupProto.GroupInfoRequest.newBuilder();
        builder.setGroupId(groupId);
        // The explicit type witness makes the generic request yield GroupInfo, so the map function
        // below can read typed fields.
        return this.<GroupProto2.GroupInfo>request(builder.build()).map(new Function<JsonResultModel<GroupProto2.GroupInfo>, GroupVo>() {
            @Override
            public GroupVo apply(JsonResultModel<GroupProto2.GroupInfo> model) throws Exception {
                GroupVo groupVo = null;
                GroupProto2.GroupInfo data = model.getData();
                // Fields are copied only when the response carries data; otherwise groupVo stays
                // null when it is returned.
                if (data != null) {
                    groupVo = new GroupVo();
                    groupVo.setGroupId(data.getGroupId());
                    groupVo.setOwner(data.getOwner());
                    groupVo.setGroupName(data.getGroupName());
                    groupVo.setNotice(data.getNotice());
                    groupVo.setMemberCount(data.getMemberCount());
                    groupVo.setNoticeRedPoint(data.getNoticeRedPoint());
                    groupVo.setJobId(data.getJobId());
                    groupVo.setLogoTime(data.getLogoTime());
                }
                return groupVo;
            }
        });
    }

    /**
     * 获取群成员
     */
    public Observable<JsonResultModel<GroupProto2.GroupMembersResponse>> getGroupMembers(String groupId, String lastId, int row) {
        GroupProto.GroupMembersRequest.Builder builder = GroupProto.GroupMembersRequest.newBuilder();
        builder.setGroupId(groupId);
        // Paging is driven by lastId and the size field, which receives row.
        builder.setLastId(lastId);
        builder.setSize(row);
        return request(builder.build());
    }

    /**
     * 设置群类型
     */
    public Observable<JsonResultModel<Object>> setGroupType(String groupId, int type) {
        GroupProto.SetTypeRequest.Builder builder = GroupProto.SetTypeRequest.newBuilder();
        builder.setGroupId(groupId);
        builder.setType(type);
        return request(builder.build());
    }

    /**
     * 查找用户聊天组
     */
    public Observable<JsonResultModel<ApiResponses.AuthUrlResponse>> getUserGroups(String userId) {
        GroupProto.UserGroupsRequest.Builder builder = GroupProto.UserGroupsRequest.newBuilder();
        builder.setUserId(userId);
        return request(builder.build());
    }

}
