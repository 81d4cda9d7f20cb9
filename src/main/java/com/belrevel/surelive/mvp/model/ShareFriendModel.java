/*
 * Fills the message-read contract's model role with BaseModel alone, declaring no members.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.MessageReadContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

public class ShareFriendModel extends BaseModel implements MessageReadContract.MessageReadModel {
}
