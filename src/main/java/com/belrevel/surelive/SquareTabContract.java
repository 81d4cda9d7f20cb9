package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.SquareTab;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for square tabs.
 */
public class SquareTabContract {
    public interface SquareTabView extends ActivityNavigator {
        void showSquareTabs(List<SquareTab> r);
        /**
         * The checked flag is passed to the view with the tab response.
         */
        void showSquareTab(boolean checked, RoomProto2.SquareInfo result);
    }
    public interface SquareTabModel extends ActionCallback {

        Observable<JsonResultModel<RoomProto2.SquareInfo >>
        requestSquareTabs(String e);
    }
}
