/*
 * Binds the empty view to a OneToOneVoiceModel and adds no behavior beyond what BasePresenter
 * provides with that model.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.EmptyContractK;
import com.belrevel.surelive.mvp.model.OneToOneVoiceModel;

public class OneToOneVoicePresenter extends BasePresenter<EmptyContractK.EmptyModelK, EmptyContractK.EmptyViewK> {

    public OneToOneVoicePresenter(EmptyContractK.EmptyViewK baseView) {
        super(new OneToOneVoiceModel(), baseView);
    }
}
