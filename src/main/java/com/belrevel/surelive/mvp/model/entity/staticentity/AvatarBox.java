/*
 * A static-table row for one avatar box, with a getter and setter per field and two constructors.
 * The eleven-argument constructor fills the stored columns; num and remainTime are not among its
 * parameters and stay 0 until their setters run.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 头像框（静态表AvatarBox）；num与remainTime来自背包状态，不入库
 */
public class AvatarBox extends BaseStaticDataEntity {

    /**
     * ids is a boxed Long and may be null, while the other numeric fields are primitives that
     * default to 0.
     */
    private Long ids;
    private String avatarboxid;
    private String name;
    private int price;
    private int gifttype;
    private int pictype;
    private String h5url;
    /**
     * starttime, endtime and updatetime are kept as raw strings; this class neither parses nor
     * compares them, so their format is whatever the caller supplies.
     */
    private String starttime;
    private String endtime;
    private String updatetime;
    private boolean valid;
    /**
     * num and remainTime are plain ints with no range check, so a negative value is stored as
     * given.
     */
    private int num;
    private int remainTime;

    /**
     * Each argument is copied straight into its field, with no checks or defaults.
     */
    public AvatarBox(Long ids, String avatarboxid, String name, int price, int gifttype, int pictype, String h5url, String starttime, String endtime, String updatetime, boolean valid) {
        this.ids = ids;
        this.avatarboxid = avatarboxid;
        this.name = name;
        this.price = price;
        this.gifttype = gifttype;
        this.pictype = pictype;
        this.h5url = h5url;
        this.starttime = starttime;
        this.endtime = endtime;
        this.updatetime = updatetime;
        this.valid = valid;
    }

    public AvatarBox() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getAvatarboxid() {
        return avatarboxid;
    }

    public void setAvatarboxid(String avatarboxid) {
        this.avatarboxid = avatarboxid;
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

    public int getGifttype() {
        return gifttype;
    }

    public void setGifttype(int gifttype) {
        this.gifttype = gifttype;
    }

    public int getPictype() {
        return pictype;
    }

    public void setPictype(int pictype) {
        this.pictype = pictype;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * The boolean getter is named getValid rather than isValid.
     */
    public boolean getValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }
}
