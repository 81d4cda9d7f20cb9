/*
 * Maps an int id to a String type, plus a boxed Long ids, in a mutable bean with no logic. Each
 * field is returned exactly as the constructor or a setter left it.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 房间类型（静态表RoomType）
 */
public class RoomType extends BaseStaticDataEntity {

    private Long ids;
    private int id;
    private String type;

    public RoomType(Long ids, int id, String type) {
        this.ids = ids;
        this.id = id;
        this.type = type;
    }

    public RoomType() {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
