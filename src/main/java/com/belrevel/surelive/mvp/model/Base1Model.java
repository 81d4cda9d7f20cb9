/*
 * Declares nothing; it joins BaseModel with the blank contract's model interface.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.BlankContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

public class Base1Model extends BaseModel implements BlankContract.BlankModel {
}
