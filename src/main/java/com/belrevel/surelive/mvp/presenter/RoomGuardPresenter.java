/*
 * Runs the guardian flow of a room for a GuardianView: status, guardian list, user info, tasks,
 * levels and a gift lookup. loadGuardStatus is the entry point: on success it shows the detail,
 * then loads user info and tasks when the caller is a guardian, or the guardian list when not.
 * guardianModel and userInfoModel are created on first use and reused. The other requests go
 * through the RoomGuardModel given to the base class or through StaticDataRepository. Each result
 * reaches the view through a BaseObserver, and loadGuardLevel may call itself once more for the
 * next level.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.GuardianContract;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.GuardianModel;
import com.belrevel.surelive.mvp.model.RoomGuardModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianLevel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianTask;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomGuardPresenter extends BasePresenter<GuardianContract.GuardianModel, GuardianContract.GuardianView> {
    /**
     * Created by the first loadGuardians call and kept for later calls.
     */
    private GuardianModel guardianModel;
    /**
     * Created by the first loadGuardUsers call and kept for later calls.
     */
    private CommonUserInfoModel userInfoModel;

    public RoomGuardPresenter(GuardianContract.GuardianView view) {
        super(new RoomGuardModel(), view);
    }

    public void loadGuardStatus(final String roomId) {
        model.requestGuardian(roomId).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<GuardProto.GuardDetailResponse>>() {

                    @Override
                    public void onResult(JsonResultModel<GuardProto.GuardDetailResponse> result) {
                        if (view == null) {
                            return;
                        }
                        // When isSuccess is false, nothing is shown and no follow-up request
                        // starts.
                        if (result.isSuccess()) {
                            GuardProto.GuardDetailResponse data = result.getData();

                            view.showGuardianDetail(data);
                            // A guardian gets loadGuardUsers with this same roomId, plus the task
                            // list; anyone else gets the guardian list for the room.
                            if (data.getIsGuardian()){
                                loadGuardUsers(roomId);
                                loadGuardTasks();
                            }else {
                                loadGuardians(roomId);
                            }
                        }
                    }
                });

    }

    public void loadGuardians(String roomId) {
        if (guardianModel == null) {
            guardianModel = new GuardianModel();
        }
        // The fixed arguments 0 and 10 are sent on every call, because this method keeps no paging
        // state.
        guardianModel.getGuardList(roomId, 0, 10)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<GuardProto.GuardListResponse>>() {

                    @Override
                    public void onResult(JsonResultModel<GuardProto.GuardListResponse> result) {
                        if (view == null) {
                            return;
                        }
                        if (result.isSuccess()) {
                            view.showGuardianInfo(result.getData());
                        }
                    }
                });
    }

    public void loadGuardUsers(String userIds) {
        if (userInfoModel == null) {
            userInfoModel = new CommonUserInfoModel();
        }
        userInfoModel.fetchUserInfoById(userIds)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {

                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> result) {
                        if (view == null || result.getData() == null) {
                            return;
                        }
                        // Each list entry is converted to a UserBaseVo and sent separately, so a
                        // response with three users makes three showGuardianUser calls and an
                        // empty list makes none.
                        for (int i = 0; i < result.getData().getListCount(); i++) {
                            UserBaseVo userBaseVo = UserConvert.userInfo2UserBaseVo(result.getData().getList(i));
                            view.showGuardianUser(userBaseVo);
                        }
                    }
                });
    }

    public void cancelGuardian(String roomId) {
        model.requestGuardianCancel(roomId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> baseObjectJsonResultModel) {
                        // Only a successful cancel switches the view to its empty state.
                        if (baseObjectJsonResultModel.isSuccess()) {
                            view.showEmpty();
                        }
                    }
                });
    }

    public void applyGuardian(String roomId, String content) {
        model.requestGuardianAction(roomId, content)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> baseObjectJsonResultModel) {
                        // The loading indicator is hidden only when the response reports success.
                        if (baseObjectJsonResultModel.isSuccess()) {
                            view.hideLoading();
                        }
                    }
                });
    }

    public void setGuardLevel(String roomId, String userId, final int level) {
        // Only roomId and userId are sent; level stays in the closure and is passed to
        // showGuardianIndex once the server reports success.
        model.requestGuardianRenew(roomId, userId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        if (result.isSuccess()) {
                            view.showGuardianIndex(level);
                        }
                    }
                });
    }

    public void loadGuardTasks() {
        StaticDataRepository.getGuardianTasks()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<GuardianTask>>() {
                    @Override
                    public void onResult(List<GuardianTask> tasks) {
                        // Tasks are split by type, with type 1 going to freeTasks and every other
                        // type to chargeTasks; null entries are skipped.
                        List<GuardianTask> freeTasks = new ArrayList<>();
                        List<GuardianTask> chargeTasks = new ArrayList<>();
                        if (!ListUtils.isEmpty(tasks)) {
                            for (GuardianTask task : tasks) {
                                if (task == null) {
                                    continue;
                                }
                                if (task.getType() == 1) {
                                    freeTasks.add(task);
                                } else {
                                    chargeTasks.add(task);
                                }
                            }
                        }

                        // Both lists are delivered even when empty, so a null or empty task list
                        // produces two calls with empty lists.
                        view.showFinishedTasks(freeTasks);
                        view.showTasks(chargeTasks);
                    }
                });
    }

    /**
     * With isDetail false the level is shown and the next level is requested with isDetail true;
     * for example, loadGuardLevel(false, 3) shows level 3 and then level 4 as detail. The true
     * call does not recurse, so one call makes at most two requests.
     */
    public void loadGuardLevel(final boolean isDetail, final int level) {
        StaticDataRepository.getGuardianLevelById(level).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<GuardianLevel>() {
                    @Override
                    public void onResult(GuardianLevel guardianLevel) {
                        view.showLevel(isDetail, guardianLevel);
                        // also fetch the following level
                        if (!isDetail) {
                            loadGuardLevel(true, level + 1);
                        }
                    }
                });
    }

    /**
     * Loads the whole gift map and shows only the entry keyed by giftId; an unknown id makes no
     * view call.
     */
    public void loadGiftInfo(String giftId) {
        StaticDataRepository.getGiftListEntityMap().compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<Map<String, GiftListEntity>>() {
                    @Override
                    public void onResult(Map<String, GiftListEntity> stringGiftListEntityMap) {
                        GiftListEntity giftListEntity = stringGiftListEntityMap.get(giftId);
                        if (giftListEntity != null) {
                            view.showGiftList(giftListEntity);
                        }
                    }
                });
    }
}
