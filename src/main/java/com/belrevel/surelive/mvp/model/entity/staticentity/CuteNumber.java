/*
 * Holds a single boxed Long ids. It is null after the no-argument constructor and is otherwise
 * exactly what the constructor or setter stored.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 靓号（静态表CS_CuteNumber）
 */
public class CuteNumber extends BaseStaticDataEntity {

    private Long ids;

    public CuteNumber(Long ids) {
        this.ids = ids;
    }

    public CuteNumber() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }
}
