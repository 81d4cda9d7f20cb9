/*
 * Binds the ranking-list activity's view to a RankingListActModel through the empty contract, with
 * no behavior added beyond BasePresenter.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.EmptyContractT;
import com.belrevel.surelive.mvp.model.RankingListActModel;

public class RankingListActPresenter extends BasePresenter<EmptyContractT.EmptyModelT, EmptyContractT.EmptyViewT> {

    public RankingListActPresenter(EmptyContractT.EmptyViewT view) {
        super(new RankingListActModel(), view);
    }
}
