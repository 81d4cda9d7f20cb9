/*
 * Holds one guardian-level row. The all-args constructor fills seven fields, each has a plain
 * getter and setter, and toString prints every field in a Name{field=value} form. Nothing is
 * computed or validated: level, exp, iconLevel, roomShow and both reduction values accept any int.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 守护等级配置表
 */
public class GuardianLevel extends BaseStaticDataEntity {

    private Long ids;
    private int level;
    private int exp;
    private int reduction;
    /**
     * This field name starts with two capitals, and its accessors keep that spelling as
     * getOTReduction and setOTReduction.
     */
    private int OTReduction;
    private int iconLevel;
    private int roomShow;

    public GuardianLevel(Long ids, int level, int exp, int reduction, int OTReduction, int iconLevel, int roomShow) {
        this.ids = ids;
        this.level = level;
        this.exp = exp;
        this.reduction = reduction;
        this.OTReduction = OTReduction;
        this.iconLevel = iconLevel;
        this.roomShow = roomShow;
    }

    /**
     * ids stays null and every int stays 0, so toString on a fresh instance prints "ids=null"
     * followed by zeros.
     */
    public GuardianLevel() {
    }


    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getReduction() {
        return reduction;
    }

    public void setReduction(int reduction) {
        this.reduction = reduction;
    }

    public int getOTReduction() {
        return OTReduction;
    }

    public void setOTReduction(int OTReduction) {
        this.OTReduction = OTReduction;
    }

    public int getIconLevel() {
        return iconLevel;
    }

    public void setIconLevel(int iconLevel) {
        this.iconLevel = iconLevel;
    }

    public int getRoomShow() {
        return roomShow;
    }

    public void setRoomShow(int roomShow) {
        this.roomShow = roomShow;
    }

    @Override
    public String toString() {
        // String concatenation renders each value directly. For example, new GuardianLevel(1L, 2,
        // 100, 5, 3, 2, 1) prints GuardianLevel{ids=1, level=2, exp=100, reduction=5,
        // OTReduction=3, iconLevel=2, roomShow=1}.
        return "GuardianLevel{" +
                "ids=" + ids +
                ", level=" + level +
                ", exp=" + exp +
                ", reduction=" + reduction +
                ", OTReduction=" + OTReduction +
                ", iconLevel=" + iconLevel +
                ", roomShow=" + roomShow +
                '}';
    }
}
