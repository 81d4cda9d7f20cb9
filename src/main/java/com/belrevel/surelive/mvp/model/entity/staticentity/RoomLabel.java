/*
 * Carries one label record, made of two int keys, an icon string and a modification-time string.
 * It is filled either through the four-argument constructor or through the empty constructor
 * followed by setters.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

public class RoomLabel extends BaseStaticDataEntity{
    private int id;
    private  int labeid;
    private  String icon;
    private  String alterdatetime;

    /**
     * Arguments are positional and id comes before labeid; both are int, so swapping them compiles
     * and stores each value in the other's field.
     */
    public RoomLabel(int id, int labeid, String icon, String alterdatetime) {
        this.id = id;
        this.labeid = labeid;
        this.icon = icon;
        this.alterdatetime = alterdatetime;
    }

    public RoomLabel() {
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLabeid() {
        return labeid;
    }

    public void setLabeid(int labeid) {
        this.labeid = labeid;
    }

    public String getAlterdatetime() {
        return alterdatetime;
    }

    public void setAlterdatetime(String alterdatetime) {
        this.alterdatetime = alterdatetime;
    }
}
