/*
 * Searches guilds by keyword and lists the results with paged loading; tapping apply on a result
 * opens the application page for that guild and closes the search. The keyboard's search action
 * stores the keyword, resets loadingMore and asks the GuildInfoPresenter for results starting at
 * 1. Scrolling to the end asks for more, starting one past the current item count. Results come
 * back through showState, which reads loadingMore to decide whether to replace the list or append
 * to it.
 */
package com.belrevel.surelive.mvp.ui.activity.guild;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ShopContracts;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.mvp.presenter.GuildInfoPresenter;
import com.belrevel.surelive.mvp.ui.adapter.GuildSearchAdapter;

public class SearchGuildActivity extends BaseActivity implements ShopContracts.ShopView {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private GuildSearchAdapter adapter;
    private View emptyView;

    /**
     * Captured when a search is submitted, so later load-more requests keep using it even if the
     * box is edited afterwards.
     */
    private String keyword = "";
    /**
     * True only while a load-more request is pending; showState checks it to append instead of
     * replace.
     */
    private boolean loadingMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_search;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adapter = new GuildSearchAdapter(this);
        recyclerView.setLayoutManager(new CustomManager(getActivityInstance()));
        recyclerView.setAdapter(adapter);

        // Inflated once with no parent and reused as the empty view for every empty result of a
        // fresh search.
        emptyView = View.inflate(getActivityInstance(), R.layout.empty_view, null);
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty_explain = (TextView) emptyView.findViewById(R.id.tv_empty_explain);
        iv_empty.setImageResource(R.mipmap.empty_guild_search);
        tv_empty_explain.setText("暂无公会信息");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etSearch.getText().toString();
                    loadingMore = false;
                    // Switched off until the first results arrive, so a load-more cannot fire
                    // against the old list and its item count.
                    adapter.setEnableLoadMore(false);
                    ((GuildInfoPresenter) presenter).loadGuildInfo(keyword, 1);
                    toggleKeyboard(false);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The second argument is one past the loaded count: with 20 rows shown it passes
                // 21, matching the 1 that a fresh search passes for an empty list.
                loadingMore = true;
                ((GuildInfoPresenter) presenter).loadGuildInfo(keyword, adapter.getData().size() + 1);
            }
        }, recyclerView);

        adapter.setOnApplyClickListener(new GuildSearchAdapter.OnApplyClickListener() {
            @Override
            public void onApplyClick(AnchorProto2.FamilyInfo familyInfo) {
                ApplyGuildActivity.start(getActivityInstance(), familyInfo.getFamilyId(), familyInfo.getFamilyName());
                // Closing the search means going back from the application page skips it.
                finish();
            }
        });
    }

    @Override
    public void showRescissionTip(int code) {

    }

    @Override
    public void showGuildInfo(AnchorProto2.GuildDetail data) {

    }

    @Override
    public void showState(AnchorProto2.FamilyListResponse data) {
        // Called first so the loading footer ends on every path, including the empty one.
        adapter.loadMoreComplete();

        if (data == null || data.getListList() == null || data.getListList().size() == 0) {
            // An empty load-more batch keeps the existing rows; only an empty fresh search clears
            // them and shows the empty view.
            if (!loadingMore) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(emptyView);
            }
            // Any empty batch ends paging: for example, 10 results followed by a load-more from 11
            // that returns nothing leaves 10 rows with loading off.
            adapter.setEnableLoadMore(false);
            return;
        }

        if (!loadingMore) {
            // A non-empty fresh search turns loading back on after the search listener turned it
            // off.
            adapter.setEnableLoadMore(true);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.addData(data.getListList());
    }

    @Override
    public void onSubmitSuccess() {

    }

    protected GuildInfoPresenter newPresenter() {
        return new GuildInfoPresenter(this);
    }
}
