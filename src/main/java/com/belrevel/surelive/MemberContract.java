/*
 * Pairs a member view with a model that pages member lists. The view receives the page number
 * together with the list.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.user.MemberInfoVo;

import io.reactivex.Observable;

import java.util.List;

public class MemberContract {
    public interface MemberView extends ActivityNavigator {
        void showMembers(int currentPage,List<MemberInfoVo> r);
    }
    public interface MemberModel extends ActionCallback {
        /**
         * The list is emitted directly, with no JsonResultModel wrapper.
         */
        Observable<List<MemberInfoVo>> requestMembers(String type,int pageSize,int currentPage);
    }
}
