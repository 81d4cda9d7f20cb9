/*
 * Loads one blacklist page through a PullBlackModel created on each call, rather than the
 * BlackListModel given to BasePresenter, and passes the entries to the list view along with the
 * caller's pull flag.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ListContract;
import com.belrevel.surelive.mvp.model.BlackListModel;
import com.belrevel.surelive.mvp.model.PullBlackModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BlackListPresenter extends BasePresenter<ListContract.ListModel, ListContract.ListView> {


    public BlackListPresenter(ListContract.ListView view) {
        super(new BlackListModel(), view);
    }


    /**
     * pull is not used for the request; it is handed back to the view unchanged. tailId is
     * forwarded with the fixed arguments 1 and 20.
     */
    public void loadBlackList(final boolean pull, String tailId) {
        PullBlackModel pullBlackModel = new PullBlackModel();
        pullBlackModel.loadBlackListPage(1, tailId, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<UserProto.BlackListPage>) o);
                    }

                    public void handleResult(JsonResultModel<UserProto.BlackListPage> result) {
                        // An unsuccessful response updates nothing. A successful response without
                        // data still calls showList with an empty list instead of skipping the
                        // update.
                        if (result.isSuccess()) {
                            UserProto.BlackListPage data = result.getData();
                            List list;
                            if (data == null) {
                                list = new ArrayList<>();
                            } else {
                                list = data.getListList();
                            }
                            // The view is null-checked because the response can arrive after it
                            // has gone.
                            if (view != null) {
                                view.showList(pull, list);
                            }
                        }

                    }
                });
    }
}
