/*
 * Fills the web-view contract's model role with BaseModel alone, declaring no members.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.WebViewContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

public class WebViewModel extends BaseModel implements WebViewContract.WebViewContractModel {
}
