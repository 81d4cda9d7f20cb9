/*
 * Loads the user's invitation info through InviteModel and shows it on a NearbyView, or shows an
 * empty state when there is no data or the request fails.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.InvitationProtocol;
import com.belrevel.surelive.NearbyContracts;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.mvp.model.InviteModel;

public class InvitePresenter
        extends BasePresenter<NearbyContracts.NearbyModel, NearbyContracts.NearbyView> {

    public InvitePresenter(NearbyContracts.NearbyView nearbyView) {
        super(new InviteModel(), nearbyView);
    }


    public void loadInviteInfo() {
        // applySchedulers sets the threading. Null data shows the empty state; otherwise both
        // lists are passed to the view, and nothing is shown once the view is null.
        model.fetchInviteInfo()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<InvitationProtocol.InvitationInfo>) obj);
                    }

                    public void handleResult(JsonResultModel<InvitationProtocol.InvitationInfo> model) {
                        if (view == null) {
                            return;
                        }
                        if (model.getData() == null) {
                            view.showEmptyState();
                        } else {
                            InvitationProtocol.InvitationInfo info = model.getData();
                            // The base list and the status list are passed together, each as its
                            // getter returns it.
                            view.showInviteList(info.getBaseList(), info.getStatusList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.showEmptyState();
                    }

                });
    }
}
