/*
 * Pairs an int id with an int value, plus a separate boxed Long ids, in a mutable bean; the
 * constructor and setters store each field as given and the getters return it unchanged.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 内容控制配置（静态表CS_ContentControlConfig）
 */
public class ContentControlConfig extends BaseStaticDataEntity {

    /**
     * Boxed, so it stays null after the no-argument constructor, while id and value default to 0.
     */
    private Long ids;
    private int id;
    private int value;

    public ContentControlConfig(Long ids, int id, int value) {
        this.ids = ids;
        this.id = id;
        this.value = value;
    }

    public ContentControlConfig() {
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
