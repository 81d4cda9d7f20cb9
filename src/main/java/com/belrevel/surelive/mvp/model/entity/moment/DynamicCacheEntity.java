/*
 * Flat record of a square moment that holds its user, moment and change data as strings, not
 * objects, plus the moment id, the list index and a type number. It has no logic: one constructor
 * sets all seven fields in a single call, and the empty one leaves them for the setters. Nothing
 * here parses or builds the strings, so callers must convert them both ways.
 */
package com.belrevel.surelive.mvp.model.entity.moment;

public class DynamicCacheEntity {
    /**
     * Boxed Long, so it can be null, while index and dynamicType default to 0.
     */
    private Long ids;

    private String momentId;
    private String userBaseVo;
    private String momentVO;
    private String changes;
    private int index;
    private int dynamicType;

    public DynamicCacheEntity(Long ids, String momentId, String userBaseVo,
            String momentVO, String changes, int index, int dynamicType) {
        this.ids = ids;
        this.momentId = momentId;
        this.userBaseVo = userBaseVo;
        this.momentVO = momentVO;
        this.changes = changes;
        this.index = index;
        this.dynamicType = dynamicType;
    }

    public DynamicCacheEntity() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getUserBaseVo() {
        return userBaseVo;
    }

    public void setUserBaseVo(String userBaseVo) {
        this.userBaseVo = userBaseVo;
    }

    public String getMomentVO() {
        return momentVO;
    }

    public void setMomentVO(String momentVO) {
        this.momentVO = momentVO;
    }

    public String getChanges() {
        return changes;
    }

    public void setChanges(String changes) {
        this.changes = changes;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }
}
