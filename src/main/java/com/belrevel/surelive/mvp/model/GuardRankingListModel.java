/*
 * Declares no members of its own, so GiftRecordModel is fulfilled by BaseModel and the interface.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.GiftRecordContracts;
import com.belrevel.surelive.mvp.model.base.BaseModel;

public class GuardRankingListModel extends BaseModel implements GiftRecordContracts.GiftRecordModel {

}
