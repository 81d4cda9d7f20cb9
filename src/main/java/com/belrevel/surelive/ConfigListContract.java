package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;

import io.reactivex.Observable;

import java.util.List;

public class ConfigListContract {
    /**
     * A narrower form of ConfigModel that has the same fetchPublicConfig and fetchUserInfo
     * signatures.
     */
    public interface ConfigListModel extends ActionCallback {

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

    }

    /**
     * showAuthStatus takes the AuthStatusEntity type. No model method in this contract returns that
     * type.
     */
    public interface ConfigListView extends ActivityNavigator {

        /**
         * 展示配置信息
         *
         * @param data
         */
        void showAnchorData(AnchorProto2.AnchorData data);

        /**
         * 展示配置列表
         *
         * @param publicConfigs
         */
        void showPublicConfigs(List<PublicConfig> publicConfigs);

        /**
         * @param data
         */
        void showAuthStatus(AuthStatusEntities.AuthStatusEntity data);

    }

}
