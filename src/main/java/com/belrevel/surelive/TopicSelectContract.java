/*
 * Pairs a view that shows all topics, selected topics and an error message with a model adding
 * nothing beyond ActionCallback.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

import java.util.List;

public class TopicSelectContract {
    public interface TopicSelectView extends ActivityNavigator {

        void showAllTopics(List<TopicConfig> r);

        void showSelectedTopics(List<TopicConfig> r);

        void showTopicError(String message);
    }
    public interface TopicSelectModel extends ActionCallback {
    }
}
