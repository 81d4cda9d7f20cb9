/*
 * Holds one room whitelist row, a Long ids and a String roomId, set by the two-argument
 * constructor, or by the empty constructor followed by the inherited parse, which can fill roomId
 * as plain text.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * @Title: 房间白名单
 * @Package: com.belrevel.surelive.mvp.model.entity.staticentity
 */
public class BERoomWhiteList extends BaseStaticDataEntity {

    private Long ids;
    private String roomId;

    public BERoomWhiteList(Long ids,String roomId){
        this.ids = ids;
        this.roomId = roomId;
    }

    public BERoomWhiteList(){
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


}
