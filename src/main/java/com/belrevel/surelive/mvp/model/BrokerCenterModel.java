/*
 * Feeds the broker task screen from three helper command models and the static data repository.
 * Header and info come from a LiveRoomCmdModel, certification status from a
 * UserCertificationCmdModel created on first use, and tasks from an ActivityCmdModel zipped with
 * the static task list. fetchTasks keeps only the static tasks whose id appears in the server's
 * task list, and copies the server's reach count onto each one it keeps.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.ActivityResultProto;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.TaskContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.Task;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：经纪人任务
 */
public class BrokerCenterModel extends BaseModel implements TaskContract.TaskModel {
    /**
     * Stays null until the first fetchConfig call creates it; the other two helpers are created in
     * the constructor.
     */
    private UserCertificationCmdModel certificationCmd = null;
    private LiveRoomCmdModel liveRoomCmd = null;
    private ActivityCmdModel activityCmd = null;


    public BrokerCenterModel() {
        liveRoomCmd = new LiveRoomCmdModel();
        activityCmd = new ActivityCmdModel();
    }

    @Override
    public Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> fetchHeader() {
        return liveRoomCmd.getRoomTags();
    }

    @Override
    public Observable<JsonResultModel<AnchorProto2.AnchorData>> fetchInfo() {
        return liveRoomCmd.getRoomRankList();
    }

    @Override
    public Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> fetchConfig() {
        if (certificationCmd == null) {
            certificationCmd = new UserCertificationCmdModel();
        }
        return certificationCmd.getCertificationStatus();
    }

    /**
     * Both public-config lookups use fixed ids, 11 here and 12 in fetchPublicConfigList, and
     * differ only in that id.
     */
    @Override
    public Observable<PublicConfig> fetchPublicConfig() {
        return StaticDataRepository.getPublicConfigById(11);
    }

    @Override
    public Observable<PublicConfig> fetchPublicConfigList() {
        return StaticDataRepository.getPublicConfigById(12);
    }

    @Override
    public Observable<List<Task>> fetchTasks() {
        // On the server side this is the activity of fixed type 2, reduced to its task list.
        Observable<List<ActivityResultProto.BrokerTask>> o1 = activityCmd.getActivityByType(2).map(new Function<JsonResultModel<ActivityResultProto.BrokerRecordDetail>, List<ActivityResultProto.BrokerTask>>() {
            @Override
            public List<ActivityResultProto.BrokerTask> apply(JsonResultModel<ActivityResultProto.BrokerRecordDetail> brokerRecordDetailJsonResultModel) throws Exception {
                List<ActivityResultProto.BrokerTask> list = new ArrayList<>();
                // Null data gives an empty list, so the zip below still gets a value instead of an
                // error.
                if (brokerRecordDetailJsonResultModel.getData() != null && brokerRecordDetailJsonResultModel.getData().getTasksList() != null) {
                    list = brokerRecordDetailJsonResultModel.getData().getTasksList();
                }
                return list;
            }
        });
        Observable<List<Task>> o2 = StaticDataRepository.getTasks();
        // zip pairs the first server list with the first static list, so a result is emitted only
        // after both sources have emitted.
        return Observable.zip(o1, o2, new BiFunction<List<ActivityResultProto.BrokerTask>, List<Task>, List<Task>>() {
            @Override
            public List<Task> apply(List<ActivityResultProto.BrokerTask> requestTask, List<Task> tasks) throws Exception {
                List<Task> list = new ArrayList<>();
                // The outer loop runs over the static tasks, so the result keeps the static order.
                // The inner loop scans every server task for each one, so the cost is static size
                // times server size.
                int size = tasks.size();
                for (int i = 0; i < size; i++) {
                    Task task = tasks.get(i);
                    for (int j = 0; j < requestTask.size(); j++) {
                        ActivityResultProto.BrokerTask brokerTask = requestTask.get(j);
                        if (task.getTaskId().equals(brokerTask.getTaskId())) {
                            // The Task from the static list is changed in place and then added,
                            // rather than being copied first.
                            task.setReachNum(brokerTask.getReachNum());
                            // Example: static ids A, B, C with server tasks C(5), A(2) give [A
                            // reach 2, C reach 5], and B is dropped. If two server tasks share an
                            // id, the same Task is added twice and holds the later reach number.
                            list.add(task);
                        }
                    }
                }
                return list;
            }
        });
    }

    @Override
    public Observable<JsonResultModel<ActivityResultProto.BrokerRecordDetail>> fetchDetail(String ids) {
        return activityCmd.getTaskInfo(ids);
    }
}
