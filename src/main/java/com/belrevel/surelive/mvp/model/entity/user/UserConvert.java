/*
 * Static helpers turn protobuf user, group and broadcast messages into view objects, and build
 * GroupMemberChangeMessage events either from server broadcasts or locally from the current user's
 * saved uid and nickname. The proto converters return an empty view object for null input rather
 * than null, while the broadcast converters and memberInfo2Vo call getters on their argument
 * straight away, so it must be non-null. Each group event carries an action code chosen by its
 * builder: the broadcast's own action, 1 for entering, 2 for leaving, 3 for a handled member
 * request, 100 plus the modify type, or 101 for a created group.
 */
package com.belrevel.surelive.mvp.model.entity.user;

import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.GroupProto2;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.chat.model.GroupMemberChangeMessage;

import java.util.ArrayList;
import java.util.List;

public class UserConvert {

    /**
     * 转换proto为vo
     */
    public static StrangerBaseVo userBase2UserBaseVo(UserProto.StrangerBase strangerBase) {
        // A null proto yields a fresh empty StrangerBaseVo, so callers of this method never get
        // null back and need no null check of their own.
        if (strangerBase == null) {
            return new StrangerBaseVo();
        }
        StrangerBaseVo userBaseVo = new StrangerBaseVo();
        userBaseVo.setUserId(strangerBase.getUserId());
        userBaseVo.setNickName(strangerBase.getNickName());
        userBaseVo.setLogoTime(strangerBase.getLogoTime());
        userBaseVo.setThirdIconurl(strangerBase.getThirdIconurl());
        userBaseVo.setHeadFrameId(strangerBase.getHeadFrameId());
        userBaseVo.setCharm(strangerBase.getCharm());
        userBaseVo.setContribute(strangerBase.getContribute());
        userBaseVo.setCount(strangerBase.getCount());
        return userBaseVo;
    }

    /**
     * Copies id, owner, name, notice, member count and logo time; as with the user converters, a
     * null proto gives an empty GroupVo instead of null.
     */
    public static GroupVo groupInfo2GroupVo(GroupProto2.GroupInfo groupInfo) {
        if (groupInfo == null) {
            return new GroupVo();
        }
        GroupVo groupVo = new GroupVo();
        groupVo.setGroupId(groupInfo.getGroupId());
        groupVo.setOwner(groupInfo.getOwner());
        groupVo.setGroupName(groupInfo.getGroupName());
        groupVo.setNotice(groupInfo.getNotice());
        groupVo.setMemberCount(groupInfo.getMemberCount());
        groupVo.setLogoTime(groupInfo.getLogoTime());
        return groupVo;
    }


    /**
     * Fills only the basic profile fields that UserInfo2 carries, so level, friend status,
     * constellation, charm level, slogan and banners stay at the vo's defaults, unlike the
     * UserInfo3 converter below.
     */
    public static UserBaseVo userBase2UserBaseVo(UserProto.UserInfo2 userInfo2) {
        if (userInfo2 == null) {
            return new UserBaseVo();
        }
        UserBaseVo userBaseVo = new UserBaseVo();
        userBaseVo.setUserId(userInfo2.getUserId());
        userBaseVo.setNickName(userInfo2.getNickName());
        userBaseVo.setLogoTime(userInfo2.getLogoTime());
        userBaseVo.setThirdIconurl(userInfo2.getThirdIconurl());
        userBaseVo.setHeadFrameId(userInfo2.getHeadFrameId());
        userBaseVo.setSex(userInfo2.getSex());
        userBaseVo.setAge(userInfo2.getAge());
        userBaseVo.setVipLv(userInfo2.getVipLv());
        userBaseVo.setPosition(userInfo2.getPosition());
        userBaseVo.setContributeLv(userInfo2.getContributeLv());
        return userBaseVo;
    }

