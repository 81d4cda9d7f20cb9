package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.MyDynamicContract;
import com.belrevel.surelive.mvp.model.MyDynamicModel;

/**
 * Holds only the model and view wiring; it adds no behaviour of its own.
 */
public class MyDynamicPresenter extends BasePresenter<MyDynamicContract.DynamicModel, MyDynamicContract.DynamicView> {
    public MyDynamicPresenter(MyDynamicContract.DynamicView view) {
        super(new MyDynamicModel(), view);
    }

}
