/*
 * Shows the locally stored music in a pull-to-refresh list and passes a tapped entry to the
 * hosting MusicLibraryActivity. initView wires the views and starts the first load through the
 * presenter. The presenter answers through showMusicList, which ends the refresh spinner and
 * switches between the empty state and the list. Load-more is turned off, so a pull gesture or an
 * explicit loadData call are the only ways to reload.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.MusicContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RecyclerViewUtils;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshListener;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.MusicList;
import com.belrevel.surelive.mvp.presenter.MusicLibraryPresenter;
import com.belrevel.surelive.mvp.ui.activity.MusicLibraryActivity;
import com.belrevel.surelive.mvp.ui.adapter.LocalMusicLibraryAdapter;

import java.util.List;

public class LocalMusicLibraryFragment extends BaseFragment implements MusicContract.MusicView {

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;

    private LocalMusicLibraryAdapter adapter;

    public static LocalMusicLibraryFragment newInstance() {
        return new LocalMusicLibraryFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Sets the image and message that loadingFrameLayout displays in the no-data state, which
        // showMusicList selects when the list is empty.
        loadingFrameLayout.setNoDataParams(R.drawable.default_music, "曲库还没音乐，快去热门推荐看看吧");
        // The shared layout has a search box, but this screen offers no filtering.
        flSearch.setVisibility(View.GONE);
        adapter = new LocalMusicLibraryAdapter();
        recyclerView.setLayoutManager(new CustomManager(getHostActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadData();
            }
        });
        RecyclerViewUtils.configure(recyclerView, 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the fragment's own adapter field. The null checks skip the
                // callback when no item is returned or the fragment has no activity; the cast
                // fails if the host is not a MusicLibraryActivity.
                MusicList musicList = (MusicList) LocalMusicLibraryFragment.this.adapter.getItem(position);
                MusicLibraryActivity activity = (MusicLibraryActivity) getActivity();
                if (musicList != null && activity != null) {
                    activity.onMusicSelected(musicList);
                    // Redraws every row after the activity has handled the selection.
                    LocalMusicLibraryFragment.this.adapter.notifyDataSetChanged();
                }
            }
        });

        // Triggers the first load as soon as the views exist; the result arrives later in
        // showMusicList.
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_library;
    }


    /**
     * Reached from initView and from a pull-to-refresh.
     */
    public void loadData() {
        ((MusicLibraryPresenter) presenter).loadLocalMusic();
    }

    /**
     * Redraws the current rows without fetching data again, for callers outside this fragment.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    protected MusicLibraryPresenter newPresenter() {
        return new MusicLibraryPresenter(this);
    }

    @Override
    public void setProgress(float progress) {

    }

    @Override
    public void showMusicList(List<MusicList> list) {
        // Ends the spinner before branching, so it stops for empty and non-empty results alike.
        refreshLayout.finishRefresh();
        // A null or empty result hides the list and shows the no-data state set up in initView.
        // The adapter keeps whatever rows it had, but they stay hidden.
        if (list == null || list.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            loadingFrameLayout.setState(4);
        } else {
            loadingFrameLayout.setState(5);
            recyclerView.setVisibility(View.VISIBLE);
            // Replaces the adapter's rows with the new list.
            adapter.setNewData(list);
        }
    }
}
