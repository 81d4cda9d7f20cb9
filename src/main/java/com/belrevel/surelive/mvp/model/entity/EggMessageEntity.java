/*
 * Pairs a smash-egg result broadcast with a list of drawables. Both are set once in the
 * constructor and read through getters, and the list reference is stored as given.
 */
package com.belrevel.surelive.mvp.model.entity;

import android.graphics.drawable.Drawable;

import com.belrevel.surelive.GiftProto2;

import java.util.List;

public class EggMessageEntity {


    private GiftProto2.SmashEggResultBroadcast broadcast;
    private List<Drawable> drawableList;

    public EggMessageEntity(GiftProto2.SmashEggResultBroadcast broadcast, List<Drawable> drawableList) {
        this.broadcast = broadcast;
        this.drawableList = drawableList;
    }

    public GiftProto2.SmashEggResultBroadcast getBroadcast() {
        return broadcast;
    }

    public List<Drawable> getDrawableList() {
        return drawableList;
    }
}
