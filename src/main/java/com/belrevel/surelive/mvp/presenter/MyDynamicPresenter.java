/*
 * Binds an empty-contract view to a new MyDynamicModel through the base presenter and adds no
 * behaviour of its own.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.EmptyContractF;
import com.belrevel.surelive.mvp.model.MyDynamicModel;

public class MyDynamicPresenter extends BasePresenter<EmptyContractF.EmptyModelF, EmptyContractF.EmptyViewF> {
    public MyDynamicPresenter(EmptyContractF.EmptyViewF view) {
        super(new MyDynamicModel(), view);
    }

}
