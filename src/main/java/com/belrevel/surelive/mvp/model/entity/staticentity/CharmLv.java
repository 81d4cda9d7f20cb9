/*
 * A static-table row for one charm level: the level number, an exp value, two description texts
 * and an int isSendMsg, with bean accessors and two constructors.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 魅力等级（静态表CharmLevel）
 */
public class CharmLv extends BaseStaticDataEntity {

    private Long ids;
    private int level;
    /**
     * level and exp are stored independently; nothing here checks that a higher level has a higher
     * exp, or ties one row to the next.
     */
    private int exp;
    private String desc;
    private String levelDesc;
    /**
     * isSendMsg is an int flag despite its is prefix, so its accessors are getIsSendMsg and
     * setIsSendMsg rather than a boolean getter.
     */
    private int isSendMsg;

    public CharmLv(Long ids, int level, int exp, String desc, String levelDesc, int isSendMsg) {
        this.ids = ids;
        this.level = level;
        this.exp = exp;
        this.desc = desc;
        this.levelDesc = levelDesc;
        this.isSendMsg = isSendMsg;
    }

    public CharmLv() {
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public int getIsSendMsg() {
        return isSendMsg;
    }

    public void setIsSendMsg(int isSendMsg) {
        this.isSendMsg = isSendMsg;
    }
}
