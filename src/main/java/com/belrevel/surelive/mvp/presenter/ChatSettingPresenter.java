/*
 * Backs a group chat settings screen: reporting a user or a message, banning, deleting an avatar,
 * reading a mute state and leaving the group. Most actions call the model built in the constructor
 * and update the block view when the response arrives. Leaving the group works differently: it
 * first sends a member-change message through the IM SDK and only afterwards calls the group
 * command model. Ban and avatar deletion show progress at subscription, register the disposable,
 * and hide progress again on both result and error.
 */
package com.belrevel.surelive.mvp.presenter;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.BlockContract;
import com.belrevel.surelive.GroupMessageSender;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.TimMessageCallback;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.chat.model.CustomMessage;
import com.belrevel.surelive.mvp.model.ChatSettingModel;
import com.belrevel.surelive.mvp.model.GroupCmdModel;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;

public class ChatSettingPresenter extends BasePresenter<BlockContract.BlockModel, BlockContract.BlockView> {
    /**
     * Created in the constructor and used only by quitGroup, which returns early if it is null.
     */
    private GroupCmdModel groupCmdModel;

    public ChatSettingPresenter(BlockContract.BlockView blockView) {
        super(new ChatSettingModel(), blockView);
        groupCmdModel = new GroupCmdModel();
    }

    /**
     * The response is not checked for success, so any result shows the report toast and hides
     * loading.
     */
    public void reportUser(String targetUserId, int reasonCode, int detailCode) {
        model.submitRange(targetUserId, reasonCode, detailCode)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> objectJsonResultModel) {
                        onReportDone(objectJsonResultModel);
                    }

                    public void onReportDone(JsonResultModel<Object> jsonResultModel) {
                        ToastUtil.showToastAsync("举报成功！");
                        view.hideLoading();
                    }
                });
    }

    public void reportMessage(String groupId, int reasonCode, int detailCode) {
        // Same flow as reportUser, but the request goes through fetchRange and is keyed by group
        // id.
        model.fetchRange(groupId, reasonCode, detailCode)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> objectJsonResultModel) {
                        onReportDone(objectJsonResultModel);
                    }

                    public void onReportDone(JsonResultModel<Object> jsonResultModel) {
                        ToastUtil.showToastAsync("举报成功！");
                        view.hideLoading();
                    }
                });
    }

    /**
     * The permanent flag chooses between a permanent ban and a 24-hour ban, and it also picks the
     * success toast text. Loading shown at subscription is dismissed on any result or error.
     */
    public void banUser(String groupId, boolean permanent) {
        model.submitFlag(groupId, permanent)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(disposable -> {
                    view.showProgress();
                    addDisposable(disposable);
                })
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> jsonResultModel) {
                        onBanResult(jsonResultModel);
                    }

                    public void onBanResult(JsonResultModel<Object> jsonResultModel) {
                        // Progress is hidden before the success check; a failed result shows no
                        // toast.
                        view.hideProgress();
                        if (jsonResultModel.isSuccess()) {
                            ToastUtil.showToastAsync(permanent ? "永久封禁成功" : "封禁24小时成功");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.hideProgress();
                        }
                        // After progress is hidden, the base observer's own error handling still
                        // runs.
                        super.onError(code, msg);
                    }
                });
    }

    /**
     * Only a successful result produces a toast. Loading shown at subscription is dismissed on
     * any result or error.
     */
    public void deleteAvatar(String groupId) {
        model.submitCode(groupId)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(disposable -> {
                    view.showProgress();
                    addDisposable(disposable);
                })
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> jsonResultModel) {
                        onDeleteAvatarResult(jsonResultModel);
                    }

                    public void onDeleteAvatarResult(JsonResultModel<Object> jsonResultModel) {
                        view.hideProgress();
                        if (jsonResultModel.isSuccess()) {
                            ToastUtil.showToastAsync("删除头像成功");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.hideProgress();
                        }
                        // As in banUser, the base error handling runs after progress is hidden.
                        super.onError(code, msg);
                    }
                });
    }

    public void loadMuteState() {
        model.checkStatus()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onResult(Boolean flag) {
                        if (view != null) {
                            view.showFlag(flag);
                        }
                    }
                });
    }

    /**
     * Order matters: the leave message is sent to the group first, and the server exit request is
     * made only from the send-success callback.
     */
    public void quitGroup(String groupId, String nickName) {
        // The message text is built from the nickname by UserConvert and wrapped as a
        // group-member-change custom message.
        TIMMessage timMessage = CustomMessage.getGroupMemberChange(UserConvert.getLeaveGroupMessage(nickName));
        GroupMessageSender.sendMessage(groupId, timMessage, new TimMessageCallback() {
            @Override
            public void onSuccess(TIMMessage o) {
                // onSuccess only forwards to onMessage, which issues the exit request.
                onMessage(o);
            }

            @Override
            public void onMessage(TIMMessage message) {
                if (groupCmdModel == null) {
                    return;
                }
                // The exit goes through the group command model, not the chat setting model.
                groupCmdModel.exitGroup(groupId)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                            @Override
                            public void onResult(JsonResultModel<Object> objectJsonResultModel) {
                                onQuitResult(objectJsonResultModel);
                            }

                            public void onQuitResult(JsonResultModel<Object> jsonResultModel) {
                                // The local conversation and its messages are removed after a
                                // successful exit response. A failed deletion is only logged and
                                // does not stop the view update.
                                if (!jsonResultModel.isSuccess()) {
                                    return;
                                }
                                boolean deleted = TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, groupId);
                                if (!deleted) {
                                    Logger.e("deleteConversation failed");
                                }
                                if (view != null) {
                                    // Once the exit succeeds, the group id is handed back to the
                                    // view through showMessage.
                                    view.showMessage(groupId);
                                }
                            }
                        });
            }
        });
    }
}
