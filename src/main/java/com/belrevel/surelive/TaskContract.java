/*
 * Declares a task pair in which several model calls match one view method by type. fetchTasks
 * supplies the Task list for showTasks, fetchHeader the BrokerApplyInfo for showHeader, and
 * fetchInfo the AnchorData for showInfo; the last two come inside a JsonResultModel.
 * fetchPublicConfig and fetchPublicConfigList both return a single unwrapped PublicConfig.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.Task;

import io.reactivex.Observable;

import java.util.List;

public class TaskContract {

    public interface TaskView extends ActivityNavigator {

        /**
         * 显示任务列表
         * @param data
         */
        void showTasks(List<Task> data);

        /**
         * 显示任务更新结果
         */
        void showUpdateResult(String type,int data);

        /**
         * 显示头布
         * @param data
         */
        void showHeader(AnchorProto2.BrokerApplyInfo data);

        /**
         * 展示点单总数
         * @param data
         */
        void showCount(int data);

        /**
         * 展示点单总数
         * @param data
         */
        void showTotal(long data);

        /**
         * 展示主播信息
         *
         * @param value
         */
        void showInfo(AnchorProto2.AnchorData value);

        /**
         * 移除任务
         * @param id
         */
        void removeTask(long id);
    }

    /**
     * fetchDetail returns a BrokerRecordDetail, fetchConfig an AuthStatusEntity, and the two
     * config fetches a PublicConfig: types that no view method in this contract takes.
     */
    public interface TaskModel extends ActionCallback {

        /**
         * @return
         */
        Observable<List<Task>> fetchTasks();

        /**
         * 拉取详情
         * @return
         */
        Observable<JsonResultModel<ActivityResultProto.BrokerRecordDetail>> fetchDetail(String flag);

        /**
         * 拉取公共配置
         * @return
         */
        Observable<PublicConfig> fetchPublicConfig();

        /**
         * 拉取公共配置
         * @return
         */
        Observable<PublicConfig> fetchPublicConfigList();

        /**
         * 获取头布
         *
         * @return
         */
        Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> fetchHeader();

        /**
         * 获取配置
         *
         * @return
         */
        Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> fetchConfig();

        /**
         * 拉取主播信息
         *
         * @return
         */
        Observable<JsonResultModel<AnchorProto2.AnchorData>> fetchInfo();
    }
}
