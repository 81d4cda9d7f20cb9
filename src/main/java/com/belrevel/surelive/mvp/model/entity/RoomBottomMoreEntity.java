package com.belrevel.surelive.mvp.model.entity;

/**
 * An item of the room "more" panel: icon, label and whether it can be tapped.
 */
public class RoomBottomMoreEntity {
    /**
     * Android resource id of the icon. It has no setter, so it is fixed at construction.
     */
    private int resId;
    private String text;
    /**
     * text and enable can be changed after construction without building a new item.
     */
    private boolean enable;

    public int getResId() {
        return resId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public RoomBottomMoreEntity(int resId, String text, boolean enable) {
        this.resId = resId;
        this.text = text;
        this.enable = enable;
    }
}
