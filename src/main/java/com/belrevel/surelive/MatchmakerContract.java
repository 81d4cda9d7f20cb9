package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.MatchmakerConfig;

import io.reactivex.Observable;

public class MatchmakerContract {
    /**
     * Each fetch returns a different response type. fetchMatchmakerInfo yields BrokerApplyInfo,
     * and showMatchmakerInfo takes that same type.
     */
    public interface MatchmakerModel extends ActionCallback {
        /**
         * 是否开启主播状态
         *
         * @return
         */
        Observable<JsonResultModel<ApiResponses.ApplyRecord>> fetchStatus();

        /**
         * 获取banner 配置
         *
         * @return
         */
        Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> fetchBanner();

        /**
         * 获取主播信息
         *
         * @return
         */
        Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> fetchMatchmakerInfo();

        /**
         * 获取规则
         *
         * @return
         */
        Observable<JsonResultModel<AnchorProto2.OnMicInfo>> fetchRules();
    }

    public interface MatchmakerView extends ActivityNavigator {

        /**
         * 展示主播配置
         *
         * @param data
         */
        void showMatchmakerInfo(AnchorProto2.BrokerApplyInfo data);

        /**
         * 展示配置
         *
         * @param config
         */
        void showMatchmakerConfig(MatchmakerConfig config);

        /**
         * All three arguments are plain strings. The parameter order is type, data, result.
         */
        void showSaveResult(String type, String data, String result);

        /**
         * 显示开启状态
         *
         * @param show
         */
        void showEnabled(boolean show);

        /**
         * 展示红娘总数
         *
         * @param count
         */
        void showCount(int count);
    }

}
