/*
 * Plain user-profile bean with eighteen fields, all set and read through accessor pairs. It adds a
 * toString that lists all eighteen and an equals that compares users by id alone. It declares no
 * superclass, so the super.equals call inside equals is Object's identity check.
 */
package com.belrevel.surelive.mvp.model.entity.user;

import android.support.annotation.Nullable;

public class UserBaseVo {
	private String userId;
	private String nickName;
	/**
	 * Stored as int, and so is roomLogoTime; StrangerBaseVo also keeps logo time as int, while
	 * GroupVo keeps a long.
	 */
	private int logoTime;
	private String thirdIconurl;
	private String headFrameId;
	/**
	 * Starts at 6 rather than 0, so an instance on which setSex is never called reports 6; every
	 * other int field starts at 0.
	 */
	private int sex = 6;
	private int age;
	private int level;
	private int vipLv;
	private int contributeLv;
	private int charmLv;
	/**
	 * Defaults to 0 like the other ints, so reading back 0 does not show whether a position was
	 * ever set.
	 */
	private int micPostion;
	private int roomLogoTime;
	/**
	 * Kept as a single string; toString prints it without the single quotes that wrap the other
	 * string fields.
	 */
	private String banners;
	// 与当前用户的关系状态
	private int friendStatus;
	private String constellation;
	private String position;
	private String slogan;

	public int getFriendStatus() {
		return friendStatus;
	}

	public void setFriendStatus(int friendStatus) {
		this.friendStatus = friendStatus;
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

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getVipLv() {
		return vipLv;
	}

	public void setVipLv(int vipLv) {
		this.vipLv = vipLv;
	}

	public int getMicPostion() {
		return micPostion;
	}

	public void setMicPostion(int micPostion) {
		this.micPostion = micPostion;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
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

	public int getContributeLv() {
		return contributeLv;
	}

	public void setContributeLv(int contributeLv) {
		this.contributeLv = contributeLv;
	}

	public int getCharmLv() {
		return charmLv;
	}

	public void setCharmLv(int charmLv) {
		this.charmLv = charmLv;
	}

	public int getRoomLogoTime() {
		return roomLogoTime;
	}

	public void setRoomLogoTime(int roomLogoTime) {
		this.roomLogoTime = roomLogoTime;
	}

	public String getBanners() {
		return banners;
	}

	public void setBanners(String banners) {
		this.banners = banners;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes and a null reference prints as the word null,
		// so an unset id appears as userId='null'.
		return "UserBaseVo{" +
				"userId='" + userId + '\'' +
				", nickName='" + nickName + '\'' +
				", logoTime=" + logoTime +
				", thirdIconurl='" + thirdIconurl + '\'' +
				", headFrameId='" + headFrameId + '\'' +
				", sex=" + sex +
				", age=" + age +
				", level=" + level +
				", vipLv=" + vipLv +
				", contributeLv=" + contributeLv +
				", charmLv=" + charmLv +
				", micPostion=" + micPostion +
				", friendStatus=" + friendStatus +
				", constellation='" + constellation + '\'' +
				", position='" + position + '\'' +
				", slogan='" + slogan + '\'' +
				", roomLogoTime=" + roomLogoTime +
				", banners=" + banners +
				'}';
	}

	@Override
	public boolean equals(@Nullable Object obj) {
		// Equality is by userId only; all other fields are ignored. An argument whose userId
		// is null is equal only to itself. hashCode is
		// inherited, so instances that are equal here can still land in different buckets of
		// hash-based collections.
		if (obj != null && obj instanceof UserBaseVo ){
			String otherUserId = ((UserBaseVo) obj).getUserId();
			// Worked case: if this object's userId is null and the argument's is "42", the check
			// becomes "42".equals(null), which is false. If both hold "42", the result is true
			// even when nicknames or levels differ.
			return otherUserId != null ? otherUserId.equals(this.getUserId()) : obj == this;
		}
		// Reached for null or for an argument that is not a UserBaseVo. Object.equals is true only
		// for the same instance, so null and other types always give false.
		return super.equals(obj);
	}
}
