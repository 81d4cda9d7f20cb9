/*
 * Holds one banner row, built by the twenty-four-argument constructor, which sets every field, or
 * by the empty constructor plus the inherited parse. Flags and codes such as ispush, isshare,
 * platform, showtype, state and type are ints converted with Integer.parseInt, while times, URLs
 * and the channelhide and versionhide texts are Strings stored as read.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * @Title: 通用广告位
 * @Package: com.belrevel.surelive.mvp.model.entity.staticentity
 */
public class CommonBanner extends BaseStaticDataEntity {

    /**
     * A Long with no conversion in parse, so it is set through the constructor or setIds and is
     * null until then.
     */
    private Long ids;
    private String bannerurl; //广告页路由
    /**
     * Kept as a single String; parse does no splitting, so a cell holding several values is stored
     * whole.
     */
    private String channelhide; //渠道号
    /**
     * createtime, endtime, pushtime, starttime and updatetime are Strings; parse checks neither
     * their format nor that starttime comes before endtime.
     */
    private String createtime;
    private int createuserid; //创建人
    private String endtime;
    private String iconurl; //图标URL
    /**
     * An int, so a cell such as "15" parses to 15, while "15a" or an empty cell is logged and
     * leaves 0 on a fresh object.
     */
    private int id;
    /**
     * ispush and isshare are ints, not booleans, so parse reads them with parseInt, and a cell
     * reading "true" fails and is logged.
     */
    private int ispush; //是否推送
    private int isshare; //是否允许分享
    /**
     * moduletype, platform, showtype and state are ints as well; a cell written as "1.0" fails
     * parseInt and is logged, leaving that field unset.
     */
    private int moduletype;
    /**
     * 平台类型
     */
    private int platform;
    private String pushtime;
    private int showtype; //显示类型
    private String starttime;
    /**
     * 状态
     */
    private int state;
    private String subtitle; //副标题
    /**
     * targetobject and targetparam are Strings stored exactly as read, with no check that they
     * belong together.
     */
    private String targetobject;
    private String targetparam; //目标参数
    private String title;
    private int type;
    private String updatetime; //更新时间
    private String versionhide; //版本号
    /**
     * An int filled like the others; nothing in this class orders or compares banners by it.
     */
    private int weight;

    /**
     * Arguments map to fields positionally in declaration order; many neighbours share an int or
     * String type, so a swapped pair still compiles.
     */
    public CommonBanner(Long ids,String bannerurl,String channelhide,String createtime,int createuserid,String endtime,String iconurl,int id,int ispush,
                        int isshare,int moduletype,int platform,String pushtime,int showtype,String starttime,int state,String subtitle,String targetobject,
                        String targetparam,String title,int type,String updatetime,String versionhide,int weight){
        this.ids = ids;
        this.bannerurl = bannerurl;
        this.channelhide = channelhide;
        this.createtime = createtime;
        this.createuserid = createuserid;
        this.endtime = endtime;
        this.iconurl = iconurl;
        this.id = id;
        this.ispush = ispush;
        this.isshare = isshare;
        this.moduletype = moduletype;
        this.platform = platform;
        this.pushtime = pushtime;
        this.showtype = showtype;
        this.starttime = starttime;
        this.state = state;
        this.subtitle = subtitle;
        this.targetobject = targetobject;
        this.targetparam = targetparam;
        this.title = title;
        this.type = type;
        this.updatetime = updatetime;
        this.versionhide = versionhide;
        this.weight = weight;
    }

    /**
     * Used before parse, which fills fields one header column at a time; fields with no column
     * keep 0 or null.
     */
    public CommonBanner(){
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

    public String getChannelhide() {
        return channelhide;
    }

    public void setChannelhide(String channelhide) {
        this.channelhide = channelhide;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getCreateuserid() {
        return createuserid;
    }

    public void setCreateuserid(int createuserid) {
        this.createuserid = createuserid;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIspush() {
        return ispush;
    }

    public void setIspush(int ispush) {
        this.ispush = ispush;
    }

    public int getIsshare() {
        return isshare;
    }

    public void setIsshare(int isshare) {
        this.isshare = isshare;
    }

    public int getModuletype() {
        return moduletype;
    }

    public void setModuletype(int moduletype) {
        this.moduletype = moduletype;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getPushtime() {
        return pushtime;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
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

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getVersionhide() {
        return versionhide;
    }

    public void setVersionhide(String versionhide) {
        this.versionhide = versionhide;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
