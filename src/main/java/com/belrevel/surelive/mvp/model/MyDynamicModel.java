/*
 * Declares no members; it only puts the base model in the empty contract's model role.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.EmptyContractF;
import com.belrevel.surelive.mvp.model.base.BaseModel;

public class MyDynamicModel extends BaseModel implements EmptyContractF.EmptyModelF
{


}
