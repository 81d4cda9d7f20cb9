/*
 * Declares a conversation-list pair built on Tencent IM types. The view draws a list of
 * TIMConversation together with two maps keyed by String, one of ConversationVo and one of
 * UserBaseVo. The model returns exactly those map types: fetchConversations and
 * fetchConversationMap give the ConversationVo map, and fetchUserMap gives the UserBaseVo map,
 * each from a list of string keys. Other model calls return JsonResultModel envelopes for profile,
 * status and keyword requests, while checkLogin returns a bare Boolean.
 */
package com.belrevel.surelive;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.app.chat.model.NomalConversation;
import com.belrevel.surelive.mvp.model.entity.user.ConversationVo;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ConversationContract {
    /**
     * showConversation and updateConversation share one signature, a NomalConversation and an
     * addMessage flag, so callers choose between them by name alone.
     */
    public interface ConversationView extends ActivityNavigator {

        /**
         * 刷新完成
         */
        void onRefreshComplete();

        /**
         * 显示会话
         */
        void showConversations(List<TIMConversation> datas,
                               Map<String, ConversationVo> data2,
                               Map<String, UserBaseVo> data3);

        /**
         * 展示空状态
         *
         * @param isEmpty
         */
        void showEmptyState(boolean isEmpty);

        /**
         * 显示会话
         *
         * @param data
         */
        void showResult(UserProto.ProfileResponse data);

        /**
         * 显示消息
         *
         * @param data
         */
        void setLoading(boolean data);


        /**
         * 显示会话
         *
         * @param entity
         * @param addMessage
         */
        void showConversation(NomalConversation entity, boolean addMessage);

        /**
         * 显示会话
         *
         * @param entity
         * @param addMessage
         */
        void updateConversation(NomalConversation entity, boolean addMessage);

        /**
         * 滚动到顶部
         */
        void scrollToTop();

        /**
         * 清除会话列表
         */
        void clearConversations();

        /**
         * 展示删除会话
         *
         * @param data
         */
        void showConversationVo(ConversationVo data);

        /**
         * 展示草稿
         *
         * @param data
         * @param conversationVo
         * @param index
         */
        void showDraft(String data, TIMMessage conversationVo, boolean index);

        /**
         * 展示信息
         *
         * @param data
         * @param conversationVo
         */
        void showMessage(TIMMessage data, boolean b, ConversationVo conversationVo);

        /**
         * 设置刷新状态
         */
        void hideLoading();

        /**
         * 设置刷新状态
         *
         * @param refresh
         */
        void setRefreshing(boolean refresh);

        /**
         * 显示标题文本
         *
         * @param more1
         * @param more
         */
        void showTitleText(String more1, String more);

        /**
         * 展示信息
         *
         * @param data
         */
        void showError(String data);
    }

    /**
     * Three calls return a JsonResultModel envelope; the three map fetches and checkLogin return
     * unwrapped values instead.
     */
    public interface ConversationModel extends ActionCallback {

        /**
         * Keys of the returned map are Strings like the input list, and the map type is the one
         * showConversations takes as its second argument.
         */
        Observable<Map<String, ConversationVo>> fetchConversations(List<String> datas);

        /**
         * Has the same parameter and result types as fetchConversations, so either fits where a
         * Map of String to ConversationVo is needed.
         */
        Observable<Map<String, ConversationVo>> fetchConversationMap(List<String> datas);

        /**
         * Returns the ProfileResponse inside a JsonResultModel, while showResult takes the bare
         * ProfileResponse without the envelope.
         */
        Observable<JsonResultModel<UserProto.ProfileResponse>> submitFilter(FollowProto.ProfileRequest watermark);

        /**
         * 提交用户id
         */
        Observable<JsonResultModel<Object>> submitKeyword(String data);

        /**
         * 拉取用户信息
         */
        Observable<JsonResultModel<UserProto.LogInfoResponse>> fetchStatus(String data);

        /**
         * 拉取用户信息
         */
        Observable<Map<String, UserBaseVo>> fetchUserMap(List<String> data);

        /**
         * 查询登录状态
         *
         * @return
         */
        Observable<Boolean> checkLogin();
    }
}
