/*
 * Room-side data model for a live room: most methods build a protobuf request and pass it to the
 * inherited request, while others read cached static configuration from StaticDataRepository and
 * reshape it with RxJava operators. Several methods combine the two sources. getSmallBanners zips
 * a server config response with the stored banner list. sendGiftChecked chains certification,
 * balance and certificate-status checks into one stream, and a check that fails ends it with a
 * ServerException. Two helper models held in fields serve the command and user-info calls, and
 * onCancel passes cancellation on to them after the base class.
 */
package com.belrevel.surelive.mvp.model;

import android.text.TextUtils;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.google.protobuf.Message;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GuardianReqProto;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.ConfigProto;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.IdCardProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ConfigListProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.RoomFriendBannerComparator;
import com.belrevel.surelive.RoomFriendSmallBannerComparator;
import com.belrevel.surelive.ChannelManager;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.AppVersionUtils;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.RoomContract;
import com.belrevel.surelive.SensitiveContentChecker;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.common.EnterRoomModel;
import com.belrevel.surelive.mvp.model.entity.SeriousEntity;
import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomConvert;
import com.belrevel.surelive.mvp.model.entity.staticentity.BroadcastMessage;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.EggDisplayConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftLabel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianLevel;
import com.belrevel.surelive.mvp.model.entity.staticentity.PrizeRule;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendSmallBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;
import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 直播间数据管理类.
 */

public class AbstractLiveRoomModel extends BaseModel implements RoomContract.RoomModel {

    /**
     * Serves submitRoomCommand; it is created in the constructor and cancelled in onCancel.
     */
    private RoomManagerModel roomManager;
    /**
     * Serves queryCertification and batchQueryUsers; it is cancelled alongside roomManager in
     * onCancel.
     */
    private CommonUserInfoModel userInfoModel;

    /**
     * Both helper models are created here, once per instance, so every call on this model reuses
     * the same two helpers.
     */
    public AbstractLiveRoomModel() {
        roomManager = new RoomManagerModel();
        userInfoModel = new CommonUserInfoModel();
    }

    @Override
    public Observable<JsonResultModel<ConfigListProto.UserConfig>> fetchUserInfo(String id) {
        // The id goes in as the user id of a UserRequest; request's result type is inferred from
        // the declared return type.
        return request(ConfigProto.UserRequest.newBuilder()
                .setUserId(id)
                .build());
    }

    @Override
    public Observable<JsonResultModel<ApiResponses.RoomTargetResponse>> queryRoomTarget(String uid, String target) {
        // uid is sent as the room id and target as the target id.
        return request(RoomProto.QueryTargetRequest.newBuilder()
                .setRoomId(uid)
                .setTargetId(target)
                .build());
    }

