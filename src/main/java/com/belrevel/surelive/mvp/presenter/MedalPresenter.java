/*
 * Loads medal data from its model for the view, and passes a list of medal values back to the
 * model to be saved.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.MedalContract;
import com.belrevel.surelive.ResultCallback;
import com.belrevel.surelive.mvp.model.MedalModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.Medal;

import java.util.List;

public class MedalPresenter extends BasePresenter<MedalContract.MedalModel, MedalContract.MedalView> {
    public MedalPresenter(MedalContract.MedalView view) {
        super(new MedalModel(), view);
    }

    public void loadMedals() {
        // On success the view is called only while it is attached.
        model.getMedals().subscribe(new ResultCallback<List<Medal>>() {
            @Override
            public void onResult(List<Medal> medals) {
                if (view != null) {
                    view.showMedals(medals);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load is reported as a null list, so showMedals must treat null as the
                // error case.
                if (view != null) {
                    view.showMedals(null);
                }
            }
        });
    }

    public void updateMedals(List<String> medals) {
        // The save result is not observed here, and the view is not told about it.
        model.saveMedals(medals);
    }
}
