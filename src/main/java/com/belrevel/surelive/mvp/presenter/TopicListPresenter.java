/*
 * Loads the topic list, keeps it in topics, and from it builds both a filtered list and a display
 * string of two randomly picked topics. topics is replaced only in the load callback, so
 * filterTopics and resetTopics work on an empty list until loading finishes.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.TopicSelectContract;
import com.belrevel.surelive.mvp.model.TopicModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TopicListPresenter extends BasePresenter<TopicSelectContract.TopicSelectModel, TopicSelectContract.TopicSelectView> {
    /**
     * This holds the last loaded list. The listener's list object replaces it outright rather than
     * being copied into it.
     */
    private List<TopicConfig> topics = new ArrayList<>();
    /**
     * The same list instance is cleared and refilled on every filter, and that instance is what
     * the view receives.
     */
    private List<TopicConfig> filteredTopics = new ArrayList<>();

    public TopicListPresenter(TopicSelectContract.TopicSelectView view) {
        super(new TopicModel(), view);
    }

    public void loadTopics() {
        view.showProgress();
        // A fresh TopicModel is used here rather than the presenter's model.
        new TopicModel().loadTopics(
                new TopicModel.TopicListListener() {
                    @Override
                    public void onTopicsLoaded(List<TopicConfig> items) {
                        topics = items;
                        view.showSelectedTopics(items);
                        view.hideProgress();

                        // This must run after topics is assigned, because the random pick reads
                        // that field.
                        showRandomTopics();
                    }
                }
        );
    }

    /**
     * With one topic A the string is "#A#". With topics A, B and C, random picks such as 0 and 2
     * give "#A#  #C#". The two indices are drawn independently, so the same topic can appear
     * twice. An empty list still sends an empty string to showTopicError.
     */
    private void showRandomTopics() {
        StringBuilder sb = new StringBuilder();
        if (topics.size() == 1) {
            sb.append("#");
            sb.append(topics.get(0).getContent());
            sb.append("#");
        } else if (topics.size() > 1) {
            Random random = new Random();
            String msg0 = topics.get(random.nextInt(topics.size())).getContent();
            String msg1 = topics.get(random.nextInt(topics.size())).getContent();
            sb.append("#");
            sb.append(msg0);
            sb.append("#  ");
            sb.append("#");
            sb.append(msg1);
            sb.append("#");
        }
        view.showTopicError(sb.toString());
    }

    public void filterTopics(String key) {
        if (filteredTopics == null) {
            filteredTopics = new ArrayList<>();
        }

        filteredTopics.clear();

        for (TopicConfig topic : topics) {
            // The match is a case-sensitive substring test, so an empty key matches every non-null
            // topic. Null entries are skipped.
            if ((topic != null) && topic.getContent().contains(key)) {
                filteredTopics.add(topic);
            }
        }
        view.showAllTopics(filteredTopics);
    }

    public void resetTopics() {
        // Clears the filter and shows the full loaded list again through showSelectedTopics.
        filteredTopics.clear();
        view.showSelectedTopics(topics);
    }
}
