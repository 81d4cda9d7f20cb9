/*
 * Backs a voice recording screen. uploadVoice sends the recorded file, and on success
 * publishVoiceMoment posts it as a voice card moment with the duration clamped to 1 to 180.
 * loadThesaurus fetches a list once and hands off to nextThesaurus, which shows a random entry
 * and, when the list has more than one entry, avoids repeating the previous index. The random list
 * and last index are shared between the two thesaurus methods.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.surelive.Md5Utils;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.CommonUtils;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.EnvironmentConfig;
import com.belrevel.surelive.FileUploader;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.ThesaurusContract;
import com.belrevel.surelive.mvp.model.MomentModel;
import com.belrevel.surelive.mvp.model.entity.UploadEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RandomThesaurus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

public class RecordPresenter extends BasePresenter<ThesaurusContract.ThesaurusModel, ThesaurusContract.ThesaurusView> {

    public RecordPresenter(ThesaurusContract.ThesaurusView view) {
        super(view);
    }

    private Random random = new Random();

    /**
     * Stays null until loadThesaurus succeeds; nextThesaurus does nothing while it is null or
     * empty.
     */
    private List<RandomThesaurus> thesaurusList = null;

    /**
     * -1 matches no real index, so the first pick is unrestricted.
     */
    private int lastIndex = -1;

    /**
     * The file id is the user id plus the MD5 of the file's contents, so the same recording always
     * maps to the same id. The signature is built like the room logo one, with logoType voice.
     * Progress is shown before the upload, and only a successful upload publishes the moment, as
     * content type 3.
     */
    public void uploadVoice(final String voicePath, final long duration) {
        String uid = AppPrefs.getUid();
        final String fileName = uid + "/" + MiscUtils.getFileMd5(voicePath);

        String sign = "fileId=" + fileName + "&logoType=voice&userId=" + uid;
        sign = Md5Utils.md5Hex(sign + EnvironmentConfig.getAppKey());

        final UploadEntity req = new UploadEntity("voice", fileName,
                sign, voicePath);

        FileUploader uploader = new FileUploader();

        view.showProgress();
        uploader.uploadFile(req)
                .compose(RxTransformers.<ResponseBody>applySchedulers())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        handleUpload(result);
                    }

                    public void handleUpload(ResponseBody result) {
                        // The long duration is narrowed to int here; publishVoiceMoment then
                        // clamps the value.
                        publishVoiceMoment(fileName, (int) duration, 3);
                    }

                });
    }

    private void publishVoiceMoment(String voice, int voiceDuration, int contType) {
        MomentProto.VoiceMomentRequest.Builder moment = MomentProto.VoiceMomentRequest.newBuilder();
        moment.setWord("");
        moment.setVoice(voice);
        moment.setIsVoiceCard(1);

        // Clamps to [1, 180]. For example, 250 becomes 180, 0 becomes 1, and 45 is kept.
        if (voiceDuration > 180) {
            voiceDuration = 180;
        }
        if (voiceDuration < 1) {
            voiceDuration = 1;
        }

        moment.setVoiceDuration(voiceDuration);
        moment.setContType(contType);

        new MomentModel()
                .publishMoment(moment)
                .compose(RxTransformers.<JsonResultModel<MomentResultProto.MomentItem>>applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onSubscribeStart(disposable);
                    }

                    public void onSubscribeStart(Disposable disposable) throws Exception {
                        view.showProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new BaseObserver<JsonResultModel<MomentResultProto.MomentItem>>() {
                    @Override
                    public void onResult(JsonResultModel<MomentResultProto.MomentItem> jsonResult) {
                        handlePublished(jsonResult);
                    }

                    public void handlePublished(
                            JsonResultModel<MomentResultProto.MomentItem> jsonResult) {
                        view.hideLoading();
                    }
                });
    }


    /**
     * No scheduler transformer is applied here. handleThesaurus only stores the list and calls
     * nextThesaurus, whose own chain applies applySchedulers before it touches the view.
     */
    public void loadThesaurus() {
        subscribeIo("")
                .flatMap(new Function<String, ObservableSource<List<RandomThesaurus>>>() {
                    @Override
                    public ObservableSource<List<RandomThesaurus>> apply(String unused)
                            throws Exception {
                        return fetchThesaurus(unused);
                    }

                    public ObservableSource<List<RandomThesaurus>> fetchThesaurus(String unused) throws Exception {
                        return StaticDataRepository.getRandomThesaurus();
                    }
                })
                .subscribe(new BaseObserver<List<RandomThesaurus>>() {
                    @Override
                    public void onResult(List<RandomThesaurus> result) {
                        handleThesaurus(result);
                    }

                    public void handleThesaurus(List<RandomThesaurus> result) {
                        thesaurusList = result;
                        nextThesaurus();
                    }

                });
    }

    /**
     * A null or empty list makes this a no-op, including before loadThesaurus has finished.
     */
    public void nextThesaurus() {
        if ( thesaurusList == null || thesaurusList.size() < 1 ) {
            return;
        }

        subscribeIo("")
                .flatMap(new Function<String, ObservableSource<RandomThesaurus>>() {
                    @Override
                    public ObservableSource<RandomThesaurus> apply(String unused) throws Exception {
                        return pickRandomThesaurus(unused);
                    }

                    public ObservableSource<RandomThesaurus> pickRandomThesaurus(String unused) throws Exception {
                        int oldValue = lastIndex;

                        // 只有一条时无法换成不同的下标
                        do {
                            // Redraws until the index differs from the previous one. With three
                            // entries and a last index of 1, it keeps drawing until 0 or 2 comes
                            // up. With one entry the loop stops after a single draw at index 0.
                            lastIndex = random.nextInt(thesaurusList.size());
                        } while ( lastIndex == oldValue && thesaurusList.size() > 1 );

                        return Observable.just(thesaurusList.get(lastIndex));
                    }

                })
                .compose(RxTransformers.<RandomThesaurus>applySchedulers())
                .subscribe(new BaseObserver<RandomThesaurus>() {
                    @Override
                    public void onResult(RandomThesaurus result) {
                        handleRandomThesaurus(result);
                    }

                    public void handleRandomThesaurus(RandomThesaurus result) {
                        view.showThesaurus(result);
                    }

                });
    }
}
