/*
 * Pairs a music view, which takes a list and a float progress, with a model whose fetchMusic call,
 * keyed by room id and name, returns a MusicListResponse inside JsonResultModel.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.MusicList;

import io.reactivex.Observable;

import java.util.List;

public class MusicContract {
    public interface MusicView extends ActivityNavigator {
        void showMusicList(List<MusicList> r);

        void setProgress(float progress);
    }
    public interface MusicModel extends ActionCallback {
        Observable<JsonResultModel<ResourceResultProto.MusicListResponse>> fetchMusic(String roomId, String name);
    }
}
