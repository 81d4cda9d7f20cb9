/*
 * Presenter built from the view alone, with no model passed to the base class, and no methods of
 * its own.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.EmptyContracts;


public class GuardPresenter extends BasePresenter<EmptyContracts.EmptyModel, EmptyContracts.EmptyView> {
    public GuardPresenter(EmptyContracts.EmptyView view) {
        super(view);
    }
}
