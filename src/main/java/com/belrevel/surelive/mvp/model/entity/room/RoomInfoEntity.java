/*
 * A room list item that also serves a multi-type list adapter through getItemType. Most fields are
 * read-only here; only itemType and squareBanners have setters.
 */
package com.belrevel.surelive.mvp.model.entity.room;

import com.belrevel.common.base.adapter.entity.MultiItemEntity;
import com.belrevel.surelive.mvp.model.entity.AbstractEntity;
import com.belrevel.surelive.mvp.model.entity.SquareBanner;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import java.util.List;

/**
 * A room in the room lists (and, with item type 2, the banner row of the dating list).
 */
public class RoomInfoEntity extends AbstractEntity implements MultiItemEntity {
    /**
     * Initialized to 1, so an item built with the implicit constructor is a plain room until
     * setItemType changes it.
     */
    private int itemType = 1;
    private String roomId;
    private String roomName;
    private int roomType;
    private int type;
    private int logoTime;
    private int onlineNum;
    private boolean password;
    private int lableId;
    private UserBaseVo base;
    /**
     * No code in this class assigns micUserBase, base or the room fields, so they stay null or
     * zero unless filled from outside, for example by deserialization.
     */
    private MicUserBase micUserBase;
    /**
     * The setter keeps the given list reference, and the field stays null on any item where it was
     * never set.
     */
    private List<SquareBanner> squareBanners;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getType() {
        return type;
    }

    public int getLogoTime() {
        return logoTime;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public boolean isPassword() {
        return password;
    }

    public int getLableId() {
        return lableId;
    }

    public UserBaseVo getBase() {
        return base;
    }

    public MicUserBase getMicUserBase() {
        return micUserBase;
    }

    public List<SquareBanner> getSquareBanners() {
        return squareBanners;
    }

    public void setSquareBanners(List<SquareBanner> squareBanners) {
        this.squareBanners = squareBanners;
    }
}
