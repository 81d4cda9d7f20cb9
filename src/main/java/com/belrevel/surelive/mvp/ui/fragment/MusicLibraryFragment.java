/*
 * Shows a searchable, page-by-page music list in a pull-to-refresh container. Initial load and
 * pull-to-refresh clear the keyword and request the first page. The search key requests the first
 * page for the typed text, and the adapter's load-more requests the next page using the id of the
 * last loaded item as its cursor. The presenter answers through showMusicList, which uses the
 * shared firstPage flag to choose between replacing and appending, and to decide what an empty
 * result means. Tapping a track hands it to the host MusicLibraryActivity.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.MusicContract;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshListener;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.mvp.model.entity.staticentity.MusicList;
import com.belrevel.surelive.mvp.presenter.MusicLibraryPresenter;
import com.belrevel.surelive.mvp.ui.activity.MusicLibraryActivity;
import com.belrevel.surelive.mvp.ui.adapter.MusicLibraryAdapter;

import java.io.File;
import java.util.List;

public class MusicLibraryFragment extends BaseFragment
        implements RefreshListener, MusicContract.MusicView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;

    private MusicLibraryAdapter adapter;
    /**
     * This keyword is shared by the search path and the load-more path, so later pages repeat the
     * query of the current first page.
     */
    private String searchKeyword = "";
    /**
     * It is set just before each request: true for first-page requests and false for load-more.
     * showMusicList reads it, so it describes the most recent request, not necessarily the one
     * whose result arrives.
     */
    private boolean firstPage = true;

    @Override
    public BasePresenter createPresenter() {
        // This delegates to newPresenter, so a subclass can supply a different presenter.
        return newPresenter();
    }

    public static MusicLibraryFragment newInstance() {
        return new MusicLibraryFragment();
    }

    @Override
    public void initView(View view) {
        loadingFrameLayout.setNoDataParams(R.drawable.default_music, "曲库还没音乐");
        flSearch.setVisibility(View.VISIBLE);
        adapter = new MusicLibraryAdapter();
        // The adapter is created before it is attached. The later listener setup depends on this
        // field being non-null.
        recyclerView.setLayoutManager(new CustomManager(getHostActivity()));
        recyclerView.setAdapter(adapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the search action triggers a query. Other editor actions fall through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = etSearch.getText().toString().trim();
                    hideProgress();
                    firstPage = true;
                    ((MusicLibraryPresenter) presenter).loadMusicLists(searchKeyword, null);
                }
                // It returns false, so the editor's default handling of the action still runs
                // after the query is sent.
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(this);
        // Pull-up loading in the refresh layout is turned off. Paging goes through the adapter's
        // load-more listener instead.
        refreshLayout.setEnableLoadMore(false);
        adapter.setOnPlayListener(new MusicLibraryAdapter.OnMusicPlayListener() {
            @Override
            public void onPlay(MusicList item, File file) {
                // getActivity() is null once the fragment is detached, so the null check avoids a
                // crash. The cast assumes the host is always a MusicLibraryActivity.
                MusicLibraryActivity activity = (MusicLibraryActivity) getActivity();
                if (item == null || activity == null) {
                    return;
                }
                activity.onMusicSelected(item);
                // Every row is redrawn after the selection is passed to the activity.
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor is the id of the last loaded item. With 20 items loaded, that is the
                // id of the item at index 19, and the keyword is reused so that paging stays
                // inside the current search.
                firstPage = false;
                ((MusicLibraryPresenter) presenter).loadMusicLists(searchKeyword, ((MusicList) adapter.getData().get(adapter.getData().size() - 1)).getId());
            }
        }, recyclerView);
    }

    /**
     * This lets the host redraw all rows without reloading data.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        loadFirstPage();
    }

    protected MusicLibraryPresenter newPresenter() {
        return new MusicLibraryPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_library;
    }

    @Override
    public void showMusicList(List<MusicList> list) {
        // Both indicators are stopped before any branch runs, so they finish even when the result
        // is empty.
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        // An empty first page switches the loading layout to state 4 and hides the list. An empty
        // later page only tells the adapter that no more pages follow.
        if (list == null || list.size() == 0) {
            if (firstPage) {
                loadingFrameLayout.setState(4);
                recyclerView.setVisibility(View.GONE);
            } else {
                adapter.loadMoreEnd(true);
            }
        } else {
            // A non-empty first page switches to state 5 and replaces the data, while a later page
            // appends to the existing items.
            if (firstPage) {
                loadingFrameLayout.setState(5);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void setProgress(float progress) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        loadFirstPage();
    }

    /**
     * The keyword is reset to "", but the search box text is left as it is. A refresh therefore
     * reloads without the typed query even though the text stays visible.
     */
    private void loadFirstPage() {
        searchKeyword = "";
        firstPage = true;
        ((MusicLibraryPresenter) presenter).loadMusicLists(searchKeyword, null);
    }
}
