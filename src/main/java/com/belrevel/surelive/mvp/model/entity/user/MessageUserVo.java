/*
 * Bundles a TIMMessage list with a string-keyed map of UserBaseVo, both fixed at construction
 * because there are no setters. The getters hand back the stored references, so edits made through
 * them change this object's contents.
 */
package com.belrevel.surelive.mvp.model.entity.user;

import com.tencent.imsdk.TIMMessage;
import com.belrevel.surelive.mvp.model.entity.AbstractEntity;

import java.util.List;
import java.util.Map;

public class MessageUserVo extends AbstractEntity {

	private Map<String, UserBaseVo> userBaseVos;
	private List<TIMMessage> timMessages;

	public MessageUserVo(Map<String, UserBaseVo> userBaseVos, List<TIMMessage> timMessages) {
		this.userBaseVos = userBaseVos;
		this.timMessages = timMessages;
	}

	public Map<String, UserBaseVo> getUserBaseVos() {
		return userBaseVos;
	}

	public List<TIMMessage> getTimMessages() {
		return timMessages;
	}
}
