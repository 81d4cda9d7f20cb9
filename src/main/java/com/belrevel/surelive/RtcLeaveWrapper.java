/*
 * Wraps a value in an Observable that emits it once and completes. When AudioEngineManager reports
 * auto-play enabled, it first leaves the Agora RTC channel and waits for the engine's
 * onLeaveChannel callback, which also turns auto-play off. Otherwise the value is emitted right
 * away. Subscription happens on the io scheduler.
 */
package com.belrevel.surelive;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class RtcLeaveWrapper<T> {

    public static <T>Observable<T> wrap(T t) {
        return new RtcLeaveWrapper<T>()
                .rtcLeave(t);
    }

    private Observable<T> rtcLeave(T t) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                boolean isAutoSpeaker = AudioEngineManager.isAutoPlayEnabled();
                if (isAutoSpeaker) {
                    String appId = EnvironmentConfig.getAgoraAppId();
                    // Creates an engine with this handler and calls leaveChannel on it. The stream
                    // stays open until onLeaveChannel fires.
                    RtcEngine.create(App.getAppContext(), appId, new IRtcEngineEventHandler() {
                        @Override
                        public void onLeaveChannel(RtcStats stats) {
                            // The disposed check keeps a late callback from emitting to a
                            // subscriber that has already gone.
                            if (e != null && !e.isDisposed()) {
                                AudioEngineManager.setAutoPlayEnabled(false);
                                try {
                                    e.onNext(t);
                                    e.onComplete();
                                } catch (Exception err) {
                                    err.printStackTrace();
                                    e.onNext(t);
                                    e.onComplete();
                                }
                            }
                        }
                    }).leaveChannel();
                } else if (e != null && !e.isDisposed()) {
                    e.onNext(t);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}
