/*
 * Pairs a SearchMusicModel with an EmptyView through the base presenter and adds no requests of
 * its own.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.SearchMusicContract;
import com.belrevel.surelive.mvp.model.SearchMusicModel;

public class SearchMusicPresenter extends BasePresenter<SearchMusicContract.EmptyModel, SearchMusicContract.EmptyView> {

    public SearchMusicPresenter(SearchMusicContract.EmptyView view) {
        super(new SearchMusicModel(), view);
    }
}
