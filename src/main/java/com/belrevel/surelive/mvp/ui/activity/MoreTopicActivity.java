/*
 * Lists topics loaded by a presenter and closes once one is tapped. initView wires the title, list
 * and adapter, hands the caller's selected_topic_id extra to the adapter and asks the presenter to
 * load; the presenter answers through showTopicList, which swaps the adapter data. initView and
 * initData each install an item-click listener on the same adapter, so the order in which the base
 * class calls them decides whether a tap returns result code 1 or posts the item on the default
 * EventBus.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TopicListContract;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;
import com.belrevel.surelive.mvp.presenter.SelectedTopicPresenter;
import com.belrevel.surelive.mvp.ui.adapter.SelectedTopicPopListAdapter;

import java.util.List;

public class MoreTopicActivity extends BaseActivity implements TopicListContract.TopicListView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SelectedTopicPopListAdapter adapter;
    private List<String> topics;

    @Override
    public BasePresenter createPresenter() {
        // Returns buildPresenter's SelectedTopicPresenter, which is why the presenter cast in
        // initView holds.
        return buildPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("更多话题");

        adapter = new SelectedTopicPopListAdapter();
        recyclerView.setLayoutManager(new CustomManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped row's select button before the result is set and the screen
                // finishes.
                view.findViewById(R.id.btn_select).setSelected(true);

                Intent intent = new Intent();
                intent.putExtra("topic", topics.get(position));
                // Result code 1 carries the chosen topic string under the "topic" key.
                setResult(1, intent);
                MoreTopicActivity.this.finish();
            }
        });

        // Null when the caller sent no extra; it is set on the adapter before the presenter loads
        // data.
        String selectedTopicId = getIntent().getStringExtra("selected_topic_id");
        adapter.setSelectedTopicId(selectedTopicId);

        ((SelectedTopicPresenter) presenter).loadTopics();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the tapped adapter item instead of setting an activity result, so
                // receivers get it through EventBus.
                EventBus.getDefault().post(MoreTopicActivity.this.adapter.getItem(position));
                finish();
            }
        });
    }

    protected SelectedTopicPresenter buildPresenter() {
        return new SelectedTopicPresenter(this);
    }

    @OnClick({R.id.iv_back})
    void close() {
        finish();
    }

    @Override
    public void showTopicList(List<TopicConfig> data) {
        adapter.setNewData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selected_topic;
    }
}
