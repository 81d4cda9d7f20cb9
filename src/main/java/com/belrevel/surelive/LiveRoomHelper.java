package com.belrevel.surelive;

/**
 * Room screen helper; BaseLiveRoomActivity only holds a Callback field and calls no member.
 */
public class LiveRoomHelper {
    /**
     * Declares no methods, so implementing it adds no obligations.
     */
    public interface Callback {
    }
}
