/*
 * Ties a map view to the base presenter with no model, and offers an address check that returns at
 * once when the address is null or empty.
 */
package com.belrevel.surelive.mvp.presenter;

import android.text.TextUtils;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.MapContract;

public class MapPresenter extends BasePresenter<MapContract.EmptyModel, MapContract.EmptyView> {
    public MapPresenter(MapContract.EmptyView view) {
        super(view);
    }

    public void checkAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
    }
}
