/*
 * Supplies room lists, rank lists, banners and room types for RoomListContract. It combines
 * network requests through BaseModel.request with the local cache in StaticDataDbManager and
 * static data from StaticDataRepository. Network paths convert protocol replies into entities with
 * RoomConvert and UserConvert, then cache first-page room lists under their type, the two-step
 * room list under -1, and rank entries as one batch. requestRankB, requestRoomsB and
 * requestRoomsByType read the cache instead of the network. requestBanners and requestRoomTypes
 * only filter static data.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.AppVersionUtils;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.CenterProto;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.RankResultProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.RoomBannerComparator;
import com.belrevel.surelive.ChannelManager;
import com.belrevel.surelive.DateUtils;
import com.belrevel.surelive.RoomListContract;
import com.belrevel.surelive.StaticDataDbManager;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.common.CommonUserInfoModel;
import com.belrevel.surelive.mvp.model.entity.room.LiveRankInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomConvert;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoomModel extends BaseModel implements RoomListContract.RoomListModel {
    /**
     * Maps the reply to a list that is never null; missing data gives an empty list. The cache is
     * written only when index is 0 and the list is non-empty, so an empty first page leaves the
     * earlier cache for that type untouched.
     */
    @Override
    public Observable<List<RoomInfoEntity>> requestRoomsByPage(String userId, int type, int index) {
        CenterProto.CenterRoomRequest.Builder builder=CenterProto.CenterRoomRequest.newBuilder();
        builder.setUserId(userId).setType(type).setIndex(index);
        CenterProto.CenterRoomRequest uicRequest=builder.build();
        return this.<RoomProto2.DatingDynamicResponse>request(uicRequest)
                .map(new Function<JsonResultModel<RoomProto2.DatingDynamicResponse>, List<RoomInfoEntity>>() {
                    @Override
                    public List<RoomInfoEntity> apply(JsonResultModel<RoomProto2.DatingDynamicResponse> jsonResultModel) throws Exception {
                        List<RoomInfoEntity> entities = new ArrayList<>();
                        if (jsonResultModel.getData() == null) {
                            return entities;
                        }
                        if (jsonResultModel.getData().getListCount() > 0) {
                            for (int i = 0; i < jsonResultModel.getData().getListCount(); i++) {
                                // Each protocol room is converted in reply order, so the list
                                // keeps the server's ordering.
                                entities.add(RoomConvert.roomInfo2Entity(jsonResultModel.getData().getList(i)));
                            }
                            //首页数据进行预缓存
                            if (index == 0) {
                                StaticDataDbManager.getInstance().saveRoomInfos(entities, type);
                            }
                        }
                        return entities;
                    }
                });
    }
    /**
     * Passes the caller-built FriendQueryProto straight to request after a log line. The reply is
     * typed UserProto.AnchorInfoEntity.
     */
    @Override
    public Observable<JsonResultModel<UserProto.AnchorInfoEntity>> requestRoomAction(FollowProto.FriendQueryProto fre) {
        Logger.e("getUserInfoList-3");
        return request(fre);
    }

    /**
     * Combines rank requests of types 1, 4 and 11, each with start 1 and end 3, using zip, then
     * fetches basic user info for every listed user and merges it into the entries. The zip
     * function fills rankInfoEntities and returns a further Observable, which the flatMap
     * subscribes to. The final map reads the same rankInfoEntities, so that list is the state
     * shared between the steps. zip emits only once all three requests have emitted, so an error
     * in any one of them fails the whole result.
     */
    @Override
    public Observable<List<List<LiveRankInfoEntity>>> requestRankA() {
        final List<LiveRankInfoEntity> rankInfoEntities = new ArrayList<>();
            return Observable.zip(loadRankPage(1, 1, 3), loadRankPage(4, 1, 3), loadRankPage(11, 1, 3),
                    new Function3<JsonResultModel<RankResultProto.RankingResponse>,
                            JsonResultModel<RankResultProto.RankingResponse>,
                            JsonResultModel<RankResultProto.RankingResponse>,
                            Observable<JsonResultModel<UserProto.UserListResponse>>>() {
                        @Override
                        public Observable<JsonResultModel<UserProto.UserListResponse>> apply(JsonResultModel<RankResultProto.RankingResponse> richRankResultMessageJsonResultModel, JsonResultModel<RankResultProto.RankingResponse> charmRankResultMessageJsonResultModel, JsonResultModel<RankResultProto.RankingResponse> incomeRankResultMessageJsonResultModel) throws Exception {
                            // Entries are appended in type order 1, 4, 11 and tagged with their
                            // type so the final map can split them again. userIds is not
                            // de-duplicated, so a user who appears in two lists is sent twice.
                            List<String> userIds = new ArrayList<>();
                            if (richRankResultMessageJsonResultModel.getData() != null) {
                                for (int i = 0; i < richRankResultMessageJsonResultModel.getData().getListCount(); i++) {
                                    LiveRankInfoEntity entity = RoomConvert.rankInfo2RankInfoEntity(richRankResultMessageJsonResultModel.getData().getList(i));
                                    entity.setRankType(1);
                                    rankInfoEntities.add(entity);
                                    userIds.add(entity.getUserId());
                                }
                            }
                            if (charmRankResultMessageJsonResultModel.getData() != null) {
                                for (int i = 0; i < charmRankResultMessageJsonResultModel.getData().getListCount(); i++) {
                                    LiveRankInfoEntity entity = RoomConvert.rankInfo2RankInfoEntity(charmRankResultMessageJsonResultModel.getData().getList(i));
                                    entity.setRankType(4);
                                    rankInfoEntities.add(entity);
                                    userIds.add(entity.getUserId());
                                }
                            }
                            if (incomeRankResultMessageJsonResultModel.getData() != null) {
                                for (int i = 0; i < incomeRankResultMessageJsonResultModel.getData().getListCount(); i++) {
                                    LiveRankInfoEntity entity = RoomConvert.rankInfo2RankInfoEntity(incomeRankResultMessageJsonResultModel.getData().getList(i));
                                    entity.setRankType(11);
                                    rankInfoEntities.add(entity);
                                    userIds.add(entity.getUserId());
                                }
                            }
                            // A new CommonUserInfoModel is created for each emission, and its
                            // Observable is returned without subscribing to it.
                            return new CommonUserInfoModel().fetchUsersBasicInfo(userIds);
                        }
                    }).flatMap(new Function<Observable<JsonResultModel<UserProto.UserListResponse>>, ObservableSource<JsonResultModel<UserProto.UserListResponse>>>() {
                // Identity function: returning the inner Observable lets flatMap subscribe to it
                // and emit its user-list reply.
                @Override
                public ObservableSource<JsonResultModel<UserProto.UserListResponse>> apply(Observable<JsonResultModel<UserProto.UserListResponse>> listObservable) throws Exception {
                    return listObservable;
                }
            }).map(new Function<JsonResultModel<UserProto.UserListResponse>, List<List<LiveRankInfoEntity>>>() {
                @Override
                public List<List<LiveRankInfoEntity>> apply(JsonResultModel<UserProto.UserListResponse> userListResult) throws Exception {
                    // result holds richRankList at index 0 and charmRankList at index 1, and both
                    // are filled in the loop below.
                    List<List<LiveRankInfoEntity>> result = new ArrayList<>();
                    List<LiveRankInfoEntity> richRankList = new ArrayList<>();
                    List<LiveRankInfoEntity> charmRankList = new ArrayList<>();
                    List<LiveRankInfoEntity> incomeRankList = new ArrayList<>();
                    result.add(richRankList);
                    result.add(charmRankList);
                    // The cache is written only when at least one rank entry arrived. An all-empty
                    // reply therefore keeps the ranks that requestRankB reads from before.
                    if (rankInfoEntities.size() != 0) {
                        //给单个Info信息添加用户定制信息
                        for (int i = 0; i < rankInfoEntities.size(); i++) {
                            LiveRankInfoEntity entity = rankInfoEntities.get(i);
                            if (entity != null) {
                                // Each entry scans the whole user list for a matching userId, so
                                // the cost is entries times users; for example, 3 entries and 3
                                // users give 9 comparisons. When the user reply is missing or
                                // empty, userBase stays unset but the entry is still sorted into
                                // its list.
                                if (userListResult != null && userListResult.getData() != null && userListResult.getData().getListCount() != 0) {
                                    for (int j = 0; j < userListResult.getData().getListCount(); j++) {
                                        UserProto.UserInfo2 user2 = userListResult.getData().getList(j);
                                        if (user2 != null && user2.getUserId().equals(entity.getUserId())) {
                                            // The matched user is converted with UserConvert and
                                            // stored as a JSON string, so the entry holds the user
                                            // details as text.
                                            entity.setUserBase(GsonUtils.toJson(UserConvert.userBase2UserBaseVo(user2)));
                                        }
                                    }
                                }

                                if (entity.getRankType() == 1) {
                                    richRankList.add(entity);
                                } else if (entity.getRankType() == 4) {
                                    charmRankList.add(entity);
                                } else if (entity.getRankType() == 11) {
                                    incomeRankList.add(entity);
                                }
                            }
                        }
                        // 保存到数据库
                        StaticDataDbManager.getInstance().saveLiveRankInfos(rankInfoEntities);
                    }
                    return result;
                }
            });
    }

    /**
     * The user id is always the uid stored in AppPrefs; type, start and end are passed as given.
     */
    private Observable<JsonResultModel<RankResultProto.RankingResponse>> loadRankPage(int type, int start, int end) {
        CenterProto.RankRequest.Builder builder=CenterProto.RankRequest.newBuilder();
        builder.setUserId(AppPrefs.getUid()).setRankType(type).setStart(start).setEnd(end);
        CenterProto.RankRequest uicRequest=builder.build();
        return request(uicRequest);
    }

    @Override
    public Observable<List<List<LiveRankInfoEntity>>> requestRankB() {
        // Observable.just(1) only gives flatMap something to react to, so the database read starts
        // at subscription rather than when this method is called. Cached entries are regrouped by
        // rankType as in requestRankA, and null entries are skipped.
        return Observable.just(1).flatMap(new Function<Integer, ObservableSource<List<LiveRankInfoEntity>>>() {
            @Override
            public ObservableSource<List<LiveRankInfoEntity>> apply(Integer integer) throws Exception {
                // 从数据库读取
                return StaticDataDbManager.getInstance().getLiveRankInfosAsync();
            }
        }).map(new Function<List<LiveRankInfoEntity>, List<List<LiveRankInfoEntity>>>() {
            @Override
            public List<List<LiveRankInfoEntity>> apply(List<LiveRankInfoEntity> entities) throws Exception {
                List<List<LiveRankInfoEntity>> result = new ArrayList<>();
                List<LiveRankInfoEntity> richRankList = new ArrayList<>();
                List<LiveRankInfoEntity> charmRankList = new ArrayList<>();
                List<LiveRankInfoEntity> incomeRankList = new ArrayList<>();
                result.add(richRankList);
                result.add(charmRankList);
                for (int i = 0; i < entities.size(); i++) {
                    LiveRankInfoEntity entity = entities.get(i);
                    if (entity != null) {
                        if (entity.getRankType() == 1) {
                            richRankList.add(entity);
                        } else if (entity.getRankType() == 4) {
                            charmRankList.add(entity);
                        } else if (entity.getRankType() == 11) {
                            incomeRankList.add(entity);
                        }
                    }
                }
            return result;
            }
        });
    }
    /**
     * Makes two requests in sequence: a RoomListRequest for room ids, then a
     * CenterProto.RoomIdsRequest with all those ids and the stored uid for the room details. If
     * the first reply has no data or no ids, the second request is skipped and an empty list is
     * emitted.
     */
    @Override
    public Observable<List<RoomInfoEntity>> requestRoomsA() {
        //联网并且保存到数据库
        /**
         * 获取房间列表cmd
         * */
        RoomProto.RoomListRequest.Builder builder1= RoomProto.RoomListRequest.newBuilder();
        RoomProto.RoomListRequest r1=builder1.build();
        Observable<JsonResultModel<RoomProto2.RoomIdsResponse>> Model1=request(r1);
        return Model1.flatMap(new Function<JsonResultModel<RoomProto2.RoomIdsResponse>, ObservableSource<List<RoomInfoEntity>>>() {
            @Override
            public ObservableSource<List<RoomInfoEntity>> apply(JsonResultModel<RoomProto2.RoomIdsResponse> roomIdsResponseJsonResultModel) throws Exception {
                if (roomIdsResponseJsonResultModel.getData() != null && roomIdsResponseJsonResultModel.getData().getRoomIdsCount() != 0) {
                    CenterProto.RoomIdsRequest.Builder builder=CenterProto.RoomIdsRequest.newBuilder();
                    builder.addAllRoomIds(roomIdsResponseJsonResultModel.getData().getRoomIdsList());
                    builder.setUserId(AppPrefs.getUid());
                    CenterProto.RoomIdsRequest uicRequest=builder.build();
                    Observable<JsonResultModel<RoomProto2.RoomListResponse>> Model=request(uicRequest);
                    return Model.flatMap(new Function<JsonResultModel<RoomProto2.RoomListResponse>, ObservableSource<List<RoomInfoEntity>>>() {
                        @Override
                        public ObservableSource<List<RoomInfoEntity>> apply(JsonResultModel<RoomProto2.RoomListResponse> roomInfoResponseJsonResultModel) throws Exception {
                            List<RoomInfoEntity> entities = new ArrayList<>();
                            // Any exception while converting is caught and the list built so far
                            // is emitted; this includes a reply with no data, where getData()
                            // returns null. The cache write comes after the loop, so it is skipped
                            // in that case.
                            try {
                                for (int i = 0; i < roomInfoResponseJsonResultModel.getData().getListCount(); i++) {
                                    entities.add(RoomConvert.roomInfo2Entity(roomInfoResponseJsonResultModel.getData().getList(i)));
                                }
                                StaticDataDbManager.getInstance().saveRoomInfos(entities, -1);
                                return Observable.just(entities);
                            } catch (Exception e) {
                                return Observable.just(entities);
                            }

                        }
                    });
                }
                return Observable.just(new ArrayList<RoomInfoEntity>());

            }
        });


    }
    @Override
    public Observable<List<RoomInfoEntity>> requestRoomsB() {
        // Reads from the cache only, with no network request.
        return StaticDataDbManager.getInstance().getAllRoomInfosAsync();
    }
    @Override
    public Observable<List<RoomInfoEntity>> requestRoomsByType(int type) {
        // Reads only the rooms cached under this list type (-1 holds the fallback list).
        return StaticDataDbManager.getInstance().getRoomInfosByTypeAsync(type);
    }

    @Override
    public Observable<JsonResultModel<RoomProto2.RoomMessageItem>> requestRoomFilter(RoomProto.RoomRequestBuilder roomRequest) {
        return request(roomRequest);
    }
    @Override
    public Observable<List<RoomBanner>> requestBanners() {
        // Keeps only banners that are not hidden and are live, then sorts them with
        // RoomBannerComparator. A banner is hidden when versionhide or channelhide is exactly
        // "all", or when the comma-separated versionhide list contains this app's version name, or
        // channelhide contains this build's channel. Null banners are skipped.
        return StaticDataRepository.getRoomBanners().map(new Function<List<RoomBanner>, List<RoomBanner>>() {
            @Override
            public List<RoomBanner> apply(List<RoomBanner> roomBanners) throws Exception {
                List<RoomBanner> array = new ArrayList<>();
                for (int i = 0; i < roomBanners.size(); i++) {
                    RoomBanner b = roomBanners.get(i);
                    if (b != null) {
                        String channel = ChannelManager.getChannel();
                        String versionName = AppVersionUtils.getVersionName();
                        String[] version = new String[0];
                        if (StringUtils.isNotEmpty(b.getVersionhide())) {
                            version = b.getVersionhide().split(",");
                        }
                        String[] outChannel = new String[0];
                        if (StringUtils.isNotEmpty(b.getChannelhide())) {
                            outChannel = b.getChannelhide().split(",");
                        }
                        boolean channelNo = "all".equals(b.getChannelhide());
                        boolean versionNo = "all".equals(b.getVersionhide());
                        // contains needs an exact match on each item. For example, versionhide
                        // "1.2.0,1.3.0" splits into two items and hides version 1.3.0. But "1.2.0,
                        // 1.3.0" yields " 1.3.0" with a leading space, which does not match.
                        boolean versionIn = Arrays.asList(version).contains(versionName);
                        boolean channelIn = Arrays.asList(outChannel).contains(channel);
                        // The empty branch drops hidden banners; only the else branch can add one.
                        if (versionIn || channelIn || channelNo || versionNo) {
                        } else {
                            // A banner that is not hidden must also have state 1, pass
                            // compareWithServerTime for its start time (flag true) and its end
                            // time (flag false), and have isplatfrom other than 2.
                            if (roomBanners.get(i).getState() == 1 && MiscUtils.compareWithServerTime(roomBanners.get(i).getStartdatetime(), true) && MiscUtils.compareWithServerTime(roomBanners.get(i).getEnddatetime(), false)&& roomBanners.get(i).getIsplatfrom()!=2) {
                                array.add(b);
                            }
                        }
                    }

                }
                Collections.sort(array,new RoomBannerComparator());
                return array;
            }
        });
    }

    @Override
    public Observable<List<RoomType>> requestRoomTypes() {
        // Copies every room type except the one with id 6, keeping the original order.
        return StaticDataRepository.getRoomTypes().map(new Function<List<RoomType>, List<RoomType>>() {
            @Override
            public List<RoomType> apply(List<RoomType> roomTypes) throws Exception {
                List<RoomType> list = new ArrayList<>();
                for (int i = 0; i < roomTypes.size(); i++) {
                    if (roomTypes.get(i).getId() != 6) {
                        list.add(roomTypes.get(i));
                    }
                }

                return list;
            }
        });
    }
}
