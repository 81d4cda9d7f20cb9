package com.belrevel.surelive.mvp.presenter;

import android.text.TextUtils;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.EmptyContract2;

public class MapPresenter extends BasePresenter<EmptyContract2.EmptyModel, EmptyContract2.EmptyView> {
    public MapPresenter(EmptyContract2.EmptyView view) {
        super(view);
    }

    /**
     * Returns early on null or empty input and does nothing else otherwise.
     */
    public void checkAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
    }
}
