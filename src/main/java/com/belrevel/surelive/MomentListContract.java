/*
 * Pairs a view showing a UserInfoResponse and a SquareMomentEntity list with a model adding
 * nothing beyond ActionCallback.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;

import java.util.List;

public class MomentListContract {
    public interface MomentListView extends ActivityNavigator {
        void showMomentDetail(UserProto.UserInfoResponse result);

        void showMoments(List<SquareMomentEntity> r);

    }

    public interface MomentListModel extends ActionCallback {
    }
}
