/*
 * Holds one recharge offer as string-valued data, with a Long ids and a String id kept side by
 * side. Beyond plain getters and setters, two readers derive values: getProductName turns a null
 * desc into an empty string, and getDisplayGoldShell adds the bonus amount to the base amount for
 * display. No field is validated when set, so numeric-looking fields such as price and goldShell
 * hold whatever text they were given.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

import com.belrevel.surelive.StringUtils;

public class Recharge extends BaseStaticDataEntity {
    /**
     * Kept apart from the String id below; neither is checked for null or uniqueness in this
     * class.
     */
    private Long ids;
    private String id;
    /**
     * Also read through getProductName, which turns null into an empty string.
     */
    private String desc;

    /**
     * ios/android
     */
    private String os;

    /**
     * 消费类型
     */
    private String type;

    /**
     * 砖石数量
     */
    private String goldShell;

    /**
     * 充值金额
     */
    private String price;

    /**
     * 赠送砖石
     */
    private String addGoldShell;

    /**
     * 首冲赠送砖石
     */
    private String firstAddGoldShell;

    /**
     * 赠送座驾道具id
     */
    private String carPackage;
    /**
     * 赠送礼包id
     */
    private String giftPackage;
    /**
     * 赠送头像框id
     */
    private String headFrame;

    /**
     * 赠送vip等级
     */
    private String vip;

    private String activityId;

    private String goods;

    /**
     * Held as raw text; nothing in this class parses it or compares it as a time.
     */
    private String validTime;

    /**
     * Assigns every field from its matching argument with no checks; all but ids are Strings, so
     * arguments passed in the wrong order still compile.
     */
    public Recharge(Long ids, String id, String desc, String os, String type, String goldShell, String price, String addGoldShell, String firstAddGoldShell, String carPackage, String giftPackage, String headFrame, String vip, String activityId, String goods, String validTime) {
        this.ids = ids;
        this.id = id;
        this.desc = desc;
        this.os = os;
        this.type = type;
        this.goldShell = goldShell;
        this.price = price;
        this.addGoldShell = addGoldShell;
        this.firstAddGoldShell = firstAddGoldShell;
        this.carPackage = carPackage;
        this.giftPackage = giftPackage;
        this.headFrame = headFrame;
        this.vip = vip;
        this.activityId = activityId;
        this.goods = goods;
        this.validTime = validTime;
    }

    /**
     * Leaves every field null until the setters fill it; getProductName on such an instance
     * returns an empty string.
     */
    public Recharge() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGoldShell() {
        return goldShell;
    }

    public void setGoldShell(String goldShell) {
        this.goldShell = goldShell;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddGoldShell() {
        return addGoldShell;
    }

    public void setAddGoldShell(String addGoldShell) {
        this.addGoldShell = addGoldShell;
    }

    public String getFirstAddGoldShell() {
        return firstAddGoldShell;
    }

    public void setFirstAddGoldShell(String firstAddGoldShell) {
        this.firstAddGoldShell = firstAddGoldShell;
    }

    public String getCarPackage() {
        return carPackage;
    }

    public void setCarPackage(String carPackage) {
        this.carPackage = carPackage;
    }

    public String getGiftPackage() {
        return giftPackage;
    }

    public void setGiftPackage(String giftPackage) {
        this.giftPackage = giftPackage;
    }

    public String getHeadFrame() {
        return headFrame;
    }

    public void setHeadFrame(String headFrame) {
        this.headFrame = headFrame;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Returns desc, or an empty string when desc is null, so callers can display or concatenate it
     * without a null check: desc "Gold pack" gives "Gold pack", null gives "".
     */
    public String getProductName() {
        return desc == null ? "" : desc;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    /**
     * 显示砖石数
     */
    public String getDisplayGoldShell() {
        // Any exception from parsing, including a null or non-numeric goldShell when a bonus is
        // present, ends in the catch below instead of reaching the caller.
        try {
            if (StringUtils.isNotEmpty(addGoldShell)) {
                // Both strings must parse as int, so goldShell "100" with addGoldShell "20" gives
                // "120", while "100" with "20.5" throws and yields "???".
                return String.valueOf(Integer.parseInt(goldShell) + Integer.parseInt(addGoldShell));
            } else {
                // With no bonus the base text is returned unparsed, so a non-numeric goldShell
                // passes through unchanged rather than becoming "???".
                return goldShell;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Shown in place of a count whenever either amount fails to parse.
            return "???";
        }
    }
}
