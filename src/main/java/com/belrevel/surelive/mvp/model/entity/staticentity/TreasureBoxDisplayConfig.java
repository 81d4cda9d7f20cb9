/*
 * Holds one display rule as a mutable bean: a boxed Long ids, a description, and two Strings,
 * channelhide and versionhide.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 宝箱显示配置
 */
public class TreasureBoxDisplayConfig extends BaseStaticDataEntity {

    private Long ids;
    private String description;
    /**
     * channelhide and versionhide are raw Strings. This class never splits them or matches them
     * against a channel or version, so that work belongs to whoever reads them.
     */
    private String channelhide;
    private String versionhide;

    public TreasureBoxDisplayConfig(Long ids, String description, String channelhide, String versionhide) {
        this.ids = ids;
        this.description = description;
        this.channelhide = channelhide;
        this.versionhide = versionhide;
    }

    public TreasureBoxDisplayConfig() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChannelhide() {
        return channelhide;
    }

    public void setChannelhide(String channelhide) {
        this.channelhide = channelhide;
    }

    public String getVersionhide() {
        return versionhide;
    }

    public void setVersionhide(String versionhide) {
        this.versionhide = versionhide;
    }
}
