/*
 * Holds one car row mixing String, int, boolean and long fields, built by the long constructor or
 * by the empty constructor plus the inherited parse. The constructor sets every field except num,
 * remainTime and enterTime, which keep 0 until their setters run or, for the ints, until a parse
 * row names them. parse converts int and boolean cells and stores String cells unchanged; toString
 * prints every field, including those three.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * @Title: 车
 * @Package: com.belrevel.surelive.mvp.model.entity.staticentity
 */
public class CarList extends BaseStaticDataEntity {

    /**
     * Declared Long rather than long, so it starts as null; parse has no Long conversion, so ids
     * comes from the constructor or setIds.
     */
    private Long ids;
    /**
     * Time values such as alterdatetime, endtime, inserttime and starttime are Strings, so parse
     * stores their cells unparsed and no ordering between them is checked.
     */
    private String alterdatetime; //更新时间
    private String animationname;
    private String animationurl;
    private String biganimationname;
    private String biganimationurl;
    /**
     * carid is a String, so a cell such as "007" keeps its leading zeros through parse.
     */
    private String carid;
    private String carname; //坐骑名称
    private String carpictureurl; //坐骑图片地址
    private String carsummary; //坐骑描述
    /**
     * Int fields such as cartype, coinmonth and coinyear are read with Integer.parseInt: "30"
     * gives 30, while "30.0" or an empty cell throws, the error is logged, and the field keeps 0
     * on a fresh object.
     */
    private int cartype;
    private int coinmonth;
    private int coinyear;
    private String endtime;
    private String exclusiveid;
    private int funlevel;
    private String gamecdkey;
    private String gameid; //游戏ID
    private int gifttype;
    private String h5url;
    /**
     * A numeric id separate from the String carid; a header "id" sets this one and "carid" sets
     * the other.
     */
    private int id;
    /**
     * indate is an int too; a cell like "30" parses, but one with spaces around it fails
     * Integer.parseInt and is only logged.
     */
    private int indate;
    private String inserttime;
    private String mallurl;
    private int sequenceid;
    private String starttime;
    /**
     * parse sets valid with Boolean.parseBoolean, which never throws: "TRUE" gives true, while
     * "1", "yes" or an empty cell give false.
     */
    private boolean valid;
    /**
     * num and remainTime are not constructor parameters; they start at 0 and change only through
     * their setters or a parse row whose header names them.
     */
    private int num;
    private int remainTime;
    /**
     * pictype is set both by the constructor and by parse as an int, unlike num and remainTime,
     * which the constructor leaves alone.
     */
    private int pictype;
    /**
     * A long, which parse does not convert, so it gets its value from setEnterTime and otherwise
     * stays 0.
     */
    private long enterTime;

    /**
     * Twenty-eight positional arguments are assigned one to one in declaration order; many
     * neighbours share a type (String or int), so a swapped pair compiles and shows up only in the
     * stored values.
     */
    public CarList(Long ids,String alterdatetime,String animationname,String animationurl,String biganimationname,String biganimationurl,
                   String carid,String carname,String carpictureurl,String carsummary,int cartype,int coinmonth,int coinyear,String endtime,
                   String exclusiveid,int funlevel,String gamecdkey,String gameid,int gifttype,String h5url,int id,int indate,
                   String inserttime,String mallurl,int sequenceid,String starttime,boolean valid,int pictype){
        this.ids = ids;
        this.alterdatetime = alterdatetime;
        this.animationname = animationname;
        this.animationurl = animationurl;
        this.biganimationname = biganimationname;
        this.biganimationurl = biganimationurl;
        this.carid = carid;
        this.carname = carname;
        this.carpictureurl = carpictureurl;
        this.carsummary = carsummary;
        this.cartype = cartype;
        this.coinmonth = coinmonth;
        this.coinyear = coinyear;
        this.endtime = endtime;
        this.exclusiveid = exclusiveid;
        this.funlevel = funlevel;
        this.gamecdkey = gamecdkey;
        this.gameid = gameid;
        this.gifttype = gifttype;
        this.h5url = h5url;
        this.id = id;
        this.indate = indate;
        this.inserttime = inserttime;
        this.mallurl = mallurl;
        this.sequenceid = sequenceid;
        this.starttime = starttime;
        this.valid = valid;
        this.pictype = pictype;
    }

