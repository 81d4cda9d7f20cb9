/*
 * Holds one gift-list record. The all-args constructor sets 24 fields, while count and treasureBox
 * are filled only through their setters. Every field has a plain getter and setter except
 * roomids2, which only getRoomidArray writes, as a cache of roomids split on commas. The cache is
 * built on the first call and never cleared, so setRoomids must run before the first
 * getRoomidArray call for the array to reflect it.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

import android.text.TextUtils;

/**
 * 礼物列表
 */
public class GiftListEntity extends BaseStaticDataEntity {

    /**
     * Boxed Long, so it may be null, unlike the primitive int id further down; the two are
     * separate values that nothing here keeps in step.
     */
    private Long ids;
    private String alterdatetime;
    private String animationname;
    private String descs;
    private int duration;
    private String endtime;
    private int funlevel;
    /**
     * giftid is a String while giftlabelid and id are ints; no accessor converts between these
     * forms.
     */
    private String giftid;
    private int giftlabelid;
    private String giftname;
    private int gifttype;
    private int id;
    /**
     * The getters for this flag and for valid are named getIsvip and getValid rather than with an
     * is prefix, and both return the primitive, so they never yield null.
     */
    private boolean isvip;
    private int pranktype;
    private int price;
    private int sequenceid;
    private int showarea;
    private String starttime;
    private boolean valid;
    private String include;

    /**
     * 用于保存礼物数量
     */
    private int count;
    /**
     * 房间id
     */
    private String roomids;
    /**
     * 房间id数组，由 roomids 按逗号拆分并缓存
     */
    private String[] roomids2;
    /**
     * 是否为语音直播间
     */
    private String isvoice;
    /**
     * 宝箱
     */
    private CS_TreasureBox treasureBox;

    /**
     * 展示类型
     */
    private int showtype;

    /**
     * 礼物动画展示的房间类型
     */
    private String visibleroomtype;

    /**
     * count, roomids2 and treasureBox are not parameters. count starts at 0 and treasureBox at
     * null, and roomids2 stays null, so the first getRoomidArray call splits the roomids passed
     * here.
     */
    public GiftListEntity(Long ids, String alterdatetime, String animationname, String descs, int duration, String endtime,
            int funlevel, String giftid, int giftlabelid, String giftname, int gifttype, int id, boolean isvip, int pranktype,
            int price, int sequenceid, int showarea, String starttime, boolean valid,String include,
            String roomids,String isvoice,int showtype,String visibleroomtype) {
        this.ids = ids;
        this.alterdatetime = alterdatetime;
        this.animationname = animationname;
        this.descs = descs;
        this.duration = duration;
        this.endtime = endtime;
        this.funlevel = funlevel;
        this.giftid = giftid;
        this.giftlabelid = giftlabelid;
        this.giftname = giftname;
        this.gifttype = gifttype;
        this.id = id;
        this.isvip = isvip;
        this.pranktype = pranktype;
        this.price = price;
        this.sequenceid = sequenceid;
        this.showarea = showarea;
        this.starttime = starttime;
        this.valid = valid;
        this.include = include;
        this.roomids = roomids;
        this.isvoice = isvoice;
        this.showtype = showtype;
        this.visibleroomtype = visibleroomtype;
    }

    /**
     * Every field keeps its default, so getRoomidArray returns an empty array unless setRoomids is
     * called before its first use.
     */
    public GiftListEntity() {
    }

    public Long getIds() {
        return this.ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getAlterdatetime() {
        return this.alterdatetime;
    }

    public void setAlterdatetime(String alterdatetime) {
        this.alterdatetime = alterdatetime;
    }

    public String getAnimationname() {
        return this.animationname;
    }

    public void setAnimationname(String animationname) {
        this.animationname = animationname;
    }

    public String getDescs() {
        return this.descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getEndtime() {
        return this.endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getFunlevel() {
        return this.funlevel;
    }

    public void setFunlevel(int funlevel) {
        this.funlevel = funlevel;
    }

    public String getGiftid() {
        return this.giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public int getGiftlabelid() {
        return this.giftlabelid;
    }

    public void setGiftlabelid(int giftlabelid) {
        this.giftlabelid = giftlabelid;
    }

    public String getGiftname() {
        return this.giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public int getGifttype() {
        return this.gifttype;
    }

    public void setGifttype(int gifttype) {
        this.gifttype = gifttype;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getIsvip() {
        return this.isvip;
    }

    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }

    public int getPranktype() {
        return this.pranktype;
    }

    public void setPranktype(int pranktype) {
        this.pranktype = pranktype;
    }

    public int getPrice() {
        return this.price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSequenceid() {
        return this.sequenceid;
    }

    public void setSequenceid(int sequenceid) {
        this.sequenceid = sequenceid;
    }

    public int getShowarea() {
        return this.showarea;
    }

    public void setShowarea(int showarea) {
        this.showarea = showarea;
    }

    public String getStarttime() {
        return this.starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public boolean getValid() {
        return this.valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getInclude() {
        return include;
    }

    public void setInclude(String include) {
        this.include = include;
    }

    public int getCount() {
        return count;
    }

    /**
     * No bounds are applied, so any int, including zero or a negative value, is stored as given.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getRoomids() {
        return roomids;
    }

    /**
     * This does not reset roomids2, so a new value reaches getRoomidArray only if set before that
     * method's first call.
     */
    public void setRoomids(String roomids) {
        this.roomids = roomids;
    }

    /**
     * Lazily splits roomids into an array and caches it; it never returns null. For example,
     * "12,34,56" gives ["12","34","56"] and "12, 34" gives ["12"," 34"], because spaces are kept.
     * The same array instance is returned on every later call, so a caller that writes into it
     * changes what later callers see.
     */
    public String[] getRoomidArray() {
        // A cached array, even an empty one, short-circuits all later calls.
        if(roomids2 != null){
            return roomids2;
        }
        // TextUtils.isEmpty is true for both null and "", so split never runs on a null string and
        // both cases cache a zero-length array.
        if (TextUtils.isEmpty(roomids)) {
            roomids2 = new String[0];
        } else {
            // String.split takes a regex and drops trailing empty pieces: "12,34," gives
            // ["12","34"], while an inner gap as in "12,,34" keeps an empty "" element.
            roomids2 = roomids.split(",");
        }
        return roomids2;
    }

    /**
     * isvoice is stored as a String rather than a boolean, and nothing here parses it.
     */
    public String getIsvoice() {
        return isvoice;
    }

    public void setIsvoice(String isvoice) {
        this.isvoice = isvoice;
    }

    public CS_TreasureBox getTreasureBox() {
        return treasureBox;
    }

    public void setTreasureBox(CS_TreasureBox treasureBox) {
        this.treasureBox = treasureBox;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public String getVisibleroomtype() {
        return visibleroomtype;
    }

    public void setVisibleroomtype(String visibleroomtype) {
        this.visibleroomtype = visibleroomtype;
    }
}
