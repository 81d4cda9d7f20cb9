/*
 * Holds one emoji entry, a String name and an int emjiRes; it extends AbstractEntity directly, so
 * it does not inherit the parse declared in BaseStaticDataEntity.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

import com.belrevel.surelive.mvp.model.entity.AbstractEntity;

public class BigEmji extends AbstractEntity {

    private String emjiName;
    private int emjiRes;

    public BigEmji() {
    }

    public String getEmjiName() {
        return emjiName;
    }

    public void setEmjiName(String emjiName) {
        this.emjiName = emjiName;
    }

    public int getEmjiRes() {
        return emjiRes;
    }

    public void setEmjiRes(int emjiRes) {
        this.emjiRes = emjiRes;
    }
}
