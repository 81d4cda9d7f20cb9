/*
 * Carries a list of room types; the constructor stores the given list reference, and the getter
 * returns that same list.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;

import java.util.List;

public class RoomTypeListEvent {
    private List<RoomType> roomTypes;

    public RoomTypeListEvent(List<RoomType> roomTypes) {
        this.roomTypes = roomTypes;
    }

    public List<RoomType> getRoomTypes() {
        return roomTypes;
    }
}
