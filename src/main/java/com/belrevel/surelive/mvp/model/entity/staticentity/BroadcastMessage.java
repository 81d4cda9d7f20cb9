/*
 * Holds one broadcast row whose fields, apart from the Long ids, are all Strings, including the
 * zh_cn, tw_cn and en columns. It is built either by the fourteen-argument constructor, whose
 * parameters follow field declaration order, or by the empty constructor followed by the inherited
 * parse, which matches header names such as "zh_cn" to field names exactly and stores each String
 * cell unconverted.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * @Title: 广播
 * @Package: com.belrevel.surelive.mvp.model.entity.staticentity
 */
public class BroadcastMessage extends BaseStaticDataEntity {

    private Long ids;
    /**
     * The String id is a separate field from the Long ids; a header named "id" fills only this
     * one.
     */
    private String id;
    private String type;
    private String minType;
    private String tabType;
    private String handleType;
    private String randomId;
    /**
     * repeat and overTime are kept as raw text; parse applies no numeric or time conversion to
     * String fields, so any cell, including an empty one, is stored as given.
     */
    private String repeat;
    private String overTime;
    private String title;
    private String desc;
    /**
     * The underscores are part of the names parse looks up by exact header text, so renaming one
     * of these fields stops its column from loading.
     */
    private String zh_cn;
    private String tw_cn;
    private String en;

    /**
     * Arguments are assigned positionally in declaration order; since all but the first are
     * Strings, two swapped arguments still compile and show up only in the stored values.
     */
    public BroadcastMessage(Long ids,String id,String type,String minType,String tabType,String handleType,String randomId,String repeat,String overTime,String title,String desc,
                            String zh_cn,String tw_cn,String en){
        this.ids = ids;
        this.id = id;
        this.type = type;
        this.minType = minType;
        this.tabType = tabType;
        this.handleType = handleType;
        this.randomId = randomId;
        this.repeat = repeat;
        this.overTime = overTime;
        this.title = title;
        this.desc = desc;
        this.zh_cn = zh_cn;
        this.tw_cn = tw_cn;
        this.en = en;
    }

    public BroadcastMessage(){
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMinType() {
        return minType;
    }

    public void setMinType(String minType) {
        this.minType = minType;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public String getRandomId() {
        return randomId;
    }

    public void setRandomId(String randomId) {
        this.randomId = randomId;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getZh_cn() {
        return zh_cn;
    }

    public void setZh_cn(String zh_cn) {
        this.zh_cn = zh_cn;
    }

    public String getTw_cn() {
        return tw_cn;
    }

    public void setTw_cn(String tw_cn) {
        this.tw_cn = tw_cn;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }
}
