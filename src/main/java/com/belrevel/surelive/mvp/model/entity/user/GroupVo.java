/*
 * Presents a group as a conversation entry, with plain fields filled through setters and
 * ConversationVo methods that either map onto those fields or return fixed values. getId and
 * getName come from groupId and groupName, the header URL is built from groupId and logoTime by
 * ImageUrls, and getType always returns 2. Values that a group does not store are constants: 0 for
 * contribute and charm, null for head frame and last message nickname, and -1 for count.
 */
package com.belrevel.surelive.mvp.model.entity.user;

import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.entity.AbstractEntity;

import java.io.Serializable;

public class GroupVo extends AbstractEntity implements ConversationVo, Serializable {
	private String groupId;
	private String owner;
	private String groupName;
	private String notice;
	private int memberCount;
	private boolean noticeRedPoint;
	private int jobId;
	private long logoTime;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	@Override
	public int getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public boolean isNoticeRedPoint() {
		return noticeRedPoint;
	}

	public void setNoticeRedPoint(boolean noticeRedPoint) {
		this.noticeRedPoint = noticeRedPoint;
	}

	public int getJobId() {
		return jobId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	@Override
	public String getId() {
		return this.groupId;
	}

	@Override
	public String getName() {
		// getName goes through StringUtils.nullToEmpty while getGroupName returns the raw field,
		// so the two can differ when groupName is null.
		return StringUtils.nullToEmpty(this.groupName);
	}

	public long getLogoTime() {
		return logoTime;
	}

	@Override
	public String getHeaderUrl() {
		// Recomputed on every call from the current groupId and logoTime, so changing either
		// through a setter changes the URL; nothing is cached.
		return  ImageUrls.getGroupHeadUrl(this.groupId, this.logoTime);
	}

	// 会话类型：群组
	@Override
	public int getType() {
		return 2;
	}

	@Override
	public long getContribute() {
		return 0;
	}

	@Override
	public long getCharm() {
		return 0;
	}

	@Override
	public String getHeadFrameId() {
		return null;
	}

	@Override
	public String getLastMessageNickName() {
		return null;
	}

	@Override
	public int getCount() {
		return -1;
	}

	public void setLogoTime(long logoTime) {
		this.logoTime = logoTime;
	}

	@Override
	public String toString() {
		return "GroupVo{" +
				"groupId='" + groupId + '\'' +
				", owner='" + owner + '\'' +
				", groupName='" + groupName + '\'' +
				", notice='" + notice + '\'' +
				", memberCount=" + memberCount +
				", noticeRedPoint=" + noticeRedPoint +
				", jobId=" + jobId +
				", logoTime=" + logoTime +
				'}';
	}
}
