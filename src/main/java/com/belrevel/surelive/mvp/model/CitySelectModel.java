package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.EmptyContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

/**
 * description ：空model层
 */
public class CitySelectModel extends BaseModel implements EmptyContract.EmptyModel {
}
