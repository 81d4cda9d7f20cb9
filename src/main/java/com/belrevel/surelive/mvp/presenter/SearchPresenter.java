/*
 * Keeps a per-user search history and drives room search, room-type, room-list and room-entry
 * requests for a FriendRoomView. The history lives in AppPrefs as one comma-joined string under
 * the key "search_user_history" plus the current uid. saveSearchHistory writes it newest first,
 * getSearchHistory splits it back into a list, and clearSearchHistory overwrites it with null. The
 * network methods each pass their request through RxTransformers.applySchedulers and hand the
 * result to the view. loadRoomList and enterRoom also show progress on subscribe and give the
 * subscription to addDisposable.
 */
package com.belrevel.surelive.mvp.presenter;

import android.text.TextUtils;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.FriendRoomContract;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.SearchModel;
import com.belrevel.surelive.mvp.model.common.EnterRoomModel;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：搜索的表述器
 */
public class SearchPresenter extends BasePresenter<FriendRoomContract.FriendRoomModel, FriendRoomContract.FriendRoomView> {

    /**
     * Replaced by a new EnterRoomModel on each enterRoom call; only enterRoom uses it.
     */
    private EnterRoomModel enterRoomModel;

    public SearchPresenter(FriendRoomContract.FriendRoomView view) {
        // The SearchModel is reached through the inherited model field by searchKeyword and
        // loadRoomList.
        super(new SearchModel(), view);
    }

    /**
     * 保存历史记录
     *
     * @param keyword
     */
    public void saveSearchHistory(String keyword) {
        // Empty or null keywords are never stored, so this method cannot add blank entries to the
        // history.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String temp = AppPrefs.getString("search_user_history" + AppPrefs.getUid());
        // Nothing is stored yet, so the keyword becomes the whole value with no separator.
        if (TextUtils.isEmpty(temp)) {
            AppPrefs.saveString("search_user_history" + AppPrefs.getUid(), keyword);
        } else {
            // Re-reads the history through getSearchHistory, which parses the same key. Every copy
            // of the keyword is then dropped, so after it is moved to the front it appears only
            // once.
            List<String> list = getSearchHistory();
            for (int i = 0; i < list.size(); i++) {
                if (keyword.equals(list.get(i))) {
                    list.remove(i);
                    // Stepping back after a removal re-checks the element that shifted into slot
                    // i; without it, adjacent duplicates would be skipped.
                    i--;
                }
            }
            // Newest first: with "b,a,c" stored and keyword "a", the list becomes [b, c] and
            // "a,b,c" is saved. If the list ends up empty, the join is empty and "a," is saved;
            // getSearchHistory's split drops the trailing empty piece and reads it back as [a].
            AppPrefs.saveString("search_user_history" + AppPrefs.getUid(), keyword + "," + TextUtils.join(",", list));
        }
    }

    /**
     * 加载房间类型
     */
    public void loadRoomTypes() {
        // Room types come from StaticDataRepository rather than the presenter's model, and the
        // whole list is passed to showFriendRoomTypes unchanged.
        StaticDataRepository.getRoomTypes()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<RoomType>>() {
                    @Override
                    public void onResult(List<RoomType> list) {
                        handleRoomTypes(list);
                    }

                    private void handleRoomTypes(List<RoomType> roomTypes) {
                        view.showFriendRoomTypes(roomTypes);
                    }
                });
    }


    /**
     * 获取历史记录
     *
     * @return
     */

    public List<String> getSearchHistory() {
        // Reads the same per-uid key that saveSearchHistory and clearSearchHistory write, so each
        // uid keeps its own history.
        String temp = AppPrefs.getString("search_user_history" + AppPrefs.getUid());
        List<String> list = new ArrayList<>();
        // A value containing a comma is split and its empty pieces are skipped, so "a,,b" yields
        // [a, b]. A value without a comma is a single entry, and null or empty yields an empty
        // list.
        if (!TextUtils.isEmpty(temp) && temp.contains(",")) {
            String[] array = temp.split(",");
            for (String item : array) {
                if (!TextUtils.isEmpty(item)) {
                    list.add(item);
                }
            }

        } else if (!TextUtils.isEmpty(temp)) {
            list.add(temp);
        }

        return list;
    }

    /**
     * 清理历史记录
     */
    public void clearSearchHistory() {
        // Stores null under the per-uid key; the readers test the stored value with
        // TextUtils.isEmpty, which treats null and empty alike.
        AppPrefs.saveString("search_user_history" + AppPrefs.getUid(), null);
    }


    /**
     * 搜索好友房间
     */
    public void searchKeyword(String keyword, int type, int page, String type2) {
        // The request carries the keyword, with type as start and page as end. The result's data
        // goes to showFriendRoomDetail without an isSuccess check.
        ActionProto.SearchRequest.Builder builder = ActionProto.SearchRequest.newBuilder();
        builder.setKeyword(keyword).setStart(type).setEnd(page);
        model.requestFriendRoom(builder.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.RoomSearchResult>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.RoomSearchResult> room) {
                        handleResult(room);
                    }

                    private void handleResult(JsonResultModel<UserProto.RoomSearchResult> room) {
                        view.showFriendRoomDetail(room.getData());
                    }
                });
    }

    /**
     * 加载房间列表
     *
     * @param start
     * @param end
     * @param type
     */
    public void loadRoomList(String type, String start, int end) {
        // The arguments go straight to requestFriendRooms, which emits a ready List of
        // RoomInfoEntity rather than a JsonResultModel, so no success state is checked here.
        model.requestFriendRooms(type, start, end)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                        // The subscription is registered with the presenter so it can be disposed
                        // with it. hideProgress runs on both a successful result and an error.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<List<RoomInfoEntity>>() {
                    @Override
                    public void onResult(List<RoomInfoEntity> list) {
                        handleRoomList(list);
                    }

                    private void handleRoomList(List<RoomInfoEntity> list) {
                        view.showFriendRooms(list);
                        view.hideProgress();
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Skips hideProgress when the view is gone but still lets the base
                        // observer handle the error.
                        if (view != null) {
                            view.hideProgress();
                        }
                        super.onError(code, error);
                    }
                });
    }

    /**
     * 进入房间
     */
    public void enterRoom(String roomId, String password) {
        // A fresh EnterRoomModel is created for each call, so every join request gets its own
        // model instance.
        enterRoomModel = new EnterRoomModel();
        enterRoomModel.joinRoom(roomId, password)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Progress appears when the join is subscribed. It is hidden on success
                        // and on every error that reaches an attached view.
                        view.showProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> model) {
                        handleResult(model);
                    }

                    private void handleResult(JsonResultModel<RoomProto2.DynamicDetail> model) {
                        view.hideProgress();
                        view.showFriendRoom(model.getData());
                    }

                    @Override
                    public void onError(int code, String error) {
                        // With no view attached, the error is dropped entirely, including the base
                        // handling.
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        // Error codes -15 and 15 both send the room id to showFriendRoomError
                        // instead of the generic handling; any other code goes to super.onError.
                        if (code == -15) {
                            view.showFriendRoomError(roomId);
                        } else if (code == 15) {
                            view.showFriendRoomError(roomId);
                        } else {
                            super.onError(code, error);
                        }
                    }
                });

    }

}
