/*
 * Declares a moment-feed pair. Four model fetches take different inputs: a page number, a user
 * string, a query request, or a flag with two ints and a Bundle. Each returns an unwrapped
 * Observable list of SquareMomentEntity, the type that showMoments, replaceMoments and
 * appendMoments take. publishMoment returns CommentItems in a JsonResultModel, matching
 * showPublishResult, and likeMoment and unlikeMoment return Object payloads.
 */
package com.belrevel.surelive;

import android.os.Bundle;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;

import io.reactivex.Observable;

import java.util.List;

//广场动态
public class SquareMomentContract {

    /**
     * onMomentUpdated takes a MomentListResponse, a type no model method here returns.
     * hideLikeProgress takes no argument, so it carries neither the moment id nor whether a like
     * or an unlike finished.
     */
    public interface SquareMomentView extends ActivityNavigator {

        /**
         * 显示动态
         *
         * @param datas
         */
        void showMoments(List<SquareMomentEntity> datas);

        /**
         * 显示空状态
         */
        void showEmpty();

        /**
         * 动态结果
         * @param state
         */
        void showPublishResult(CommentListProto.CommentItems state);

        /**
         * 动态结果
         * @param response
         */
        void onMomentUpdated(MomentResultProto.MomentListResponse response);

        /**
         * 隐藏进度
         */
        void hideLikeProgress();

        /**
         * 显示贴边动态
         *
         * @param datas
         */
        void replaceMoments(List<SquareMomentEntity> datas);


        /**
         * 显示动态列表
         *
         * @param datas
         */
        void appendMoments(List<SquareMomentEntity> datas);

        /**
         * 滚动头部
         */
        void scrollToTop();
    }

    /**
     * publishMoment mixes four String and two int arguments, so swapping two arguments of the same
     * type still compiles.
     */
    public interface SquareMomentModel extends ActionCallback {
        /**
         * 获取广场说说数据
         *
         * @param flag
         * @param value
         * @param dir
         * @return
         */
        Observable<List<SquareMomentEntity>> fetchMomentPage(String flag, int value, int value1, Bundle dir);

        /**
         * 获取广场说说数据
         *
         * @param page
         * @return
         */
        Observable<List<SquareMomentEntity>> fetchMoments(int page);

        /**
         * 获取用户自己的动态列表
         *
         * @param page
         * @return
         */
        Observable<List<SquareMomentEntity>> fetchMomentsByUser(String page);

        /**
         * 拉取说说列表
         *
         * @param request
         */
        Observable<List<SquareMomentEntity>> fetchMomentsByQuery(MomentProto.MomentListRequest request);

        /**
         * 发布动态
         *
         * @param request
         */
        Observable<JsonResultModel<CommentListProto.CommentItems>> publishMoment(String request, int s, String s1, String imgUrl, int type, String id);

        /**
         * @param id
         */
        Observable<JsonResultModel<Object>> likeMoment(String id);

        /**
         * @param id
         */
        Observable<JsonResultModel<Object>> unlikeMoment(String id);


    }
}
