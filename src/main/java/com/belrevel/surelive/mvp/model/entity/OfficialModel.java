/*
 * Static helper that starts a fetch of the official list for a user id, subscribing on io and
 * delivering to an ApiObserver on the Android main thread. The call returns at once, with no
 * handle to the subscription.
 */
package com.belrevel.surelive.mvp.model.entity;

import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.entity.staticentity.OfficialList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OfficialModel {
    public static void getOfficialByUserId(String Id){
        StaticDataRepository.getOfficialListByUserid(Id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<OfficialList>>() {
                    @Override
                    public void onResult(List<OfficialList> newBeans) {
                    }
                });
    }



}
