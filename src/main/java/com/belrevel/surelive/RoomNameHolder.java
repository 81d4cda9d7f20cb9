package com.belrevel.surelive;

/**
 * The room name being edited, shared by the room type items of one screen.
 */
public class RoomNameHolder {

    /**
     * Mutable and shared, so a change made through one item is seen by every item holding this
     * instance.
     */
    public String name;
}
