/*
 * Declares a moment screen whose view shows a DynamicDetail, TopicStats and a page message with
 * two ints. Its model fetches the stats and a moment list.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;

import io.reactivex.Observable;

import java.util.List;

public class MomentContract {
    public interface MomentView extends ActivityNavigator {
        void showMomentUser(RoomProto2.DynamicDetail r);
        void showMoment(MomentResultProto.TopicStats data);
        void showMomentPage(String message, int checked, int result);
    }
    public interface MomentModel extends ActionCallback {

        Observable<JsonResultModel<MomentResultProto.TopicStats >>
        requestMoment(String e);

        /**
         * currentPage is a String here, and the list comes back unwrapped rather than inside
         * JsonResultModel.
         */
        Observable<List<SquareMomentEntity >> requestMomentList(String message, String currentPage);
    }
}
