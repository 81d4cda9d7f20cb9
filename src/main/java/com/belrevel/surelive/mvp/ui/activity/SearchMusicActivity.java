/*
 * Music search screen built on the shared BaseActivity lifecycle: the base class asks for the
 * layout id and the presenter, then calls initView and initData. initView reads the search type
 * from the launching intent and attaches a layout manager and an empty MusicLibraryAdapter to the
 * list. The search field and the right-hand text are bound, but no handler is attached to them
 * here, and initData does nothing.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.SearchMusicContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.mvp.presenter.SearchMusicPresenter;
import com.belrevel.surelive.mvp.ui.adapter.MusicLibraryAdapter;

public class SearchMusicActivity extends BaseActivity implements SearchMusicContract.EmptyView {


    private int searchType;

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_music;
    }

    /**
     * Presenter factory kept apart from createPresenter, so a subclass can supply another
     * presenter while the base class still calls createPresenter.
     */
    protected SearchMusicPresenter buildPresenter() {
        return new SearchMusicPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Defaults to 0 when the launcher did not put search_music_type.
        searchType = getIntent().getIntExtra("search_music_type", 0);
        recyclerView.setLayoutManager(new CustomManager(this));
        // The adapter is held only by the RecyclerView, so any later update has to reach it
        // through recyclerView.getAdapter().
        MusicLibraryAdapter adapter = new MusicLibraryAdapter();
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
