package com.belrevel.surelive.mvp.model.entity.room;

import com.belrevel.surelive.mvp.model.entity.AbstractEntity;

/**
 * The user sitting on the guest seat of a dating room, as shown on the room card.
 */
public class MicUserBase extends AbstractEntity {
    /**
     * These names must match the server message's field names, because RoomConvert copies by name.
     * A field whose name has no match keeps its default.
     */
    private String userId;
    private String nickName;
    private long logoTime;
    private String thirdIconurl;
    private int sex;
    private int age;
    private String position;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public long getLogoTime() {
        return logoTime;
    }

    public String getThirdIconurl() {
        return thirdIconurl;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getPosition() {
        return position;
    }
}
