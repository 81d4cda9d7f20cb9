/*
 * Records one room label assignment as a mutable bean: a String userid, an int labeid and three
 * time Strings. Unlike most sibling entities, it has no ids field.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 房间标签分配（静态表CS_RoomLabelManager）
 */
public class RoomLabelManager extends BaseStaticDataEntity {

    private String userid;
    /**
     * An int that reads 0 when the object is built with the no-argument constructor.
     */
    private int labeid;
    /**
     * starttime, endtime and alterdatetime are plain Strings that this class never parses or
     * compares. Deciding whether a label is in force falls to the code that reads them.
     */
    private String starttime;
    private String endtime;
    private String alterdatetime;

    public RoomLabelManager(String userid, int labeid, String starttime, String endtime, String alterdatetime) {
        this.userid = userid;
        this.labeid = labeid;
        this.starttime = starttime;
        this.endtime = endtime;
        this.alterdatetime = alterdatetime;
    }

    public RoomLabelManager() {
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getLabeid() {
        return labeid;
    }

    public void setLabeid(int labeid) {
        this.labeid = labeid;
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

    public String getAlterdatetime() {
        return alterdatetime;
    }

    public void setAlterdatetime(String alterdatetime) {
        this.alterdatetime = alterdatetime;
    }
}
