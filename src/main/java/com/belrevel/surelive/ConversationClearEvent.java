package com.belrevel.surelive;

/**
 * Event: the local messages of one conversation, or of all stranger greetings, were cleared.
 */
public class ConversationClearEvent {
    private String identify;
    private boolean clearAll;

    public ConversationClearEvent(String identify) {
        this.identify = identify;
    }

    /**
     * Built this way, identify stays null; the other constructor leaves clearAll false.
     */
    public ConversationClearEvent(boolean clearAll) {
        this.clearAll = clearAll;
    }

    public boolean isClearAll() {
        return clearAll;
    }
}
