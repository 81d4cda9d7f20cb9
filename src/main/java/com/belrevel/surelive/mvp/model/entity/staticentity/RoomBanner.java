/*
 * Holds one banner record: an image address, a title, share settings, a display window given as
 * start and end date text, a target object and parameter, and weight, state and type numbers. It
 * is plain storage with getters and setters only; no method here checks the dates, sorts by weight
 * or applies channelhide and versionhide, so those strings keep whatever text was set.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

public class RoomBanner extends BaseStaticDataEntity {

    /**
     * A Long kept separate from the int id and the String bannerid; this class ties none of them
     * together.
     */
    private Long ids;
    /**
     * The three datetime fields are plain Strings, never parsed here, so their format is whatever
     * was set.
     */
    private String alterdatetime;
    private String bannerid;
    private String bannerurl;
    private String enddatetime;
    /**
     * Primitive int, so an instance built by the no-arg constructor reports id 0.
     */
    private int id;
    private int pushswitch;
    private String sharediconurl;
    private String sharedsubtitle;
    private int showtype;
    private String startdatetime;
    private int state;
    private String targetobject;
    private String targetparam;
    private String title;
    /**
     * Spelled isplatfrom, and the getter, setter and constructor parameter use the same spelling,
     * so a rename has to cover all of them.
     */
    private int isplatfrom;
    /**
     * Stored only; no comparator or sort in this class reads it.
     */
    private int weight;
    private int type;
    private int isshare;// 是否可分享
    /**
     * Two hide settings held as raw text, as in RedEnvelopeRule; nothing here splits or matches
     * them.
     */
    private String channelhide;
    private String versionhide;

    /**
     * Assigns all twenty-one fields positionally; long runs of int and String parameters mean a
     * swapped argument still compiles. Its order differs from the RoomFriendBanner constructor,
     * where isplatfrom and isshare come right after id.
     */
    public RoomBanner(Long ids, String alterdatetime, String bannerid, String bannerurl, String enddatetime, int id, int pushswitch, String sharediconurl, String sharedsubtitle, int showtype, String startdatetime, int state, String targetobject, String targetparam, String title, int isplatfrom, int weight, int type, int isshare, String channelhide, String versionhide) {
        this.ids = ids;
        this.alterdatetime = alterdatetime;
        this.bannerid = bannerid;
        this.bannerurl = bannerurl;
        this.enddatetime = enddatetime;
        this.id = id;
        this.pushswitch = pushswitch;
        this.sharediconurl = sharediconurl;
        this.sharedsubtitle = sharedsubtitle;
        this.showtype = showtype;
        this.startdatetime = startdatetime;
        this.state = state;
        this.targetobject = targetobject;
        this.targetparam = targetparam;
        this.title = title;
        this.isplatfrom = isplatfrom;
        this.weight = weight;
        this.type = type;
        this.isshare = isshare;
        this.channelhide = channelhide;
        this.versionhide = versionhide;
    }

    /**
     * Leaves ids and every String null and every int, including isshare and weight, at 0; without
     * a toString override, printing an instance gives the default Object form.
     */
    public RoomBanner() {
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

    public int getPushswitch() {
        return pushswitch;
    }

    public void setPushswitch(int pushswitch) {
        this.pushswitch = pushswitch;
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

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public int getIsshare() {
        return isshare;
    }

    public void setIsshare(int isshare) {
        this.isshare = isshare;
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

    public int getIsplatfrom() {
        return isplatfrom;
    }

    public void setIsplatfrom(int isplatfrom) {
        this.isplatfrom = isplatfrom;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
