/*
 * Describes one item in a multi-type message list. The constructor fixes the type, getItemType
 * turns it into the adapter's view type, and setters fill in gift, text, emoji bitmap, sender and
 * receiver, car, box, gift list and hat-grab data as each kind of message needs. Every field
 * except type is mutable and starts at its Java default. getContent never returns null, so a view
 * can bind the text directly.
 */
package com.belrevel.surelive.mvp.model.entity;

import android.graphics.Bitmap;

import com.belrevel.common.base.adapter.entity.MultiItemEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import java.util.List;

public class SendMessageEntity implements MultiItemEntity {

    /**
     * type has no setter; the single constructor fixes it, and it is read both raw through getType
     * and mapped through getItemType.
     */
    private int             type;
    private String          giftId;
    /**
     * giftNum is kept as text while groupNum is an int; nothing here converts between them.
     */
    private String          giftNum;
    private int             groupNum;
    private String          content;
    /**
     * The decoded Bitmap lives inside the entity, so the image stays in memory for as long as the
     * message object is referenced.
     */
    private Bitmap          bigEmojiBitmap;
    private SendUserEntity  receiver; //接受者
    private SendUserEntity  sender;   //发送者
    private int             levelType;
    private boolean         showWelcome;
    private UserBaseVo      userBaseVo1;
    private UserBaseVo      userBaseVo2;
    private String          carId;
    private String          boxId;
    /**
     * The update time is stored as text under this spelling and is never parsed here.
     */
    private String          updateTiem;
    private List<String> giftList;

    //抢帽子 飘屏消息
    private GrabHatConfig grabHat;
    // cp抢帽子 飘屏消息
    private GrabHatConfig cpGrabHat;
    // 抢到的帽子，有效期**小时的消息
    private boolean isHatBuff;

    /**
     * The field is named isHatBuff, but the accessor pair isHatBuff/setHatBuff gives bean tools
     * the property name hatBuff.
     */
    public boolean isHatBuff() {
        return isHatBuff;
    }

    public void setHatBuff(boolean hatBuff) {
        isHatBuff = hatBuff;
    }

    public GrabHatConfig getCpGrabHat() {
        return cpGrabHat;
    }

    public void setCpGrabHat(GrabHatConfig cpGrabHat) {
        this.cpGrabHat = cpGrabHat;
    }

    public GrabHatConfig getGrabHat() {
        return grabHat;
    }

    public void setGrabHat(GrabHatConfig grabHat) {
        this.grabHat = grabHat;
    }

    public UserBaseVo getUserBaseVo1() {
        return userBaseVo1;
    }

    public void setUserBaseVo1(UserBaseVo userBaseVo1) {
        this.userBaseVo1 = userBaseVo1;
    }

    public UserBaseVo getUserBaseVo2() {
        return userBaseVo2;
    }

    public void setUserBaseVo2(UserBaseVo userBaseVo2) {
        this.userBaseVo2 = userBaseVo2;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    @Override
    public int getItemType() {
        // Maps type 0 to view type 1 and passes every other value through. For example, new
        // SendMessageEntity(0) reports item type 1 while getType still returns 0, and new
        // SendMessageEntity(5) reports 5 from both.
        return type == 0 ? 1 : type;
    }

    /**
     * This is the only constructor, so every message must be given a type when it is created.
     */
    public SendMessageEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getContent() {
        // Returns a single space instead of null, so callers always get a non-empty string; an
        // empty string that was set explicitly is still returned unchanged.
        if (content == null)
            return " ";
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Bitmap getBigEmojiBitmap() {
        return bigEmojiBitmap;
    }

    public void setBigEmojiBitmap(Bitmap bigEmojiBitmap) {
        this.bigEmojiBitmap = bigEmojiBitmap;
    }

    public SendUserEntity getReceiver() {
        return receiver;
    }

    public void setReceiver(SendUserEntity receiver) {
        this.receiver = receiver;
    }

    public SendUserEntity getSender() {
        return sender;
    }

    public void setSender(SendUserEntity sender) {
        this.sender = sender;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public boolean isShowWelcome() {
        return showWelcome;
    }

    public void setShowWelcome(boolean showWelcome) {
        this.showWelcome = showWelcome;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getUpdateTiem() {
        return updateTiem;
    }

    public void setUpdateTiem(String updateTiem) {
        this.updateTiem = updateTiem;
    }

    @Override
    public String toString() {
        // Leaves out the bitmap, car id, update time, gift list and hat fields, and prints sender
        // and receiver through their own toString.
        return "SendMessageEntity{" +
                "type=" + type +
                ", giftId='" + giftId + '\'' +
                ", giftNum='" + giftNum + '\'' +
                ", groupNum=" + groupNum +
                ", content='" + content + '\'' +
                ", levelType=" + levelType +
                ", receiver=" + receiver +
                ", sender=" + sender +
                ", userBaseVo1=" + userBaseVo1 +
                ", userBaseVo2=" + userBaseVo2 +
                ", boxId=" + boxId +
                '}';
    }

    public void setGiftList(List<String> giftList) {
        this.giftList = giftList;
    }

    public List<String> getGiftList() {
        return giftList;
    }
}
