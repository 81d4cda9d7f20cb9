/*
 * Fills the reset-password contract's model role with BaseModel alone, declaring no members.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.ResetPasswordContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

public class VeryPhoneModel extends BaseModel implements ResetPasswordContract.Model {
}
