/*
 * Pairs an int level with an int exp, plus a boxed Long ids, in a mutable bean. It only stores the
 * values and never derives a level from exp.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 用户等级（静态表Level）
 */
public class UserLv extends BaseStaticDataEntity {

    private Long ids;
    private int level;
    private int exp;

    public UserLv(Long ids, int level, int exp) {
        this.ids = ids;
        this.level = level;
        this.exp = exp;
    }

    public UserLv() {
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
}
