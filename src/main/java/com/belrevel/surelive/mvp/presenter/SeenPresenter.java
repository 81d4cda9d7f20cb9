/*
 * Loads a visit list and deletes single visit records for a GiftRoomView, using a SeenModel. Both
 * requests go through RxTransformers.applySchedulers. A result whose isSuccess is false throws a
 * ServerException built from its state before the view is touched.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GiftRoomContract;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.SeenModel;

public class SeenPresenter extends BasePresenter<GiftRoomContract.GiftRoomModel, GiftRoomContract.GiftRoomView> {
    /**
     * 构造方法
     *
     * @param view
     */
    public SeenPresenter( GiftRoomContract.GiftRoomView view) {
        super(new SeenModel(), view);
    }


    /**
     * 加载我的访问列表
     *
     * @param type
     * @param roomId
     */
    public void loadSeenList(int type, int roomId) {
        FollowProto.SeenRequest.Builder builder = FollowProto.SeenRequest.newBuilder();
        // type is sent as start and roomId as end of the SeenRequest.
        builder.setStart(type).setEnd(roomId);
        model.requestGiftRoom(builder.build()).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver<JsonResultModel<UserProto.SeenListResult>>() {
            @Override
            public void onResult(JsonResultModel<UserProto.SeenListResult> model) {
                handleResult(model);
            }

            private void handleResult(JsonResultModel<UserProto.SeenListResult> model) {
                if (!model.isSuccess()) {
                    throw new ServerException(model.getState());
                }
                view.showGiftRoom(model.getData());

            }

            @Override
            public void onFinish() {
                // onFinish passes null to showGiftRoom whenever the view is present; the cast
                // fixes the parameter type of the null argument.
                if (view != null) { 
                    view.showGiftRoom((UserProto.SeenListResult) null);
                }
            }



        });
    }


    /**
     * 删除访问记录
     *
     * @param id    用户id
     * @param index 下表
     */
    public void deleteSeen(String id, final int index) {
        // Only the user id goes to the server. index stays in the closure, which is why it is
        // final, and is handed back to showGiftIndex after a successful delete.
        FollowProto.DeleteSeenRequest.Builder builder = FollowProto.DeleteSeenRequest.newBuilder();
        builder.setDelUserId(id);

        model.requestGiftAction(builder.build()).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver<JsonResultModel<Object>>() {
            @Override
            public void onResult(JsonResultModel<Object> model) {
                handleResult(model);
            }

            private void handleResult(JsonResultModel<Object> model) {
                if (!model.isSuccess()) {
                    throw new ServerException(model.getState());
                }
                view.showGiftIndex(index);
            }


        });
    }
}
