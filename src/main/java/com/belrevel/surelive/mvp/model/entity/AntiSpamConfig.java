/*
 * Row bean with a boxed ids that stays null until set. value is kept as a String, not a boolean,
 * and this class does not test it.
 */
package com.belrevel.surelive.mvp.model.entity;

import com.belrevel.surelive.mvp.model.entity.staticentity.BaseStaticDataEntity;

/**
 * 反垃圾开关配置（静态表CS_AntiSpamConfig），value为"1"时开启
 */
public class AntiSpamConfig extends BaseStaticDataEntity {

    private Long ids;
    private String value;

    public AntiSpamConfig(Long ids, String value) {
        this.ids = ids;
        this.value = value;
    }

    public AntiSpamConfig() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
