/*
 * Adds no members; whatever RefreshContract.RefreshModel requires comes from BaseModel.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.RefreshContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

public class SayHelloModel extends BaseModel implements RefreshContract.RefreshModel {

}
