/*
 * Loads topic lists, topic statistics and pages of moments for a topic. Single requests return the
 * inherited request helper's Observable. Moment pages are mapped into SquareMomentEntity lists on
 * the io scheduler. loadTopics subscribes by itself and passes a weight-sorted topic list to a
 * listener, and findTopic reuses it to pick out one topic by id. No fields are kept, so every call
 * starts a new request.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.FeedSortType;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.MomentContract;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.TopicSelectContract;
import com.belrevel.surelive.TopicWeightComparator;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.moment.DynamicCacheEntity;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentConvert;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopicModel extends BaseModel implements MomentContract.MomentModel, TopicSelectContract.TopicSelectModel {

    public Observable<JsonResultModel<MomentResultProto.TopicListResponse>> getTopicList() {
        // The topic list request is sent with no fields set.
        MomentProto.TopicListRequest.Builder builder = MomentProto.TopicListRequest.newBuilder();
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<MomentResultProto.TopicStats>> requestMoment(String topic) {
        MomentProto.TopicStatsRequest.Builder builder = MomentProto.TopicStatsRequest.newBuilder();
        builder.setTopicId(topic);
        return request(builder.build());
    }

    /**
     * Converts each moment page response into entities and emits an empty list when there is
     * nothing to convert, so subscribers never receive null.
     */
    private Observable<List<SquareMomentEntity>> toMomentEntities(Observable<JsonResultModel<MomentResultProto.MomentListResponse>> observable, int type) {
        return observable.map(new Function<JsonResultModel<MomentResultProto.MomentListResponse>, List<SquareMomentEntity>>() {
            @Override
            public List<SquareMomentEntity> apply(JsonResultModel<MomentResultProto.MomentListResponse> momentListResponseJsonResultModel) throws Exception {
                List<SquareMomentEntity> result = new ArrayList<>();
                // Data that is null, a null list or an empty list all skip conversion and return
                // the empty result.
                if (momentListResponseJsonResultModel.getData() != null && momentListResponseJsonResultModel.getData().getSquareMomentVOList() != null && momentListResponseJsonResultModel.getData().getSquareMomentVOList().size() != 0) {
                    List<DynamicCacheEntity> list = new ArrayList<>();
                    // Decided once per page from the first item only: the type must be 2 and that
                    // item's index must be 0.
                    boolean isSquare = type == 2 && momentListResponseJsonResultModel.getData().getSquareMomentVO(0).getIndex() == 0;
                    for (MomentResultProto.MomentItem momentItem : momentListResponseJsonResultModel.getData().getSquareMomentVOList()) {
                        // Each MomentItem becomes one entity, and the result keeps the server's
                        // order.
                        SquareMomentEntity entity = SquareMomentConvert.momentResult2SquareMomentEntity(momentItem);
                        result.add(entity);
                        if (isSquare) {
                            DynamicCacheEntity dynamicCacheEntity = new DynamicCacheEntity();
                            dynamicCacheEntity.setMomentId(entity.getMomentVO().getId());
                            dynamicCacheEntity.setChanges(GsonUtils.toJson(entity.getChanges()));
                            dynamicCacheEntity.setMomentVO(GsonUtils.toJson(entity.getMomentVO()));
                            dynamicCacheEntity.setUserBaseVo(GsonUtils.toJson(entity.getUserBaseVo()));
                            dynamicCacheEntity.setIndex(entity.getIndex());
                            list.add(dynamicCacheEntity);
                        }
                    }
                }
                return result;
            }
        });
    }

    @Override
    public Observable<List<SquareMomentEntity>> requestMomentList(String topicId, String lastId) {
        MomentProto.TopicMomentsRequest.Builder builder = MomentProto.TopicMomentsRequest.newBuilder();
        builder.setTopicId(topicId);
        builder.setLastId(lastId);
        // Each page asks for 10 moments after lastId. The page is converted as the topic feed type
        // and subscribed on the io scheduler.
        builder.setSize(10);
        return toMomentEntities(request(builder.build()), FeedSortType.topic.type).subscribeOn(Schedulers.io());
    }

    public void loadTopics(TopicListListener listener) {
        getTopicList().flatMap(new Function<JsonResultModel<MomentResultProto.TopicListResponse>, ObservableSource<List<TopicConfig>>>() {
            @Override
            public ObservableSource<List<TopicConfig>> apply(JsonResultModel<MomentResultProto.TopicListResponse> response) throws Exception {
                // A failed response throws ServerException with the response state, which ends the
                // stream with an error instead of emitting a list.
                if (response.isSuccess()) {
                    // On success the topic data list goes to
                    // StaticDataRepository.applyTopicCounts, and its result becomes the emitted
                    // topic list.
                    return StaticDataRepository.applyTopicCounts(response.getData().getDatasList());
                } else {
                    throw new ServerException(response.getState());
                }
            }
        }).compose(RxTransformers.<List<TopicConfig>>applySchedulers()).subscribe(new BaseObserver<List<TopicConfig>>() {
            @Override
            public void onResult(List<TopicConfig> topicConfigs) {
                // With a null listener the loaded list is dropped without sorting.
                if (listener != null) {
                    // Sorts the emitted list in place with TopicWeightComparator before the
                    // listener sees it.
                    Collections.sort(topicConfigs, new TopicWeightComparator());
                    listener.onTopicsLoaded(topicConfigs);
                }
            }
        });
    }

    public void findTopic(String topicId, TopicItemListener listener) {
        // Every call starts a full topic list load, and the result is searched only after that
        // load delivers.
        loadTopics(new TopicListListener() {
            @Override
            public void onTopicsLoaded(List<TopicConfig> topics) {
                if (listener != null) {
                    for (int i = 0; i < topics.size(); i++) {
                        // The listener fires once for each topic whose id equals topicId. If two
                        // entries share the id it fires twice, and if none match it never fires.
                        if (topics.get(i).getTopicid().equals(topicId)) {
                            listener.onTopicFound(topics.get(i));
                        }
                    }
                }
            }
        });

    }


    /**
     * Receives the whole sorted topic list from loadTopics.
     */
    public interface TopicListListener {
        void onTopicsLoaded(List<TopicConfig> contacts);
    }

    /**
     * Receives one matching topic from findTopic.
     */
    public interface TopicItemListener {
        void onTopicFound(TopicConfig config);
    }
}
