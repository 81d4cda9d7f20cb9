/*
 * Holds one banner record as a plain mutable bean. It has twenty-five private fields, each read
 * and written through a getter and setter pair, and nothing is computed, checked or converted on
 * the way in or out. Date-like values, URLs and the two hide fields are kept as raw strings, so
 * any parsing or comparison is left to the caller. An instance built with the full constructor and
 * one built empty and then filled through every setter end in the same field state.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

public class RoomFriendSmallBanner extends BaseStaticDataEntity {
    /**
     * Boxed Long, unlike the int id below, so it can be null. An object built with the empty
     * constructor returns null from getIds, and unboxing that into a long throws
     * NullPointerException.
     */
    private  Long ids;
    /**
     * Kept as the text it was given and never parsed here, so an empty or malformed value is
     * stored and returned unchanged. The same holds for enddatetime, pushtime and startdatetime.
     */
    private  String alterdatetime;
    private  String bannerid;
    private  String bannerurl;
    private  String enddatetime;
    /**
     * This and the other nine int fields default to 0 under the empty constructor, so a stored 0
     * cannot be told apart from a value that was never set.
     */
    private  int id;
    private  int isplatfrom;
    private  int isshare;
    private  int pushswitch;
    private  String pushtime;
    private  String sharediconurl;
    private  String sharedsubtitle;
    private  int showtype;
    private  String startdatetime;
    private  int state;
    private  String targetobject;
    private  String targetparam;
    private  String title;
    private  int type;
    private  int weight;
    private  int rechargetype;
    private  String h5url;
    private  int flag;
    private  String channelhide;
    private  String versionhide;

    /**
     * Each argument is copied one to one into the field of the same name, in declaration order.
     * Ten parameters are int and fourteen are String, so swapping two neighbours of the same type
     * still compiles and silently stores each value in the other's field; callers must match this
     * order exactly.
     */
    public RoomFriendSmallBanner(Long ids, String alterdatetime, String bannerid, String bannerurl, String enddatetime, int id, int isplatfrom, int isshare, int pushswitch, String pushtime, String sharediconurl, String sharedsubtitle, int showtype, String startdatetime, int state, String targetobject, String targetparam, String title, int type, int weight, int rechargetype, String h5url, int flag, String channelhide, String versionhide) {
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
        this.rechargetype = rechargetype;
        this.h5url = h5url;
        this.flag = flag;
        this.channelhide = channelhide;
        this.versionhide = versionhide;
    }

    /**
     * Leaves every reference field null and every int field 0; the object only gains data through
     * the setters.
     */
    public RoomFriendSmallBanner() {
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

    /**
     * Returns 0 for an object built empty, as every int getter here does.
     */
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

    public int getRechargetype() {
        return rechargetype;
    }

    public void setRechargetype(int rechargetype) {
        this.rechargetype = rechargetype;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getChannelhide() {
        return channelhide;
    }

    public void setChannelhide(String channelhide) {
        this.channelhide = channelhide;
    }

    /**
     * Returns exactly what was last set, or null if it was never set; no trimming or splitting
     * happens here.
     */
    public String getVersionhide() {
        return versionhide;
    }

    public void setVersionhide(String versionhide) {
        this.versionhide = versionhide;
    }
}
