/*
 * Loads broker header info and then, once it arrives, fetches the static matchmaker configs. The
 * view receives the header data paired with the param of each config of type 1. The config request
 * is nested inside the header callback, with the header result captured as final, so both pieces
 * are available when the configs arrive. No state is kept between calls.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.SimpleContract;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.BrokerModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.MatchmakerConfig;

import java.util.List;

public class BrokerStatusPresenter extends BasePresenter<SimpleContract.SimpleModel, SimpleContract.SimpleView> {

    public BrokerStatusPresenter(SimpleContract.SimpleView view) {
        super(new BrokerModel(), view);
    }

    public void loadBrokerStatus() {
        model.fetchHeader()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<AnchorProto2.BrokerApplyInfo>) o);
                    }

                    // result is final so the inner observer can read it after the second request
                    // completes.
                    public void handleResult(final JsonResultModel<AnchorProto2.BrokerApplyInfo> result) {
                        StaticDataRepository.getMatchmakerConfigs()
                                .compose(RxTransformers.applySchedulers())
                                .subscribe(new BaseObserver() {
                                    @Override
                                    public void onResult(Object o) {
                                        handleResult((List<MatchmakerConfig>) o);
                                    }

                                    // showHeaderResult is called once for every type-1 config. If
                                    // the configs contain no type-1 entry, the view never receives
                                    // the header data, even though it was loaded.
                                    public void handleResult(List<MatchmakerConfig> data) {
                                        for (int i = 0, len = data.size(); i < len; i++) {
                                            MatchmakerConfig config = data.get(i);
                                            if (config.getType() == 1) {
                                                view.showHeaderResult(result.getData(), config.getParam());
                                            }
                                        }
                                    }
                                });
                    }
                });
    }


}
