/*
 * Lists local music files. initView sets the title, attaches a LocalMusicAdapter to the
 * RecyclerView and asks LocalMusicPresenter to load local music, and the results come back through
 * showMediaList, which puts them into the adapter. The adapter therefore has to be attached before
 * the load starts.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.surelive.AlbumContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.presenter.LocalMusicPresenter;
import com.belrevel.surelive.mvp.ui.adapter.LocalMusicAdapter;

import java.util.List;

public class LocalMusicActivity extends BaseActivity<LocalMusicPresenter> implements AlbumContract.AlbumView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LocalMusicAdapter adapter;

    @Override
    public LocalMusicPresenter createPresenter() {
        return new LocalMusicPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_music;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("本地音乐");
        recyclerView.setLayoutManager(new CustomManager(this));
        adapter = new LocalMusicAdapter();
        recyclerView.setAdapter(adapter);
        // Passes this activity as the context for the load; showMediaList relies on the adapter
        // assigned above.
        presenter.loadLocalMusic(this);
    }

    @Override
    public void showMediaList(List<LocalMedia> data) {
        adapter.setNewData(data);
    }

    @OnClick({R.id.iv_back, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
