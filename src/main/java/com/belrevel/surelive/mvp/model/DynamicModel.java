/*
 * Loads square moments from the server or from a local cache, and sends like, unlike and comment
 * requests. Network pages go through mapResults, which turns each MomentItem into a
 * SquareMomentEntity. For first pages only, it also writes a JSON copy of each entity to
 * UserDynamicDbManager under the tab type. fetchMoments reads those cached rows back for a tab and
 * rebuilds the same three objects plus the index, so the fields written in mapResults and read in
 * fetchMoments must stay in step. Page fetches and cache reads are subscribed on the io scheduler;
 * single-moment and action requests are returned as request emits them.
 */
package com.belrevel.surelive.mvp.model;

import android.os.Bundle;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.CommentListProto;
import com.belrevel.surelive.CommentProto;
import com.belrevel.surelive.FeedSortType;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.SquareMomentContract;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserDynamicDbManager;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.moment.DynamicCacheEntity;
import com.belrevel.surelive.mvp.model.entity.moment.MomentChangeDataEntity;
import com.belrevel.surelive.mvp.model.entity.moment.MomentEntity;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentConvert;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DynamicModel extends BaseModel implements SquareMomentContract.SquareMomentModel {

    public DynamicModel() {
    }

    @Override
    public Observable<List<SquareMomentEntity>> fetchMomentsByUser(String momentId){
        MomentProto.GetMomentRequest.Builder builder = MomentProto.GetMomentRequest.newBuilder();
        builder.setMomentId(momentId);
        // Wraps the single moment in a list to fit the list-based contract. A null response or
        // null data gives an empty list; otherwise the list holds one converted entity. Nothing is
        // cached on this path.
        return this.<MomentResultProto.MomentItem>request(builder.build()).map(new Function<JsonResultModel<MomentResultProto.MomentItem>, List<SquareMomentEntity>>() {
            @Override
            public List<SquareMomentEntity> apply(JsonResultModel<MomentResultProto.MomentItem> item) throws Exception {
                List<SquareMomentEntity> result = new ArrayList<>();
                if (item != null && item.getData() != null) {
                    SquareMomentEntity momentEntity = SquareMomentConvert.momentResult2SquareMomentEntity(item.getData());
                    result.add(momentEntity);
                }
                return result;
            }
        });
    }

    @Override
    public Observable<List<SquareMomentEntity>> fetchMomentPage(String lastId, int tabType, int index, Bundle bundle) {
        Observable<JsonResultModel<MomentResultProto.MomentListResponse>> result;
        // The topic tab needs a topic id, so bundle must be non-null and hold topic_id for this
        // branch; other tabs ignore the bundle.
        if (tabType == FeedSortType.topic.type) {
            MomentProto.TopicMomentsRequest.Builder builder = MomentProto.TopicMomentsRequest.newBuilder();
            builder.setTopicId(bundle.getString("topic_id"));
            builder.setLastId(lastId);
            // Both branches ask for 10 items per page, with lastId as the paging cursor.
            builder.setSize(10);
            result = request(builder.build());
        } else {
            MomentProto.MomentListRequest.Builder builder = MomentProto.MomentListRequest.newBuilder();
            // Only tab type 2 sends the caller's index; every other tab sends 0. For example,
            // tabType 2 with index 3 sends 3, while tabType 1 with index 3 sends 0.
            int setIndex = tabType != 2 ? 0 : index;
            builder.setLastId(lastId)
                    .setSize(10)
                    .setTabType(tabType)
                    .setIndex(setIndex);
            result = request(builder.build());
        }

        // lastId is passed as mapResults' momentId, so an empty lastId marks a first page for
        // caching.
        return mapResults(result, tabType, lastId)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<SquareMomentEntity>> fetchMomentsByQuery(MomentProto.MomentListRequest momentQueryRequest) {
        // Query results are mapped as tab type 2 with no moment id. They are cached only when the
        // first returned item has index 0, and they are stored under tab type 2.
        return mapResults(request(momentQueryRequest), 2, null)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<SquareMomentEntity>> fetchMoments(int tabType) {
        // Reads the cached rows for one tab and parses their JSON columns back into entity
        // objects; an empty cache yields an empty list.
        return UserDynamicDbManager.getInstance()
                .loadDynamicCachesAsync(tabType)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<DynamicCacheEntity>, List<SquareMomentEntity>>() {
            @Override
            public List<SquareMomentEntity> apply(List<DynamicCacheEntity> entities) throws Exception {
                List<SquareMomentEntity> results = new ArrayList<>();
                for (int i = 0; i < entities.size(); i++) {
                    SquareMomentEntity entity = new SquareMomentEntity();
                    // Each column is parsed on its own with GsonUtils, mirroring the toJson calls
                    // in mapResults.
                    entity.setChanges(GsonUtils.fromJson(entities.get(i).getChanges(), MomentChangeDataEntity.class));
                    entity.setMomentVO(GsonUtils.fromJson(entities.get(i).getMomentVO(), MomentEntity.class));
                    entity.setUserBaseVo(GsonUtils.fromJson(entities.get(i).getUserBaseVo(), UserBaseVo.class));
                    entity.setIndex(entities.get(i).getIndex());
                    results.add(entity);
                }
                return results;
            }
        });
    }

    @Override
    public Observable<JsonResultModel<Object>> likeMoment(String momentId) {
        MomentProto.LikeMomentRequest.Builder builder = MomentProto.LikeMomentRequest.newBuilder();
        builder.setMomentId(momentId);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<Object>> unlikeMoment(String momentId) {
        MomentProto.UnlikeMomentRequest.Builder builder = MomentProto.UnlikeMomentRequest.newBuilder();
        builder.setMomentId(momentId);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<CommentListProto.CommentItems>> publishMoment(String id, int type, String text, String voice, int voiceDur, String pic) {
        // The id goes to dataId, and the single pic becomes the only entry in the pics list; text
        // and voice fields are sent as given.
        CommentProto.PublishCommentRequest.Builder builder = CommentProto.PublishCommentRequest.newBuilder();
        builder.setDataId(id)
                .setType(type)
                .setWord(text)
                .setVoice(voice)
                .setVoiceDur(voiceDur)
                .addPics(pic);

        return request(builder.build());
    }

    /**
     * dynamicType selects both the first-page rule and the cache key. momentId is the paging
     * cursor, where empty or null means the first page.
     */
    private Observable<List<SquareMomentEntity>> mapResults(Observable<JsonResultModel<MomentResultProto.MomentListResponse>> observable, final int dynamicType, final String momentId) {
        return observable.map(new Function<JsonResultModel<MomentResultProto.MomentListResponse>, List<SquareMomentEntity>>() {
            @Override
            public List<SquareMomentEntity> apply(JsonResultModel<MomentResultProto.MomentListResponse> result) throws Exception {
                List<SquareMomentEntity> squareMoments = new ArrayList<>();
                // An empty or missing list returns at once, so nothing is written to the cache for
                // an empty page.
                if (result.getData() == null || result.getData().getSquareMomentVOList() == null ||
                        result.getData().getSquareMomentVOList().size() == 0) {
                    return squareMoments;
                }
                List<DynamicCacheEntity> dynamicCaches = new ArrayList<>();
                // Other tabs cache only when momentId is empty. Tab 2 caches only when its first
                // item has index 0, whatever momentId holds. For example, tab 1 with cursor ""
                // caches, tab 1 with cursor "m42" does not, and tab 2 whose first item has index 5
                // does not.
                boolean cache = true;
                boolean firstPage = false;
                if (dynamicType == 2 && result.getData().getSquareMomentVO(0).getIndex() == 0) {
                    firstPage = true;
                }

                if (dynamicType == 2 || !StringUtils.isEmpty(momentId)) {
                    cache = firstPage;
                }

                for (MomentResultProto.MomentItem item : result.getData().getSquareMomentVOList()) {
                    SquareMomentEntity entity = SquareMomentConvert.momentResult2SquareMomentEntity(item);
                    squareMoments.add(entity);
                    if (cache) {
                        DynamicCacheEntity cacheEntity = new DynamicCacheEntity();
                        // Each row records the moment id and tab type next to the three JSON
                        // columns and the index that fetchMoments reads back.
                        cacheEntity.setMomentId(entity.getMomentVO().getId());
                        cacheEntity.setDynamicType(dynamicType);
                        cacheEntity.setChanges(GsonUtils.toJson(entity.getChanges()));
                        cacheEntity.setMomentVO(GsonUtils.toJson(entity.getMomentVO()));
                        cacheEntity.setUserBaseVo(GsonUtils.toJson(entity.getUserBaseVo()));
                        cacheEntity.setIndex(entity.getIndex());
                        dynamicCaches.add(cacheEntity);
                    }
                }
                if (cache) {
                    // Saved once per page after the loop, passing the whole batch and the tab
                    // type.
                    UserDynamicDbManager.getInstance().saveDynamicCaches(dynamicCaches, dynamicType);
                }
                return squareMoments;
            }
        });
    }

}
