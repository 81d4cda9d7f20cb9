/*
 * Adds no members; it just binds BaseModel to the EmptyModelT contract.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.EmptyContractT;
import com.belrevel.surelive.mvp.model.base.BaseModel;

public class RankingListActModel extends BaseModel implements EmptyContractT.EmptyModelT {
}
