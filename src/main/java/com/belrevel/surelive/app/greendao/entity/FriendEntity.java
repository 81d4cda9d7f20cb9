package com.belrevel.surelive.app.greendao.entity;

/**
 * 好友表行，只有自增主键
 */
public class FriendEntity {

    /**
     * This is the row's only field and also its key. It stays null until a key is given.
     */
    private Long ids;

    public FriendEntity(Long ids) {
        this.ids = ids;
    }

    public FriendEntity() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }
}
