/*
 * Pairs an int id with an int value, plus a separate boxed Long ids, in a mutable bean. Each field
 * is stored and returned unchanged, and the ints default to 0 while ids stays null.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 游客模式配置
 */
public class VisitorModelConfig extends BaseStaticDataEntity {

    private Long ids;
    private int id;
    private int value;

    public VisitorModelConfig(Long ids, int id, int value) {
        this.ids = ids;
        this.id = id;
        this.value = value;
    }

    public VisitorModelConfig() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
