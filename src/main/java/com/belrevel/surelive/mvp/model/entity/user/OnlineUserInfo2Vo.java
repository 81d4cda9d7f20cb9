/*
 * Converts a UserProto.SearchUserInfo message into a new OnLineUserInfoVo; the class holds only
 * this static method.
 */
package com.belrevel.surelive.mvp.model.entity.user;

import com.belrevel.surelive.UserProto;

public class OnlineUserInfo2Vo {

    /**
     * Copies eight profile fields from the nested base message and eight more from the outer
     * message, one setter per field, with no checks here. Each call builds a fresh object and only
     * reads the input.
     */
    public static OnLineUserInfoVo OnlineUserInfo2Vo(UserProto.SearchUserInfo searchUserInfo) {
        OnLineUserInfoVo vo = new OnLineUserInfoVo();
        UserProto.UserInfo2 base = searchUserInfo.getBase();
        vo.setUserId(base.getUserId());
        vo.setNickName(base.getNickName());
        vo.setLogoTime(base.getLogoTime());
        vo.setThirdIconurl(base.getThirdIconurl());
        vo.setHeadFrameId(base.getHeadFrameId());
        vo.setSex(base.getSex());
        vo.setAge(base.getAge());
        vo.setVipLv(base.getVipLv());

        vo.setLoginTime(searchUserInfo.getLoginTime());
        vo.setPosition(searchUserInfo.getPosition());
        vo.setSlogan(searchUserInfo.getSlogan());
        vo.setRoomId(searchUserInfo.getRoomId());
        vo.setRoomStatus(searchUserInfo.getRoomStatus());
        vo.setConstellation(searchUserInfo.getConstellation());
        vo.setOnlineType(searchUserInfo.getOnlineType());
        vo.setRoomType(searchUserInfo.getRoomType());

        return vo;
    }
}
