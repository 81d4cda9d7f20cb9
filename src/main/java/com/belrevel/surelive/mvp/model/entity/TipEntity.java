package com.belrevel.surelive.mvp.model.entity;

/**
 * Payload of a tip message in chat.
 */
public class TipEntity {
    /**
     * Plain text; null when the payload carries none.
     */
    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
