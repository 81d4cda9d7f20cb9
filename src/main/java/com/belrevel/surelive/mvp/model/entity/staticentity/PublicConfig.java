/*
 * Holds one shared configuration entry as a mutable bean: an int id keyed to a String value and a
 * String description, plus a boxed Long ids.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 公共配置（静态表PublicConfig）
 */
public class PublicConfig extends BaseStaticDataEntity {

    private Long ids;
    private int id;
    /**
     * Kept as raw text, so a caller that needs a number or a flag must parse it and handle null
     * itself.
     */
    private String value;
    private String desc;

    public PublicConfig(Long ids, int id, String value, String desc) {
        this.ids = ids;
        this.id = id;
        this.value = value;
        this.desc = desc;
    }

    public PublicConfig() {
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
