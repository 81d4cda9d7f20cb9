/*
 * Holds a single boxed Long ids. It is null after the no-argument constructor and is otherwise
 * exactly what the constructor or setter stored.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 资源版本
 */
public class ResourceVersion extends BaseStaticDataEntity {

    private Long ids;

    public ResourceVersion(Long ids) {
        this.ids = ids;
    }

    public ResourceVersion() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }
}
