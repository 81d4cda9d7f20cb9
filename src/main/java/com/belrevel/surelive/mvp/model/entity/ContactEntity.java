/*
 * Carries one contact row for multi-type lists and compares contacts by userId alone. The flags
 * selected, member and onRoom can change freely without affecting equals or hashCode. So a set or
 * list lookup still finds a copy after its flags differ from the original's.
 */
package com.belrevel.surelive.mvp.model.entity;

import com.belrevel.common.base.adapter.entity.MultiItemEntity;

import java.util.Objects;

/**
 * A friend or group member in the contact pickers: letter title, selection and membership state.
 */
public class ContactEntity extends AbstractEntity implements MultiItemEntity, Cloneable {
    /**
     * Returned by getItemType, which MultiItemEntity requires; this class gives it no fixed
     * values.
     */
    private int itemType;
    private String userId;
    private String name;
    private String avatarUrl;
    private String title;
    private String cuteUserId;
    private boolean selected;
    private boolean member;
    private boolean onRoom;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCuteUserId() {
        return cuteUserId;
    }

    public void setCuteUserId(String cuteUserId) {
        this.cuteUserId = cuteUserId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public boolean isOnRoom() {
        return onRoom;
    }

    public void setOnRoom(boolean onRoom) {
        this.onRoom = onRoom;
    }

    @Override
    public ContactEntity clone() {
        try {
            return (ContactEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here; wrapping in
            // AssertionError spares callers a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * The same user, whichever copy (the filtered list holds clones).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactEntity)) return false;
        // Two contacts whose userId is null count as equal, since Objects.equals(null, null) is
        // true.
        return Objects.equals(userId, ((ContactEntity) o).userId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal userIds give equal hashes, and a null userId hashes to 0.
        return Objects.hashCode(userId);
    }
}
