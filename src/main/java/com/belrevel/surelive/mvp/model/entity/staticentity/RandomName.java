/*
 * Holds three String parts plus a boxed Long ids in a mutable bean with no logic. The class itself
 * never joins the parts together.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 随机昵称片段
 */
public class RandomName extends BaseStaticDataEntity {

    private Long ids;
    /**
     * Any part may be null, since neither the constructor nor the setters check their arguments.
     */
    private String part1;
    private String part2;
    private String part3;

    public RandomName(Long ids, String part1, String part2, String part3) {
        this.ids = ids;
        this.part1 = part1;
        this.part2 = part2;
        this.part3 = part3;
    }

    public RandomName() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getPart1() {
        return part1;
    }

    public void setPart1(String part1) {
        this.part1 = part1;
    }

    public String getPart2() {
        return part2;
    }

    public void setPart2(String part2) {
        this.part2 = part2;
    }

    public String getPart3() {
        return part3;
    }

    public void setPart3(String part3) {
        this.part3 = part3;
    }
}
