/*
 * Maps one status code to a name and three language texts, all held as Strings next to a Long ids.
 * Nothing in this class chooses among zh_cn, tw_cn and en, so a caller reads the getter for the
 * language it needs.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

public class ResultStatus  extends BaseStaticDataEntity {

    private Long ids;

    /**
     * 状态码
     */
    private String status;

    /**
     * 状态码描述
     */
    private String name;
    /**
     * 简体
     */
    private String zh_cn;
    /**
     * 繁体
     */
    private String tw_cn;
    /**
     * 英语
     */
    private String en;

    /**
     * Sets all six fields in order; its five String parameters can be swapped without a compile
     * error.
     */
    public ResultStatus(Long ids, String status, String name, String zh_cn, String tw_cn, String en) {
        this.ids = ids;
        this.status = status;
        this.name = name;
        this.zh_cn = zh_cn;
        this.tw_cn = tw_cn;
        this.en = en;
    }

    /**
     * Leaves every field null; with no toString override, printing an instance gives the default
     * Object form.
     */
    public ResultStatus() {
    }

    public String getStatus() {
        return status;
    }

    public String getTw_cn() {
        return tw_cn;
    }

    public void setTw_cn(String tw_cn) {
        this.tw_cn = tw_cn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZh_cn() {
        return zh_cn;
    }

    public void setZh_cn(String zh_cn) {
        this.zh_cn = zh_cn;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }
}
