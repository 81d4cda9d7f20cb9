/*
 * Ties a member's UserBaseVo to per-member state. jobId starts at 2 rather than 0, the two
 * booleans onMic and isUpMic are separate fields with their own accessor pairs and both start
 * false, and base stays null until setBase is called.
 */
package com.belrevel.surelive.mvp.model.entity.user;

import com.belrevel.surelive.mvp.model.entity.AbstractEntity;

public class MemberInfoVo extends AbstractEntity {
	private UserBaseVo base;
	private int jobId = 2;
	private boolean onMic;
	private boolean isUpMic = false;

	public UserBaseVo getBase() {
		return base;
	}

	public void setBase(UserBaseVo base) {
		this.base = base;
	}

	public int getJobId() {
		return jobId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	public boolean isOnMic() {
		return onMic;
	}

	public void setOnMic(boolean onMic) {
		this.onMic = onMic;
	}

	public boolean isUpMic() {
		return isUpMic;
	}

	public void setUpMic(boolean upMic) {
		isUpMic = upMic;
	}
}
