/*
 * A static-table row describing one channel's version: id, name, version text, two int flags, a
 * download address and a description. It carries no logic; bean accessors and two constructors are
 * all it has.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 渠道版本信息（静态表CS_ChannelInfo）
 */
public class ChannelInfo extends BaseStaticDataEntity {

    private Long ids;
    private String channelid;
    private String channelname;
    /**
     * version is text, so String comparison goes by character: "1.10" sorts before "1.9", and any
     * numeric version check must split the parts first.
     */
    private String version;
    /**
     * forceupdate and issanbox are ints rather than booleans, and no check here limits their
     * values.
     */
    private int forceupdate;
    private int issanbox;
    private String downloadurl;
    /**
     * desc is plain text, stored and returned exactly as given.
     */
    private String desc;

    public ChannelInfo(Long ids, String channelid, String channelname, String version, int forceupdate, int issanbox, String downloadurl, String desc) {
        this.ids = ids;
        this.channelid = channelid;
        this.channelname = channelname;
        this.version = version;
        this.forceupdate = forceupdate;
        this.issanbox = issanbox;
        this.downloadurl = downloadurl;
        this.desc = desc;
    }

    public ChannelInfo() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getForceupdate() {
        return forceupdate;
    }

    public void setForceupdate(int forceupdate) {
        this.forceupdate = forceupdate;
    }

    public int getIssanbox() {
        return issanbox;
    }

    public void setIssanbox(int issanbox) {
        this.issanbox = issanbox;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
