/*
 * Holds a success flag and a message, both set once in the constructor and exposed through getters
 * with no setters.
 */
package com.belrevel.surelive;

public class StatusMessage {
    private String message;
    private boolean success;

    public StatusMessage(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public String getMessage() {
        return this.message;
    }
}
