/*
 * A header showing up to four topics in a two-row, sideways-scrolling grid, plus a link to the
 * full topic list. The constructor builds the views, then attaches listeners to the adapter it
 * created, then starts loading. A loaded list is trimmed, sorted by TopicWeightComparator and
 * handed to the adapter, and only then is the root made visible. Tapping a topic logs an analytics
 * event and opens its details screen with the topic's id, title, description and update time.
 * refresh loads the topics again.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TopicWeightComparator;
import com.belrevel.surelive.mvp.model.TopicModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;
import com.belrevel.surelive.mvp.ui.activity.TopicDetailsActivity;
import com.belrevel.surelive.mvp.ui.activity.TopicListActivity;
import com.belrevel.surelive.mvp.ui.adapter.DynamicTopicAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DynamicTopicView extends LinearLayout {
    private Context context;
    private RecyclerView topicList;
    private DynamicTopicAdapter topicAdapter;

    private TextView moreTopicView;
    private View rootView;

    private TopicModel topicModel;
    private GridView topicGrid;

    /**
     * Only a Context constructor exists, so the view is built in code rather than inflated from
     * XML.
     */
    public DynamicTopicView(Context context) {
        super(context);
        this.context = context;
        initViews();
        bindListeners();
        loadTopics();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dynamic_header, this);
        rootView = findViewById(R.id.root_view);
        topicList = findViewById(R.id.recycler_view);
        moreTopicView = findViewById(R.id.tv_more_topic);

        // Two rows that scroll sideways, so four topics fill two columns.
        topicList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        topicAdapter = new DynamicTopicAdapter(context);
        topicList.setAdapter(topicAdapter);
    }

    private void bindListeners() {
        moreTopicView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), TopicListActivity.class));
            }
        });

        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                new HashMap<>();
                AnalyticsEvents.reportEvent0004Fourth("1");

                Intent intent = new Intent(getContext(), TopicDetailsActivity.class);
                // The position comes from the adapter's click callback, and every extra is read
                // from that same item.
                intent.putExtra("topic_id", topicAdapter.getItem(position).getTopicid());
                intent.putExtra("topic_title", topicAdapter.getItem(position).getContent());
                intent.putExtra("topic_des", topicAdapter.getItem(position).getDescription());
                intent.putExtra("topic_update_time", topicAdapter.getItem(position).getUpdatetime());
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Each call creates a new TopicModel.
     */
    private void loadTopics() {
        topicModel = new TopicModel();
        topicModel.loadTopics(new TopicModel.TopicListListener() {
            @Override
            public void onTopicsLoaded(List<TopicConfig> topicConfigs) {
                // A null result leaves the list and the visibility unchanged.
                if (topicConfigs != null) {
                    // Trimming happens before sorting, so only the first four topics delivered are
                    // ordered. With six topics, the fifth and sixth are dropped whatever their
                    // weight. subList is a view of the loaded list, so sorting it also reorders
                    // that list's first four entries.
                    if (topicConfigs.size() >= 4) {
                        topicConfigs = topicConfigs.subList(0, 4);
                    }
                    Collections.sort(topicConfigs, new TopicWeightComparator());
                    topicAdapter.setNewData(topicConfigs);
                    rootView.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void refresh() {
        loadTopics();
    }
}
