package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.RankingListActContract;
import com.belrevel.surelive.mvp.model.RankingListActModel;

/**
 * No logic of its own; it only wires RankingListActModel to the view.
 */
public class RankingListActPresenter extends BasePresenter<RankingListActContract.Model, RankingListActContract.View> {

    public RankingListActPresenter(RankingListActContract.View view) {
        super(new RankingListActModel(), view);
    }
}
