/*
 * Pairs a nullable Long key with a room name string, as a bean with no checks; an instance from
 * the empty constructor returns null from both getters.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

public class RoomName extends BaseStaticDataEntity {
    private  Long ids;
    private  String roomName;

    public RoomName(Long ids, String roomName) {
        this.ids = ids;
        this.roomName = roomName;
    }

    public RoomName() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
