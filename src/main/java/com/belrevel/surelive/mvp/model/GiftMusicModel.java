/*
 * Plays gift sound effects through one shared MusicPlayer, downloading each sound file into the
 * music directory the first time it is needed. loadMusic moves the name onto the io scheduler,
 * marks playback as started and records the request time. It then plays the local file at once, or
 * after the download finishes. playMusic seeks forward by the wait between request and playback,
 * and lowers the game background volume until the player reports completion. stop clears the
 * started flag, so a download that finishes afterwards does not play.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.download.DownHelper;
import com.belrevel.common.http.download.DownloadCallBack;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.FileUtil;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.MusicPlayer;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class GiftMusicModel extends BaseModel {
    /**
     * Created lazily by getInstance; the player and the music directory are static and shared by
     * every caller.
     */
    private static GiftMusicModel instance;
    private static MusicPlayer player;
    private static String musicDir = FileUtil.getDownMusicPath();

    private boolean started = false; //礼物音效是否开始播放

    /**
     * This value is passed to the player's setMuted, both in playMusic and in setLooping.
     */
    private boolean looping = false; //是否循环播放

    private long requestTime; //请求网络时间戳

    private long playTime; //开始播放时间戳

    private GiftMusicModel() {

    }

    public static GiftMusicModel getInstance() {
        if (instance == null) {
            synchronized (GiftMusicModel.class) {
                if (instance == null) {
                    instance = new GiftMusicModel();
                }
            }
        }
        return instance;
    }

    /**
     * 下载并播放音乐，本地已有时直接播放
     * @param musicName 音乐文件名
     */
    public void loadMusic(String musicName) {
        // Both subscription and observation use io, so the file check, the download start and
        // playback all run off the calling thread.
        Observable.just(musicName)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String musicName) {
                        handleMusic(musicName);
                    }

                    private void handleMusic(String musicName) {
                        // Set before any download so that playMusic, which returns early when this
                        // is false, plays unless stop is called in between.
                        started = true;
                        requestTime = System.currentTimeMillis();
                        // playTime starts equal to requestTime and is overwritten when playback
                        // actually begins.
                        playTime =  requestTime;
                        final String musicUrl = ImageUrls.getGifVoiceUrl(musicName);
                        File savePath = new File(musicDir, musicName);
                        // An existing file plays at once with only a tiny offset. Otherwise
                        // DownHelper downloads to savePath and playback starts from onCompleted.
                        if (FileUtil.fileExists(savePath)) {
                            playMusic(savePath);
                        } else {
                            DownHelper.getInstance().onHandleIntent(musicUrl, savePath, new DownloadCallBack() {
                                @Override
                                public void onCompleted(File dest) {
                                    Logger.info("downloadMusic onCompleted");
                                    playMusic(dest);
                                }

                                @Override
                                public void onError(String msg, Throwable e) {
                                    Logger.e("downloadMusic error msg:" + msg + ", e.getMsg:" + e.getMessage());
                                    // A failed download only logs and shows a toast; started stays
                                    // true.
                                    ToastUtil.showToastAsync("网络异常");
                                }

                                @Override
                                public void onProgress(int progress) {

                                }
                            });
                        }
                    }
                });
    }

    /**
     * 音乐开始播放
     * @param file 音乐文件
     */
    private void playMusic(File file) {
        if (!started) {
            return;
        }
        playTime = System.currentTimeMillis();
        // The seek offset is the wait between request and playback, clamped at 0 if the clock
        // moves back. For example, a request at 1000 ms played at 1350 ms starts 350 ms into the
        // track.
        long offset = playTime - requestTime;
        if (offset < 0) {
            offset = 0;
        }
        // The player and its completion listener are created once; the listener restores the
        // background volume when a sound ends.
        if (player == null) {
            player = new MusicPlayer();
            player.setCompletionListener(new MusicPlayer.CompletionListener() {
                @Override
                public void onComplete() {
                    //恢复游戏背景音乐
                    AudioEngineManager.setHalfVolume(false);
                }
            });
        }
        player.setMuted(looping);
        player.play(file.getPath());
        // Seeking happens after play starts, and the background volume is halved right after that.
        player.seekTo((int) offset);
        //屏蔽游戏背景音乐
        AudioEngineManager.setHalfVolume(true);
    }

    public void stop() {
        // Clearing started first keeps a pending download from starting playback; if no player
        // exists yet, nothing else is done.
        started = false;
        if (player == null) {
            return;
        }
        player.stop();
    }

    public void setLooping(boolean loop) {
        this.looping = loop;
        if (player == null) {
            return;
        }
        // Applies the new value to an existing player at once; if there is no player yet, it takes
        // effect on the next playMusic call.
        player.setMuted(loop);
    }

}
