package com.belrevel.surelive.mvp.model.entity;

/**
 * A duration offered for a lovers room: its label and length in seconds.
 */
public class LoversRoomTimeEntity {
    private String name;
    /**
     * Seconds, held as a long; a one-hour option would be 3600.
     */
    private long time;

    public long getTime() {
        return time;
    }

    public LoversRoomTimeEntity(String name, long time) {
        this.name = name;
        this.time = time;
    }

    /**
     * The picker shows the label.
     */
    @Override
    public String toString() {
        return name;
    }
}
