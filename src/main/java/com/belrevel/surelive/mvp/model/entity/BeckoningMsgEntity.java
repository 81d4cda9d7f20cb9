/*
 * Plain mutable bean: every field has a setter, and each has a getter except giftNum, which can be
 * written but not read through this class.
 */
package com.belrevel.surelive.mvp.model.entity;

/**
 * Payload of a "beckoning" (heart gift) message in chat.
 */
public class BeckoningMsgEntity {
    private String giftId;
    private String giftName;
    /**
     * Kept as a raw String; nothing here parses it as a date.
     */
    private String alterdatetime;
    /**
     * giftNum and groupNum are independent ints that default to 0; nothing here relates one to the
     * other.
     */
    private int giftNum;
    private int groupNum;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getAlterdatetime() {
        return alterdatetime;
    }

    public void setAlterdatetime(String alterdatetime) {
        this.alterdatetime = alterdatetime;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }
}
