/*
 * Presents a single user as a conversation entry. It stores id, nickname, logo data, charm,
 * contribute, count and head frame, and answers the ConversationVo getters from those fields. Only
 * three getters ignore the fields: getType always returns 1, getMemberCount always returns 0 and
 * getLastMessageNickName always returns null.
 */
package com.belrevel.surelive.mvp.model.entity.user;

import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.entity.AbstractEntity;

public class StrangerBaseVo extends AbstractEntity  implements ConversationVo{
	private String userId;
	private String nickName;
	/**
	 * Stored as int and widened to long only when the header URL is built; setLogoTime takes an
	 * int, so values beyond the int range cannot be held here.
	 */
	private int logoTime;
	private String thirdIconurl;
	private long charm;
	private long contribute;
	private int count;
	private String headFrameId;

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

	@Override
	public String getId() {
		return this.userId;
	}

	@Override
	public String getName() {
		return StringUtils.nullToEmpty(this.getNickName());
	}

	public int getLogoTime() {
		return logoTime;
	}

	@Override
	public String getHeaderUrl() {
		// Built on each call by ImageUrls.resolveLogoUrl from userId, logoTime and thirdIconurl.
		// The long cast widens the value without changing it, so 1700 is passed as 1700L.
		return ImageUrls.resolveLogoUrl(this.userId,(long)this.logoTime,this.thirdIconurl);
	}

	// 会话类型：单人
	@Override
	public int getType() {
		return 1;
	}

	@Override
	public String getHeadFrameId() {
		return this.headFrameId;
	}

	@Override
	public String getLastMessageNickName() {
		return null;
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

	@Override
	public long getCharm() {
		return charm;
	}

	@Override
	public int getMemberCount() {
		return 0;
	}

	public void setCharm(long charm) {
		this.charm = charm;
	}

	@Override
	public long getContribute() {
		return contribute;
	}

	public void setContribute(long contribute) {
		this.contribute = contribute;
	}

	@Override
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setHeadFrameId(String headFrameId) {
		this.headFrameId = headFrameId;
	}

	@Override
	public String toString() {
		return "StrangerBaseVo{" +
				"userId='" + userId + '\'' +
				", nickName='" + nickName + '\'' +
				", logoTime=" + logoTime +
				", thirdIconurl='" + thirdIconurl + '\'' +
				", charm=" + charm +
				", contribute=" + contribute +
				", count=" + count +
				", headFrameId='" + headFrameId + '\'' +
				'}';
	}
}
