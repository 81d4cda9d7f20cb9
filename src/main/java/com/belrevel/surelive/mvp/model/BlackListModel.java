/*
 * Adds nothing to BaseModel beyond tying it to ListContract.ListModel.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.ListContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

public class BlackListModel extends BaseModel implements ListContract.ListModel {
}
