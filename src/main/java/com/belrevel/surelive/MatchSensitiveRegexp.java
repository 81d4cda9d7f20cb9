/*
 * A static-data row pairing an ids number with a regular-expression string, with a no-argument
 * constructor and setters alongside the full constructor.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.BaseStaticDataEntity;

/**
 * 私聊敏感内容匹配正则（静态表MatchSensitiveRegexp）
 */
public class MatchSensitiveRegexp extends BaseStaticDataEntity {

    /**
     * A boxed Long, so an unset id stays null.
     */
    private Long ids;
    private String regexp;

    public MatchSensitiveRegexp(Long ids, String regexp) {
        this.ids = ids;
        this.regexp = regexp;
    }

    public MatchSensitiveRegexp() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getRegexp() {
        return regexp;
    }

    public void setRegexp(String regexp) {
        this.regexp = regexp;
    }
}
