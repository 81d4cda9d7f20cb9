/*
 * Supplies the dating square's data as RxJava streams: a paged room list, a hot room list, a
 * ranking page, and the square's banners. Room and ranking calls pass the signed-in uid from
 * AppPrefs to other models. Banners come from the static data repository and are filtered in a map
 * step before delivery. The only state is two helper models. The command model is built on the
 * first fetchRoomPage call and reused afterwards, so callers need no particular call order.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.AppVersionUtils;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ChannelManager;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.SquareBannerContract;
import com.belrevel.surelive.StaticDataDbManager;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.SquareBanner;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatingModel extends BaseModel implements SquareBannerContract.SquareBannerModel {
    private RoomModel roomModel = new RoomModel();
    /**
     * Stays null until fetchRoomPage first needs it; no other method uses it.
     */
    private CenterCmdModel centerCmdModel = null;

    public DatingModel() {

    }

    /**
     * 获取房间列表
     */
    @Override
    public Observable<List<RoomInfoEntity>> fetchRooms(int index) {
        // Requests one page of rooms with the current uid and the fixed type value 6; index
        // selects the page.
        return roomModel.requestRoomsByPage(AppPrefs.getUid(), 6, index);
    }

    @Override
    public Observable<List<RoomInfoEntity>> fetchHotRooms() {
        // Reads rooms of the same type value 6 from the local static-data database instead of the
        // network.
        return StaticDataDbManager.getInstance().getRoomInfosByTypeAsync(6);
    }

    @Override
    public Observable<JsonResultModel<RoomProto2.DatingDynamicResponse>> fetchRoomPage(int type, boolean isFirst) {
        // Creates the command model on first use and keeps it for every later call.
        if (centerCmdModel == null) {
            centerCmdModel = new CenterCmdModel();
        }
        return centerCmdModel.getUserTopList(AppPrefs.getUid(), type, isFirst);
    }

    /**
     * 获取广场的banner图
     */
    @Override
    public Observable<List<SquareBanner>> fetchBanners() {
        // Each emitted list is rebuilt rather than passed through. Null entries are dropped, and
        // the rest must pass channel, version, state, time-window and platform checks. An empty
        // source list yields an empty list.
        return StaticDataRepository.getSquareBanners()
                .map(new Function<List<SquareBanner>, List<SquareBanner>>() {
                    @Override
                    public List<SquareBanner> apply(List<SquareBanner> result) throws Exception {
                        List<SquareBanner> banners = new ArrayList<>();
                        int count = result.size();
                        for (int i = 0; i < count; i++) {
                            SquareBanner item = result.get(i);
                            if (item == null) {
                                continue;
                            }
                            //判断渠道
                            String chanel = ChannelManager.getChannel();
                            String version = AppVersionUtils.getVersionName();
                            String[] versionhideList = new String[0];
                            // An empty or missing versionhide leaves the array empty, so the
                            // contains check below finds nothing and the banner is not hidden by
                            // version.
                            if (StringUtils.isNotEmpty(item.getVersionhide())) {
                                versionhideList = item.getVersionhide().split(",");
                            }
                            String[] channelhideList = new String[0];
                            if (StringUtils.isNotEmpty(item.getChannelhide())) {
                                channelhideList = item.getChannelhide().split(",");
                            }
                            // Both flags start as hidden so that the value "all" hides the banner
                            // for every version or channel without a list lookup.
                            boolean hideVersion = true;
                            boolean hideChannel = true;
                            if (!"all".equals(item.getVersionhide())) {
                                // Entries are matched exactly against the version name, with no
                                // trimming. For example, versionhide "1.2.0,1.3.0" hides the
                                // banner on 1.3.0, but "1.2.0, 1.3.0" does not, because the second
                                // entry keeps its leading space.
                                hideVersion = Arrays.asList(versionhideList).contains(version);
                            }
                            if (!"all".equals(item.getChannelhide())) {
                                hideChannel = Arrays.asList(channelhideList).contains(chanel);
                            }

                            // A banner is kept only when neither list hides it, its state is 1,
                            // its start and end times pass the server-time comparisons (with flags
                            // true and false respectively), and its platform is not 2.
                            if (!hideChannel && !hideVersion && item.getState() == 1 &&
                                    MiscUtils.compareWithServerTime(item.getStarttime(),true) &&
                                    MiscUtils.compareWithServerTime(item.getEndtime(), false)
                                    && item.getPlatform() != 2) {
                                banners.add(item);
                            }
                        }
                        return banners;
                    }
                });
    }

}
