/*
 * Wraps a single user id string; the empty constructor leaves it null, and nothing checks its
 * format.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

public class VideoWhitelist extends BaseStaticDataEntity {
    private String userId;

    public VideoWhitelist(String userId) {
        this.userId = userId;
    }

    public VideoWhitelist() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
