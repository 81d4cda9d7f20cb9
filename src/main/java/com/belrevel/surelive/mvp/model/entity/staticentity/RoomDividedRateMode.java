/*
 * Describes one room split mode as a mutable bean: a boxed Long ids and five String fields. They
 * are filled by the six-argument constructor or the setters, and read back unchanged.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 房间分成模式（静态表FunRoomDividedRateMode）
 */
public class RoomDividedRateMode extends BaseStaticDataEntity {

    private Long ids;
    private String id;
    private String desc;
    private String detail;
    /**
     * isDefault and isShow are Strings rather than booleans. What text marks a default or a shown
     * mode is decided by the code that reads them, because this class neither parses nor checks
     * the values.
     */
    private String isDefault;
    private String isShow;

    public RoomDividedRateMode(Long ids, String id, String desc, String detail, String isDefault, String isShow) {
        this.ids = ids;
        this.id = id;
        this.desc = desc;
        this.detail = detail;
        this.isDefault = isDefault;
        this.isShow = isShow;
    }

    public RoomDividedRateMode() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }
}
