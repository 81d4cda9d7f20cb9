/*
 * Read-only view implemented by GroupVo and StrangerBaseVo; callers tell the two apart through
 * getType.
 */
package com.belrevel.surelive.mvp.model.entity.user;

public interface ConversationVo {

	String getId();

	String getName();

	String getHeaderUrl();

	int getMemberCount();

	int getType();

	String getHeadFrameId();
	long getContribute();
	long getCharm();
	String getLastMessageNickName();
	int getCount();

}
