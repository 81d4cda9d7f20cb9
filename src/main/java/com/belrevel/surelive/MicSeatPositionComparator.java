/*
 * Sorts protobuf mic seats by ascending position using Integer.compare; compare casts raw
 * arguments to RoomProto2.MicSeat.
 */
package com.belrevel.surelive;

import java.util.Comparator;

/**
 * 麦位座位比较器
 */

public class MicSeatPositionComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return comparePosition((RoomProto2.MicSeat) o, (RoomProto2.MicSeat) o1);
    }

    public int comparePosition(RoomProto2.MicSeat c1, RoomProto2.MicSeat c2) {
        return Integer.compare(c1.getPosition(), c2.getPosition());
    }
}
