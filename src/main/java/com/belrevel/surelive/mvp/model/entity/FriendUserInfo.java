/*
 * Mutable bean for one cached friend row: a boxed ids, string identity and profile fields, and int
 * codes for sex, age, friendStatus and roomStatus. The no-arg constructor leaves every reference
 * null and every int 0. The other constructor takes all thirteen values in field order. No field
 * is validated or derived from another.
 */
package com.belrevel.surelive.mvp.model.entity;

/**
 * 好友缓存行（用户好友库）
 */
public class FriendUserInfo {

    /**
     * A boxed Long, so it can be null where a primitive long would be forced to 0.
     */
    private Long ids;
    private String userId;
    private String userName;
    private String headUrl;
    private String headFrameId;
    private int sex;
    private int age;
    private String position;
    private String slogan;
    /**
     * friendStatus and roomStatus are bare ints; this class defines no constants for their values.
     */
    private int friendStatus;
    private String roomId;
    private int roomStatus;
    /**
     * Any string is accepted; nothing here checks its length or relates it to userName.
     */
    private String header;

    /**
     * Parameters follow field order; userName, headUrl and headFrameId are adjacent Strings, so
     * swapping two of them still compiles and silently mislabels the row.
     */
    public FriendUserInfo(Long ids, String userId, String userName, String headUrl, String headFrameId, int sex, int age, String position, String slogan, int friendStatus, String roomId, int roomStatus, String header) {
        this.ids = ids;
        this.userId = userId;
        this.userName = userName;
        this.headUrl = headUrl;
        this.headFrameId = headFrameId;
        this.sex = sex;
        this.age = age;
        this.position = position;
        this.slogan = slogan;
        this.friendStatus = friendStatus;
        this.roomId = roomId;
        this.roomStatus = roomStatus;
        this.header = header;
    }

    public FriendUserInfo() {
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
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

    public int getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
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

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
