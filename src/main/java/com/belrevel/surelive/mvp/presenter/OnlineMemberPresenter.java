/*
 * Loads online members in pages, optionally filtered by a search word, and hands each page to the
 * view together with its start offset.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.MemberContract;
import com.belrevel.surelive.mvp.model.OnlineMemberModel;
import com.belrevel.surelive.mvp.model.entity.user.MemberInfoVo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class OnlineMemberPresenter extends BasePresenter<MemberContract.MemberModel, MemberContract.MemberView> {
    public OnlineMemberPresenter(MemberContract.MemberView baseView) {
        super(new OnlineMemberModel(), baseView);
    }

    public void loadMembers(final int start, String word) {
        // Each request covers start to start plus 21: start 0 asks for 0 to 21, and start 21 asks
        // for 21 to 42.
        int end = start + 21;
        model.requestMembers(word, start, end)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<MemberInfoVo>>() {

                    @Override
                    public void onResult(List<MemberInfoVo> memberInfoVo) {
                        // Skips delivery when the view has been detached before the response
                        // arrives; start is passed back so the view can place the page.
                        if (view != null) {
                            view.showMembers(start, memberInfoVo);
                        }
                    }
                });
    }
}
