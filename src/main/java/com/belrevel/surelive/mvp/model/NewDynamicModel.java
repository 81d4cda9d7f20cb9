/*
 * Checks whether the signed-in user appears in the video-recording whitelist from
 * StaticDataRepository by mapping that list to a single Boolean. The lookup runs on the io
 * scheduler, and the result is delivered on the Android main thread.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.Logger;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.TopicContract;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.VideoWhitelist;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NewDynamicModel extends BaseModel implements TopicContract.TopicModel {
    @Override
    public Observable<Boolean> requestTopicStatus() {
        Observable<Boolean> voiceAuthUrlResponseObservable = StaticDataRepository.getVideoWhitelists().map(new Function<List<VideoWhitelist>, Boolean>() {
            @Override
            public Boolean apply(List<VideoWhitelist> videoWhitelists) throws Exception {
                Logger.e("查询是否是视频录制白名单1");
                // Each entry's user id is compared with AppPrefs.getUid(). The first match returns
                // true, and an empty or non-matching list falls through to false.
                int size = videoWhitelists.size();
                for (int i = 0; i < size; i++) {
                    if (videoWhitelists.get(i).getUserId().equals(AppPrefs.getUid())) {
                        return true;
                    }

                }
                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return voiceAuthUrlResponseObservable;
    }
}
