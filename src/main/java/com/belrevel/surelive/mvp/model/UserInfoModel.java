/*
 * Serves the profile screen: it checks chat permission, loads user info, moments and gifts, and
 * sends moment, comment, report, blacklist and ban actions. Most methods pass a prebuilt protobuf
 * request straight to the inherited request helper. fetchUserMoments pairs each moment with its
 * change data by position. getCurrentUserBaseVo builds the signed-in user's profile from stored
 * preferences and does not use the network.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ChatPermissionChecker;
import com.belrevel.surelive.CommentListProto;
import com.belrevel.surelive.CommentProto;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.GiftListContract;
import com.belrevel.surelive.MomentListener;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentConvert;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人详情的Model
 */

public class UserInfoModel extends BaseModel implements GiftListContract.GiftListModel, MomentListener.Presenter {

    @Override
    public Observable<Boolean> checkChatPermission() {

        // The checker is created inside flatMap, so a new ChatPermissionChecker is built and
        // checked each time the Observable from subscribeIo emits.
        return subscribeIo("").flatMap(new Function<String, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(String s) throws Exception {
                ChatPermissionChecker checker = new ChatPermissionChecker();
                return checker.check();
            }
        });
    }

    @Override
    public Observable<JsonResultModel<UserProto.UserInfoResponse>> requestUserInfo(FollowProto.UserInfoRequest request) {
        // The request is built by the caller, and this method only sends it.
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> sendFriendRequest(FollowProto.FriendRequestBuilder request) {
        return request(request);
    }

    @Override
    public Observable<List<SquareMomentEntity>> fetchUserMoments(String userId, String lastId) {
        MomentProto.UserMomentsRequest.Builder request = MomentProto.UserMomentsRequest.newBuilder();
        request.setUserId(userId);
        request.setLastId(lastId);
        // Each page asks for 10 moments after lastId, and the mapping runs on the io scheduler.
        request.setSize(10);
        return toMomentEntities(request(request.build())).subscribeOn(Schedulers.io());
    }

    /**
     * Moments and change data come back as two parallel lists, and they are joined here by index.
     */
    private Observable<List<SquareMomentEntity>> toMomentEntities(Observable<JsonResultModel<MomentResultProto.MomentsResponse>> observable) {
        return observable.map(new Function<JsonResultModel<MomentResultProto.MomentsResponse>, List<SquareMomentEntity>>() {
            @Override
            public List<SquareMomentEntity> apply(JsonResultModel<MomentResultProto.MomentsResponse> momentsResponseJsonResultModel) throws Exception {
                List<SquareMomentEntity> result = new ArrayList<>();
                // When data is null or the moments list is null or empty, an empty list is
                // returned instead of null.
                if (momentsResponseJsonResultModel.getData() != null && momentsResponseJsonResultModel.getData().getMomentsList() != null && momentsResponseJsonResultModel.getData().getMomentsList().size() != 0) {
                    new ArrayList<>();
                    List<MomentResultProto.MomentInfo> momentInfoList = momentsResponseJsonResultModel.getData().getMomentsList();
                    List<MomentResultProto.ChangeData> changeDataList = momentsResponseJsonResultModel.getData().getChangesList();

                    for (int i = 0; i < momentInfoList.size(); i++) {
                        SquareMomentEntity entity = new SquareMomentEntity();
                        MomentResultProto.MomentInfo momentInfo = momentInfoList.get(i);
                        entity.setMomentVO(SquareMomentConvert.momentVO2MomentEntity(momentInfo));
                        // Changes are matched by position and only while the index is in range.
                        // For example, with 3 moments and 2 changes the third entity has no
                        // changes set, and any extra changes are ignored.
                        if (i < changeDataList.size()) {
                            entity.setChanges(SquareMomentConvert.changeData2ChangeDataEntity(changeDataList.get(i)));
                        }
                        result.add(entity);
                    }
                }
                return result;
            }
        });
    }

    /**
     * Like the methods below, this only sends a request built by the caller.
     */
    public Observable<JsonResultModel<Object>> deleteMoment(MomentProto.DeleteMomentRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> likeMoment(MomentProto.LikeMomentRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> cancelPraiseMoment(MomentProto.CancelPraiseRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<CommentListProto.CommentItems>> publishMoment(CommentProto.Comment request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<Object>> reportIllegal(FollowProto.ReportIllegal request) {
        return request(request);
    }

    public Observable<JsonResultModel<CommentListProto.CommentItems>> requestComments(CommentProto.CommentListRequest request) {
        return request(request);
    }

    public Observable<JsonResultModel<Object>> updateBlacklist(FollowProto.BlacklistRequest blacklistRequest) {
        return request(blacklistRequest);
    }

    public Observable<JsonResultModel<MomentResultProto.MomentListResponse>> requestMomentList(MomentProto.MomentListRequest request) {
        return request(request);
    }

    @Override
    public Observable<JsonResultModel<GiftProto2.GiftListResponse>> requestGiftList(int type, String userId) {
        GiftProto.GiftListRequest.Builder builder = GiftProto.GiftListRequest.newBuilder();
        builder.setType(type);
        builder.setUserId(userId);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<Object>> banUser(String uuid, boolean mode) {
        ActionProto.BanRequest.Builder builder = ActionProto.BanRequest.newBuilder();
        builder.setTargetId(uuid);
        // mode is sent as the forever flag, while the reason field is always 0 from this method.
        builder.setForever(mode);
        builder.setReason(0);
        return request(builder.build());
    }

    @Override
    public Observable<JsonResultModel<Object>> requestUserAction(String targetId) {
        ActionProto.UserActionRequest.Builder builder = ActionProto.UserActionRequest.newBuilder();
        builder.setTargetId(targetId);
        return request(builder.build());
    }

    /**
     * The rich level comes from StaticDataRepository, not from this model's request helper.
     */
    public Observable<RichLv> getRichLv(int rich) {
        return StaticDataRepository.getRichLvByLevel(rich);
    }

    /**
     * Static and stateless: each call builds a new snapshot, so later preference changes do not
     * show up in an object returned earlier.
     */
    public static UserBaseVo getCurrentUserBaseVo() {
        UserBaseVo userBaseVo = new UserBaseVo();
        // The user id is read from AppPrefs, and every other field is read from SelfPrefs.
        userBaseVo.setUserId(AppPrefs.getUid());
        userBaseVo.setAge(SelfPrefs.getAge());
        userBaseVo.setThirdIconurl(SelfPrefs.getThirdIconUrl());
        userBaseVo.setNickName(SelfPrefs.getNickName());
        userBaseVo.setContributeLv(SelfPrefs.getContributeLv());
        userBaseVo.setSex(SelfPrefs.getSex());
        userBaseVo.setHeadFrameId(SelfPrefs.getHeadFrameId());
        userBaseVo.setPosition(SelfPrefs.getPosition());
        userBaseVo.setLogoTime(SelfPrefs.getLogoTime());
        userBaseVo.setVipLv(SelfPrefs.getVipLv());
        return userBaseVo;
    }
}
