/*
 * Immutable-from-outside event: one message, fixed at construction, with no setter.
 */
package com.belrevel.surelive;

/**
 * Event carrying a single message string.
 */
public class PeerMessagedEvent {
    private String message;

    public String getMessage() {
        return message;
    }

    public PeerMessagedEvent(String message) {
        this.message = message;
    }

}
