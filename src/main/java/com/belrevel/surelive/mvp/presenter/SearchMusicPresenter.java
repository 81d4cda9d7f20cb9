package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.EmptyContractF2;
import com.belrevel.surelive.mvp.model.SearchMusicModel;

/**
 * Presenter with no methods of its own; it only ties a SearchMusicModel to the view.
 */
public class SearchMusicPresenter extends BasePresenter<EmptyContractF2.EmptyModelF2, EmptyContractF2.EmptyViewF2> {

    public SearchMusicPresenter(EmptyContractF2.EmptyViewF2 view) {
        super(new SearchMusicModel(), view);
    }
}
