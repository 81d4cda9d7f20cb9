package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.EmptyContractF2;
import com.belrevel.surelive.mvp.model.base.BaseModel;

/**
 * Holds no members; only satisfies the model interface on top of BaseModel.
 */
public class SearchMusicModel extends BaseModel implements EmptyContractF2.EmptyModelF2 {
}
