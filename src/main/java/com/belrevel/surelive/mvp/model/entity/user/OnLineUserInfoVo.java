/*
 * Carries one online user's profile and room presence as a mutable bean: identity and display
 * fields, sex, age and VIP level, login time, and the user's room with its status and type. Every
 * field is set by the seventeen-argument constructor or its setter and returned unchanged. Unlike
 * the entities around it, this class has no logic and does not extend BaseStaticDataEntity.
 */
package com.belrevel.surelive.mvp.model.entity.user;

/**
 * 在线用户
 */
public class OnLineUserInfoVo {

    private Long ids;
    private String userId;
    private String nickName;
    /**
     * logoTime is an int while loginTime is a long. They are separate fields, and this class does
     * not relate one to the other.
     */
    private int logoTime;
    private String thirdIconurl;
    private String headFrameId;
    /**
     * sex, age and vipLv are ints with no range check, and all read 0 after the no-argument
     * constructor.
     */
    private int sex;
    private int age;
    private int vipLv;
    /**
     * A long, so a millisecond count fits without overflow. This class does not fix the unit
     * itself.
     */
    private long loginTime;
    private String position;
    private String slogan;
    /**
     * roomId, roomStatus and roomType are stored independently. Nothing here keeps them
     * consistent, for example a null roomId beside a non-zero roomStatus.
     */
    private String roomId;
    private int roomStatus;
    private String constellation;
    /**
     * An int code whose meaning lies with the code that sets and reads it.
     */
    private int onlineType;
    private int roomType;

    /**
     * Seventeen positional arguments, with many Strings and ints side by side, so a swapped pair
     * compiles silently. Check the order against the field list when calling it.
     */
    public OnLineUserInfoVo(Long ids, String userId, String nickName, int logoTime, String thirdIconurl, String headFrameId, int sex, int age, int vipLv, long loginTime, String position, String slogan, String roomId, int roomStatus, String constellation, int onlineType, int roomType) {
        this.ids = ids;
        this.userId = userId;
        this.nickName = nickName;
        this.logoTime = logoTime;
        this.thirdIconurl = thirdIconurl;
        this.headFrameId = headFrameId;
        this.sex = sex;
        this.age = age;
        this.vipLv = vipLv;
        this.loginTime = loginTime;
        this.position = position;
        this.slogan = slogan;
        this.roomId = roomId;
        this.roomStatus = roomStatus;
        this.constellation = constellation;
        this.onlineType = onlineType;
        this.roomType = roomType;
    }

    public OnLineUserInfoVo() {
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getVipLv() {
        return vipLv;
    }

    public void setVipLv(int vipLv) {
        this.vipLv = vipLv;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(int onlineType) {
        this.onlineType = onlineType;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
