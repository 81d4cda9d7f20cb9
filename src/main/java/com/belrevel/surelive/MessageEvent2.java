package com.belrevel.surelive;

/**
 * Event carrying a single message string.
 */
public class MessageEvent2 {
    private String message;

    public String getMessage() {
        return message;
    }

    public MessageEvent2(String message) {
        this.message = message;
    }

}
