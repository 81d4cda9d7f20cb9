package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;

import io.reactivex.Observable;

import java.util.List;

public class ConfigContract {
    /**
     * The generic types here do not match the Javadoc names. For example, fetchMasterIncome yields
     * an AuthStatusEntity, and fetchCharmLvConfig yields an AnchorApplyResult.
     */
    public interface ConfigModel extends ActionCallback {

        /**
         * 拉取配置列表
         *
         * @return
         */
        Observable<JsonResultModel<AnchorProto2.AnchorData>> fetchPublicConfig();

        /**
         * 拉取主播信息
         */
        Observable<JsonResultModel<UserProto.AnchorInfoEntity>> fetchUserInfo(FollowProto.FriendQueryProto request);

        /**
         * 拉取广告位列表
         *
         * @return
         */
        Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> fetchMasterIncome();

        /**
         * 拉取魅力等级设置列表
         *
         * @return
         */
        Observable<JsonResultModel<AnchorProto2.AnchorApplyResult>> fetchCharmLvConfig();

    }

    /**
     * Implementations receive the raw results of ConfigModel. captureScreen takes the same
     * AuthStatusEntity type that fetchMasterIncome returns.
     */
    public interface ConfigView extends ActivityNavigator {

        /**
         * 展示配置信息
         *
         * @param data
         */
        void showPublicConfig(AnchorProto2.AnchorData data);

        /**
         * 显示主播信息
         *
         * @param userInfo
         */
        void showUserInfo(UserProto.AnchorInfoEntity userInfo);

        /**
         * 展示配置列表
         *
         * @param publicConfigs
         */
        void showPublicConfigs(List<PublicConfig> publicConfigs);

        /**
         * @param bannerList
         */
        void captureScreen(AuthStatusEntities.AuthStatusEntity bannerList);

        /**
         * 展示魅力等级列表
         *
         * @param charmLvList
         */
        void showCharmLvs(List<CharmLv> charmLvList);

        /**
         * 展示魅力等级详情
         *
         * @param pos
         * @param charmLvInfo
         */
        void showCharmLvAt(AnchorProto2.AnchorApplyResult charmLvInfo, int pos);

        /**
         * 显示广告位详情
         *
         * @param pos
         * @param bannerData
         */
        void showBannerAt(AuthStatusEntities.AuthStatusEntity bannerData, int pos);

        void showResult(Boolean resultData);

        void showInfo(ApiResponses.AuthUrlResponse resultData);
    }

}
