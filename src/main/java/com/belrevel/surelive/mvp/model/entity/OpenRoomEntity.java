/*
 * Holds one room-opening record as a mutable bean. The eight fields are set either together
 * through the full constructor or one by one through the setters after the no-argument
 * constructor, and each getter returns its field unchanged. No value is checked or defaulted, so
 * the reference fields start as null and roomType and invited start at 0 until set.
 */
package com.belrevel.surelive.mvp.model.entity;

/**
 * 描述：开房记录表属性
 */
public class OpenRoomEntity {
    /**
     * ids is a boxed Long, so unlike the int fields it can be null; code that unboxes it must
     * check for null first.
     */
    private Long ids;
    private String roomId;
    private String createId;
    private String inviterId;
    /**
     * inviteTime is stored as plain text and is never parsed or formatted here.
     */
    private String inviteTime;
    private int roomType;
    /**
     * invalid is a String, not a boolean, so whatever text the caller stores is returned as is.
     */
    private String invalid;
    private int invited;

    public OpenRoomEntity(Long ids, String roomId, String createId, String inviterId, String inviteTime, int roomType, String invalid, int invited) {
        this.ids = ids;
        this.roomId = roomId;
        this.createId = createId;
        this.inviterId = inviterId;
        this.inviteTime = inviteTime;
        this.roomType = roomType;
        this.invalid = invalid;
        this.invited = invited;
    }

    public OpenRoomEntity() {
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

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getInviterId() {
        return inviterId;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(String inviteTime) {
        this.inviteTime = inviteTime;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getInvalid() {
        return invalid;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public int getInvited() {
        return invited;
    }

    public void setInvited(int invited) {
        this.invited = invited;
    }
}
