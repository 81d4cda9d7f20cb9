package com.belrevel.surelive;

import com.tencent.imsdk.TIMMessage;

import java.util.Comparator;
import java.util.List;

public class MessageListTimeComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareFirstTime((List<TIMMessage>) o, (List<TIMMessage>) o1);
    }

    /**
     * Lists are ordered by their first message, newest first; an empty or null list sorts first,
     * and two such lists are equal.
     */
    public int compareFirstTime(List<TIMMessage> c1, List<TIMMessage> c2) {
        if (c1 == null || c1.size() == 0) return (c2 == null || c2.size() == 0) ? 0 : -1;
        if (c2 == null || c2.size() == 0) return 1;
        TIMMessage timMessage1 = c1.get(0);
        TIMMessage timMessage2 = c2.get(0);
        if (timMessage1.timestamp() < timMessage2.timestamp())
            return 1;
        else if (timMessage1.timestamp() > timMessage2.timestamp())
            return -1;
        else
            return 0;
    }
}
