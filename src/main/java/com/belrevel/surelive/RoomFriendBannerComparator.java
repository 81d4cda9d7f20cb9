/*
 * Sorts friend room banners by ascending weight with Integer.compare, so the lowest weight comes
 * first; compare casts raw arguments to RoomFriendBanner.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendBanner;

import java.util.Comparator;

/**
 * 好友房间banner比较器
 */

public class RoomFriendBannerComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareWeight((RoomFriendBanner) o, (RoomFriendBanner) o1);
    }

    public int compareWeight(RoomFriendBanner c1, RoomFriendBanner c2) {
        return Integer.compare(c1.getWeight(), c2.getWeight());
    }
}
