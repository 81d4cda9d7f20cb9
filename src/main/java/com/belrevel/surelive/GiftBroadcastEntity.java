/*
 * Carries the data for one gift broadcast: the gift entry, gift and group counts, room id and
 * name, sender and receiver nicknames, a prepared SpannableString and a car. It is a plain holder
 * with getters and setters that store and return values unchanged, with no validation. The ints
 * default to 0 and the references to null until set.
 */
package com.belrevel.surelive;

import android.text.SpannableString;

import com.belrevel.surelive.mvp.model.entity.AbstractEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

/**
 *
 * 礼物广播实体
 */

public class GiftBroadcastEntity extends AbstractEntity {

    /**
     * The gift entry is stored by reference, with no copy made.
     */
    private GiftListEntity giftListEntity;
    /**
     * groupNum and giftNum are separate counts. Both stay 0 unless their setters are called.
     */
    private int groupNum;
    private String roomId;
    private int giftNum;

    private String roomName;

    private String fromNickName;
    private String toNickName;
    /**
     * The setter keeps the instance it is given, so span changes made to that SpannableString
     * later show through getSpannableString().
     */
    private SpannableString spannableString;

    /**
     * Stays null when the broadcast carries no car.
     */
    private CarList carList;//座驾

    public GiftListEntity getGiftListEntity() {
        return giftListEntity;
    }

    public void setGiftListEntity(GiftListEntity giftListEntity) {
        this.giftListEntity = giftListEntity;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public SpannableString getSpannableString() {
        return spannableString;
    }

    public void setSpannableString(SpannableString spannableString) {
        this.spannableString = spannableString;
    }

    public CarList getCarList() {
        return carList;
    }

    public void setCarList(CarList carList) {
        this.carList = carList;
    }
}
