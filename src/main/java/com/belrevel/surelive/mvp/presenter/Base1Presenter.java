/*
 * Pairs the blank contract's view with a new Base1Model and adds nothing beyond the constructor.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BlankContract;
import com.belrevel.surelive.mvp.model.Base1Model;

public class Base1Presenter extends BasePresenter<BlankContract.BlankModel, BlankContract.BlankView> {


    public Base1Presenter(BlankContract.BlankView view) {
        super(new Base1Model(), view);
    }

}
