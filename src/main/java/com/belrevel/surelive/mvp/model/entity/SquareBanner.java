/*
 * Mutable bean for one banner row: image url, title, click target and int codes for type, state
 * and platform. It also holds a display window and hide lists, kept as raw Strings. The no-arg
 * constructor leaves references null and ints 0, and the other takes all eleven values in field
 * order. This class does no parsing, range check or filtering.
 */
package com.belrevel.surelive.mvp.model.entity;

import com.belrevel.surelive.mvp.model.entity.staticentity.BaseStaticDataEntity;

/**
 * 广场轮播图（静态表CS_SquareBanner）
 */
public class SquareBanner extends BaseStaticDataEntity {

    private Long ids;
    private String bannerurl;
    private String title;
    private int type;
    private String targetobject;
    private int state;
    private int platform;
    /**
     * starttime and endtime stay unparsed Strings; nothing here checks their format or that the
     * start precedes the end.
     */
    private String starttime;
    private String endtime;
    /**
     * channelhide and versionhide are single Strings, not lists; no separator between entries is
     * defined here.
     */
    private String channelhide;
    private String versionhide;

    /**
     * Eleven parameters in field order, with adjacent Strings (bannerurl, title) and adjacent ints
     * (state, platform); a swap compiles without error.
     */
    public SquareBanner(Long ids, String bannerurl, String title, int type, String targetobject, int state, int platform, String starttime, String endtime, String channelhide, String versionhide) {
        this.ids = ids;
        this.bannerurl = bannerurl;
        this.title = title;
        this.type = type;
        this.targetobject = targetobject;
        this.state = state;
        this.platform = platform;
        this.starttime = starttime;
        this.endtime = endtime;
        this.channelhide = channelhide;
        this.versionhide = versionhide;
    }

    public SquareBanner() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getBannerurl() {
        return bannerurl;
    }

    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTargetobject() {
        return targetobject;
    }

    public void setTargetobject(String targetobject) {
        this.targetobject = targetobject;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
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

    public String getChannelhide() {
        return channelhide;
    }

    public void setChannelhide(String channelhide) {
        this.channelhide = channelhide;
    }

    public String getVersionhide() {
        return versionhide;
    }

    public void setVersionhide(String versionhide) {
        this.versionhide = versionhide;
    }
}
