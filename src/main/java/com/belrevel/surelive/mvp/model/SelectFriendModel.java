/*
 * Fills the friend-list contract's model role with BaseModel alone, declaring no members.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.FriendListContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

public class SelectFriendModel extends BaseModel implements FriendListContract.FriendListModel {
}
