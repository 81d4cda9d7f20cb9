/*
 * Pairs a topic view that has list, status, loading and finish callbacks with a model that emits a
 * bare Boolean, the same boxed type showStatus takes.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

import io.reactivex.Observable;

import java.util.List;

public class TopicContract {
    public interface TopicView extends ActivityNavigator {

        void showTopics(List<TopicConfig> r);

        void showStatus(Boolean status);

        void hideLoading();

        void onFinish();
    }

    public interface TopicModel extends ActionCallback {

        Observable<Boolean> requestTopicStatus();
    }
}
