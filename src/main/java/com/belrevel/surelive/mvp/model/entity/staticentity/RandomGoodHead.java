/*
 * Holds a boxed Long ids and a String id. Both are null until set by the two-argument constructor
 * or the setters, and the class does nothing but store and return them.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 随机头像
 */
public class RandomGoodHead extends BaseStaticDataEntity {

    private Long ids;
    private String id;

    public RandomGoodHead(Long ids, String id) {
        this.ids = ids;
        this.id = id;
    }

    public RandomGoodHead() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
