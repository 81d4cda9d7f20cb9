/*
 * Holds a stage number, a long count of time left in that stage and a chosen id string. The
 * accessors do no validation; stage 0, time 0 and a null id are the defaults before any setter
 * runs.
 */
package com.belrevel.surelive.mvp.model.entity.room;

import com.belrevel.surelive.mvp.model.entity.AbstractEntity;

public class FriendRoomDataEntity extends AbstractEntity {
    private int stage;
    private long stageLeftTime;
    private String chooseId;

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public long getStageLeftTime() {
        return stageLeftTime;
    }

    public void setStageLeftTime(long stageLeftTime) {
        this.stageLeftTime = stageLeftTime;
    }

    public String getChooseId() {
        return chooseId;
    }

    public void setChooseId(String chooseId) {
        this.chooseId = chooseId;
    }
}