    /**
     * Used for parse-based loading: the object is created empty, then each header column fills its
     * matching field.
     */
    public CarList(){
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

    public String getAnimationname() {
        return animationname;
    }

    public void setAnimationname(String animationname) {
        this.animationname = animationname;
    }

    public String getAnimationurl() {
        return animationurl;
    }

    public void setAnimationurl(String animationurl) {
        this.animationurl = animationurl;
    }

    public String getBiganimationname() {
        return biganimationname;
    }

    public void setBiganimationname(String biganimationname) {
        this.biganimationname = biganimationname;
    }

    public String getBiganimationurl() {
        return biganimationurl;
    }

    public void setBiganimationurl(String biganimationurl) {
        this.biganimationurl = biganimationurl;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getCarpictureurl() {
        return carpictureurl;
    }

    public void setCarpictureurl(String carpictureurl) {
        this.carpictureurl = carpictureurl;
    }

    public String getCarsummary() {
        return carsummary;
    }

    public void setCarsummary(String carsummary) {
        this.carsummary = carsummary;
    }

    public int getCartype() {
        return cartype;
    }

    public void setCartype(int cartype) {
        this.cartype = cartype;
    }

    public int getCoinmonth() {
        return coinmonth;
    }

    public void setCoinmonth(int coinmonth) {
        this.coinmonth = coinmonth;
    }

    public int getCoinyear() {
        return coinyear;
    }

    public void setCoinyear(int coinyear) {
        this.coinyear = coinyear;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getExclusiveid() {
        return exclusiveid;
    }

    public void setExclusiveid(String exclusiveid) {
        this.exclusiveid = exclusiveid;
    }

    public int getFunlevel() {
        return funlevel;
    }

    public void setFunlevel(int funlevel) {
        this.funlevel = funlevel;
    }

    public String getGamecdkey() {
        return gamecdkey;
    }

    public void setGamecdkey(String gamecdkey) {
        this.gamecdkey = gamecdkey;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public int getGifttype() {
        return gifttype;
    }

    public void setGifttype(int gifttype) {
        this.gifttype = gifttype;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndate() {
        return indate;
    }

    public void setIndate(int indate) {
        this.indate = indate;
    }

    public String getInserttime() {
        return inserttime;
    }

    public void setInserttime(String inserttime) {
        this.inserttime = inserttime;
    }

    public String getMallurl() {
        return mallurl;
    }

    public void setMallurl(String mallurl) {
        this.mallurl = mallurl;
    }

    public int getSequenceid() {
        return sequenceid;
    }

    public void setSequenceid(int sequenceid) {
        this.sequenceid = sequenceid;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    /**
     * Returns the primitive, so an object whose valid was never set reports false.
     */
    public boolean getValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getPictype() {
        return pictype;
    }

    public void setPictype(int pictype) {
        this.pictype = pictype;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    /**
     * Prints String fields inside single quotes and numbers and booleans bare, so a null String
     * shows as 'null' and a null ids as null without quotes; pictype comes before num, remainTime
     * and enterTime, unlike the declaration order.
     */
    @Override
    public String toString() {
        return "CarList{" +
                "ids=" + ids +
                ", alterdatetime='" + alterdatetime + '\'' +
                ", animationname='" + animationname + '\'' +
                ", animationurl='" + animationurl + '\'' +
                ", biganimationname='" + biganimationname + '\'' +
                ", biganimationurl='" + biganimationurl + '\'' +
                ", carid='" + carid + '\'' +
                ", carname='" + carname + '\'' +
                ", carpictureurl='" + carpictureurl + '\'' +
                ", carsummary='" + carsummary + '\'' +
                ", cartype=" + cartype +
                ", coinmonth=" + coinmonth +
                ", coinyear=" + coinyear +
                ", endtime='" + endtime + '\'' +
                ", exclusiveid='" + exclusiveid + '\'' +
                ", funlevel=" + funlevel +
                ", gamecdkey='" + gamecdkey + '\'' +
                ", gameid='" + gameid + '\'' +
                ", gifttype=" + gifttype +
                ", h5url='" + h5url + '\'' +
                ", id=" + id +
                ", indate=" + indate +
                ", inserttime='" + inserttime + '\'' +
                ", mallurl='" + mallurl + '\'' +
                ", sequenceid=" + sequenceid +
                ", starttime='" + starttime + '\'' +
                ", valid=" + valid +
                ", pictype=" + pictype +
                ", num=" + num +
                ", remainTime=" + remainTime +
                ", enterTime=" + enterTime +
                '}';
    }
}
