/*
 * Runs a character-test screen: it loads the current user's basic info, draws one of four outcomes
 * at random, shows it and submits the chosen letter. It also loads a command-center config, joins
 * a room, refreshes test info and fetches an animated WebP background. The three parallel arrays
 * share indexes, so one random index picks the letter, the label string and the result string
 * together. Each request builds its own model instance and subscribes with BaseObserver, and
 * results reach the screen through the view field of the base class.
 */
package com.belrevel.surelive.mvp.presenter;

import android.support.rastermill.WebpSequenceDrawable;
import android.text.TextUtils;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.WebpContract;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.mvp.model.CenterCmdModel;
import com.belrevel.surelive.mvp.model.MyModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.common.EnterRoomModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Random;

public class CharacterPresenter extends BasePresenter<WebpContract.WebpModel, WebpContract.WebpView> {

    /**
     * All three arrays must stay the same length and in the same order, because loadCharacterTest
     * indexes them with one random number bounded by optionLetters.length.
     */
    private final String[] optionLetters = {"A", "B", "C", "D"};
    private final int[] labelResIds = {R.string.character_test_label_A, R.string.character_test_label_B,
            R.string.character_test_label_C, R.string.character_test_label_D};
    private final int[] resultResIds = {R.string.character_test_result_A, R.string.character_test_result_B,
            R.string.character_test_result_C, R.string.character_test_result_D};

    /**
     * Only the view goes to the base constructor; every request below creates its own model
     * instead of using a shared one.
     */
    public CharacterPresenter(WebpContract.WebpView webpView) {
        super(webpView);
    }

    public void loadCharacterTest() {
        view.showProgress();
        // Only observeOn is applied, so results are delivered on the main thread while the request
        // runs wherever fetchUserBasicInfo puts it.
        new CommonUserInfoModel()
                .fetchUserBasicInfo(AppPrefs.getUid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonResultModel<UserProto.UserListResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.UserListResponse> userListResponseJsonResultModel) {
                        view.hideProgress();
                        // A null payload, a null list or an empty list clears the view and skips
                        // the test, so nothing is saved.
                        if (userListResponseJsonResultModel.getData() == null || userListResponseJsonResultModel.getData().getListList() == null
                                || userListResponseJsonResultModel.getData().getListList().size() == 0) {
                            view.clearView();
                            return;
                        }
                        UserProto.UserInfo2 userInfo = userListResponseJsonResultModel.getData().getList(0);
                        // nextInt(4) returns 0 to 3; for example, 2 selects letter C, label C and
                        // result C, and C is the letter that gets saved.
                        int id = new Random().nextInt(optionLetters.length);
                        view.showRow(userInfo, labelResIds[id], resultResIds[id]);
                        // Saving runs after the row is shown, once per successful load.
                        saveTestResult(optionLetters[id]);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // An error ends the same way as an empty list, with progress hidden and
                        // the view cleared, and it is guarded against a detached view.
                        if (view != null) {
                            view.hideProgress();
                            view.clearView();
                        }
                    }
                });
    }

    /**
     * The local flag is set to false before the submit call. The request result is ignored.
     */
    private void saveTestResult(String option) {
        SelfPrefs.setShowCharacterTest(false);
        new MyModel().submitCharacterTest(option)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                    }
                });
    }

    /**
     * Uses applySchedulers rather than observeOn. An empty inner data string and any error both
     * end in showEmptyView; otherwise the whole response payload goes to showItem.
     */
    public void loadTestConfig() {
        view.showProgress();
        new CenterCmdModel().getCenterInfo()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.CenterCmdResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<ApiResponses.CenterCmdResponse> jsonResultModel) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        // The outer payload is dereferenced directly, so a successful response
                        // must carry one; only its inner data string is tested for emptiness.
                        if (TextUtils.isEmpty(jsonResultModel.getData().getData())) {
                            view.showEmptyView();
                        } else {
                            view.showItem(jsonResultModel.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgress();
                            view.showEmptyView();
                        }
                    }
                });
    }

    public void enterRoom(String groupId, String inviteUid) {
        new EnterRoomModel().joinRoom(groupId, inviteUid)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> readRoomModel) {
                        RoomProto2.DynamicDetail event = readRoomModel.getData();
                        // A null detail returns before the analytics report and any view update.
                        if (event == null) {
                            return;
                        }
                        // The report passes the fixed value 9 together with the type of the
                        // detail.
                        AnalyticsEvents.reportEvent0005First(9, event.getType());
                        view.hideProgress();
                        view.showDetail(readRoomModel.getData(), false);
                    }
                });
    }

    public void refreshMyInfo() {
        // The response is subscribed to and discarded, so this call only triggers the request.
        new MyModel().fetchTestInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                    }
                });
    }

    public void loadBackground() {
        // The drawable is fetched from the public WebP URL for the asset named bg_petal and
        // delivered on the schedulers from applySchedulers.
        WebpStreamLoader.loadWebpDrawableAsync(ImageUrls.getPublicWebpUrl("bg_petal"))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<WebpSequenceDrawable>() {
                    @Override
                    public void onResult(WebpSequenceDrawable webpSequenceDrawable) {
                        // A null or already destroyed drawable is not handed to the view.
                        if (webpSequenceDrawable == null || webpSequenceDrawable.isDestroyed()) {
                            return;
                        }
                        view.showWebp(webpSequenceDrawable);
                    }
                });
    }
}
