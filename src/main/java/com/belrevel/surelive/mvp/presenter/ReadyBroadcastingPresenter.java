/*
 * Drives the screen shown before a room goes live. It loads the user's room detail together with
 * the background list, then the hall cute numbers, and separately the room types allowed by public
 * config 34 and the lock and unlock checks. refreshView is the meeting point for these
 * asynchronous loads: it builds the room items once roomTypes, roomResult and cuteNumbers are all
 * set. Creating a room runs in order: a sensitive word check on the name, the create request, a
 * logo upload when a picture was picked, and then opening the new room. Picking a picture sets
 * logoPath and logoChanged, which the create and upload steps read later.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.surelive.Md5Utils;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.WebpSequenceDrawable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.pictureselector.PictureSelector;
import com.belrevel.common.pictureselector.config.PictureMimeType;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.common.pictureselector.permissions.RxPermissions;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.CommonUtils;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.EnvironmentConfig;
import com.belrevel.surelive.FileUploader;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ReadyBroadcastingContract;
import com.belrevel.surelive.RoomNameHolder;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UploadCallback;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.ValueHolder;
import com.belrevel.surelive.mvp.model.ReadyBroadcastingModel;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.UploadEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomName;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;
import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;
import com.belrevel.surelive.mvp.ui.sensitive.SensitiveWordFilter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ReadyBroadcastingPresenter extends BasePresenter<ReadyBroadcastingContract.RoomModel, ReadyBroadcastingContract.RoomView> {

    /**
     * Built once by refreshView and reused on every later refresh. reload resets it, so the next
     * full pass builds the list again.
     */
    private List<ReadyBroadcastingContract.RoomItem> data;
    /**
     * One holder is shared by getRoomName and by every room type item built in refreshView. A name
     * written here later by loadRandomRoomName(null) is therefore visible through each of those
     * items without rebuilding the list.
     */
    private final RoomNameHolder roomNameHolder = new RoomNameHolder();
    /**
     * Set to true by onPictureResult and sent with the create request, so the server is told
     * whether a custom logo accompanies the new room.
     */
    private boolean logoChanged = false;

    /**
     * Set by the loadPageData combiner before its observer runs. It is one of the three fields
     * refreshView waits for, and handlePageData dereferences it without a null check.
     */
    private JsonResultModel<RoomProto2.RoomDetail> roomResult;
    private List<VoiceRoomBackground> backgrounds;
    private List<RoomType> roomTypes;
    /**
     * Keys are hall room ids in stripTPrefix form. Null means the ids are not loaded yet and
     * blocks refreshView; an empty map means no hall has a cute number.
     */
    private Map<String, CuteNumberEntity> cuteNumbers;
    /**
     * The user's own background ids resolved against the full list, in the order the ids arrive.
     * pickDefaultBackground takes its last entry as the default.
     */
    private List<VoiceRoomBackground> filteredBackgrounds;

    public ReadyBroadcastingPresenter(ReadyBroadcastingContract.RoomView view) {
        super(new ReadyBroadcastingModel(), view);
    }


    public List<VoiceRoomBackground> getBackgrounds() {
        return backgrounds;
    }

    public RoomProto2.RoomDetail getRoomData() {
        // Returns null before the page data has arrived, and again after reload until new data
        // comes in.
        return roomResult != null ? roomResult.getData() : null;
    }

    public String getRoomName() {
        return roomNameHolder.name;
    }

    /**
     * Picks one name uniformly at random from the server list. A null item means the page-level
     * name in roomNameHolder is set; a non-null item gets its own title instead. Loading is hidden
     * only when the list had entries.
     */
    private void loadRandomRoomName(final ReadyBroadcastingContract.RoomItem it) {
        model.requestRoomNames()
                .compose(RxTransformers.<List<RoomName>>applySchedulers())
                .subscribe(new BaseObserver<List<RoomName>>() {
                    @Override
                    public void onResult(List<RoomName> result) {
                        handleRoomNames(result);
                    }

                    public void handleRoomNames(List<RoomName> result) {
                        FileLogger.error("-------------------------queryRoomNameRandom");
                        if (result != null && result.size() > 0) {
                            // nextInt(size) yields an index in [0, size), so for three names the
                            // index is 0, 1 or 2.
                            RoomName name = result.get(new Random().nextInt(result.size()));
                            String s;

                            // A null entry at the chosen index leaves both the holder and the item
                            // unchanged.
                            if (name != null) {
                                s = StringUtils.decodeText(name.getRoomName());

                                if (it == null) {
                                    roomNameHolder.name = s;
                                } else {
                                    it.setTitle(s);
                                }
                            }

                            if ( view != null ) {
                                view.hideLoading();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the image stream for a background id and decodes it as a frame sequence drawable
     * that loops, then hands it to the view. A decode failure is only printed, so the view
     * receives no image.
     */
    public void loadBackgroundGif(final String id) {
        model.requestRoomImage(id)
                .compose(RxTransformers.<InputStream>applySchedulers())
                .subscribe(new BaseObserver<InputStream>() {
                    @Override
                    public void onResult(InputStream fis) {
                        decodeGif(fis);
                    }

                    public void decodeGif(InputStream stream) {
                        try {
                            FrameSequence frameSequence = FrameSequence.decodeStream(stream);
                            WebpSequenceDrawable sequenceDrawable = new WebpSequenceDrawable(frameSequence);
                            sequenceDrawable.setLoopCount(-1);
                            sequenceDrawable.setLoopBehavior(1);
                            view.showRoomImage(sequenceDrawable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Looks up public config 94, whose value is used as a background id, and shows that
     * background. An empty value or a failed lookup both end with a background whose id is "V66".
     */
    public void loadDefaultBackground() {
        StaticDataRepository.getPublicConfigById(94)
                .flatMap(new Function<PublicConfig, ObservableSource<VoiceRoomBackground>>() {
                    @Override
                    public ObservableSource<VoiceRoomBackground> apply(PublicConfig config) throws Exception {
                        return resolveBackground(config);
                    }

                    public ObservableSource<VoiceRoomBackground> resolveBackground(PublicConfig t) throws Exception {
                        // Replacing an empty value keeps the lookup below from running with no id.
                        if (StringUtils.isEmpty(t.getValue())) {
                            t.setValue("V66");
                        }
                        return StaticDataRepository.getVoiceRoomBackgroundById(t.getValue());
                    }
                })
                .compose(RxTransformers.<VoiceRoomBackground>applySchedulers())
                .subscribe(new BaseObserver<VoiceRoomBackground>() {
                    @Override
                    public void onResult(VoiceRoomBackground background) {
                        handleBackground(background);
                    }

                    public void handleBackground(VoiceRoomBackground background) {
                        view.showBackground(background);
                    }

                    // Runs the base error handling first, then still shows a fallback background
                    // if a view is attached, so the screen does not stay without one.
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (view != null) {
                            VoiceRoomBackground defaultBg = new VoiceRoomBackground();
                            defaultBg.setBackgroundid("V66");
                            view.showBackground(defaultBg);
                        }
                    }
                });
    }

    /**
     * 刷新全部数据
     */
    public void reload() {
        // 清理旧数据
        filteredBackgrounds = null;
        // Clearing roomResult, roomTypes and cuteNumbers makes refreshView a no-op until every
        // load below has delivered again. Clearing data makes the next full pass build a new item
        // list instead of showing the old one. This has to happen before the loads start, because
        // their results arrive asynchronously.
        data = null;
        backgrounds = null;
        roomResult = null;
        roomTypes = null;
        cuteNumbers = null;

        // 加载页面数据
        loadPageData();
        // 加载配置
        loadConfigs();
    }

    /**
     * Output order follows bgs, not backgrounds. For example, bgs [B, A] against backgrounds [A,
     * B, C] gives [B, A]. An id that is listed twice is added twice, and an id with no match is
     * skipped. A null on either side gives an empty list.
     */
    private List<VoiceRoomBackground> filterBackgroundsByIds(List<VoiceRoomBackground> backgrounds, List<String> bgs) {
        List<VoiceRoomBackground> results = new ArrayList<>();

        if ( backgrounds == null || bgs == null ) {
            return results;
        }

        for (int i=0; i<bgs.size(); i++) {
            String bgId = bgs.get(i);

            for (int n=0; n<backgrounds.size(); n++) {
                VoiceRoomBackground bg = backgrounds.get(n);

                if ( bg.getBackgroundid().equals(bgId) ) {
                    results.add(bg);
                }
            }
        }

        return results;
    }

    /**
     * Prefers the last filtered background, then the first of the full list, then null. With
     * filtered [B, A] the result is A; with an empty filtered list and backgrounds [A, B, C] it is
     * A as well, taken from the full list.
     */
    private VoiceRoomBackground pickDefaultBackground(List<VoiceRoomBackground> filteredBackgrounds, List<VoiceRoomBackground> backgrounds) {

        if ( filteredBackgrounds != null && filteredBackgrounds.size() != 0) {
            return filteredBackgrounds.get(filteredBackgrounds.size() - 1);
        }

        if ( backgrounds != null && backgrounds.size() != 0 ) {
            return backgrounds.get(0);
        }

        return null;
    }

    /**
     * zip waits for both the room detail and the background list. Its combiner stores both into
     * fields, then starts loadHallCuteNumbers, which reads roomResult, so the fields must be
     * assigned before that call. If either request fails, onError runs instead and roomResult
     * stays null.
     */
    private void loadPageData() {
        Observable.zip(model.requestRoomUser(), model.requestBackgrounds(),
                new BiFunction<JsonResultModel<RoomProto2.RoomDetail>, List<VoiceRoomBackground>, Boolean>() {
                    @Override
                    public Boolean apply(JsonResultModel<RoomProto2.RoomDetail> jsonResult,
                                         List<VoiceRoomBackground> backgrounds) throws Exception {
                        return combinePageData(jsonResult, backgrounds);
                    }

                    public Boolean combinePageData(JsonResultModel<RoomProto2.RoomDetail> jsonResult,
                                                   List<VoiceRoomBackground> backgrounds) throws Exception {
                        List<VoiceRoomBackground> filtered;
                        if ( jsonResult != null && jsonResult.getData() != null ) {
                            filtered = filterBackgroundsByIds(backgrounds,
                                    jsonResult.getData().getBgsList());
                        } else {
                            // Without room detail the filtered list is empty, so
                            // pickDefaultBackground falls back to the first background of the full
                            // list.
                            filtered = new ArrayList<>();
                        }

                        filteredBackgrounds = filtered;
                        ReadyBroadcastingPresenter.this.backgrounds = backgrounds;
                        ReadyBroadcastingPresenter.this.roomResult = jsonResult;

                        // 加载厅ID
                        loadHallCuteNumbers();
                        return true;
                    }

                })
                .compose(RxTransformers.<Boolean>applySchedulers())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onResult(Boolean loaded) {
                        handlePageData(loaded);
                    }

                    public void handlePageData(Boolean result) {
                        // getData can be null here; the branch below handles that and still shows
                        // the room user with a null room.
                        RoomProto2.RoomDetail room = roomResult.getData();

                        // 如果房间没有名字，那么随机生成一个
                        if ( room == null || StringUtils.isEmpty(room.getRoomName()) ) {
                            // A null item writes the generated name into roomNameHolder, where the
                            // room type items read it.
                            loadRandomRoomName(null);
                        } else {
                            roomNameHolder.name = StringUtils.decodeText(room.getRoomName());
                        }

                        // This may still do nothing if roomTypes or cuteNumbers have not arrived.
                        // Whichever load finishes last performs the build.
                        refreshView();

                        if ( view != null ) {
                            view.showRoomUser(room);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                        // On failure a random room name is still requested. roomResult stays null,
                        // so refreshView never builds items from this pass.
                        if (model != null) {
                            loadRandomRoomName(null);

                            model.requestBackgrounds()
                                    .compose(RxTransformers.<List<VoiceRoomBackground>>applySchedulers())
                                    .subscribe(new BaseObserver<List<VoiceRoomBackground>>() {
                                        @Override
                                        public void onResult(List<VoiceRoomBackground> result) {
                                            handleBackgrounds(result);
                                        }

                                        public void handleBackgrounds(List<VoiceRoomBackground> result) {

                                        }

                                        @Override
                                        public void onError(int code, String msg) {

                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Resolves the cute number for each hall of the loaded room, then calls refreshView. The three
     * exits each leave cuteNumbers non-null: empty when there are no halls, the server map on
     * success, and empty on error.
     */
    private void loadHallCuteNumbers() {
        if ( roomResult == null || roomResult.getData() == null ||
                roomResult.getData().getHallsList() == null ||
                roomResult.getData().getHallsList().isEmpty() ) {

            // An empty map rather than null lets refreshView's gate pass when the room has no
            // halls.
            this.cuteNumbers = new HashMap<>();

            // refreshView is reached through an observer on a subscribeIo chain, as in the other
            // loads, rather than directly inside the loadPageData combiner that called this
            // method.
            subscribeIo("").compose(RxTransformers.<String>applySchedulers())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onResult(String result) {
                            onSubscribed(result);
                        }

                        public void onSubscribed(String s) {
                            refreshView();
                        }
                    });

            return;
        }

        List<String> roomIds = new ArrayList<>();

        for (RoomProto2.HallInfo hall : roomResult.getData().getHallsList()) {
            // The same stripTPrefix form is used as the map key when refreshView looks each hall
            // up.
            roomIds.add(ReadyBroadcastingContract.stripTPrefix(hall.getRoomId()));
        }

        model.requestCuteNumbers(roomIds)
                .compose(RxTransformers.<Map<String, CuteNumberEntity>>applySchedulers())
                .subscribe(new BaseObserver<Map<String, CuteNumberEntity>>() {
                    @Override
                    public void onResult(Map<String, CuteNumberEntity> result) {
                        handleCuteNumbers(result);
                    }

                    public void handleCuteNumbers(Map<String, CuteNumberEntity> result) {
                        cuteNumbers = result;
                        refreshView();
                    }

                    // On error the halls are shown with their plain ids.
                    @Override
                    public void onError(int code, String msg) {
                        // An empty map unblocks refreshView, and each hall falls back to its
                        // stripped id.
                        cuteNumbers = new HashMap<>();
                        refreshView();
                    }
                });
    }

    /**
     * Combines public config 34 with the lock and unlock checks for the current user to decide
     * which room types to offer. An error in any of the three sources is ignored.
     */
    private void loadConfigs() {
        final String currUid = AppPrefs.getUid();

        // All three sources must emit before the combiner runs. If any one errors, the empty error
        // consumer swallows it and loadRoomTypes is never called, so roomTypes stays null and
        // refreshView keeps returning early.
        Observable.zip(StaticDataRepository.getPublicConfigById(34),
                model.requestRoomLock(currUid), model.requestRoomUnlock(currUid),
                new Function3<PublicConfig, Boolean, Boolean, Object>() {
                    @Override
                    public Object apply(PublicConfig config, Boolean isLock, Boolean unLock)
                            throws Exception {
                        return computeRoomTypeFlags(config, isLock, unLock);
                    }

                    public Object computeRoomTypeFlags(PublicConfig publicConfig,
                                                       Boolean isLock, Boolean unlock) throws Exception {
                        String config = publicConfig == null ? "" : publicConfig.getValue();
                        // 配置为空时按 "0" 处理，"0" 时总是显示类型 3
                        if ( StringUtils.isEmpty(config) ) {
                            config = "0";
                        }

                        // For any other config value the lock check decides. For example, config
                        // "1" with isLock false hides type 3, while config "0" shows it even when
                        // isLock is false.
                        isLock = config.equals("0") ? true : isLock;
                        // The room types are requested as a side effect of the combiner; the
                        // returned empty string is ignored by the subscriber.
                        loadRoomTypes(isLock, unlock);

                        return "";
                    }

                }).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Filters the room type list by two flags. Type 3 is kept only when showId3 is true. Type 6 is
     * kept when showId6 is true; otherwise it is dropped only while AppPrefs.isYoungOpen() is
     * true. Every other type is kept. For example, with showId3 false, showId6 false and young
     * mode on, types [1, 3, 6] become [1].
     */
    private void loadRoomTypes(final boolean showId3, final boolean showId6) {
        model.requestRoomTypes()
                .compose(RxTransformers.<List<RoomType>>applySchedulers())
                .subscribe(new BaseObserver<List<RoomType>>() {
                    @Override
                    public void onResult(List<RoomType> result) {
                        filterRoomTypes(result);
                    }

                    public void filterRoomTypes(List<RoomType> roomTypes) {
                        List<RoomType> roomTypesTem = new ArrayList<>();
                        for (int i = 0; i < roomTypes.size(); i++) {
                            //类型 3：是否有上房权限（有，显示，无，不显示）
                            if (!showId3 && roomTypes.get(i).getId() == 3) {
                                continue;
                            }
                            //类型 6：是否有上房权限（有，显示，无，不显示）
                            if (showId6 && roomTypes.get(i).getId() == 6) {
                                roomTypesTem.add(roomTypes.get(i));
                                continue;
                            } else if (AppPrefs.isYoungOpen() && roomTypes.get(i).getId() == 6) {
                                continue;
                            }

                            roomTypesTem.add(roomTypes.get(i));
                        }

                        // Any list, even an empty one, is non-null and satisfies refreshView's
                        // roomTypes gate.
                        ReadyBroadcastingPresenter.this.roomTypes = roomTypesTem;
                        refreshView();
                    }
                });
    }

    /**
     * Any missing source makes this a no-op, so callers may invoke it freely in any order. The
     * item list is built only on the first full pass after creation or reload.
     */
    private void refreshView() {
        if ( roomTypes == null ) {
            return;
        }

        if ( roomResult == null ) {
            return;
        }

        if ( cuteNumbers == null ) {
            return;
        }

        // The list is built only when data is null. Later calls just show the same list again, so
        // changes to the source fields after the first build do not alter the items until reload.
        if ( data == null ) {
            data = new ArrayList<>();

            // 默认背景
            VoiceRoomBackground defaultBg = pickDefaultBackground(filteredBackgrounds, backgrounds);
            // One holder instance is passed to every room type item, so those items share a single
            // background slot, seeded with the default chosen above.
            ValueHolder<VoiceRoomBackground> bgHolder = new ValueHolder<>(defaultBg);

            // 房间类型
            for (RoomType type : roomTypes) {
                // Each type item also receives the shared roomNameHolder and the same
                // filteredBackgrounds list. Items are added in the order of roomTypes, before any
                // hall items.
                ReadyBroadcastingModel.RoomTypeItem item = new ReadyBroadcastingModel.RoomTypeItem(type, this.roomNameHolder, filteredBackgrounds, bgHolder);
                data.add(item);
            }

            // 房间信息
            if ( roomResult.getData() != null && roomResult.getData().getHallsList() != null ) {
                for (RoomProto2.HallInfo hall : roomResult.getData().getHallsList()) {

                    String roomId = ReadyBroadcastingContract.stripTPrefix(hall.getRoomId());
                    // A hall with a cute number shows that id; otherwise it keeps the stripped id.
                    CuteNumberEntity cuteRoom = cuteNumbers.get(roomId);

                    if ( cuteRoom != null ) {
                        roomId = cuteRoom.getId();
                    }

                    // Each hall's backgrounds are filtered by that hall's own ids, and its default
                    // follows the same rule as the page default.
                    List<VoiceRoomBackground> list = filterBackgroundsByIds(backgrounds, hall.getBgsList());
                    VoiceRoomBackground bg = pickDefaultBackground(list, backgrounds);
                    ReadyBroadcastingModel.RoomDataItem item = new ReadyBroadcastingModel.RoomDataItem(hall, roomId, list, bg);
                    data.add(item);

                    // A hall without a name gets a random one written into its item's title.
                    if ( TextUtils.isEmpty(hall.getRoomName()) ) {
                        loadRandomRoomName(item);
                    }
                }
            }
        }

        if ( view != null ) {
            view.showRoomItems(data);
        }
    }


    /**
     * The raw room name is checked by SensitiveWordFilter at level 2. If any word is found, room
     * parameters are requested and shown instead of creating the room. Only an empty result leads
     * to requestCreateRoom, and then with the encoded name.
     */
    public void createRoom(final Activity activity, final int roomType,
                           final String roomName, final String bgId, final String content) {
        subscribeIo(roomName).flatMap(new Function<String, ObservableSource<Set<String>>>() {
                    @Override
                    public ObservableSource<Set<String>> apply(String text) throws Exception {
                        return checkSensitiveWords(text);
                    }

                    public ObservableSource<Set<String>> checkSensitiveWords(String text) throws Exception {
                        return SensitiveWordFilter.getSensitiveWord(roomName, 2);
                    }
                })
                .compose(RxTransformers.<Set<String>>applySchedulers())
                .subscribe(new BaseObserver<Set<String>>() {
                    @Override
                    public void onResult(Set<String> result) {
                        handleSensitiveWords(result);
                    }

                    public void handleSensitiveWords(final Set<String> sensitiveWords) {

                        // Any sensitive word at all blocks creation. For example, a set with one
                        // word takes this branch.
                        if (sensitiveWords.size() != 0) {
                            model.requestRoomExtras(sensitiveWords)
                                    .subscribe(new ApiObserver<SparseArray<Map<String,String>>>() {
                                        @Override
                                        public void onResult(SparseArray<Map<String, String>> result) {
                                            handleExtras(result);
                                        }

                                        public void handleExtras(SparseArray<Map<String, String>> result) {
                                            if (view == null) {
                                                return;
                                            }

                                            // Only the first key of the returned array is read.
                                            // Key 1 selects true, and any other key selects false,
                                            // for the view call.
                                            int key = result.keyAt(0);
                                            Map<String, String> values = result.get(key);

                                            if (key == 1) {
                                                view.showRoomParams(roomType, roomName, true, values);
                                            } else {
                                                view.showRoomParams(roomType, roomName, false, values);
                                            }
                                        }
                                    });
                        } else {
                            // The server receives the encoded name, while showRoomParams above
                            // receives the raw one.
                            requestCreateRoom(activity, roomType, StringUtils.encodeText(roomName),
                                    bgId, content);
                        }
                    }

                });
    }

    /**
     * The create request carries the logoChanged flag. On success, the nested data of the response
     * is taken as the new room id, the logo upload is started, and the room is opened. The opening
     * does not depend on the upload outcome, since no upload callback leads to it.
     */
    private void requestCreateRoom(final Activity activity,
                                   final int roomType, final String roomName, final String bgId, final String content) {

        model.requestRoomCreate(roomType, roomName, bgId, logoChanged, content)
                .compose(RxTransformers.<JsonResultModel<ApiResponses.CenterCmdResponse>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<ApiResponses.CenterCmdResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<ApiResponses.CenterCmdResponse> result) {
                        handleCreateResult(result);
                    }

                    public void handleCreateResult(
                            JsonResultModel<ApiResponses.CenterCmdResponse> result) {
                        String roomId = result.getData().getData();

                        uploadRoomLogo(roomId);

                        openRoom(activity, roomId);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failure for room type 6 shows the empty state when a view is attached.
                        // Every other failure goes to the base error handling.
                        if (roomType == 6 && view != null) {
                            view.showEmpty();
                        } else {
                            super.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * Fetches the dynamic detail of the new room and passes it to LiveRoomLauncher to enter the
     * room.
     */
    private void openRoom(final Activity activity, String roomId) {
        model.requestRoomInfo(roomId)
                .compose(RxTransformers.<JsonResultModel<RoomProto2.DynamicDetail>>applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DynamicDetail> jsonResult) {
                        handleRoomInfo(jsonResult);
                    }

                    public void handleRoomInfo(JsonResultModel<RoomProto2.DynamicDetail> jsonResult) {
                        Logger.e(jsonResult.getData().getCreateId());
                        LiveRoomLauncher.openRoom(activity, jsonResult.getData(), true, 0);
                    }
                });
    }

    //------------------  上传照片
    private String logoPath;
    /**
     * Passed to the picker as the current selection so the previous choice appears selected, and
     * replaced on every non-empty pick result.
     */
    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Asks for storage write permission first. A denial shows a toast and stops; only a grant
     * opens the gallery.
     */
    public void requestPickPicture(final Activity activity) {
        new RxPermissions(activity)
                .request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        handlePermission(granted);
                    }

                    public void handlePermission(Boolean granted) {
                        if ( !granted ) {
                            ToastUtil.showToastById(R.string.picture_camera);
                            return;
                        }

                        openGallery(activity);
                    }

                });
    }

    /**
     * Opens single-image selection with GIFs and a camera entry allowed and cropping off. The
     * activity receives the result under request code 188 and must pass that intent to
     * onPictureResult.
     */
    private void openGallery(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .previewImage(true)
                .isGif(true)
                .selectionMedia(selectedMedia)
                .isCamera(true)
                .enableCrop(false)
                .forResult(188);
    }

    /**
     * An empty result leaves the previous selection, logoPath and logoChanged untouched. Otherwise
     * the first item's path becomes the logo and the view previews that file.
     */
    public void onPictureResult(@Nullable Intent intent) {
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(intent);
        if ( medias.size() > 0 ) {
            selectedMedia.clear();
            selectedMedia.addAll(medias);

            logoPath = selectedMedia.get(0).getPath();
            logoChanged = true;

            if ( this.view != null ) {
                this.view.showRoomFile(new File(logoPath));
            }
        }
    }

    /**
     * Does nothing unless a picture was picked. The file id is the room id. The signature is the
     * MD5 hex of the query string with the app key appended; for room "123" and user "9" it hashes
     * "fileId=123&logoType=room&userId=9" followed by the key.
     */
    public void uploadRoomLogo(String roomId) {
        if ( StringUtils.isEmpty(logoPath) ) {
            return;
        }

        String uid = AppPrefs.getUid();
        String fileName = roomId;

        String sign = "fileId=" + fileName + "&logoType=room&userId=" + uid;
        sign = Md5Utils.md5Hex(sign + EnvironmentConfig.getAppKey());

        final UploadEntity req = new UploadEntity("room", fileName,
                sign, logoPath);
        FileUploader uploader = new FileUploader();

        uploader.uploadAll(Collections.singletonList(req), new UploadCallback() {
            @Override
            public void onResult(JsonResultModel<String> jrm) {

            }

            @Override
            public void onProgress(Integer index, long percent) {
                // The Integer index is unboxed and widened to long for the comparison, and
                // logoChanged is set again only when the two values are equal.
                if (index == percent) {
                    logoChanged = true;
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
}
