/*
 * Pairs a boxed Long ids with a String userId. Both are null after the no-argument constructor,
 * and both are returned as stored, with no validation of either value.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 视频房白名单
 */
public class VideoRoomWriteList extends BaseStaticDataEntity {

    private Long ids;
    private String userId;

    public VideoRoomWriteList(Long ids, String userId) {
        this.ids = ids;
        this.userId = userId;
    }

    public VideoRoomWriteList() {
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
