/*
 * Loads topic configs through a TopicModel callback and shows them on a TopicListView.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.TopicListContract;
import com.belrevel.surelive.mvp.model.SelectedTopicModel;
import com.belrevel.surelive.mvp.model.TopicModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

import java.util.List;

public class SelectedTopicPresenter extends BasePresenter<TopicListContract.TopicListModel, TopicListContract.TopicListView> {

    public SelectedTopicPresenter(TopicListContract.TopicListView view) {
        super(new SelectedTopicModel(), view);
    }

    public void loadTopics() {
        // A new TopicModel is made on each call rather than using the SelectedTopicModel passed to
        // the base class; its listener forwards the list unchanged to showTopicList.
        TopicModel topicModel = new TopicModel();
        topicModel.loadTopics(new TopicModel.TopicListListener() {
            @Override
            public void onTopicsLoaded(List<TopicConfig> topics) {
                view.showTopicList(topics);
            }
        });
    }
}
