/*
 * Loads the friend list through a MessageModel in two chained requests, turns the users into
 * FriendUserInfo rows sorted by FriendHeaderComparator, shows them on a FriendListView and saves
 * them through UserFriendDbManager. loadFriends first fetches friend user ids, then flatMaps that
 * result into a user-info request for those ids. displayFriends does the mapping, sorting and
 * saving. The view receives the list at once, while the database save runs on its own subscription
 * whose result is only logged.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.FriendHeaderComparator;
import com.belrevel.surelive.FriendListContract;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserFriendDbManager;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.MessageModel;
import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 好友列表表述器
 */

public class SelectFriendPresenter  extends BasePresenter<FriendListContract.FriendListModel, FriendListContract.FriendListView> {

    /**
     * Created in the constructor and used for both requests and for the name initials; the
     * constructor passes only the view to the base class, so requests go through this field.
     */
    MessageModel messageModel ;

    public SelectFriendPresenter(FriendListContract.FriendListView view) {
        super(view);
        messageModel = new MessageModel();
    }

    /**
     * 加载好友列表
     */
    public void loadFriends() {
        FollowProto.FriendListQuery.Builder builder = FollowProto.FriendListQuery.newBuilder();
        builder.setType(3);
        messageModel.fetchFriendList(builder.build())
                .flatMap(new Function<Object, ObservableSource<JsonResultModel<UserProto.AnchorInfoEntity>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<UserProto.AnchorInfoEntity>> apply(Object friendList) throws Exception {
                        // The model's stream is typed Object, so the result is cast here. A value
                        // that is not a JsonResultModel fails the cast inside flatMap, which turns
                        // the failure into an error.
                        JsonResultModel<UserProto.UserIdListResponse> model = (JsonResultModel<UserProto.UserIdListResponse>) friendList;
                        if (model.isSuccess()) {
                            FollowProto.FriendQueryProto.Builder builder = FollowProto.FriendQueryProto.newBuilder();
                            List<String> temp ;
                            // A missing data object or id list falls back to an empty list, so the
                            // second request is still sent, with no ids.
                            if (model.getData() != null && model.getData().getUserIdsList() != null) {
                                temp = model.getData().getUserIdsList();
                            } else {
                                temp = new ArrayList<>();
                            }
                            builder.addAllUserIds(temp).setType(134218135L);
                            return messageModel.getUserInfoList(builder.build());
                        } else {
                            // A failed id lookup becomes an error Observable, so the user-info
                            // request is never made and the subscriber's error path runs.
                            return Observable.error(new ServerException(model.getState()));
                        }
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> model) {
                        // A failed user-info result is sent to the Throwable onError instead of
                        // being displayed.
                        if (!model.isSuccess()) {
                            onError(new ServerException(model.getState()));
                            return;
                        }
                        displayFriends(model.getData());
                    }

                    @Override
                    public void onError(int code, String error) {
                        // This override hides loading for an attached view and does not call
                        // super, so no other error handling runs.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                    }

                });
    }

    /**
     * 显示好友列表
     *
     * @param data
     */
    private void displayFriends(UserProto.AnchorInfoEntity data) {
        List<UserProto.UserInfo3> temp;
        // Null data or a null list gives an empty friend list, which is still sorted, saved and
        // shown.
        if (data != null && data.getListList() != null) {
            temp = data.getListList();
        } else {
            temp = new ArrayList<>();
        }
        ArrayList<FriendUserInfo> list = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            UserProto.UserInfo3 user3 = temp.get(i);
            FriendUserInfo info = new FriendUserInfo();
            info.setUserId(user3.getUserId());
            // A null nickname or slogan becomes an empty string. The header is the first letter of
            // the cleaned nickname, as computed by messageModel.getFirstLetter.
            info.setUserName(StringUtils.nullToEmpty(user3.getNickName()));
            info.setSlogan(StringUtils.nullToEmpty(user3.getSlogan()));
            info.setPosition(user3.getPosition());
            info.setAge(user3.getAge());
            info.setSex(user3.getSex());
            info.setHeadUrl(ImageUrls.getLogoUrl(user3));
            info.setHeadFrameId(user3.getHeadFrameId());
            info.setRoomId(user3.getRoomId());
            info.setRoomStatus(user3.getRoomStatus());
            info.setHeader(messageModel.getFirstLetter(StringUtils.nullToEmpty(user3.getNickName())));
            list.add(info);

        }
        // Sorting happens before both the save and showFriends, so the database and the view
        // receive the same ordered list instance.
        Collections.sort(list, new FriendHeaderComparator());
        // The save is not awaited: its result only writes a log line, and showFriends below runs
        // straight after subscribing.
        UserFriendDbManager.getInstance().saveFriendUsersAsync(list)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<FriendUserInfo>>() {
                    @Override
                    public void onResult(List<FriendUserInfo> list) {
                        handleList(list);
                    }

                    private void handleList(List<FriendUserInfo> list) {
                        Logger.e("insertFriends--------------------------");
                    }
                });
        if (view != null) {
            view.showFriends(list);
        }
    }
}
