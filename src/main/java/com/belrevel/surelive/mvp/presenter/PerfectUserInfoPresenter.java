/*
 * Drives a profile-completion screen: it uploads an avatar file, submits name, gender, birth and
 * height, picks a random index bounded by a static config value, builds a random name from static
 * data, and screens text for sensitive words before returning it to the view. The presenter
 * registers itself as the UploadCallback for avatar uploads, so upload progress and errors arrive
 * here and close the progress UI. The request flows below pass through
 * RxTransformers.applySchedulers and report to the RoomActionView held by BasePresenter, except
 * the nested keyword-replacement subscription in checkSensitiveWords.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.surelive.Md5Utils;
import android.util.SparseArray;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.CommonUtils;
import com.belrevel.surelive.EnvironmentConfig;
import com.belrevel.surelive.FileUploader;
import com.belrevel.surelive.RoomActionContract;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.SensitiveContentChecker;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.UploadCallback;
import com.belrevel.surelive.mvp.model.PerfectUserInfoModel;
import com.belrevel.surelive.mvp.model.entity.UploadEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RandomName;
import com.belrevel.surelive.mvp.ui.sensitive.SensitiveWordFilter;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class PerfectUserInfoPresenter extends BasePresenter<RoomActionContract.RoomActionModel, RoomActionContract.RoomActionView> implements UploadCallback {
    public PerfectUserInfoPresenter(RoomActionContract.RoomActionView view) {
        super(new PerfectUserInfoModel(), view);
    }

    /**
     * Builds a single upload entry for the current user's avatar, signed with an MD5 of a query
     * string followed by the app key. For uid "42", entParam is
     * "fileId=42&logoType=user&userId=42" and ent is md5Hex of that string with the app key
     * appended.
     */
    public void uploadAvatar(String filePath) {
        // Progress is shown before the upload starts and is hidden again either by onProgress,
        // once the upload is complete, or by onError.
        view.showProgress();
        List<UploadEntity> list = new ArrayList<>();
        String uid = AppPrefs.getUid();
        String entParam = "fileId=" + AppPrefs.getUid() + "&logoType=user&userId=" + AppPrefs.getUid();
        String ent = Md5Utils.md5Hex(entParam + EnvironmentConfig.getAppKey());
        list.add(new UploadEntity("user", uid, ent, filePath));
        uploadEntities(list);
    }

    /**
     * A new FileUploader is created on every call, and this presenter is passed as the callback
     * for all entries in the list.
     */
    private void uploadEntities(List<UploadEntity> list) {
        FileUploader fileUploader = new FileUploader();
        fileUploader.uploadAll(list, this);
    }

    @Override
    public void onProgress(Integer progress, long total) {
        // The Integer progress is unboxed and compared numerically with the long total, so the UI
        // closes only on the report where progress equals total. For example, 100 of 100 closes
        // it, while 99 of 100 does nothing.
        if (progress == total && view != null) {
            view.hideProgress();
            view.hideLoading();
        }
    }

    /**
     * The upload result is not used here; the view is closed from onProgress and onError instead.
     */
    @Override
    public void onResult(JsonResultModel<String> result) {

    }


    @Override
    public void onError(Exception e) {
        // The progress UI is hidden and a failure toast is shown only while a view is still
        // attached.
        if (view != null) {
            view.hideProgress();
            ToastUtil.showToastAsync("头像上传失败");
        }
    }

    public void submitUserInfo(String name, int gender, String birth, int height) {
        model.requestRoomAction(name, gender, birth, height)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        // Only a successful result reaches the view, through showLoading; a failed
                        // result is not acted on here.
                        if (result.isSuccess()){
                            view.showLoading();
                        }
                    }
                });
    }

    public void loadRandomNumber() {
        StaticDataRepository.getSpecialPublicConfig()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<PublicConfig>>() {
                    @Override
                    public void onResult(List<PublicConfig> result) {
                        // Only the first config entry is read. Its value is parsed as an int, and
                        // one is added so that it becomes an exclusive bound. For a value of "5",
                        // item_length is 6, so nextInt returns 0 to 5 inclusive. A non-numeric
                        // value makes Integer.valueOf throw.
                        int item_length = Integer.valueOf(result.get(0).getValue()) + 1;
                        Random random = new Random();
                        int i = random.nextInt(item_length);
                        view.showActionType(i);
                    }
                });
    }

    public void loadRandomName() {
        StaticDataRepository.getRandomNames()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<RandomName>>() {
                    @Override
                    public void onResult(List<RandomName> result) {
                        // A name is built only when exactly two entries come back: part1 of the
                        // second entry followed by part3 of the first. Parts "Silver" and "Fox"
                        // give "SilverFox", which is passed to showActionError.
                        if (result.size() == 2) {
                            String part3 = result.get(0).getPart3();
                            String part1 = result.get(1).getPart1();
                            view.showActionError(part1 + part3);
                        }
                    }
                });
    }

    /**
     * The flatMap ignores the emitted value and filters the captured word. An empty hit set sends
     * the word straight back through showActionResult with 0. Otherwise, replacement data for the
     * hits is loaded and reported through showActionParams.
     */
    public void checkSensitiveWords(final int actionType, final String word) {
        subscribeIo(word)
                .flatMap(new Function<String, ObservableSource<Set<String>>>() {
                    @Override
                    public ObservableSource<Set<String>> apply(String cont) throws Exception {
                        return SensitiveWordFilter.getSensitiveWord(word, 2);
                    }
                })
                .compose(RxTransformers.<Set<String>>applySchedulers())
                .subscribe(new BaseObserver<Set<String>>() {
                    @Override
                    public void onResult(Set<String> result) {
                        if (result.size() == 0) {
                            view.showActionResult(actionType, 0, word);
                        } else {
                            SensitiveContentChecker checker = new SensitiveContentChecker();
                            checker.loadKeywordReplacements(result).subscribe(new ApiObserver<SparseArray<Map<String, String>>>() {
                                @Override
                                public void onResult(SparseArray<Map<String, String>> results) {
                                    // The view may have detached while the replacement data was
                                    // loading, so the callback stops here in that case.
                                    if (view == null) return;
                                    // The first key of the SparseArray serves as the outcome flag,
                                    // and the map stored under that key is passed along. Key 1
                                    // becomes true; any other key becomes false.
                                    int boolResult = results.keyAt(0);
                                    Map<String, String> map = results.get(boolResult);
                                    if (boolResult == 1) {
                                        view.showActionParams(actionType, word, true, map);
                                    } else {
                                        view.showActionParams(actionType, word, false, map);
                                    }
                                }
                            });

                        }
                    }
                });
    }
}
