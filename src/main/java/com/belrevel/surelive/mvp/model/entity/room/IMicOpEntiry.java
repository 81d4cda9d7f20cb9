/*
 * A read-only view of a mic seat: its occupant, position, lock and ban flags.
 */
package com.belrevel.surelive.mvp.model.entity.room;

public interface IMicOpEntiry {

    int getJobId();

    String getUserId();

    String getNickName();

    int getPosition();

    boolean isLock();

    boolean isForbidMic();
}
