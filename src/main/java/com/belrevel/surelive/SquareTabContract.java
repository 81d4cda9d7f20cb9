/*
 * Pairs a view that shows square tabs and a suggestion dialog with a model whose single request
 * emits a suggestion.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.SquareTab;

import io.reactivex.Observable;

import java.util.List;

public class SquareTabContract {
    public interface SquareTabView extends ActivityNavigator {
        void showSquareTabs(List<SquareTab> r);
        /**
         * The long-wait flag is passed to the view with the suggested room.
         */
        void showSuggestDialog(boolean isLongTime, RoomProto2.SuggestInfo suggest);
    }
    public interface SquareTabModel extends ActionCallback {

        /**
         * Despite the method name, the payload is RoomProto2.SuggestInfo, which is the type
         * showSuggestDialog takes, not a SquareTab list.
         */
        Observable<JsonResultModel<RoomProto2.SuggestInfo >>
        requestSquareTabs(String e);
    }
}
