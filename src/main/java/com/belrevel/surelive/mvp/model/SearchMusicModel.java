/*
 * Adds no members; whatever SearchMusicContract.EmptyModel requires comes from BaseModel.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.SearchMusicContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

public class SearchMusicModel extends BaseModel implements SearchMusicContract.EmptyModel {
}
