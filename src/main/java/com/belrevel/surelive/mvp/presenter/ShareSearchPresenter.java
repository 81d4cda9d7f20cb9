/*
 * Runs a room search for the share screen through a ShareSearchModel and shows the result data on
 * a RoomDetailView.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.RoomDetailContract;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.ShareSearchModel;

/**
 * Description：分享房间搜索界面表述器
 */

public class ShareSearchPresenter extends BasePresenter<RoomDetailContract.RoomDetailModel, RoomDetailContract.RoomDetailView> {
    /**
     * 构造函数
     *  @param view
     */
    public ShareSearchPresenter(RoomDetailContract.RoomDetailView view) {
        super(new ShareSearchModel(), view);
    }

    /**
     * 搜索好友房间
     */
    public void searchForShare(String keyword, int type, int page) {
        ActionProto.SearchRequest.Builder builder = ActionProto.SearchRequest.newBuilder();
        // The keyword is sent as given, with type as start and page as end of the SearchRequest.
        builder.setKeyword(keyword).setStart(type).setEnd(page);
        model.requestRoomDetail(builder.build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.RoomSearchResult>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.RoomSearchResult> model) {
                        handleResult(model);
                    }
                    private void handleResult(JsonResultModel<UserProto.RoomSearchResult> model) {
                        // The response's data is forwarded without an isSuccess check.
                        view.showRoomDetail(model.getData());
                    }
                });
    }
}
