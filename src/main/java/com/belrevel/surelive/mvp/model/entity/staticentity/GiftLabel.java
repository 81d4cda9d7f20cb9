/*
 * Holds one gift-label record as a plain mutable bean. The all-args constructor copies its six
 * values straight into fields, and the no-arg constructor leaves them at Java defaults: null for
 * the strings and the boxed ids, 0 for id. Each field has one getter and one setter, with no
 * validation or derived state.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 礼物标签
 */

public class GiftLabel extends BaseStaticDataEntity {

    /**
     * ids is a boxed Long, so unlike the primitive id it can be null, which is what the no-arg
     * constructor leaves it as.
     */
    private Long ids;
    private int id;
    private String giftlabelname;
    /**
     * gradientbegin and gradientend are kept as raw strings, and nothing here parses or checks
     * them, so callers must cope with null or malformed values.
     */
    private String gradientbegin;
    private String gradientend;
    private String alterdatetime;

    public GiftLabel(Long ids, int id, String giftlabelname, String gradientbegin, String gradientend, String alterdatetime) {
        this.ids = ids;
        this.id = id;
        this.giftlabelname = giftlabelname;
        this.gradientbegin = gradientbegin;
        this.gradientend = gradientend;
        this.alterdatetime = alterdatetime;
    }

    public GiftLabel() {
    }


    public Long getIds() {
        return this.ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGiftlabelname() {
        return this.giftlabelname;
    }

    public void setGiftlabelname(String giftlabelname) {
        this.giftlabelname = giftlabelname;
    }

    public String getGradientbegin() {
        return this.gradientbegin;
    }

    public void setGradientbegin(String gradientbegin) {
        this.gradientbegin = gradientbegin;
    }

    public String getGradientend() {
        return this.gradientend;
    }

    public void setGradientend(String gradientend) {
        this.gradientend = gradientend;
    }

    public String getAlterdatetime() {
        return this.alterdatetime;
    }

    public void setAlterdatetime(String alterdatetime) {
        this.alterdatetime = alterdatetime;
    }

}
