package com.belrevel.surelive.mvp.model.entity;

/**
 * Event carrying one message key ("go_square", "follow").
 */
public class MessageEvent {
    /**
     * Set only by the constructor, so an event's key never changes after it is created.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public MessageEvent(String message) {
        this.message = message;
    }
}
