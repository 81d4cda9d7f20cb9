/*
 * Builds the user's friend list by chaining two requests: the first returns the friend user ids,
 * and the second fetches profile data for those ids. Each profile becomes a FriendUserInfo with an
 * index letter from the model. The list is then sorted, saved to the local friend database in the
 * background, and shown to the view. Failures that reach the callback's code-and-message error
 * hook are shown through the view's showError.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.CountryContract;
import com.belrevel.surelive.FriendHeaderComparator;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.ResultCallback;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserFriendDbManager;
import com.belrevel.surelive.mvp.model.MessageModel;
import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagePresenter extends BasePresenter<CountryContract.CountryModel, CountryContract.CountryView> {

    public MessagePresenter(CountryContract.CountryView view) {
        super(new MessageModel(), view);
    }


    public void loadFriendList() {
        FollowProto.FriendListQuery.Builder builder = FollowProto.FriendListQuery.newBuilder();
        // The query type here and the profile-field type below are fixed values passed to the
        // server as given.
        builder.setType(3);
        model.fetchFriendList(builder.build()).flatMap(new Function<JsonResultModel<UserProto.UserIdListResponse>, ObservableSource<JsonResultModel<UserProto.AnchorInfoEntity>>>() {
            @Override
            public ObservableSource<JsonResultModel<UserProto.AnchorInfoEntity>> apply(JsonResultModel<UserProto.UserIdListResponse> result) throws Exception {
                // Only a successful id list leads to the profile request. Otherwise the chain
                // fails with a ServerException carrying the server state, and the profile call is
                // skipped.
                if (result.isSuccess()) {
                    FollowProto.FriendQueryProto.Builder queryBuilder = FollowProto.FriendQueryProto.newBuilder();
                    // Missing data or a missing id list becomes an empty id list, so the profile
                    // request is still sent.
                    queryBuilder.addAllUserIds(((result.getData() != null && result.getData().getUserIdsList() != null) ? result.getData().getUserIdsList() : new ArrayList<String>()))
                            .setType(134218135L);
                    return model.getUserInfoList(queryBuilder.build());
                }
                return Observable.error(new ServerException(result.getState()));
            }


        }).compose(RxTransformers.<JsonResultModel<UserProto.AnchorInfoEntity>>applySchedulers()).subscribe(new ResultCallback<JsonResultModel<UserProto.AnchorInfoEntity>>() {
            @Override
            public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> result) {
                if (!result.isSuccess()) {
                    // A profile response that is not a success is raised as a ServerException with
                    // its state instead of being shown.
                    throw new ServerException(result.getState());
                }
                showFriends(result.getData());
            }

            @Override
            public void onError(int code, String message) {
                if (view == null) return;
                view.showError();
            }
        });
    }

    private void showFriends(UserProto.AnchorInfoEntity zpkFriendList) {
        // After onStop both the view and the model used below are null.
        if (view == null) return;
        List<UserProto.UserInfo3> friends;
        // A null response or a null list is treated as no friends, so the view still receives an
        // empty list.
        if (zpkFriendList == null || zpkFriendList.getListList() == null) {
            friends = new ArrayList<>();
        } else {
            friends = zpkFriendList.getListList();
        }
        ArrayList<FriendUserInfo> infoList = new ArrayList<>();
        for (int i = 0; i < friends.size(); i++) {
            UserProto.UserInfo3 item = friends.get(i);
            FriendUserInfo info = new FriendUserInfo();
            info.setUserId(item.getUserId());
            // A null nickname or slogan becomes an empty string, and the header letter is derived
            // from the same cleaned nickname.
            info.setUserName(StringUtils.nullToEmpty(item.getNickName()));
            info.setSlogan(StringUtils.nullToEmpty(item.getSlogan()));
            info.setPosition(item.getPosition());
            info.setAge(item.getAge());
            info.setSex(item.getSex());
            info.setHeadUrl(ImageUrls.getLogoUrl(item));
            info.setHeadFrameId(item.getHeadFrameId());
            info.setRoomId(item.getRoomId());
            info.setRoomStatus(item.getRoomStatus());
            info.setHeader(model.getFirstLetter(StringUtils.nullToEmpty(item.getNickName())));
            infoList.add(info);
        }
        // Sorting by header before caching and display keeps the cached order and the shown order
        // the same.
        Collections.sort(infoList, new FriendHeaderComparator());
        // 存入好友缓存数据
        UserFriendDbManager.getInstance()
                .saveFriendUsersAsync(infoList)
                .compose(RxTransformers.<List<FriendUserInfo>>applySchedulers())
                .subscribe(new ResultCallback<List<FriendUserInfo>>() {
                    @Override
                    public void onResult(List<FriendUserInfo> infos) {
                        Logger.e("insertFriends--------------------------");
                    }
                });
        // The database save above runs asynchronously and only logs when it completes, so the view
        // gets the list without waiting for it.
        view.showFriends(infoList);
    }


}
