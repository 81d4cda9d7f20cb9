/*
 * Adds no members; it just binds BaseModel to the EmptyModelK contract.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.EmptyContractK;
import com.belrevel.surelive.mvp.model.base.BaseModel;

public class OneToOneVoiceModel extends BaseModel implements EmptyContractK.EmptyModelK {
}
