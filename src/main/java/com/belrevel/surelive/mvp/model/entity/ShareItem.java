/*
 * Describes one share target for display: an id, a label and an int icon id, all set once in the
 * constructor and only read afterward.
 */
package com.belrevel.surelive.mvp.model.entity;

/**
 * 描述：分享item
 */

public class ShareItem {
    private int shareId;
    private String name;
    private int iconId;

    public ShareItem(int shareId, String name, int iconId) {
        this.shareId = shareId;
        this.name = name;
        this.iconId = iconId;
    }

    public int getShareId() {
        return shareId;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }
}
