/*
 * Holds one gift event: the gift id and entity, two counts, a box id, sender and receiver ids and
 * names, and the room name, flash module and target points. The first nine fields can only be read
 * through this class. The last three can only be written through it.
 */
package com.belrevel.surelive;

import android.graphics.PointF;

import com.belrevel.surelive.mvp.model.entity.FlashModuleEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import java.util.List;

/**
 * A gift sent in a lovers room, as the gift animation and the banner show it.
 */
public class GiftMessage {
    private String giftId;
    private GiftListEntity gift;
    /**
     * groupNum and giftCount are separate ints, and nothing here relates one to the other.
     */
    private int groupNum;
    private int giftCount;
    private String boxId;
    private String senderId;
    private String senderName;
    private String receiverId;
    private String receiverName;
    private String roomName;
    private FlashModuleEntity flashModule;
    private List<PointF> targetPoints;

    public String getGiftId() {
        return giftId;
    }

    public GiftListEntity getGift() {
        return gift;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getBoxId() {
        return boxId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setFlashModule(FlashModuleEntity flashModule) {
        this.flashModule = flashModule;
    }

    /**
     * The caller's list is stored itself, not copied, so later changes to that list show through
     * this message.
     */
    public void setTargetPoints(List<PointF> targetPoints) {
        this.targetPoints = targetPoints;
    }
}
