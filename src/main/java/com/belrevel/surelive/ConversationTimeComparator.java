/*
 * Orders conversations by the time of their last message; compare casts both arguments to
 * Conversation and delegates to compareLastMessageTime.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.app.chat.model.Conversation;

import java.util.Comparator;
import java.util.Date;

/**
 * 会话时间比较器
 */
public class ConversationTimeComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareLastMessageTime((Conversation) o, (Conversation) o1);
    }

    /**
     * Newest last message first; equal times return 0.
     */
    public int compareLastMessageTime(Conversation c1, Conversation c2) {
        // Dates serve only for before(); example: times 100 and 200 make date1 before date2, so
        // the result is 1 and the time-200 conversation comes first.
        Date date1 = new Date(c1.getLastMessageTime());
        Date date2 = new Date(c2.getLastMessageTime());
        if (date1.before(date2))
            return 1;
        else if (date2.before(date1))
            return -1;
        else
            return 0;
    }
}
