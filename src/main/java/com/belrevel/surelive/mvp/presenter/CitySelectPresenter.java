/*
 * Binds a CitySelectModel to an empty-contract view and adds no behaviour beyond the base
 * presenter.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.EmptyContract;
import com.belrevel.surelive.mvp.model.CitySelectModel;

public class CitySelectPresenter extends BasePresenter<EmptyContract.EmptyModel, EmptyContract.EmptyView> {
    public CitySelectPresenter(EmptyContract.EmptyView emptyView) {
        super(new CitySelectModel(), emptyView);
    }
}
