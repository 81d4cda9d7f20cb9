/*
 * Pairs a user-enter event with one Drawable. Both are fixed at construction and read only through
 * getters, with no null check on either.
 */
package com.belrevel.surelive.mvp.model.entity;

import android.graphics.drawable.Drawable;

import com.belrevel.surelive.RoomProto2;

public class EnterMessageEntity {


    private RoomProto2.UserEnterEvent broadcast;
    private Drawable drawable;

    public EnterMessageEntity(RoomProto2.UserEnterEvent broadcast, Drawable drawable) {
        this.broadcast = broadcast;
        this.drawable = drawable;
    }

    public RoomProto2.UserEnterEvent getBroadcast() {
        return broadcast;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
