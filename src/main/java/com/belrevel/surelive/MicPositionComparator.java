/*
 * Sorts mic entries by ascending position; Integer.compare avoids the overflow that subtracting
 * positions could cause.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;

import java.util.Comparator;

/**
 * 麦位比较器
 */

public class MicPositionComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return comparePosition((MicInfoEntity) o, (MicInfoEntity) o1);
    }

    public int comparePosition(MicInfoEntity c1, MicInfoEntity c2) {
        return Integer.compare(c1.getPosition(),c2.getPosition());
    }
}
