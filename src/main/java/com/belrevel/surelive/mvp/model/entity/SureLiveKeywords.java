/*
 * Mutable row bean whose no-arg constructor leaves ids, key and replace null and level at 0. This
 * class only stores the values and does no matching or replacing itself.
 */
package com.belrevel.surelive.mvp.model.entity;

import com.belrevel.surelive.mvp.model.entity.staticentity.BaseStaticDataEntity;

/**
 * 敏感词（静态表CS_SureLiveKeywords），level为1时整句拦截，否则以replace替换
 */
public class SureLiveKeywords extends BaseStaticDataEntity {

    private Long ids;
    private String key;
    /**
     * May be null when unset; no default text is supplied here.
     */
    private String replace;
    private int level;

    public SureLiveKeywords(Long ids, String key, String replace, int level) {
        this.ids = ids;
        this.key = key;
        this.replace = replace;
        this.level = level;
    }

    public SureLiveKeywords() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getReplace() {
        return replace;
    }

    public void setReplace(String replace) {
        this.replace = replace;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
