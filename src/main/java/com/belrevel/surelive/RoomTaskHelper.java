package com.belrevel.surelive;

/**
 * Room screen helper; BaseLiveRoomActivity only declares it and calls no member.
 */
public class RoomTaskHelper {
}
