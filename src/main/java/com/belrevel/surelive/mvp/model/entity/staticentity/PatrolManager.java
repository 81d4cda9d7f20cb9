/*
 * Holds a single boxed Long ids. It is null after the no-argument constructor and is otherwise
 * exactly what the constructor or setter stored.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 巡管（静态表PatrolManager）
 */
public class PatrolManager extends BaseStaticDataEntity {

    private Long ids;

    public PatrolManager(Long ids) {
        this.ids = ids;
    }

    public PatrolManager() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }
}
