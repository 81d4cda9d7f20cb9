/*
 * Loads room lists for a dating screen and pushes them to a SquareBannerView, and runs a repeating
 * 60-second countdown that posts a refresh event. The model and view are held by BasePresenter.
 * Every callback that touches the view checks it for null first, so results that arrive after the
 * view is cleared are dropped. loadRoomsWithBanner merges rooms, banners and a public config entry
 * into one list, while loadRecommendRooms passes its rooms, or null on failure, straight to the
 * view. The timer's only state is refreshDisposable, which startRecommendTimer replaces on each
 * restart.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.EventMessage;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.SquareBannerContract;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.DatingModel;
import com.belrevel.surelive.mvp.model.entity.SquareBanner;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DatingPresenter extends BasePresenter<SquareBannerContract.SquareBannerModel, SquareBannerContract.SquareBannerView> {

    /**
     * Subscription of the running countdown, captured in onSubscribe so cancelRecommendTimer can
     * stop it before a new one starts; null until the first timer subscribes and again after a
     * cancel.
     */
    private Disposable refreshDisposable;

    public DatingPresenter(SquareBannerContract.SquareBannerView view) {
        // Each presenter gets its own DatingModel, which BasePresenter keeps as model alongside
        // the view.
        super(new DatingModel(), view);
    }

    /**
     * Fetches hot rooms and appends them to the view. The error path does not call the default
     * BaseObserver handling; instead the view receives appendRooms(null), so it must accept null
     * as the failure signal.
     */
    public void loadRecommendRooms() {
        model.fetchHotRooms()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((List<RoomInfoEntity>) o);
                    }

                    private void handleResult(List<RoomInfoEntity> roomInfoEntities) {
                        if (DatingPresenter.this.view == null) {
                            return;
                        }

                        DatingPresenter.this.view.appendRooms(roomInfoEntities);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (DatingPresenter.this.view == null) {
                            return;
                        }

                        DatingPresenter.this.view.appendRooms(null);
                    }
                });
    }

    /**
     * Combines three sources with zip: rooms for this position, the banner list, and public config
     * 84. zip pairs one emission from each source, and an error from any of them fails the whole
     * call, which leads to default error handling followed by showEmptyRooms.
     */
    public void loadRoomsWithBanner(final int position) {
        Observable.zip(model.fetchRooms(position), model.fetchBanners(), StaticDataRepository.getPublicConfigById(84), new Function3<List<RoomInfoEntity>, List<SquareBanner>, PublicConfig, List<RoomInfoEntity>>() {
            @Override
            public List<RoomInfoEntity> apply(List<RoomInfoEntity> roomInfoEntities, List<SquareBanner> squareBanners, PublicConfig publicConfig) throws Exception {
                // A banner entry is inserted only when the config value is exactly "0", this is
                // the first page (position 0) and at least one banner came back; otherwise the
                // room list passes through unchanged. The entry has item type 2 and carries the
                // banner list instead of room data.
                if (publicConfig != null && "0".equals(publicConfig.getValue())) {//视频轮播图
                    if (position == 0 && squareBanners != null && squareBanners.size() > 0) {
                        RoomInfoEntity bannerItem = new RoomInfoEntity();
                        bannerItem.setItemType(2);
                        bannerItem.setSquareBanners(squareBanners);
                        // With at least four rooms the banner goes at index 4, the fifth slot: 10
                        // rooms become 11 with the banner fifth. With 3 rooms it is appended as
                        // the fourth item, because add(4, …) throws IndexOutOfBoundsException on a
                        // list shorter than 4.
                        if (roomInfoEntities.size() < 4) {
                            roomInfoEntities.add(bannerItem);
                        } else {
                            roomInfoEntities.add(4, bannerItem);
                        }
                    }
                }
                return roomInfoEntities;
            }
        })
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((List<RoomInfoEntity>) o);
                    }

                    private void handleResult(List<RoomInfoEntity> allVideoList) {
                        if (DatingPresenter.this.view == null) {
                            return;
                        }
                        DatingPresenter.this.view.showRooms(allVideoList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (DatingPresenter.this.view == null) {
                            return;
                        }
                        DatingPresenter.this.view.showEmptyRooms();
                    }
                });
    }

    /**
     * Schedules a refresh signal every 60 seconds while the user is logged in. Any earlier
     * countdown is cancelled first, so calls through this method keep at most one running. When
     * the countdown emits 0, GET_RECOMMEND_VIDEO_ROOM is posted on the default EventBus and the
     * method calls itself to start the next cycle.
     */
    public void startRecommendTimer() {
        cancelRecommendTimer();

        // Because the cancel runs before this check, a call made while logged out stops an
        // existing loop rather than leaving it running.
        if (!SelfPrefs.isLoggedIn()) {
            return;
        }

        RxTimer.countdown(60, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((Long) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The disposable is captured here because subscribe(Observer) returns
                        // nothing. The restart inside handleResult relies on this field to dispose
                        // the countdown that just reached 0.
                        refreshDisposable = d;
                    }

                    public void handleResult(Long ticks) {
                        // Only the tick equal to 0 acts; all other tick values are ignored.
                        if (ticks == 0) {
                            EventBus.getDefault().post(new EventMessage("GET_RECOMMEND_VIDEO_ROOM"));
                            startRecommendTimer();
                        }
                    }
                });
    }

    /**
     * Disposes the active countdown and clears the field. A null or already disposed subscription
     * is left as it is, so a second call does nothing.
     */
    private void cancelRecommendTimer() {
        if ((refreshDisposable != null) && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
    }
}