    /**
     * 转换proto为vo
     */
    public static UserBaseVo userInfo2UserBaseVo(UserProto.UserInfo3 userInfo3) {
        // Null input gives an empty UserBaseVo, matching the other converters.
        if (userInfo3 == null) {
            return new UserBaseVo();
        }
        UserBaseVo userBaseVo = new UserBaseVo();
        userBaseVo.setUserId(userInfo3.getUserId());
        userBaseVo.setNickName(userInfo3.getNickName());
        userBaseVo.setLogoTime(userInfo3.getLogoTime());
        userBaseVo.setThirdIconurl(userInfo3.getThirdIconurl());
        userBaseVo.setHeadFrameId(userInfo3.getHeadFrameId());
        userBaseVo.setSex(userInfo3.getSex());
        userBaseVo.setAge(userInfo3.getAge());
        userBaseVo.setLevel(userInfo3.getLevel());
        userBaseVo.setVipLv(userInfo3.getVipLv());
        userBaseVo.setFriendStatus(userInfo3.getFriendStatus());
        userBaseVo.setConstellation(userInfo3.getConstellation());
        userBaseVo.setPosition(userInfo3.getPosition());
        userBaseVo.setContributeLv(userInfo3.getContributeLv());
        userBaseVo.setRoomLogoTime(userInfo3.getRoomLogoTime());
        userBaseVo.setPosition(userInfo3.getPosition());
        userBaseVo.setCharmLv(userInfo3.getCharmLv());
        userBaseVo.setSlogan(userInfo3.getSlogan());
        userBaseVo.setBanners(userInfo3.getBanners());
        return userBaseVo;
    }

    public static MemberInfoVo memberInfo2Vo(RoomProto2.LoverMember member) {
        // member must not be null because getBase() is read before any check; the profile goes
        // through the userBase2UserBaseVo overload matching getBase()'s type, then job id and mic
        // state are layered on top.
        UserBaseVo userBaseVo = userBase2UserBaseVo(member.getBase());
        MemberInfoVo memberInfoVo = new MemberInfoVo();
        memberInfoVo.setBase(userBaseVo);
        memberInfoVo.setJobId(member.getJobId());
        memberInfoVo.setOnMic(member.getOnMic());
        return memberInfoVo;
    }

    public static GroupMemberChangeMessage changeBroadcast2Vo(GroupProto2.GroupMemberChangeBroadcast broadcast) {
        GroupMemberChangeMessage message = new GroupMemberChangeMessage();
        // Action and member count are copied unchanged; each affected member is cut down to user
        // id and nickname in list order, so a broadcast with three infos yields a three-element
        // info list.
        message.setAction(broadcast.getAction());
        message.setGroupId(broadcast.getGroupId());
        message.setMemberCount(broadcast.getMemberCount());
        List<UserBaseVo> infos = new ArrayList<>();
        if (broadcast.getInfoList() != null) {
            for (int i = 0; i < broadcast.getInfoList().size(); i++) {
                UserBaseVo info = new UserBaseVo();
                info.setUserId(broadcast.getInfo(i).getUserId());
                info.setNickName(broadcast.getInfo(i).getNickName());
                infos.add(info);
            }
        }
        message.setInfo(infos);
        // The operator is set only when getOperator() returns non-null; otherwise the message
        // keeps its default operator.
        if (broadcast.getOperator() != null) {
            UserBaseVo operator = new UserBaseVo();
            operator.setUserId(broadcast.getOperator().getUserId());
            operator.setNickName(broadcast.getOperator().getNickName());
            message.setOperator(operator);
        }
        return message;
    }

    /**
     * Builds the join event locally rather than from a broadcast: action 1, member count 0, and a
     * one-element info list holding the current user's uid from AppPrefs and nickname from
     * SelfPrefs; the operator is whatever the caller passes.
     */
    public static GroupMemberChangeMessage getEnterGroupMsg(String groupId, UserBaseVo operator) {
        GroupMemberChangeMessage message = new GroupMemberChangeMessage();
        message.setAction(1);
        message.setGroupId(groupId);
        message.setMemberCount(0);
        List<UserBaseVo> infos = new ArrayList<>();
        UserBaseVo info = new UserBaseVo();
        info.setUserId(AppPrefs.getUid());
        info.setNickName(SelfPrefs.getNickName());
        infos.add(info);
        message.setInfo(infos);
        message.setOperator(operator);

        return message;
    }

