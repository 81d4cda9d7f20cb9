/*
 * Describes one voice room background as a mutable bean of five Strings. Unlike most sibling
 * entities, it has no ids field.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 语音房背景（静态表VoiceRoomBackground）
 */
public class VoiceRoomBackground extends BaseStaticDataEntity {

    private String backgroundid;
    /**
     * starttime, endtime and updatetime are plain Strings that this class never parses or
     * compares. Whether a background is currently valid is decided by its readers.
     */
    private String starttime;
    private String endtime;
    private String updatetime;
    /**
     * Kept as unparsed text; a null value is stored as given.
     */
    private String visibleroom;

    public VoiceRoomBackground(String backgroundid, String starttime, String endtime, String updatetime, String visibleroom) {
        this.backgroundid = backgroundid;
        this.starttime = starttime;
        this.endtime = endtime;
        this.updatetime = updatetime;
        this.visibleroom = visibleroom;
    }

    public VoiceRoomBackground() {
    }

    public String getBackgroundid() {
        return backgroundid;
    }

    public void setBackgroundid(String backgroundid) {
        this.backgroundid = backgroundid;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getVisibleroom() {
        return visibleroom;
    }

    public void setVisibleroom(String visibleroom) {
        this.visibleroom = visibleroom;
    }
}
