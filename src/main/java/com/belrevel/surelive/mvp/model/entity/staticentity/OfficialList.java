/*
 * Holds one official-user record with five fields, filled by the all-args constructor or left at
 * defaults by the no-arg one, each with a plain getter and setter. optuserid and userid are free
 * strings that nothing here checks or compares.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 官方用户
 */
public class OfficialList extends BaseStaticDataEntity {

    private Long ids;
    /**
     * The record carries both a boxed Long ids and a primitive int id, which are separate values
     * that nothing here keeps in step.
     */
    private int id;
    private String adddatetime;
    private String optuserid;
    private String userid;

    public OfficialList(Long ids, int id, String adddatetime, String optuserid, String userid) {
        this.ids = ids;
        this.id = id;
        this.adddatetime = adddatetime;
        this.optuserid = optuserid;
        this.userid = userid;
    }

    public OfficialList() {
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

    public String getAdddatetime() {
        return this.adddatetime;
    }

    public void setAdddatetime(String adddatetime) {
        this.adddatetime = adddatetime;
    }

    public String getOptuserid() {
        return this.optuserid;
    }

    public void setOptuserid(String optuserid) {
        this.optuserid = optuserid;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