    @Override
    public Observable<JsonResultModel<Object>> doRoomAction(String roomId, int gid, String targetId, int position, String param) {
        // gid is sent as the action type; subscribeOn(Schedulers.io()) moves subscription to
        // RxJava's io scheduler, so the caller does not need to choose a thread.
        return request(RoomProto.RoomActionRequest.newBuilder()
                .setRoomId(roomId).setActType(gid).setTargetId(targetId)
                .setPosition(position).setParam(param)
                .build()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<JsonResultModel<Object>> setRoomAttributes(String roomId, String key, String value) {
        // Sends one key and one value, each as the only entry of the repeated keys and values
        // fields; the call is also moved to the io scheduler.
        return request(RoomProto.SetAttributesRequest.newBuilder()
                .setRoomId(roomId)
                .addKeys(key)
                .addValues(value)
                .build()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<InputStream> downloadStream(String url) {
        // Each call creates its own WebpStreamLoader and returns its async stream for the url.
        WebpStreamLoader loader = new WebpStreamLoader();
        return loader.loadStreamAsync(url);
    }

    @Override
    public Observable<JsonResultModel<Object>> leaveRoom(String id) {
        // This write runs as soon as leaveRoom is called, before anyone subscribes, and stores
        // null under a key equal to the room id.
        AppPrefs.saveString(id, null);
        RoomProto.LeaveRoomRequest.Builder builder = RoomProto.LeaveRoomRequest.newBuilder();
        builder.setRoomId(id);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<Object>> getRoomState() {
        // Takes no arguments; the OnlineRoomRequest is sent with no fields set.
        return request(RoomProto.OnlineRoomRequest.newBuilder().build());
    }

    @Override
    public Observable<JsonResultModel<RoomProto2.RoomDetail>> getRoomDetail(String id) {
        // The room id is the only field set on the request.
        RoomProto.RoomDataRequest.Builder builder = RoomProto.RoomDataRequest.newBuilder();
        builder.setRoomId(id);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<Object>> removeRoomItem(String uid, String key) {
        // key is sent as the item id and uid as the room id.
        RoomProto.RemoveItemRequest.Builder builder = RoomProto.RemoveItemRequest.newBuilder();
        builder.setId(key);
        builder.setRoomId(uid);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<RoomProto2.DynamicDetail>> getRoomInfo(String id) {
        // The room id is the only field set; the reply is typed as a DynamicDetail, like
        // enterRoom's.
        RoomProto.RoomDetailRequest.Builder builder = RoomProto.RoomDetailRequest.newBuilder();
        builder.setRoomId(id);
        return request(builder.build());
    }

    @Override
    public Observable<List<MicInfoEntity>> getMicList(String uid, int type) {
        RoomProto.MicInfoRequest.Builder builder = RoomProto.MicInfoRequest.newBuilder();
        builder.setRoomId(uid).setPosition(type);
        // The explicit type argument fixes request's result type, so map receives a MicInfoList.
        return this.<RoomProto2.MicInfoList>request(builder.build())
                .map(new Function<JsonResultModel<RoomProto2.MicInfoList>, List<MicInfoEntity>>() {
                    @Override
                    public List<MicInfoEntity> apply(JsonResultModel<RoomProto2.MicInfoList> result) throws Exception {
                        // Converts each info with RoomConvert.micInfo2Entity in server order; an
                        // empty infos list yields an empty list.
                        List<MicInfoEntity> list = new ArrayList<>();
                        for (int i = 0; i < result.getData().getInfosCount(); i++) {
                            list.add(RoomConvert.micInfo2Entity(result.getData().getInfos(i)));
                        }
                        return list;
                    }
                });
    }

    @Override
    public Observable<JsonResultModel<Object>> sendGift(String roomId, String targetId, List<String> uids, int num, int groupNum, boolean onMic, int type) {
        // uids become the recipient user ids, targetId the gift id, onMic the add-lover flag and
        // type the action.
        return request(GiftProto.SendGiftRequest.newBuilder()
                .addAllUserId(uids)
                .setRoomId(roomId)
                .setGiftId(targetId)
                .setGiftNum(num)
                .setGroupNum(groupNum)
                .setAddLover(onMic)
                .setAction(type)
                .build());
    }

    @Override
    public Observable<JsonResultModel<ApiResponses.AuthUrlResponse>> getAuthUrl() {
        RoomProto.AuthUrlRequest.Builder builder = RoomProto.AuthUrlRequest.newBuilder();
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<ApiResponses.RoomUserResponse>> fetchRoomMember(String user, String targetId) {
        // user is sent as the room id and targetId as the target id.
        RoomProto.TargetRoomRequest.Builder builder = RoomProto.TargetRoomRequest.newBuilder();
        builder.setRoomId(user).setTargetId(targetId);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<Object>> sendFriendRequest(FollowProto.FriendRequestBuilder builder) {
        // The builder is passed on as a protobuf Message, so its runtime type must implement
        // Message for the cast to succeed.
        return request((Message) builder);
    }

    @Override
    public Observable<JsonResultModel<Object>> setRoomAction(String id, int gid) {
        // gid is sent as the action on the room identified by id.
        RoomProto.SetActionRequest.Builder builder = RoomProto.SetActionRequest.newBuilder();
        builder.setRoomId(id);
        builder.setAction(gid);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<GiftProto2.DressInfo>> getBagGoods() {
        GiftProto.BagRequest.Builder builder = GiftProto.BagRequest.newBuilder();
        builder.setType(2);//直播间的使用背包
        builder.setTargetUserId("");
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<RoomProto2.RoomHistory>> getRoomHistory(String uid, int order, int page) {
        RoomProto.HistoryRequest.Builder builder = RoomProto.HistoryRequest.newBuilder();
        // order is sent as the start field and page as the end field.
        builder.setRoomId(uid).setStart(order).setEnd(page);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<GuardProto.GuardStatus>> getTargetStatus(String status) {
        // The argument named status is sent as the target id.
        GuardianReqProto.GuardianRequest.Builder builder = GuardianReqProto.GuardianRequest.newBuilder();
        builder.setTargetId(status);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<ConfigListProto.CountsData>> getConfig() {
        // Sends an empty BannerRequest; getSmallBanners uses the number of entries in its counts
        // list.
        return request(ConfigProto.BannerRequest.newBuilder().build());
    }

    @Override
    public Observable<GrabHatConfig> getGrabHatConfig(String key) {
        return StaticDataRepository.getGrabHatConfigMap()
                .map(new Function<Map<String, GrabHatConfig>, GrabHatConfig>() {
                    @Override
                    public GrabHatConfig apply(Map<String, GrabHatConfig> stringLiveGiftEntityMap) throws Exception {
                        // A key with no entry maps to a new empty GrabHatConfig, so the stream
                        // emits a value instead of a null.
                        GrabHatConfig grabHatConfig = stringLiveGiftEntityMap.get(key);
                        if (grabHatConfig == null) {
                            grabHatConfig = new GrabHatConfig();
                        }
                        return grabHatConfig;
                    }
                });
    }

    @Override
    public Observable<GiftListEntity> getGifts(String key) {
        return StaticDataRepository.getGiftListEntityMap()
                .map(new Function<Map<String, GiftListEntity>, GiftListEntity>() {
                    @Override
                    public GiftListEntity apply(Map<String, GiftListEntity> stringLiveGiftEntityMap) throws Exception {
                        return stringLiveGiftEntityMap.get(key);
                    }
                });
    }

    @Override
    public Observable<List<CarList>> getCarList() {
        return StaticDataRepository.getCarLists();
    }

    /**
     * Waits for both the recharge count and the banner list; a failure in either fails the whole
     * result.
     */
    @Override
    public Observable<List<RoomFriendSmallBanner>> getSmallBanners() {
        return Observable.zip(getConfig(), StaticDataRepository.getRoomFriendSmallBanners(), new BiFunction<JsonResultModel<ConfigListProto.CountsData>, List<RoomFriendSmallBanner>, List<RoomFriendSmallBanner>>() {
            @Override
            public List<RoomFriendSmallBanner> apply(JsonResultModel<ConfigListProto.CountsData> configEntityJsonResultModel, List<RoomFriendSmallBanner> banners) throws Exception {
                // Stays 0 when the config response is null, unsuccessful or has no data, so
                // rechargetype-1 banners are then kept.
                int recharge = 0;
                if (configEntityJsonResultModel != null && configEntityJsonResultModel.isSuccess() && configEntityJsonResultModel.getData() != null) {
                    recharge = configEntityJsonResultModel.getData().getCountsCount();
                }
                List<RoomFriendSmallBanner> results = new ArrayList<>();
                // Channel and version name are read once per emission, so every banner is tested
                // against the same pair.
                String CHANNEL = ChannelManager.getChannel();
                String VERSIONCODE = AppVersionUtils.getVersionName();
                for (int i = 0; i < banners.size(); i++) {
                    RoomFriendSmallBanner banner = banners.get(i);
                    if (banner != null) {
                        //是否含有版本要隐藏的版本
                        String[] webpVersionHide = new String[]{};
                        // When versionhide fails isNotEmpty the array stays empty, and only the
                        // channel and all tests can hide the banner.
                        if (StringUtils.isNotEmpty(banner.getVersionhide())) {
                            webpVersionHide = banner.getVersionhide().split(",");
                        }
                        //是否含有渠道要隐藏的渠道号
                        String[] webpChannelHide = new String[]{};
                        if (StringUtils.isNotEmpty(banner.getChannelhide())) {
                            webpChannelHide = banner.getChannelhide().split(",");
                        }
                        // all hides the banner only when it is the whole field value, not one
                        // entry in a comma list.
                        boolean all = "all".equals(banner.getVersionhide());
                        boolean all1 = "all".equals(banner.getChannelhide());
                        // The version name must equal one split entry exactly; e.g. versionhide
                        // 2.1.0,2.2.0 hides the banner for version 2.2.0 but not for 2.2.
                        boolean contains = Arrays.asList(webpVersionHide).contains(VERSIONCODE);
                        boolean contains1 = Arrays.asList(webpChannelHide).contains(CHANNEL);
                        // The banner reaches the next checks only when none of the four hide
                        // conditions holds.
                        if ((contains || contains1 || all || all1) ? false : true) {
                            // Besides the hide lists, a banner needs state 1, both
                            // MiscUtils.compareWithServerTime checks (flag true for the start
                            // time, false for the end time) and a platform value other than 2.
                            if (banner.getState() == 1
                                    //是否未过期
                                    && MiscUtils.compareWithServerTime(banner.getStartdatetime(), true)
                                    //是否未过期
                                    && MiscUtils.compareWithServerTime(banner.getEnddatetime(), false)
                                    //是否未平台1,是ios2
                                    && banner.getIsplatfrom() != 2) {
                                // Banners with rechargetype 1 are dropped when the counts list has
                                // any entry; e.g. recharge 3 skips them, recharge 0 keeps them.
                                if (banner.getRechargetype() == 1 && recharge > 0) {
                                    continue;
                                }
                                results.add(banner);
                            }
                        }
                    }
                }
                // Sorting happens after filtering, so the comparator sees only the kept banners.
                Collections.sort(results, new RoomFriendSmallBannerComparator());
                return results;
            }
        });

    }

    @Override
    public Observable<List<RoomFriendBanner>> getBanners() {
        return StaticDataRepository.getRoomFriendBanners()
                .map(new Function<List<RoomFriendBanner>, List<RoomFriendBanner>>() {
                    @Override
                    public List<RoomFriendBanner> apply(List<RoomFriendBanner> list) throws Exception {
                        // Same hide, state, time and platform filter as getSmallBanners, but with
                        // no config request and no rechargetype rule, so it needs only the static
                        // list.
                        List<RoomFriendBanner> results = new ArrayList<>();
                        String CHANNEL = ChannelManager.getChannel();
                        String VERSIONCODE = AppVersionUtils.getVersionName();
                        for (int i = 0; i < list.size(); i++) {
                            RoomFriendBanner banner = list.get(i);
                            if (banner != null) {
                                //是否含有版本要隐藏的版本
                                String[] webpVersionHide = new String[]{};
                                if (StringUtils.isNotEmpty(banner.getVersionhide())) {
                                    webpVersionHide = banner.getVersionhide().split(",");
                                }
                                //是否含有渠道要隐藏的渠道号
                                String[] webpChannelHide = new String[]{};
                                if (StringUtils.isNotEmpty(banner.getChannelhide())) {
                                    webpChannelHide = banner.getChannelhide().split(",");
                                }
                                boolean all = "all".equals(banner.getVersionhide());
                                boolean all1 = "all".equals(banner.getChannelhide());
                                boolean contains = Arrays.asList(webpVersionHide).contains(VERSIONCODE);
                                boolean contains1 = Arrays.asList(webpChannelHide).contains(CHANNEL);
                                if ((contains || contains1 || all || all1) ? false : true) {
                                    if (banner.getState() == 1
                                            //是否未过期
                                            && MiscUtils.compareWithServerTime(banner.getStartdatetime(), true)
                                            //是否未过期
                                            && MiscUtils.compareWithServerTime(banner.getEnddatetime(), false)
                                            //是否未平台1,是ios2
                                            && banner.getIsplatfrom() != 2) {
                                        results.add(banner);
                                    }
                                }
                            }
                        }
                        // The kept banners are ordered with RoomFriendBannerComparator before they
                        // are emitted.
                        Collections.sort(results, new RoomFriendBannerComparator());
                        return results;
                    }
                });
    }

    @Override
    public Observable<CharmLv> getCharmLv(int level) {
        return StaticDataRepository.getCharmLvByLevel(level);
    }

    @Override
    public Observable<RichLv> getRichLv(int level) {
        return StaticDataRepository.getRichLvByLevel(level);
    }

    @Override
    public Observable<List<VoiceRoomBackground>> getBackgrounds() {
        return StaticDataRepository.getVoiceRoomBackgrounds();
    }

    @Override
    public Observable<VoiceRoomBackground> getBackground(String id) {
        return StaticDataRepository.getVoiceRoomBackgroundById(id);
    }

    @Override
    public Observable<PublicConfig> getPublicConfig(int id) {
        return StaticDataRepository.getPublicConfigById(id);
    }

    @Override
    public Observable<BroadcastMessage> getBroadcastMessage(String giftId) {
        return StaticDataRepository.getBroadcastMessageById(giftId);
    }

    @Override
    public Observable<List<GiftLabel>> getGiftLabels() {
        return StaticDataRepository.getGiftLabels();
    }

    @Override
    public Observable<Boolean> checkChannelVisible(String id) {
        return StaticDataRepository.checkChannelVisible(id);
    }

    @Override
    public Observable<Boolean> checkVersionVisible(String id) {
        return StaticDataRepository.checkVersionVisible(id);
    }

    @Override
    public Observable<GuardianLevel> getGuardianLevel(int level) {
        return StaticDataRepository.getGuardianLevelById(level);
    }

    @Override
    public Observable<JsonResultModel<Object>> submitRoomCommand(String command, String type, int result) {
        // Delegates to roomManager; command, type and result go to requestContributorRank in the
        // same order.
        return roomManager.requestContributorRank(command, type, result);
    }

    @Override
    public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> queryCertification(String user) {
        // Uses userInfoModel, the helper that onCancel also cancels.
        return userInfoModel.fetchUserInfoById(user);
    }

    @Override
    public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> batchQueryUsers(List<String> users, long timestamp) {
        // users and timestamp go to fetchUsersInfo unchanged.
        return userInfoModel.fetchUsersInfo(users, timestamp);
    }

    @Override
    public Observable<RoomType> getRoomType(final int roomType) {
        return StaticDataRepository.getRoomTypes()
                .map(new Function<List<RoomType>, RoomType>() {
                    @Override
                    public RoomType apply(List<RoomType> roomTypes) throws Exception {
                        // A linear search keeps the first non-null type whose id equals roomType;
                        // e.g. ids 1,3,3 with roomType 3 return the first 3. A null list or no
                        // match yields a new RoomType rather than null.
                        RoomType findObject = null;
                        if (roomTypes != null) {
                            for (int i = 0; i < roomTypes.size(); i++) {
                                if (roomTypes.get(i) != null && roomTypes.get(i).getId() == roomType) {
                                    findObject = roomTypes.get(i);
                                    break;
                                }
                            }
                        }
                        if (findObject == null) {
                            findObject = new RoomType();
                        }
                        return findObject;
                    }
                });
    }

    @Override
    public Observable<JsonResultModel<RoomProto2.DynamicDetail>> enterRoom(String roomId, String password) {
        // Each call creates its own EnterRoomModel and returns its enterRoom stream for the room
        // id and password.
        return new EnterRoomModel().enterRoom(roomId, password, 1);
    }

    @Override
    public Observable<Boolean> canShowEgg(final String roomID) {
        // Zip waits for both static lists, then runs the egg visibility rules once for roomID.
        return Observable.zip(StaticDataRepository.getPrizeRules(), StaticDataRepository.getEggDisplayConfigs(), new BiFunction<List<PrizeRule>, List<EggDisplayConfig>, Boolean>() {
            @Override
            public Boolean apply(List<PrizeRule> prizeRules, List<EggDisplayConfig> eggDisplayConfigs) throws Exception {
                // If either list is null the result is false.
                if (prizeRules == null || eggDisplayConfigs == null) {
                    return false;
                }
                final int prizeSize = prizeRules.size();
                String visibleRoom = "";
                // Joins every non-empty visibleroom with a trailing comma; e.g. rules with 101 and
                // 205 give 101,205, and rules with none give an empty string.
                for (int i = 0; i < prizeSize; i++) {
                    if (!TextUtils.isEmpty(prizeRules.get(i).getVisibleroom())) {
                        visibleRoom += prizeRules.get(i).getVisibleroom() + ",";
                    }
                }
                // Only the first display config is consulted.
                EggDisplayConfig config = eggDisplayConfigs.get(0);
                Logger.e("可见房间：" + visibleRoom);
                // No rule restricts rooms, so the result is true unless the first config's
                // channelhide or versionhide contains the current channel, the version name or
                // all. These are substring tests on the raw fields, unlike the split lists used
                // for banners.
                if (TextUtils.isEmpty(visibleRoom)
                        && !config.getChannelhide().contains(ChannelManager.getChannel())
                        && !config.getVersionhide().contains(AppVersionUtils.getVersionName())
                        && !config.getChannelhide().contains("all")
                        && !config.getVersionhide().contains("all")) {
                    return true;
                }
                // In the restricted case the room id must appear within the joined text, and the
                // same hide tests apply.
                if (visibleRoom.contains(roomID)
                        && !config.getChannelhide().contains(ChannelManager.getChannel())
                        && !config.getVersionhide().contains(AppVersionUtils.getVersionName())
                        && !config.getVersionhide().contains("all")
                        && !config.getChannelhide().contains("all")) {
                    return true;
                }
                return false;
            }
        })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SeriousEntity> getSeriousInfo(final String name, boolean result) {
        return SensitiveContentChecker.checkContent(name, result);
    }

    @Override
    public Observable<GiftListEntity> getRoseGift() {
        return StaticDataRepository.getGiftListEntities()
                .map(new Function<List<GiftListEntity>, GiftListEntity>() {
                    @Override
                    public GiftListEntity apply(List<GiftListEntity> list) throws Exception {
                        // Returns the first non-null gift whose name contains the literal 玫瑰, in
                        // list order.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) != null &&
                                    StringUtils.isNotEmpty(list.get(i).getGiftname())
                                    && list.get(i).getGiftname().contains("玫瑰")) {
                                return list.get(i);
                            }
                        }
                        return null;
                    }
                });
    }

    @Override
    public Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> getCertificateStatus() {
        // The certificate status request carries no fields.
        return request(IdCardProto.EmptyMessage.newBuilder().build());
    }

    @Override
    public Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> getCertificationInfo() {
        // The broker info request carries no fields; sendGiftChecked reads the certification sex
        // from its reply.
        return request(AnchorProto.BrokerInfoRequest.newBuilder().build());
    }

    /**
     * Three stages run in order: the certification info settles the sex rule, then a rose-balance
     * check runs unless cert is 2, then the certificate status is checked. An error at any stage
     * ends the stream without running the later stages.
     */
    @Override
    public Observable<GiftListEntity> sendGiftChecked(String giftId, String targetId, String name, int limitSex, String extra, int defaultType) {
        return getCertificationInfo().flatMap(new Function<JsonResultModel<AnchorProto2.BrokerApplyInfo>, ObservableSource<GiftListEntity>>() {
            @Override
            public ObservableSource<GiftListEntity> apply(JsonResultModel<AnchorProto2.BrokerApplyInfo> brokerApplyInfoJsonResultModel) throws Exception {
                // defaultType is used when the response or its data is null; e.g. a null response
                // with defaultType 1 behaves as cert 1.
                int cert = defaultType;
                if (brokerApplyInfoJsonResultModel != null && brokerApplyInfoJsonResultModel.getData() != null) {
                    cert = brokerApplyInfoJsonResultModel.getData().getCertificationSex();
                }
                // Sex limits: limitSex 1 with cert 2 fails with -23, and limitSex 2 with cert 1
                // fails with -22. Other limitSex values skip both tests.
                if (limitSex == 1 && cert == 2) {
                    return Observable.error(new ServerException(-23));
                } else if (limitSex == 2 && cert == 1) {
                    return Observable.error(new ServerException(-22));
                }
                // cert 2 skips the rose and balance check and emits an empty GiftListEntity, which
                // still goes through the certificate status stage.
                if (cert == 2) {
                    return Observable.just(new GiftListEntity());
                }
                // Waits for the rose gift, public config 87 and the bag goods together; the config
                // value becomes target.
                return Observable.zip(getRoseGift(), getPublicConfig(87), getBagGoods(), new Function3<GiftListEntity, PublicConfig, JsonResultModel<GiftProto2.DressInfo>, GiftListEntity>() {
                    @Override
                    public GiftListEntity apply(GiftListEntity giftEntity, PublicConfig config, JsonResultModel<GiftProto2.DressInfo> dressInfoJsonResultModel) throws Exception {
                        // 20 is kept when the config value is not a parseable integer.
                        int target = 20;
                        try {
                            target = Integer.parseInt(config.getValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        int saveGiftCount = 0;
                        // The rose entity's count is set to target before the balance test, so the
                        // emitted entity carries it.
                        giftEntity.setCount(target);
                        if (dressInfoJsonResultModel.getData() != null) {
                            // If several bag entries match the gift id, the last one's num wins.
                            for (int i = 0; i < dressInfoJsonResultModel.getData().getGoodsCount(); i++) {
                                GiftProto2.GoodsStatus status = dressInfoJsonResultModel.getData().getGoods(i);
                                if (status.getGoodsId().equals(giftEntity.getGiftid())) {
                                    saveGiftCount = status.getNum();
                                }
                            }
                        }
                        //计算当前余额是否可以购买玫瑰
                        if (target > SelfPrefs.getBalance() + saveGiftCount * giftEntity.getPrice()) {
                            // Fails with -20 when target exceeds the balance plus the bag roses
                            // valued at price. E.g. target 20, balance 5 and 3 roses at price 5
                            // give 20, which passes, while balance 4 gives 19 and fails.
                            throw new ServerException(-20);
                        }
                        return giftEntity;
                    }
                });

            }
        }).flatMap(new Function<GiftListEntity, ObservableSource<GiftListEntity>>() {
            @Override
            public ObservableSource<GiftListEntity> apply(final GiftListEntity giftListEntity) throws Exception {
                // Runs only after the first stage emits, so the certificate status is requested
                // only when the sex and balance checks pass.
                return getCertificateStatus().map(new Function<JsonResultModel<AuthStatusEntities.AuthStatusEntity>, GiftListEntity>() {
                    @Override
                    public GiftListEntity apply(JsonResultModel<AuthStatusEntities.AuthStatusEntity> data) throws Exception {
                        AuthStatusEntities.AuthStatusEntity entity = data.getData();
                        // Only a successful response with status 2 passes; otherwise -21 carries
                        // the status as text, or 1 when the entity is null.
                        if (!(data.isSuccess() && entity != null && entity.getStatus() == 2)) {
                            throw new ServerException(-21, entity == null ? "1" : String.valueOf(entity.getStatus()));
                        }
                        return giftListEntity;
                    }
                });
            }
        });
    }

    @Override
    public Observable<JsonResultModel<ApiResponses.ApplyRecord>> getApplyRecord(String userId, String targetId) {
        // userId and targetId are both sent on the apply record request.
        return request(AnchorProto.ApplyRecordRequest.newBuilder().setUserId(userId).setTargetId(targetId).build());
    }

    @Override
    public Observable<JsonResultModel<Object>> loadRecreation(String roomId, String configId) {
        // configId is sent with the room id as the command request.
        return request(RoomProto.RoomCommandRequest.newBuilder().setRoomId(roomId).setConfigId(configId).build());
    }

    @Override
    public Observable<JsonResultModel<RoomProto2.MicListResponse>> loadMicDivided(String roomId) {
        return request(RoomProto.GetFunRoomDividedRateInfos.newBuilder().setRoomId(roomId).build());
    }

    @Override
    public Observable<JsonResultModel<GuardProto.GuardInfo>> getGuardianInfo(String targetId) {
        // targetId is the only field set on the guard info request.
        return request(GuardianReqProto.GuardInfoRequest.newBuilder().setTargetId(targetId).build());
    }

    @Override
    public Observable<JsonResultModel<ApiResponses.ForbidTimeResponse>> getForbidTime(String roomId, String userId) {
        // Both the room id and the user id are set on this forbid time request.
        return request(RoomProto.GetForbidTime.newBuilder().setRoomId(roomId).setUserId(userId).build());
    }

    @Override
    public Observable<JsonResultModel<ConfigListProto.MoneyTotal>> loadTotalMoney(String roomId) {
        return request(ConfigProto.RecordRequest.newBuilder().build());
    }

    @Override
    public Observable<JsonResultModel<RoomProto2.MemberListResponse>> loadRoomUsers(String roomId, int start, int end) {
        // start and end go into the member list request unchanged.
        return request(RoomProto.MemberListRequest.newBuilder().setRoomId(roomId).setStart(start).setEnd(end).build());
    }

    /**
     * Muted while the room reports a forbid time above zero for the current user.
     */
    @Override
    public Observable<Boolean> checkMute(String roomId) {
        return this.<ApiResponses.ForbidTimeResponse>request(RoomProto.GetForbidTime.newBuilder().setRoomId(roomId).build())
                .map(new Function<JsonResultModel<ApiResponses.ForbidTimeResponse>, Boolean>() {
                    @Override
                    public Boolean apply(JsonResultModel<ApiResponses.ForbidTimeResponse> result) throws Exception {
                        // A missing data payload yields false.
                        return result.getData() != null && result.getData().getData() > 0;
                    }
                });
    }

    @Override
    public Observable<Boolean> isBlocked(String id) {
        return this.<ApiResponses.ApplyRecord>request(FollowProto.BlackQueryRequest.newBuilder().setTargetId(id).build())
                .map(new Function<JsonResultModel<ApiResponses.ApplyRecord>, Boolean>() {
                    @Override
                    public Boolean apply(JsonResultModel<ApiResponses.ApplyRecord> result) throws Exception {
                        // Returns true only when the inner data equals 1; missing data gives
                        // false.
                        return result.getData() != null && result.getData().getData() == 1;
                    }
                });
    }

    @Override
    public void onCancel() {
        // Cancels the base requests first, then userInfoModel and roomManager.
        super.onCancel();
        if (userInfoModel != null) {
            userInfoModel.onCancel();
        }
        if (roomManager != null) {
            roomManager.onCancel();
        }
    }
}
