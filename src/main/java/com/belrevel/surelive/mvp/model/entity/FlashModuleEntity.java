/*
 * Holds a gift id and its FlashModuleType, set once in the constructor and readable only through
 * getters.
 */
package com.belrevel.surelive.mvp.model.entity;

import com.belrevel.surelive.mvp.model.enums.FlashModuleType;

/**
 * 闪现礼物的实体类
 */
public class FlashModuleEntity {
    private String giftId;
    private FlashModuleType type;

    public FlashModuleEntity(String giftId, FlashModuleType type) {
        this.giftId = giftId;
        this.type = type;
    }

    public String getGiftId() {
        return giftId;
    }

    public FlashModuleType getType() {
        return type;
    }
}
