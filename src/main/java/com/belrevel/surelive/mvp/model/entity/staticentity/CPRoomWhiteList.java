/*
 * A static-table row pairing a boxed Long key ids, which may be null, with a userId string; it has
 * bean accessors, a no-arg constructor and a full constructor.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * CP房白名单
 */
public class CPRoomWhiteList extends BaseStaticDataEntity {

    private Long ids;
    private String userId;

    public CPRoomWhiteList(Long ids, String userId) {
        this.ids = ids;
        this.userId = userId;
    }

    public CPRoomWhiteList() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
