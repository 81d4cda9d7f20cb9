/*
 * Carries one gift tip entry as a mutable bean: a boxed Long ids, three Strings and two ints. All
 * six are filled by the six-argument constructor or by the setters, and are returned unchanged.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 礼物提示配置（静态表GiftTipConfig）
 */
public class GiftTipConfig extends BaseStaticDataEntity {

    private Long ids;
    private String desc;
    private String giftid;
    private String name;
    /**
     * price and num are plain ints with no range check. A negative value is stored as given, and
     * both read 0 on an object built with the no-argument constructor.
     */
    private int price;
    private int num;

    public GiftTipConfig(Long ids, String desc, String giftid, String name, int price, int num) {
        this.ids = ids;
        this.desc = desc;
        this.giftid = giftid;
        this.name = name;
        this.price = price;
        this.num = num;
    }

    public GiftTipConfig() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
