/*
 * A flat, mutable row for the cached room list, with a getter and setter per field and two
 * constructors. The nine-argument constructor fills every stored column except base, which is
 * assigned only through setBase.
 */
package com.belrevel.surelive.mvp.model.entity.room;

/**
 * 房间列表缓存行，字段与RoomInfoEntity同名（RoomConvert按字段名互转）；type为列表类型
 */
public class RoomInfoCacheEntity {

    /**
     * ids is a boxed Long, so it can be null, unlike the int and boolean fields, which default to
     * 0 and false.
     */
    private Long ids;
    private String roomId;
    private String roomName;
    private int roomType;
    private int type;
    private int logoTime;
    private int onlineNum;
    private boolean password;
    private int lableId;
    /** The room's owner, whom the room list shows. */
    private com.belrevel.surelive.mvp.model.entity.user.UserBaseVo base;

    /**
     * Arguments go straight into the fields in the order given, with no checks, and base is left
     * null.
     */
    public RoomInfoCacheEntity(Long ids, String roomId, String roomName, int roomType, int type, int logoTime, int onlineNum, boolean password, int lableId) {
        this.ids = ids;
        this.roomId = roomId;
        this.roomName = roomName;
        this.roomType = roomType;
        this.type = type;
        this.logoTime = logoTime;
        this.onlineNum = onlineNum;
        this.password = password;
        this.lableId = lableId;
    }

    /**
     * Leaves every field at its default: ids and the texts null, the numbers 0 and password false.
     */
    public RoomInfoCacheEntity() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLogoTime() {
        return logoTime;
    }

    public void setLogoTime(int logoTime) {
        this.logoTime = logoTime;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    /**
     * This boolean getter is named getPassword, while RoomInfoEntity exposes the same field as
     * isPassword.
     */
    public boolean getPassword() {
        return password;
    }

    public void setPassword(boolean password) {
        this.password = password;
    }

    public int getLableId() {
        return lableId;
    }

    public void setLableId(int lableId) {
        this.lableId = lableId;
    }

    /**
     * Hands back the stored UserBaseVo reference itself, so changes made to it show in this row
     * too.
     */
    public com.belrevel.surelive.mvp.model.entity.user.UserBaseVo getBase() {
        return base;
    }

    public void setBase(com.belrevel.surelive.mvp.model.entity.user.UserBaseVo base) {
        this.base = base;
    }
}
