/*
 * Holds one banner record with the same fields as RoomBanner plus pushtime, h5url and flag. It has
 * getters and setters only, with no toString and no checks. Each class declares its own copy of
 * these fields, so a field that both should carry must be added to each by hand.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

public class RoomFriendBanner extends BaseStaticDataEntity {
    /**
     * The Long ids sits beside the int id and the String bannerid; nothing here relates the three.
     */
    private Long ids;
    private String alterdatetime;
    private String bannerid;
    private String bannerurl;
    private String enddatetime;
    private int id;
    /**
     * Declared right after id, matching this class's constructor order, not the order RoomBanner
     * uses.
     */
    private int isplatfrom;
    private int isshare;
    private int pushswitch;
    /**
     * Text like the datetime fields; it is not parsed or compared with startdatetime or
     * enddatetime here.
     */
    private String pushtime;
    private String sharediconurl;
    private String sharedsubtitle;
    private int showtype;
    private String startdatetime;
    private int state;
    private String targetobject;
    private String targetparam;
    private String title;
    private int type;
    private int weight;
    /**
     * A further address next to bannerurl and targetparam; this class does not choose which one is
     * used.
     */
    private String h5url;
    /**
     * An int with no meaning fixed in this class; the no-arg constructor leaves it 0.
     */
    private int flag;
    private String channelhide;
    private String versionhide;

    /**
     * Assigns all twenty-four fields in declaration order, which differs from the RoomBanner
     * constructor: here isplatfrom and isshare follow id, and pushtime follows pushswitch.
     * Arguments copied across from a RoomBanner call can compile with values landing in the wrong
     * fields, since many neighbouring parameters share a type.
     */
    public RoomFriendBanner(Long ids, String alterdatetime, String bannerid, String bannerurl, String enddatetime, int id, int isplatfrom, int isshare, int pushswitch, String pushtime, String sharediconurl, String sharedsubtitle, int showtype, String startdatetime, int state, String targetobject, String targetparam, String title, int type, int weight, String h5url, int flag, String channelhide, String versionhide) {
        this.ids = ids;
        this.alterdatetime = alterdatetime;
        this.bannerid = bannerid;
        this.bannerurl = bannerurl;
        this.enddatetime = enddatetime;
        this.id = id;
        this.isplatfrom = isplatfrom;
        this.isshare = isshare;
        this.pushswitch = pushswitch;
        this.pushtime = pushtime;
        this.sharediconurl = sharediconurl;
        this.sharedsubtitle = sharedsubtitle;
        this.showtype = showtype;
        this.startdatetime = startdatetime;
        this.state = state;
        this.targetobject = targetobject;
        this.targetparam = targetparam;
        this.title = title;
        this.type = type;
        this.weight = weight;
        this.h5url = h5url;
        this.flag = flag;
        this.channelhide = channelhide;
        this.versionhide = versionhide;
    }

    /**
     * Leaves every reference field null and every int at 0 until the setters run.
     */
    public RoomFriendBanner() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getAlterdatetime() {
        return alterdatetime;
    }

    public void setAlterdatetime(String alterdatetime) {
        this.alterdatetime = alterdatetime;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getBannerurl() {
        return bannerurl;
    }

    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public String getEnddatetime() {
        return enddatetime;
    }

    public void setEnddatetime(String enddatetime) {
        this.enddatetime = enddatetime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsplatfrom() {
        return isplatfrom;
    }

    public void setIsplatfrom(int isplatfrom) {
        this.isplatfrom = isplatfrom;
    }

    public int getIsshare() {
        return isshare;
    }

    public void setIsshare(int isshare) {
        this.isshare = isshare;
    }

    public int getPushswitch() {
        return pushswitch;
    }

    public void setPushswitch(int pushswitch) {
        this.pushswitch = pushswitch;
    }

    public String getPushtime() {
        return pushtime;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }

    public String getSharediconurl() {
        return sharediconurl;
    }

    public void setSharediconurl(String sharediconurl) {
        this.sharediconurl = sharediconurl;
    }

    public String getSharedsubtitle() {
        return sharedsubtitle;
    }

    public void setSharedsubtitle(String sharedsubtitle) {
        this.sharedsubtitle = sharedsubtitle;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public String getStartdatetime() {
        return startdatetime;
    }

    public void setStartdatetime(String startdatetime) {
        this.startdatetime = startdatetime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTargetobject() {
        return targetobject;
    }

    public void setTargetobject(String targetobject) {
        this.targetobject = targetobject;
    }

    public String getTargetparam() {
        return targetparam;
    }

    public void setTargetparam(String targetparam) {
        this.targetparam = targetparam;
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

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Returned exactly as set, null included; there is no fallback to bannerurl.
     */
    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    /**
     * Returns the stored int without mapping it to any named state.
     */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Returned as raw text; no channel matching happens in this class.
     */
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
