/*
 * Holds one newcomer-package row of four fields, set by the all-args constructor or left null by
 * the no-arg one, each with a plain getter and setter. days, award and items are all kept as
 * strings, and nothing here parses them or checks their format.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 新手 礼包
 */
public class NewHandPkg extends BaseStaticDataEntity {

    private Long ids;
    private String days;
    private String award;
    private String items;



    public NewHandPkg(Long ids, String days, String award, String items) {
        this.ids = ids;
        this.days = days;
        this.award = award;
        this.items = items;
    }

    public NewHandPkg() {
    }


    public Long getIds() {
        return this.ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getDays() {
        return this.days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getItems() {
        return this.items;
    }

    public void setItems(String items) {
        this.items = items;
    }
}
