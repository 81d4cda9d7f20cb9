package com.belrevel.surelive.mvp.model.entity;

import com.belrevel.surelive.mvp.model.entity.staticentity.BaseStaticDataEntity;

/**
 * Carries the data for sharing a live room and extends BaseStaticDataEntity. All five fields are
 * final and set only by the constructor, and they are read back through the getters for room id,
 * type, creator name and share logo.
 */
public class ShareLiveEntity extends BaseStaticDataEntity {
    private final int roomType;
    private final String roomId;
    private final String creatName;
    private final String roomName;
    private final String roomHeadImageUrl;

    public ShareLiveEntity(int roomType,String roomId,String creatName,String roomName,String roomHeadImageUrl) {
        this.roomType =roomType;
        this.roomId = roomId;
        this.creatName = creatName;
        this.roomName = roomName;
        this.roomHeadImageUrl = roomHeadImageUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Returns the room head image URL as the share logo; roomName has no getter, so it is stored
     * but cannot be read through this class.
     */
    public String getShareLogo() {

        return roomHeadImageUrl;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getCreatName() {
        return creatName;
    }

}
