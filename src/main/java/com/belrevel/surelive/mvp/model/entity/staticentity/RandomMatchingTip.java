/*
 * Holds one random-matching tip text with its boxed ids key, exposed through plain getters and
 * setters. The no-arg constructor leaves both fields null.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 随机匹配提示
 */
public class RandomMatchingTip extends BaseStaticDataEntity {

    private Long ids;
    private String tips;

    public RandomMatchingTip(Long ids, String tips) {
        this.ids = ids;
        this.tips = tips;
    }

    public RandomMatchingTip() {
    }


    public Long getIds() {
        return this.ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getTips() {
        return this.tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

}
