/*
 * Carries a remaining-time value as a long and the id of the previous room, with accessors only
 * and no checks or unit conversion.
 */
package com.belrevel.surelive.mvp.model.entity.room;

import com.belrevel.surelive.mvp.model.entity.AbstractEntity;

public class CpRoomDataEntity  extends AbstractEntity{
    //cp剩余时间
    private long cpLeftTime;
    private String oldRoomId; //上个房间号

    public long getCpLeftTime() {
        return cpLeftTime;
    }

    public void setCpLeftTime(long cpLeftTime) {
        this.cpLeftTime = cpLeftTime;
    }

    public String getOldRoomId() {
        return oldRoomId;
    }

    public void setOldRoomId(String oldRoomId) {
        this.oldRoomId = oldRoomId;
    }
}
