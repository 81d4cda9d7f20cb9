/*
 * Mutable holder for one room's data: text fields, counts, flags, and attached gift, car, entrance
 * and flash data. Only the room type is fixed at construction, and it has no setter. Some setters
 * return this so calls can be chained, while others return void. getLogo and getNotice return ""
 * in place of a value that StringUtils.isEmpty counts as empty.
 */
package com.belrevel.surelive;

import android.graphics.PointF;
import android.text.SpannableString;

import com.belrevel.surelive.app.chat.model.EnterShowModel;
import com.belrevel.surelive.mvp.model.entity.FlashModuleEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import java.util.List;

/**
 * RoomInfoSource declares no methods, so implementing it adds no contract.
 */
public class RoomInfo implements RoomInfoSource {

    /**
     * These are candidate values for roomType; the constructor doesn't check that its argument is
     * one of them.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_VIP = 3;
    public static final int TYPE_GUARD = 4;
    public static final int TYPE_SYSTEM = 5;
    public static final int TYPE_PK = 6;
    public static final int TYPE_LUCKY = 7;
    public static final int TYPE_FLASH = 8;

    private String logo;
    private String host;
    private String url;
    private String category;
    private String region;
    private String password;
    private String headline;
    private String notice;
    private String name;
    private String cover;
    private String subtitle;
    private String avatar;
    private String roomId;
    private String icon;
    private String desc;
    private String remark;
    private String tag;
    /**
     * The int and boolean fields start at 0 or false until their setters are called.
     */
    private int viewerCount;
    private int price;
    private int seats;
    private int level;
    private int rank;
    private int roomType;

    private boolean muted;
    private boolean live;
    private boolean ready;
    /**
     * Boxed, so null means the start time was never set; unboxing null to long would throw.
     */
    private Long startTime;

    /**
     * Holds a prebuilt styled title; nothing here derives it from name or headline.
     */
    private SpannableString titleText;

    /**
     * setPathPoints stores the caller's list itself, so later changes to that list show up through
     * getPathPoints.
     */
    private List<PointF> pathPoint;

    private GiftListEntity giftList;

    private CarList car;
    private EnterShowModel enterShow;

    private FlashModuleEntity flashModule;

    /**
     * This is the only place roomType is assigned.
     */
    public RoomInfo(int roomType) {
        this.roomType = roomType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public SpannableString getTitleText() {
        return titleText;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Chained setter: roomId, logo, host, url, headline, notice, password, category, region, rank,
     * startTime, muted, seats, level and price all return this.
     */
    public RoomInfo setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public RoomInfo setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public boolean isLive() {
        return live;
    }

    public RoomInfo setHost(String host) {
        this.host = host;
        return this;
    }

    public GiftListEntity getGiftList() {
        return giftList;
    }

    public RoomInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getRoomId() {
        return roomId;
    }

    public RoomInfo setHeadline(String headline) {
        this.headline = headline;
        return this;
    }

    public int getPrice() {
        return price;
    }

    public RoomInfo setNotice(String notice) {
        this.notice = notice;
        return this;
    }

    public int getSeats() {
        return seats;
    }

    public RoomInfo setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * Never returns null when isEmpty treats null as empty, so callers can use the result directly
     * as text.
     */
    public String getLogo() {
        return (StringUtils.isEmpty(this.logo)) ? "" : this.logo;
    }

    public RoomInfo setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getHost() {
        return host;
    }

    public RoomInfo setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getLevel() {
        return level;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * Same fallback as getLogo: an empty notice reads as "".
     */
    public String getNotice() {
        return (StringUtils.isEmpty(this.notice)) ? "" : this.notice;
    }

    public String getPassword() {
        return password;
    }

    public String getCategory() {
        return category;
    }

    public String getRegion() {
        return region;
    }

    public int getRank() {
        return rank;
    }

    public RoomInfo setRank(int rank) {
        this.rank = rank;
        return this;
    }

    /**
     * Returns null if setStartTime was never called or was given null.
     */
    public Long getStartTime() {
        return startTime;
    }

    public RoomInfo setStartTime(Long startTime) {
        this.startTime = startTime;
        return this;
    }

    public boolean isMuted() {
        return muted;
    }

    public RoomInfo setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public int getViewerCount() {
        return this.viewerCount;
    }

    /**
     * The count is stored as given; nothing here clamps negatives.
     */
    public void setViewerCount(int count) {
        this.viewerCount = count;
    }

    /**
     * Returns the same list reference that setPathPoints stored, or null if none was set.
     */
    public List<PointF> getPathPoints() {
        return this.pathPoint;
    }

    public void setPathPoints(List<PointF> list) {
        this.pathPoint = list;
    }

    public CarList getCar() {
        return car;
    }

    public void setCar(CarList car) {
        this.car = car;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public EnterShowModel getEnterShow() {
        return enterShow;
    }

    public void setEnterShow(EnterShowModel enterShow) {
        this.enterShow = enterShow;
    }

    public String getRemark() {
        return remark;
    }

    public FlashModuleEntity getFlashModule() {
        return flashModule;
    }

    public void setFlashModule(FlashModuleEntity flashModule) {
        this.flashModule = flashModule;
    }

    /**
     * The gift list, car, entrance show and flash module setters store references and return void,
     * so they can't end a chain.
     */
    public void setGiftList(GiftListEntity giftListEntity) {
        this.giftList = giftListEntity;
    }

    public void setTitleText(SpannableString spannableString) {
        this.titleText = spannableString;
    }

    /**
     * setLive returns void, unlike the chained setters around it.
     */
    public void setLive(boolean z) {
        this.live = z;
    }

    /**
     * Seats, level and price take raw ints with no range check.
     */
    public RoomInfo setSeats(int i) {
        this.seats = i;
        return this;
    }

    public RoomInfo setLevel(int i) {
        this.level = i;
        return this;
    }

    public RoomInfo setPrice(int i) {
        this.price = i;
        return this;
    }

}
