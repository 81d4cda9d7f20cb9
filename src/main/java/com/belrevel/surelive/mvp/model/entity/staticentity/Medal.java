/*
 * Holds one medal row. The five-arg constructor leaves isSelect, isNew and remainTime at their
 * defaults of false, false and 0. getOverTime turns remainTime into display text: an expired
 * message at 0, otherwise a count of days or hours wrapped in a colored font tag. It finds the
 * hour count by dividing remainTime by 60 twice.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 勋章
 */

public class Medal extends BaseStaticDataEntity {
    // 是否选中
    private boolean isSelect = false;
    // 勋章id
    private int id;
    // 勋章描述
    private String description;
    // 勋章id
    private String medalid;
    // 勋章名称
    private String medalname;
    // 更新时间
    private String updatedate;
    // 是否是新增勋章
    private boolean isNew;
    // 还剩下多少时间
    private long remainTime;

    public Medal() {
    }

    /**
     * remainTime is not set here, so getOverTime returns the expired text until setRemainTime
     * supplies a nonzero value.
     */
    public Medal(int id, String description, String medalid, String medalname, String updatedate) {
        this.id = id;
        this.description = description;
        this.medalid = medalid;
        this.medalname = medalname;
        this.updatedate = updatedate;
    }


    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMedalid() {
        return this.medalid;
    }

    public void setMedalid(String medalid) {
        this.medalid = medalid;
    }

    public String getMedalname() {
        return this.medalname;
    }

    public void setMedalname(String medalname) {
        this.medalname = medalname;
    }

    public String getUpdatedate() {
        return this.updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * 求出勋章的过期时间
     *
     * @return 过期时间
     */
    public String getOverTime() {
        // Only exactly 0 takes the expired branch; any other value, including a negative one, goes
        // on to the hour count.
        if (getRemainTime() == 0) {
            return "已过期";
        } else {
            // Integer division truncates: 7199 gives 1 hour and 3599 gives 0.
            long hours = getRemainTime() / 60 / 60;
            // The test is strictly greater than 24, so exactly 24 hours still shows as hours.
            // 90000 gives 25 hours and shows 25 / 24 = 1 day; 172800 gives 48 hours and shows 2
            // days.
            if (hours > 24) {
                return "剩余<font color=#FF7F99>" + hours / 24 + "</font>天";
            } else {
                // A remainder under one hour (1 to 3599) shows as 1 hour instead of 0. The text
                // embeds a font tag with a color, so it displays as markup unless rendered as
                // HTML.
                return "剩余<font color=#FF7F99>" + (hours == 0 ? 1 : hours) + "</font>小时";
            }
        }
    }
}
