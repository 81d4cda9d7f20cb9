/*
 * Pairs a view showing a TopicConfig list with a model that adds nothing beyond ActionCallback.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

import java.util.List;

public class TopicListContract {
    public interface TopicListView extends ActivityNavigator {
        void showTopicList(List<TopicConfig> r);
    }
    public interface TopicListModel extends ActionCallback {
    }
}
