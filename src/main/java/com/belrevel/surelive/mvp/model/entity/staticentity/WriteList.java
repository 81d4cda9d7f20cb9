/*
 * Pairs a boxed Long ids with a String userId. Both are null after the no-argument constructor,
 * and both are returned as stored, with no checks.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 白名单（静态表CS_WriteList）
 */
public class WriteList extends BaseStaticDataEntity {

    private Long ids;
    private String userId;

    public WriteList(Long ids, String userId) {
        this.ids = ids;
        this.userId = userId;
    }

    public WriteList() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
