/*
 * Orders chat messages by ascending timestamp, so the oldest comes first; compare casts both
 * arguments to Message.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.app.chat.model.Message;

import java.util.Comparator;

public class MessageTimeComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareTime((Message) o, (Message) o1);
    }

    public int compareTime(Message c1, Message c2) {
        // Example: timestamps 50 and 40 return 1, so the time-40 message sorts first.
        if (c1.getMessage().timestamp() > c2.getMessage().timestamp())
            return 1;
        else if (c1.getMessage().timestamp() < c2.getMessage().timestamp())
            return -1;
        else
            return 0;
    }
}
