/*
 * Sorts small friend room banners by ascending weight with Integer.compare, so the lowest weight
 * comes first; compare casts its raw arguments to RoomFriendSmallBanner.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendSmallBanner;

import java.util.Comparator;

/**
 * 好友房间小banner比较器
 */

public class RoomFriendSmallBannerComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareWeight((RoomFriendSmallBanner) o, (RoomFriendSmallBanner) o1);
    }

    public int compareWeight(RoomFriendSmallBanner c1, RoomFriendSmallBanner c2) {
        return Integer.compare(c1.getWeight(), c2.getWeight());
    }
}
