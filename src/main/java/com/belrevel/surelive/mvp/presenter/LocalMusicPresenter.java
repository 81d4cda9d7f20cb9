/*
 * Asks for permission to read storage, then loads the device's local media for a picker and passes
 * the result to the view. The permission stream's subscription is registered with the presenter
 * through addDisposable. When permission is granted, a media loader scans all media and returns
 * folders, and the first folder's items become the list shown. When permission is refused, a toast
 * is shown instead and the view is not called.
 */
package com.belrevel.surelive.mvp.presenter;

import android.support.v4.app.FragmentActivity;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.common.pictureselector.entity.LocalMediaFolder;
import com.belrevel.common.pictureselector.model.LocalMediaLoader;
import com.belrevel.common.pictureselector.permissions.RxPermissions;
import com.belrevel.surelive.AlbumContract;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.LocalMusicModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicPresenter extends BasePresenter<AlbumContract.AlbumModel, AlbumContract.AlbumView> {
    /**
     * The list last handed to the view. It is replaced by the first folder's items only when that
     * list is at least as long, so it starts empty and can grow but never shrink across loads.
     */
    private List<LocalMedia> localMedia = new ArrayList<>();
    private RxPermissions permissions;

    public LocalMusicPresenter(AlbumContract.AlbumView view) {
        super(new LocalMusicModel(), view);
    }

    public void loadLocalMusic(FragmentActivity activity) {
        // A new permission helper is built from the given activity on each call and kept in this
        // field.
        permissions = new RxPermissions(activity);
        permissions.request("android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            LocalMediaLoader loader = new LocalMediaLoader(activity, 3, false, 0, 0);
                            loader.loadAllMedia(new LocalMediaLoader.LocalMediaLoadListener() {
                                @Override
                                public void loadComplete(List<LocalMediaFolder> folders) {
                                    // With no folders, the previous list is shown again. A stored
                                    // list of 10 items is kept when the first folder now holds 8,
                                    // but replaced when it holds 12.
                                    if (folders.size() > 0) {
                                        LocalMediaFolder folder = folders.get(0);
                                        folder.setChecked(true);
                                        List<LocalMedia> images = folder.getImages();
                                        if (images.size() >= localMedia.size()) {
                                            localMedia = images;
                                        }
                                    }

                                    if (localMedia == null) {
                                        localMedia = new ArrayList<>();
                                    }
                                    Logger.e("images.size--"+localMedia.size());
                                    view.showMediaList(localMedia);
                                }
                            });
                        } else {
                            ToastUtil.showToastById(R.string.picture_camera);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
