/*
 * Declares no members; the album model contract is met by BaseModel and the interface.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.AlbumContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

public class LocalMusicModel extends BaseModel implements AlbumContract.AlbumModel {


}
