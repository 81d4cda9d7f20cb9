/*
 * Builds and publishes moments of four kinds (text, images, voice and video) for the compose
 * screen, and also loads topics, pre-checks sensitive words and asks whether video recording is
 * allowed. The media paths first upload files through FileUploader. Each file is named by its MD5
 * and signed with an MD5 over its fileId, logo type and user id with the app key appended. The
 * private publish methods are then run from the upload callbacks; each builds a VoiceMomentRequest
 * and sends it through momentModel. Every request reads the topic and location fields, so setTopic
 * and setLocation must be called before publishing for those values to be included.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.surelive.Md5Utils;
import android.text.TextUtils;
import android.util.SparseArray;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RxTransformers;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.CommonUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.DialogUtil;
import com.belrevel.surelive.UserProfile;
import com.belrevel.surelive.EnvironmentConfig;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ImageCompressor;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.BitmapHelper;
import com.belrevel.surelive.TopicContract;
import com.belrevel.surelive.SensitiveContentChecker;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.UploadCallback;
import com.belrevel.surelive.FileUploader;
import com.belrevel.surelive.mvp.model.MomentModel;
import com.belrevel.surelive.mvp.model.NewDynamicModel;
import com.belrevel.surelive.mvp.model.TopicModel;
import com.belrevel.surelive.mvp.model.entity.UploadEntity;
import com.belrevel.surelive.mvp.model.entity.UploadVideoEvent;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;
import com.belrevel.surelive.mvp.ui.sensitive.SensitiveWordFilter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

public class NewDynamicPresenter extends BasePresenter<TopicContract.TopicModel, TopicContract.TopicView> {

    /**
     * Separate from the contract model passed to super. Every publish request goes through this
     * instance, while checkVideoWhitelist uses the inherited model.
     */
    private MomentModel momentModel = new MomentModel();
    /**
     * Topic id copied into every request and into the video event when non-empty; null or empty
     * means no topic is sent.
     */
    private String topic;
    /**
     * When set, supplies the latitude, longitude and the token sent as city code; null leaves all
     * three fields out of the request.
     */
    private UserProfile location = null;

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public NewDynamicPresenter(TopicContract.TopicView baseView) {
        super(new NewDynamicModel(), baseView);
    }

    /**
     * 发状态 文字
     *
     * @param content 发布内容
     */
    public void publishMoment(String content) {
        // Null or empty content stops here with a toast and nothing is sent; the media paths have
        // no such check.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToastAsync("发布内容不能为空");
            return;
        }
        // Newlines are stripped before the text goes into the request, as in every publish path of
        // this class.
        String newContent = MiscUtils.removeNewlines(content);
        MomentProto.VoiceMomentRequest.Builder builder = MomentProto.VoiceMomentRequest.newBuilder();
        builder.setWord(newContent);
        // The text path sends content type 4; the image, voice and video paths send 1, 3 and 5.
        builder.setContType(4);
        // The location text comes from SelfPrefs and is separate from the coordinates in the
        // location field, so both can be sent in the same request.
        if (!TextUtils.isEmpty(SelfPrefs.getLocation()))
            builder.setLocation(SelfPrefs.getLocation());
        if (!TextUtils.isEmpty(topic)) {
            builder.setTopic(topic);
        }
        if (location!=null){
            builder.setLat(location.getLatitude());
            builder.setLng(location.getLongitude());
            builder.setCityCode(location.getToken());
        }

        // Only success is overridden, so failures go to BaseObserver's own handling and
        // view.onFinish is not called.
        momentModel.publishMoment(builder).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<MomentResultProto.MomentItem>>() {
                    @Override
                    public void onResult(JsonResultModel<MomentResultProto.MomentItem> response) {
                        view.onFinish();
                    }
                });
    }

    /**
     * 发图片状态  文字+图片
     *
     * @param content          发布内容
     * @param selectedPictures 选中的图片
     */
    public void uploadImages(final String content, List<LocalMedia> selectedPictures) {
        // Compression and signing run on an io thread. The upload itself starts inside this map
        // step, and the empty string it returns only marks that setup is done, which is why the
        // final success consumer is empty.
        Observable.just(selectedPictures).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<List<LocalMedia>, Object>() {
            @Override
            public Object apply(List<LocalMedia> localMedias) throws Exception {
                List<String> path = new ArrayList<>();
                // Pictures whose pic type is 1 or 2 are neither compressed nor listed in the
                // published pics. For three pictures typed 0, 1 and 3, only the first and third
                // are uploaded.
                for (int i = 0, size = localMedias.size(); i < size; i++) {
                    // 类型 1、2 的图片不上传
                    if (localMedias.get(i).getPicType() != 1 && localMedias.get(i).getPicType() != 2) {
                        path.add(ImageCompressor.compressImage(localMedias.get(i).getPath()));
                    }
                }
                final List<UploadEntity> list = new ArrayList<>();
                final List<String> filePathMD5List = new ArrayList<>();
                for (int i = 0; i < path.size(); i++) {
                    // The image fileId is the bare file MD5, whereas the voice and video paths
                    // prefix it with the user id and a slash.
                    String fileSavePath = MiscUtils.getFileMd5(path.get(i));
                    // For fileId abc and user 7, the signed text is
                    // fileId=abc&logoType=sureimg&userId=7, and the app key is appended before
                    // hashing.
                    String newStr = "fileId=" + fileSavePath + "&logoType=sureimg" + "&userId=" + AppPrefs.getUid();
                    String sign = Md5Utils.md5Hex(newStr + EnvironmentConfig.getAppKey());
                    UploadEntity uploadEntity = new UploadEntity("sureimg", fileSavePath, sign, path.get(i));
                    // The MD5 list, not the local paths, becomes the pics of the published moment,
                    // in the same order as the upload list.
                    filePathMD5List.add(fileSavePath);
                    list.add(uploadEntity);
                }
                FileUploader fileUploader = new FileUploader();
               // Emits one empty item through applySchedulers so that the first progress message,
               // 1 of the list size, is shown through that transformer's schedulers rather than
               // directly from this io thread.
               Observable.just("").compose(RxTransformers.applySchedulers()).subscribe(new DefaultObserver<String>() {
                   @Override
                   public void onComplete() {
                       DialogUtil.updateLoading("上传中" + 1 + "/" + list.size());
                   }
               });

                fileUploader.uploadAll(list, new UploadCallback() {
                    @Override
                    public void onProgress(Integer progress, long max) {
                        // Each callback returns early once the view is gone, so no progress is
                        // shown and nothing is published after the screen is detached.
                        if (view == null) {
                            return;
                        }
                        DialogUtil.updateLoading("上传中" + progress + "/" + max);
                    }

                    @Override
                    public void onResult(JsonResultModel<String> response) {
                        if (view == null) {
                            return;
                        }
                        DialogUtil.updateLoading("正在保存信息中...");
                        // Publishing happens only after uploadAll reports a result, and it sends
                        // the MD5 list built above.
                        publishImageMoment(content, filePathMD5List);
                    }

                    @Override
                    public void onError(Exception e) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        ToastUtil.showToastAsync("图片上传失败");
                    }
                });
                return "";
            }
        }).compose(RxTransformers.applySchedulers()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Errors thrown during compression or hashing in the map step land here; upload
                // failures reported later go to the callback's onError instead.
                Logger.e("图片处理失败");
                if (view == null) {
                    return;
                }
                view.hideProgress();
                ToastUtil.showToastAsync("图片上传失败");
            }
        });
    }

    /**
     * Same request shape as the text path, but with content type 1 and the uploaded MD5s as pics.
     * A null list sends no pics.
     */
    private void publishImageMoment(String content, List<String> filePathList) {
        String newContent = MiscUtils.removeNewlines(content);
        MomentProto.VoiceMomentRequest.Builder builder = MomentProto.VoiceMomentRequest.newBuilder();
        builder.setWord(newContent);
        builder.setContType(1);
        if (!TextUtils.isEmpty(SelfPrefs.getLocation()))
            builder.setLocation(SelfPrefs.getLocation());
        if (!TextUtils.isEmpty(topic)) {
            builder.setTopic(topic);
        }
        if (filePathList != null) {
            builder.addAllPics(filePathList);
        }
        if (location!=null){
            builder.setLat(location.getLatitude());
            builder.setLng(location.getLongitude());
            builder.setCityCode(location.getToken());
        }

        momentModel.publishMoment(builder).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<MomentResultProto.MomentItem>>() {
                    @Override
                    public void onResult(JsonResultModel<MomentResultProto.MomentItem> response) {
                        view.onFinish();
                    }
                });
    }

    /**
     * 发音频状态
     *
     * @param content   发布内容
     * @param voicePath 音频文件路径
     * @param duration  音频时长
     */
    public void uploadVoice(final String content, String voicePath, final long duration) {
        view.showProgress();
        // Voice and video fileIds are the user id, a slash and the file MD5 (for example 7/abc).
        // That whole string is both signed and later sent as the voice path.
        String fileSavePath = AppPrefs.getUid() + "/" + MiscUtils.getFileMd5(voicePath);
        String newStr = "fileId=" + fileSavePath + "&logoType=voice" + "&userId=" + AppPrefs.getUid();
        String sign = Md5Utils.md5Hex(newStr + EnvironmentConfig.getAppKey());
        final UploadEntity uploadEntity = new UploadEntity("voice", fileSavePath, sign, voicePath);
        FileUploader fileUploader = new FileUploader();
        // Only success is overridden, so a failed voice upload never reaches publishVoiceMoment.
        fileUploader.uploadFile(uploadEntity).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody responseBody) {
                        publishVoiceMoment(content, fileSavePath, duration);
                    }
                });
    }

    /**
     * 发布小视频
     *
     * @param localPath 视频文件路径
     */
    public void uploadVideo(final String content, final String localPath) {
        view.showProgress();
        // Same fileId and sign scheme as the voice path, with logo type video.
        String fileSavePath = AppPrefs.getUid() + "/" + MiscUtils.getFileMd5(localPath);
        String newStr = "fileId=" + fileSavePath + "&logoType=video" + "&userId=" + AppPrefs.getUid();
        String sign = Md5Utils.md5Hex(newStr + EnvironmentConfig.getAppKey());
        final UploadEntity uploadEntity = new UploadEntity("video", fileSavePath, sign, localPath);
        FileUploader fileUploader = new FileUploader();
        fileUploader.uploadFile(uploadEntity).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody responseBody) {
                        // After the video is uploaded, its first frame is saved locally and
                        // uploaded as the cover before the moment is published. The video fileId
                        // travels on as vPath.
                        String savePath = BitmapHelper.saveVideoFrame(view.getHostActivity(), localPath, true);
                        uploadImage(savePath, content, fileSavePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed video upload hides progress and shows a toast; no frame is
                        // saved and nothing is published.
                        Logger.e("上传视频失败");
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        ToastUtil.showToastAsync("上传视频失败");
                    }
                });
    }

    /**
     * Uploads the saved first frame as a single-item list, so uploadAll's progress callback can
     * mark completion.
     */
    private void uploadImage(String imagePath, final String content, final String vPath) {
        view.showProgress();
        final String imagePathMd5 = MiscUtils.getFileMd5(imagePath);
        //上传第一帧图片
        String newStr = "fileId=" + imagePathMd5 + "&logoType=sureimg" + "&userId=" + AppPrefs.getUid();
        String sign = Md5Utils.md5Hex(newStr + EnvironmentConfig.getAppKey());
        final UploadEntity uploadEntity = new UploadEntity("sureimg", imagePathMd5, sign, imagePath);
        List<UploadEntity> list = new ArrayList<>();
        list.add(uploadEntity);
        FileUploader fileUploader = new FileUploader();
        fileUploader.uploadAll(list, new UploadCallback() {
            @Override
            public void onProgress(Integer progress, long max) {
                // With one file, progress equal to max marks the frame upload as done, and that
                // starts publishing with the frame MD5 as the video picture.
                if (progress == max) {
                    //上传成功
                    if (view == null) {
                        return;
                    }
                    publishVideoMoment(content, vPath, imagePathMd5);
                }

            }

            @Override
            public void onResult(JsonResultModel<String> response) {
                if (view == null) {
                    return;
                }
                // A result only hides progress; publishing is started from onProgress or onError.
                view.hideProgress();
            }

            @Override
            public void onError(Exception e) {
                if (view == null) {
                    return;
                }
                // A failed frame upload still publishes the video moment, passing the frame MD5
                // computed from the local file.
                publishVideoMoment(content, vPath, imagePathMd5);
            }
        });
    }

    /**
     * 发送小视频状态
     *
     * @param content   发布内容
     * @param video     视频路径
     * @param videoPic  视频 第一帧图片地址
     */
    private void publishVideoMoment(String content, String video, String videoPic) {
        String newContent = MiscUtils.removeNewlines(content);
        MomentProto.VoiceMomentRequest.Builder builder = MomentProto.VoiceMomentRequest.newBuilder();
        builder.setWord(newContent);
        // Content type 5, carrying the video fileId and the cover MD5 alongside the common text,
        // topic and location fields.
        builder.setContType(5);
        if (!TextUtils.isEmpty(SelfPrefs.getLocation()))
            builder.setLocation(SelfPrefs.getLocation());
        if (!TextUtils.isEmpty(topic)) {
            builder.setTopic(topic);
        }
        builder.setVideo(video);
        builder.setVideoPic(videoPic);
        if (location!=null){
            builder.setLat(location.getLatitude());
            builder.setLng(location.getLongitude());
            builder.setCityCode(location.getToken());
        }

        momentModel.publishMoment(builder).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<MomentResultProto.MomentItem>>() {
                    @Override
                    public void onResult(JsonResultModel<MomentResultProto.MomentItem> response) {
                        view.onFinish();
                    }
                });
    }

    private void publishVoiceMoment(String content, String filePath, long duration) {
        String newContent = MiscUtils.removeNewlines(content);
        MomentProto.VoiceMomentRequest.Builder builder = MomentProto.VoiceMomentRequest.newBuilder();
        builder.setWord(newContent);
        builder.setContType(3);
        if (!TextUtils.isEmpty(SelfPrefs.getLocation()))
            builder.setLocation(SelfPrefs.getLocation());
        if (!TextUtils.isEmpty(topic)) {
            builder.setTopic(topic);
        }
        builder.setVoice(filePath);
        // Duration is narrowed from long to int for the request, so values above Integer.MAX_VALUE
        // would wrap.
        builder.setVoiceDuration((int) duration);
        if (location!=null){
            builder.setLat(location.getLatitude());
            builder.setLng(location.getLongitude());
            builder.setCityCode(location.getToken());
        }

        momentModel.publishMoment(builder).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<MomentResultProto.MomentItem>>() {
                    @Override
                    public void onResult(JsonResultModel<MomentResultProto.MomentItem> response) {
                        view.onFinish();
                    }
                });
    }

    /**
     * Matched words go to a server-side check; view.hideLoading, the view's signal to publish, is
     * called only when no local match is found.
     */
    public void checkSensitiveWords(final String content) {
        view.showProgress();
        // The content passes through subscribeIo before the lookup, and the lookup itself uses the
        // captured content with argument 2.
        subscribeIo(content).flatMap(new Function<String, ObservableSource<Set<String>>>() {
            @Override
            public ObservableSource<Set<String>> apply(String s) throws Exception {
                return SensitiveWordFilter.getSensitiveWord(content, 2);
            }
        }).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver<Set<String>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onResult(Set<String> words) {
                // An empty set means no local match. A non-empty set triggers a keyword lookup
                // whose result only shows a toast, so hideLoading is never reached on that path.
                if (words.size() != 0) {
                    new SensitiveContentChecker().loadKeywordReplacements(words)
                            .subscribe(new ApiObserver<SparseArray<Map<String, String>>>() {
                                @Override
                                public void onResult(SparseArray<Map<String, String>> container) {
                                    if (view == null) return;
                                    // Only the first key of the returned SparseArray is read as
                                    // the level, and either branch shows the same sensitive-word
                                    // toast.
                                    int level = container.keyAt(0);
                                    Map<String, String> sensitiveWords = container.get(level);
                                    if (level == 1) {//一般敏感词
                                        ToastUtil.showToastById(R.string.txt_sensitive_word);
                                    } else {//严重敏感词
                                        ToastUtil.showToastById(R.string.txt_sensitive_word);
                                    }
                                }
                            });
                } else {
                    view.hideLoading();
                }
            }
        });
    }

    public void loadTopics() {
        TopicModel topicModel = new TopicModel();
        topicModel.getTopicList()
                .flatMap(new Function<JsonResultModel<MomentResultProto.TopicListResponse>, ObservableSource<List<TopicConfig>>>() {
                    @Override
                    public ObservableSource<List<TopicConfig>> apply(JsonResultModel<MomentResultProto.TopicListResponse> response) throws Exception {
                        // A non-success state is raised as a ServerException carrying the state
                        // code, so the topic counts are never applied.
                        if (!response.isSuccess()) {
                            throw new ServerException(response.getState());
                        }
                        return StaticDataRepository.applyTopicCounts(response.getData().getDatasList());
                    }
                }).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<TopicConfig>>() {
                    @Override
                    public void onResult(List<TopicConfig> topics) {
                        // At most five topics are shown: eight become the first five, and three
                        // stay three.
                        if (topics.size() >= 5) {
                            topics = topics.subList(0, 5);
                        }
                        view.showTopics(topics);
                    }
                });
    }

    public void setLocation(UserProfile location) {
        this.location = location;
    }

    public void checkVideoWhitelist() {
        // Uses the inherited contract model and applies no scheduler transform here, so the status
        // is delivered on whatever thread requestTopicStatus emits on.
        model.requestTopicStatus().subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onResult(Boolean status) {
                Logger.e("查询是否是视频录制白名单" + status);
                view.showStatus(status);
            }
        });
    }

    /**
     * 发布视频
     *  @param content  发布内容
     * @param filePath 视频路径
     */
    public void publishVideo(String content, String filePath) {
        // The first frame is saved on the calling thread before the event is built; an empty save
        // path leaves the event's first frame unset.
        String savePath = BitmapHelper.saveVideoFrame(view.getHostActivity(), filePath, true);
        UploadVideoEvent uploadVideoEvent = new UploadVideoEvent();
        uploadVideoEvent.setWord(content);
        uploadVideoEvent.setSrcVideo(filePath);
        if (!TextUtils.isEmpty(topic)) {
            uploadVideoEvent.setTopicId(topic);
        }
        if (location!=null){
            uploadVideoEvent.setPoiInfo(location);
        }
        if (!TextUtils.isEmpty(savePath)) {
            uploadVideoEvent.setFirstFrame(savePath);
        }
        // No upload happens here. The event carries the text, source path, topic, location and
        // frame to any subscriber on the default EventBus, and the host activity is finished right
        // after posting.
        EventBus.getDefault().post(uploadVideoEvent);
        view.getHostActivity().finish();
    }
}
