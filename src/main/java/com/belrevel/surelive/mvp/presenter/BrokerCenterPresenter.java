/*
 * Feeds the broker center screen from separate requests: header info, stats, status, two public
 * config values and the task list. Each result goes straight to one view method. The presenter
 * keeps no fields, so the requests do not depend on each other and may complete in any order.
 * loadLimits starts two requests in parallel that update different parts of the view.
 * submitRequest chains work: after its response it re-fetches stats and reports back to the view
 * the id and count it was called with.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ActivityResultProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.TaskContract;
import com.belrevel.surelive.mvp.model.BrokerCenterModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.Task;

import java.util.List;

public class BrokerCenterPresenter extends BasePresenter<TaskContract.TaskModel, TaskContract.TaskView> {


    public BrokerCenterPresenter(TaskContract.TaskView view) {
        super(new BrokerCenterModel(), view);
    }


    public void loadBrokerInfo() {
        model.fetchHeader()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<AnchorProto2.BrokerApplyInfo>) o);
                    }

                    public void handleResult(JsonResultModel<AnchorProto2.BrokerApplyInfo> result) {
                        view.showHeader(result.getData());
                    }
                });
    }

    public void loadBrokerStats() {
        model.fetchInfo()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<AnchorProto2.AnchorData>) o);
                    }

                    public void handleResult(JsonResultModel<AnchorProto2.AnchorData> result) {
                        // Only the wrapper is null-checked; a null getData is still passed to
                        // showInfo.
                        if (result != null) {
                            view.showInfo(result.getData());
                        }
                    }
                });
    }

    public void loadBrokerStatus() {
        model.fetchConfig()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<AuthStatusEntities.AuthStatusEntity>) o);
                    }

                    public void handleResult(JsonResultModel<AuthStatusEntities.AuthStatusEntity> result) {
                        // The null check on getData comes before getStatus so that
                        // short-circuiting avoids a null dereference. State 77, missing data or
                        // status 1 show 1; status 0 shows 0; status 2 shows 2. Any other status
                        // leaves the view untouched.
                        if (result.getState() == 77 || result.getData() == null || result.getData().getStatus() == 1) {
                            view.showCount(1);
                        } else if (result.getData().getStatus() == 0) {
                            view.showCount(0);
                        } else if (result.getData().getStatus() == 2) {
                            view.showCount(2);
                        }
                    }
                });
    }

    public void loadLimits() {
        model.fetchPublicConfig()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((PublicConfig) o);
                    }

                    public void handleResult(PublicConfig config) {
                        // The config's string value is parsed as a long; a non-numeric value makes
                        // parseLong throw NumberFormatException inside this callback.
                        view.showTotal(Long.parseLong(config.getValue()));
                    }
                });
        // This second request is subscribed immediately, without waiting for the first, and its
        // parsed value goes to removeTask instead.
        model.fetchPublicConfigList()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((PublicConfig) o);
                    }

                    public void handleResult(PublicConfig config) {
                        view.removeTask(Long.parseLong(config.getValue()));
                    }
                });
    }

    public void loadTasks() {
        model.fetchTasks()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((List<Task>) o);
                    }

                    public void handleResult(List<Task> result) {
                        // The list is passed through as received, with no filtering or empty
                        // check.
                        view.showTasks(result);
                    }
                });
    }

    public void submitRequest(final String id, final int count) {
        model.fetchDetail(id)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<ActivityResultProto.BrokerRecordDetail>) o);
                    }

                    // The response body is ignored. Stats are re-fetched, and the view gets the
                    // caller's id and count rather than values from the response.
                    public void handleResult(JsonResultModel<ActivityResultProto.BrokerRecordDetail> result) {
                        loadBrokerStats();
                        view.showUpdateResult(id, count);
                    }
                });
    }

}
