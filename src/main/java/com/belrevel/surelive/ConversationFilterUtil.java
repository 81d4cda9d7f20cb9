package com.belrevel.surelive;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The service accounts and system groups of IM (feedback, secretary, ban notices, official
 * news): they have their own entries, not rows of the conversation list or group chats. Also the
 * flag that asks the conversation list to reload when it is shown again.
 */
public class ConversationFilterUtil {

    private static final Set<String> SPECIAL = new HashSet<>(Arrays.asList("10001", "10003", "SYS10001", "SYS10002"));

    /**
     * Volatile, so a flag set on one thread is seen by the thread that shows the list.
     */
    private static volatile boolean pendingRefresh;

    public static boolean isSpecialConversation(String peer) {
        // A null peer counts as not special.
        return peer != null && SPECIAL.contains(peer);
    }

    public static boolean hasPendingRefresh() {
        return pendingRefresh;
    }

    public static void setPendingRefresh(boolean refresh) {
        pendingRefresh = refresh;
    }
}
