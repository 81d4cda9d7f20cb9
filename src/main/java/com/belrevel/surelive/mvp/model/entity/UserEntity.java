/*
 * Mutable bean holding the logged-in user's profile, counters, room state and flags as forty
 * fields. The no-arg constructor leaves ids and every String null, every int 0 and every boolean
 * false. A second constructor takes all forty values in declaration order. Each field has a plain
 * getter and setter with no validation, and no field is computed from another. Keeping related
 * values in step is therefore up to whoever writes them.
 */
package com.belrevel.surelive.mvp.model.entity;

/**
 * 当前登录用户的本地资料
 */
public class UserEntity {

    /**
     * A boxed Long, so it can be null, unlike the primitive counters below.
     */
    private Long ids;
    private String userId;
    private String nickName;
    /**
     * Plain int with no unit defined here; an int holds at most 2,147,483,647.
     */
    private int logoTime;
    private String thirdIconurl;
    private String headFrameId;
    private int sex;
    private int level;
    /**
     * Stored as a String, so leading zeros and a leading plus sign survive, which a numeric type
     * would drop.
     */
    private String phoneNum;
    private int age;
    private String slogan;
    private String position;
    private String constellation;
    /**
     * birthday, constellation and age are stored separately; setting one does not update the
     * others.
     */
    private String birthday;
    /**
     * One String rather than a list; this class does no splitting or joining.
     */
    private String banners;
    private int vipLv;
    /**
     * charmLv is not derived from charm, nor contributeLv from contribute; each pair can disagree
     * if only one side is set.
     */
    private int charmLv;
    private int charm;
    private int contributeLv;
    private int contribute;
    /**
     * goldShell and bindGoldShell are separate ints and no total is kept; adding two large values
     * can overflow int.
     */
    private int goldShell;
    private int bindGoldShell;
    private int myLoves;
    private int friends;
    private int friendStatus;
    private String friendRemark;
    /**
     * Like every boolean here, hasCar through official default to false from the no-arg
     * constructor.
     */
    private boolean hasCar;
    private boolean hasGift;
    private int momentNum;
    private boolean modifyTips;
    /**
     * roomId, roomName, roomType and roomStatus are set independently; changing roomId leaves the
     * other three as they were.
     */
    private String roomId;
    private String roomName;
    private int roomType;
    private int roomStatus;
    private boolean followEnterRoom;
    private boolean openTips;
    private boolean shakeMicUp;
    private boolean online;
    private int lastLogoutTime;
    private boolean official;

    /**
     * Arguments bind by position in field order; ten ints run unbroken from vipLv to friendStatus,
     * so misplacing two of them still compiles and stores wrong values.
     */
    public UserEntity(Long ids, String userId, String nickName, int logoTime, String thirdIconurl, String headFrameId, int sex, int level, String phoneNum, int age, String slogan, String position, String constellation, String birthday, String banners, int vipLv, int charmLv, int charm, int contributeLv, int contribute, int goldShell, int bindGoldShell, int myLoves, int friends, int friendStatus, String friendRemark, boolean hasCar, boolean hasGift, int momentNum, boolean modifyTips, String roomId, String roomName, int roomType, int roomStatus, boolean followEnterRoom, boolean openTips, boolean shakeMicUp, boolean online, int lastLogoutTime, boolean official) {
        this.ids = ids;
        this.userId = userId;
        this.nickName = nickName;
        this.logoTime = logoTime;
        this.thirdIconurl = thirdIconurl;
        this.headFrameId = headFrameId;
        this.sex = sex;
        this.level = level;
        this.phoneNum = phoneNum;
        this.age = age;
        this.slogan = slogan;
        this.position = position;
        this.constellation = constellation;
        this.birthday = birthday;
        this.banners = banners;
        this.vipLv = vipLv;
        this.charmLv = charmLv;
        this.charm = charm;
        this.contributeLv = contributeLv;
        this.contribute = contribute;
        this.goldShell = goldShell;
        this.bindGoldShell = bindGoldShell;
        this.myLoves = myLoves;
        this.friends = friends;
        this.friendStatus = friendStatus;
        this.friendRemark = friendRemark;
        this.hasCar = hasCar;
        this.hasGift = hasGift;
        this.momentNum = momentNum;
        this.modifyTips = modifyTips;
        this.roomId = roomId;
        this.roomName = roomName;
        this.roomType = roomType;
        this.roomStatus = roomStatus;
        this.followEnterRoom = followEnterRoom;
        this.openTips = openTips;
        this.shakeMicUp = shakeMicUp;
        this.online = online;
        this.lastLogoutTime = lastLogoutTime;
        this.official = official;
    }

