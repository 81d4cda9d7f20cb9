/*
 * Sorts friends by header in ascending String.compareTo order; compare casts its raw arguments to
 * FriendUserInfo, so any other type throws ClassCastException.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;

import java.util.Comparator;

/**
 * 好朋友抬头比较器
 */

public class FriendHeaderComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareHeader((FriendUserInfo) o, (FriendUserInfo) o1);
    }

    public int compareHeader(FriendUserInfo c1, FriendUserInfo c2) {
        return c1.getHeader().compareTo(c2.getHeader());
    }
}
