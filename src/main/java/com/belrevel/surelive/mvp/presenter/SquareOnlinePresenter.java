/*
 * Loads online members and a member count for a MemberListView through a SquareOnlineModel; each
 * request runs through RxTransformers.applySchedulers.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.MemberListContract;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.mvp.model.SquareOnlineModel;
import com.belrevel.surelive.mvp.model.entity.user.MemberInfoVo;

import java.util.List;

/**
 * Description: 在线成员列表表述器
 */

public class SquareOnlinePresenter extends BasePresenter<MemberListContract.MemberListModel, MemberListContract.MemberListView> {
    /**
     * 构造方法
     *
     * @param view
     */
    public SquareOnlinePresenter(MemberListContract.MemberListView view) {
        super(new SquareOnlineModel(), view);
    }

    /**
     * 加载在线成员列表
     */
    public void loadOnlineMembers(int start, int end) {
        // start and end are forwarded as given, and the delivered list goes to showMemberList
        // unchanged.
        model.requestMemberList(start, end)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<MemberInfoVo>>() {
                    @Override
                    public void onResult(List<MemberInfoVo> list) {
                        handleMembers(list);
                    }

                    private void handleMembers(List<MemberInfoVo> list) {
                        view.showMemberList(list);
                    }
                });
    }


    public void refreshOnline() {
        // The count result is never read: any delivered result makes the view show its empty state
        // through showEmpty.
        model.requestMemberCount()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        handleResult(result);
                    }

                    private void handleResult(JsonResultModel<Object> result) {
                        view.showEmpty();
                    }
                });
    }



}