    /**
     * Leaves every field at its Java default, so a user built this way has a null userId until a
     * setter fills it.
     */
    public UserEntity() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getLogoTime() {
        return logoTime;
    }

    public void setLogoTime(int logoTime) {
        this.logoTime = logoTime;
    }

    public String getThirdIconurl() {
        return thirdIconurl;
    }

    public void setThirdIconurl(String thirdIconurl) {
        this.thirdIconurl = thirdIconurl;
    }

    public String getHeadFrameId() {
        return headFrameId;
    }

    public void setHeadFrameId(String headFrameId) {
        this.headFrameId = headFrameId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBanners() {
        return banners;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }

    public int getVipLv() {
        return vipLv;
    }

    public void setVipLv(int vipLv) {
        this.vipLv = vipLv;
    }

    public int getCharmLv() {
        return charmLv;
    }

    public void setCharmLv(int charmLv) {
        this.charmLv = charmLv;
    }

    public int getCharm() {
        return charm;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public int getContributeLv() {
        return contributeLv;
    }

    public void setContributeLv(int contributeLv) {
        this.contributeLv = contributeLv;
    }

    public int getContribute() {
        return contribute;
    }

    public void setContribute(int contribute) {
        this.contribute = contribute;
    }

    public int getGoldShell() {
        return goldShell;
    }

    public void setGoldShell(int goldShell) {
        this.goldShell = goldShell;
    }

    public int getBindGoldShell() {
        return bindGoldShell;
    }

    public void setBindGoldShell(int bindGoldShell) {
        this.bindGoldShell = bindGoldShell;
    }

    public int getMyLoves() {
        return myLoves;
    }

    public void setMyLoves(int myLoves) {
        this.myLoves = myLoves;
    }

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    /**
     * Boolean getters here use the get prefix (getHasCar, getOnline, getOfficial) instead of is;
     * renaming them changes the property names that any getter-based binding sees.
     */
    public boolean getHasCar() {
        return hasCar;
    }

    public void setHasCar(boolean hasCar) {
        this.hasCar = hasCar;
    }

    public boolean getHasGift() {
        return hasGift;
    }

    public void setHasGift(boolean hasGift) {
        this.hasGift = hasGift;
    }

    public int getMomentNum() {
        return momentNum;
    }

    public void setMomentNum(int momentNum) {
        this.momentNum = momentNum;
    }

    public boolean getModifyTips() {
        return modifyTips;
    }

    public void setModifyTips(boolean modifyTips) {
        this.modifyTips = modifyTips;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public boolean getFollowEnterRoom() {
        return followEnterRoom;
    }

    public void setFollowEnterRoom(boolean followEnterRoom) {
        this.followEnterRoom = followEnterRoom;
    }

    public boolean getOpenTips() {
        return openTips;
    }

    public void setOpenTips(boolean openTips) {
        this.openTips = openTips;
    }

    public boolean getShakeMicUp() {
        return shakeMicUp;
    }

    public void setShakeMicUp(boolean shakeMicUp) {
        this.shakeMicUp = shakeMicUp;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getLastLogoutTime() {
        return lastLogoutTime;
    }

    public void setLastLogoutTime(int lastLogoutTime) {
        this.lastLogoutTime = lastLogoutTime;
    }

    public boolean getOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }
}
