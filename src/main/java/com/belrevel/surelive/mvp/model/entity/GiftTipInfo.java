/*
 * Mutable container grouping one UserInfo3, a list of GiftTipConfig entries and a map from String
 * keys to GiftListEntity, each set and read through plain accessors. Fields start null, and
 * setters store the given references, so later changes to the list or map show through the
 * getters.
 */
package com.belrevel.surelive.mvp.model.entity;

import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftTipConfig;

import java.util.List;
import java.util.Map;

public class GiftTipInfo {

    private UserProto.UserInfo3  userInfo;
    private     List<GiftTipConfig>    giftTipConfigList;
    private Map<String, GiftListEntity> giftMap;


    public UserProto.UserInfo3 getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserProto.UserInfo3 userInfo) {
        this.userInfo = userInfo;
    }

    public List<GiftTipConfig> getGiftTipConfigList() {
        return giftTipConfigList;
    }

    public void setGiftTipConfigList(List<GiftTipConfig> giftTipConfigList) {
        this.giftTipConfigList = giftTipConfigList;
    }

    public void setGiftMap(Map<String, GiftListEntity> giftMap) {
        this.giftMap = giftMap;
    }

    public Map<String, GiftListEntity> getGiftMap() {
        return giftMap;
    }
}
