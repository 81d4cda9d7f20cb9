/*
 * Sorts room banners by ascending weight with Integer.compare, so the lowest weight comes first;
 * compare casts its raw arguments to RoomBanner.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.RoomBanner;

import java.util.Comparator;

/**
 * 用户房间banner比较器
 */

public class RoomBannerComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareWeight((RoomBanner) o, (RoomBanner) o1);
    }

    public int compareWeight(RoomBanner c1, RoomBanner c2) {
        return Integer.compare(c1.getWeight(), c2.getWeight());
    }
}