    public static GroupMemberChangeMessage modifyGroupBroadcast2Vo(GroupProto2.ModifyGroupBroadcast broadcast) {
        GroupMemberChangeMessage message = new GroupMemberChangeMessage();
        // The type is shifted by 100, so type 5 becomes action 105, which for any non-negative
        // type stays apart from the 1, 2 and 3 used by membership events; member count is not set
        // here.
        message.setAction(broadcast.getType() + 100);
        message.setGroupId(broadcast.getGroupId());
        message.setModifyInfo(broadcast.getInfo());
        List<UserBaseVo> infos = new ArrayList<>();
        // The target, when present, becomes the only info entry, and the user from getUser()
        // becomes the operator.
        if (broadcast.getTarget() != null) {
            UserBaseVo info = new UserBaseVo();
            info.setUserId(broadcast.getTarget().getUserId());
            info.setNickName(broadcast.getTarget().getNickName());
            infos.add(info);
        }

        message.setInfo(infos);
        if (broadcast.getUser() != null) {
            UserBaseVo operator = new UserBaseVo();
            operator.setUserId(broadcast.getUser().getUserId());
            operator.setNickName(broadcast.getUser().getNickName());
            message.setOperator(operator);
        }
        return message;
    }

    /**
     * Same name as the ModifyGroupBroadcast overload but builds a different event: action 3,
     * member count 0, the current user (not an id from the broadcast) as the sole info entry, and
     * the handler as operator when present.
     */
    public static GroupMemberChangeMessage modifyGroupBroadcast2Vo(GroupProto2.DealGroupMemberBroadcast dealGroupMemberBroadcast) {
        GroupMemberChangeMessage message = new GroupMemberChangeMessage();
        message.setAction(3);
        message.setGroupId(dealGroupMemberBroadcast.getGroupId());
        message.setMemberCount(0);
        List<UserBaseVo> infos = new ArrayList<>();
        UserBaseVo info = new UserBaseVo();
        info.setUserId(AppPrefs.getUid());
        info.setNickName(SelfPrefs.getNickName());
        infos.add(info);
        message.setInfo(infos);
        if (dealGroupMemberBroadcast.getHandler() != null) {

            UserBaseVo operator = new UserBaseVo();
            operator.setUserId(dealGroupMemberBroadcast.getHandler().getUserId());
            operator.setNickName(dealGroupMemberBroadcast.getHandler().getNickName());
            message.setOperator(operator);
        }


        return message;
    }


    /**
     * Only action, modifyInfo and the operator (the current user) are set; group id, member count
     * and info list keep the message's defaults, so consumers cannot read them from leave events.
     */
    public static GroupMemberChangeMessage getLeaveGroupMessage(String modifyInfo) {

        GroupMemberChangeMessage message = new GroupMemberChangeMessage();
        message.setAction(2);
        message.setModifyInfo(modifyInfo);
        UserBaseVo operator = new UserBaseVo();
        operator.setUserId(AppPrefs.getUid());
        operator.setNickName(SelfPrefs.getNickName());
        message.setOperator(operator);

        return message;
    }

    public static GroupMemberChangeMessage createGroupMessage(String groupId, List<UserBaseVo> userBaseVos, UserBaseVo operator) {
        // userBaseVos must be non-null, since its size() is read for this log line before anything
        // else.
        FileLogger.error("------------------------------------>createGroupMessage---->" + userBaseVos.size());
        // An empty member list produces no message at all: callers get null and must check for it.
        if (userBaseVos.size() == 0)
            return null;

        GroupMemberChangeMessage message = new GroupMemberChangeMessage();
        message.setGroupId(groupId);
        message.setMemberCount(userBaseVos.size());
        message.setInfo(userBaseVos);
        message.setOperator(operator);
        // Member count equals the list size, so four members give 4; action 101 is the same value
        // modifyGroupBroadcast2Vo produces for type 1, so listeners cannot tell those two sources
        // apart by action.
        message.setAction(101);
        return message;
    }
}
