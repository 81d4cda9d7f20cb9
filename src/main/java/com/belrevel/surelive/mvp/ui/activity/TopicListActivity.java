/*
 * Shows a searchable list of topics and opens a topic's details screen when a row is tapped.
 * initView creates the adapter, attaches it to the RecyclerView and asks TopicListPresenter to
 * load topics, and initData then wires item clicks, load-more and the search box onto that same
 * adapter, so initView has to run first. The presenter reports back through the TopicSelectView
 * methods at the end, which replace the adapter's data. Pressing Enter with text filters through
 * the presenter, and clearing the box restores the full list.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshLoadMoreListener;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.TopicSelectContract;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;
import com.belrevel.surelive.mvp.presenter.TopicListPresenter;
import com.belrevel.surelive.mvp.ui.adapter.TopListAdapter;

import java.util.List;

/**
 * 话题
 */
public class TopicListActivity extends BaseActivity implements RefreshLoadMoreListener, TopicSelectContract.TopicSelectView {
    /**
     * Filled by TopicListActivity_ViewBinding from the layout ids and set back to null by its
     * unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created in initView and null before it runs; every callback below reads it.
     */
    private TopListAdapter adapter;
    @BindView(R.id.et_search)
    EditText etSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    public BasePresenter createPresenter() {
        // Delegates to the protected newPresenter, so a subclass can supply a different presenter
        // by overriding that method.
        return newPresenter();
    }

    /**
     * Paging does not come through the refresh layout; the adapter's own load-more listener in
     * initData handles it.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-enables refresh and load-more on the layout but does not ask the presenter for topics
        // again.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("话题");
        adapter = new TopListAdapter(this);

        // End-of-list text; the load-more listener below calls loadMoreEnd on each request, so the
        // list is treated as fully loaded after the first load.
        adapter.setLoadEndStr("已经显示全部话题");
        recyclerView.setLayoutManager(new CustomManager(this));
        recyclerView.setAdapter(adapter);

        ((TopicListPresenter) presenter).loadTopics();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The lambda's own adapter parameter shadows the field, so the tapped item is read through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AnalyticsEvents.reportEvent0004Fourth("3");

            TopicConfig topic = this.adapter.getItem(position);
            // The details screen receives the topic's id, title, description and update time under
            // these four keys.
            Bundle bundle = new Bundle();
            bundle.putString("topic_id", topic.getTopicid());
            bundle.putString("topic_title", topic.getContent());
            bundle.putString("topic_des", topic.getDescription());
            bundle.putString("topic_update_time", topic.getUpdatetime());
            startActivityWithExtras(TopicDetailsActivity.class, bundle);
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ends loading on each request, so no second page is fetched and every topic comes
                // from the presenter's single load.
                adapter.loadMoreEnd();
            }
        }, recyclerView);

        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Enter counts, so the key-up of the same press does not filter a
            // second time.
            boolean flag = keyCode == KeyEvent.KEYCODE_ENTER & event.getAction() == KeyEvent.ACTION_DOWN;
            if (flag) {
                // An empty query is consumed by returning true and never reaches the presenter;
                // text such as "abc" calls filterTopics("abc").
                if (etSearch.getText().toString().isEmpty()) {
                    return true;
                }
                ((TopicListPresenter) presenter).filterTopics(etSearch.getText().toString());
            }
            // Returning false lets the key event go on to the field's default handling after
            // filtering.
            return false;
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box brings back the full list; other edits do not filter until
                // Enter is pressed.
                if (TextUtils.isEmpty(s.toString())) {
                    ((TopicListPresenter) presenter).resetTopics();
                }
            }
        });

    }

    protected TopicListPresenter newPresenter() {
        return new TopicListPresenter(this);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showSelectedTopics(List<TopicConfig> selectedTopics) {
        // Replaces the list with the presenter's selection, with no message when it is empty.
        adapter.setNewData(selectedTopics);
    }

    @Override
    public void showAllTopics(List<TopicConfig> topicList) {
        // An empty result shows a toast and still sets the empty list, so the old rows are
        // cleared.
        if (topicList.size() == 0) {
            ToastUtil.showToastAsync("无相关话题");
        }
        adapter.setNewData(topicList);
    }

    @Override
    public void showTopicError(String msg) {
        // Errors are shown as the search field's hint instead of in a dialog.
        etSearch.setHint(msg);
    }
}
