/*
 * Immutable carrier for one long timestamp set by the constructor.
 */
package com.belrevel.surelive;

public class TimeEvent {
    private long timestamp;

    public TimeEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
