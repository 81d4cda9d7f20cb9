/*
 * A static-table row for one treasure box: id, name, detail text, price and three date strings,
 * with bean accessors and two constructors. Nothing here validates or relates the fields, so a
 * startdate after enddate or a negative price is stored as given.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 宝箱（静态表CS_TreasureBox）
 */
public class CS_TreasureBox extends BaseStaticDataEntity {

    private Long ids;
    private String boxid;
    private String boxname;
    private String detail;
    private int price;
    /**
     * The dates stay as strings; comparing them as String values orders by character, which
     * matches time order only when every value uses one fixed-width format.
     */
    private String startdate;
    private String enddate;
    private String updatedate;

    /**
     * Copies each argument into its field in parameter order, and ids may be passed as null.
     */
    public CS_TreasureBox(Long ids, String boxid, String boxname, String detail, int price, String startdate, String enddate, String updatedate) {
        this.ids = ids;
        this.boxid = boxid;
        this.boxname = boxname;
        this.detail = detail;
        this.price = price;
        this.startdate = startdate;
        this.enddate = enddate;
        this.updatedate = updatedate;
    }

    public CS_TreasureBox() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getBoxid() {
        return boxid;
    }

    public void setBoxid(String boxid) {
        this.boxid = boxid;
    }

    public String getBoxname() {
        return boxname;
    }

    public void setBoxname(String boxname) {
        this.boxname = boxname;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }
}
