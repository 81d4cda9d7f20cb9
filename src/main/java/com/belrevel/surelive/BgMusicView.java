/*
 * Drives a background-music panel that shows the current track name, a play/pause control with a
 * spinning icon and an animated webp, a volume bar, a progress arc and a grid of sound effects.
 * Each onShow re-reads the saved track from preferences and the play state from
 * AudioEngineManager. When no name is saved, it scans the downloaded mp3 files on an io thread
 * instead. It then starts a one-second timer that copies engine progress into the arc, and onHide
 * disposes that timer. User actions are not played here but forwarded through BgMusicListener,
 * with the track path kept in currentMusicPath and the engine state cached in playState.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.support.rastermill.WebpSequenceDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.belrevel.surelive.app.widget.ArcProgress;
import com.belrevel.surelive.app.widget.AutoHorizontalScrollTextView;
import com.belrevel.surelive.app.widget.FixedGridView;
import com.belrevel.surelive.mvp.model.entity.staticentity.MusicList;
import com.belrevel.surelive.mvp.model.entity.staticentity.YinXiao;
import com.belrevel.surelive.mvp.ui.adapter.RoomEffectAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BgMusicView extends ActivityBaseView
        implements View.OnClickListener, RoomEffectAdapter.MusicListener {
    /**
     * Stays null until setListener is called. Every forwarding path checks it first, so taps,
     * effect plays and stops before that are dropped without effect.
     */
    public BgMusicListener listener;
    private SeekBar volumeBar;
    private ImageView pauseIcon, musicLibsIcon;
    private ImageView runningIcon, webpIcon;
    private RelativeLayout pauseLayout;
    private AutoHorizontalScrollTextView musicNameView;
    private ArcProgress countDownProgress;
    private RoomEffectAdapter effectAdapter;
    private FixedGridView effectGrid;
    private LinearLayout rootView;
    private Context context;
    /**
     * Captured in doOnSubscribe when startProgressTimer subscribes, and disposed in onHide. It is
     * null until the panel is shown for the first time.
     */
    private Disposable timerDisposable;
    /**
     * Copied from AudioEngineManager.getMusicState() in refreshPlayState and again after each
     * toggle. The value 2 selects the pause icon and the rotation, and any value above zero is
     * sent as the stop flag of onMusicToggle.
     */
    private int playState;
    /**
     * The current music path.
     */
    private String currentMusicPath;

    public BgMusicView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_room_bg_music, container);
        rootView = (LinearLayout) findView(R.id.root_view);
        pauseIcon = (ImageView) findView(R.id.iv_pause);
        musicLibsIcon = (ImageView) findView(R.id.iv_music_libs);
        musicNameView = (AutoHorizontalScrollTextView) findView(R.id.tv_music_name);
        musicNameView.setTextSize(16);
        musicNameView.setTextColor(context.getResources().getColor(R.color.color_black_333333));
        countDownProgress = (ArcProgress) findView(R.id.count_down_progress);
        pauseLayout = (RelativeLayout) findView(R.id.rl_pause);
        runningIcon = (ImageView) findView(R.id.iv_running);
        webpIcon = (ImageView) findView(R.id.music_webp);

        // Routing root taps to this view's onClick makes the root clickable, so taps on empty
        // parts of the panel are consumed there rather than passing through.
        rootView.setOnClickListener(this);

        volumeBar = (SeekBar) findView(R.id.voice_seek_bar);
        effectGrid = (FixedGridView) findView(R.id.gv_music);
        setShowType(0);
        // The bar's range comes from the engine's volumeLevel and its start position from the
        // engine's current volume, so bar positions map one to one onto engine volume steps.
        volumeBar.setMax(AudioEngineManager.volumeLevel);
        volumeBar.setProgress(AudioEngineManager.getMusicVolume());
        effectAdapter = new RoomEffectAdapter(context);
        effectGrid.setAdapter(effectAdapter);
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are written to the engine. The programmatic setProgress
                // calls here in init and in refreshPlayState arrive with fromUser false, so they
                // never write the same value back.
                if (fromUser) {
                    AudioEngineManager.getInstance().setMusicVolume(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        loadEffects();
        effectAdapter.setListener(this);

        pauseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until a listener is set and currentMusicPath is non-empty.
                // That path is only filled by refreshPlayState or loadLocalMusic, so taps before
                // the first onShow are ignored.
                if (listener != null && StringUtils.isNotEmpty(currentMusicPath)) {
                    // The stop flag is the state cached before the tap: a cached state of 2 sends
                    // true, and a state of 0 sends false.
                    listener.onMusicToggle(playState > 0, currentMusicPath);
                    // The state is read again after the listener has run, so the icon shows
                    // whatever the engine reports after the toggle rather than a guessed opposite.
                    playState = AudioEngineManager.getInstance().getMusicState();
                    pauseIcon.setImageResource(playState == 2
                            ? R.mipmap.icon_music_pause : R.mipmap.icon_play);
                    // This is the same branch as in refreshPlayState. State 2 shows the pause
                    // icon, spins runningIcon at constant speed through the linear interpolator
                    // and reveals the webp. Any other state stops the spin, resets the icon and
                    // hides the webp.
                    if (playState == 2) {
                        Animation operatingAnim =
                                AnimationUtils.loadAnimation(context, R.anim.img_rotate_animation);
                        LinearInterpolator lin = new LinearInterpolator();
                        operatingAnim.setInterpolator(lin);
                        runningIcon.startAnimation(operatingAnim);
                        webpIcon.setVisibility(View.VISIBLE);
                    } else {
                        runningIcon.clearAnimation();
                        runningIcon.setImageResource(R.mipmap.icon_music_running);
                        webpIcon.setVisibility(View.GONE);
                    }
                }
            }
        });
        musicLibsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMusicLibsClick();
                    // The panel hides right after the library is opened, and onHide also disposes
                    // the progress timer.
                    onHide();
                }
            }
        });
        loadWebp();
    }

    private void loadEffects() {
        // The effect list loads once, when the view is built. The adapter is filled when the
        // repository emits, on the thread chosen by RxTransformers.applySchedulers.
        Observable<List<YinXiao>> roomEffectObservable = StaticDataRepository.getYinXiaos();
        roomEffectObservable
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<YinXiao>>() {
                    @Override
                    public void onResult(List<YinXiao> yinXiaos) {
                        effectAdapter.setData(yinXiaos);
                    }
                });
    }

    private void loadWebp() {
        WebpStreamLoader.loadWebpDrawableAsync(ImageUrls.getPublicWebpUrl("music_webp"))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<WebpSequenceDrawable>() {
                    @Override
                    public void onResult(WebpSequenceDrawable webpSequenceDrawable) {
                        // Only a drawable that has not been destroyed is attached, so a drawable
                        // released before loading finished is not shown.
                        if (!webpSequenceDrawable.isDestroyed()) {
                            webpIcon.setImageDrawable(webpSequenceDrawable);
                        }
                    }
                });
    }

    private void startProgressTimer() {
        // The zero initial delay updates the arc as soon as the panel shows, then once per second.
        // Observing on the main thread is what lets the map below touch countDownProgress.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The subscription handle is stored so that onHide can stop the ticks.
                        timerDisposable = disposable;
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // The engine progress is scaled by 100 before it reaches the arc. For
                        // example, a progress of 0.25 is drawn as 25.
                        float currentP = AudioEngineManager.getInstance().getMusicProgress() * 100;
                        countDownProgress.setProgress(currentP);
                        return aLong.intValue();
                    }
                })
                .subscribe();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * The adapter is created in init, so after construction the null check always passes, and -1
     * is passed as the selected position.
     */
    public void clearEffectSelection() {
        if (effectAdapter != null) {
            effectAdapter.setSelectedPosition(-1);
        }
    }

    /**
     * Implemented by the host. The view only reports choices and toggles; the host is expected to
     * act on them with the engine.
     */
    public interface BgMusicListener {
        void onMusicLibsClick();

        void onMusicSelected(String musicPath);

        void onMusicToggle(boolean stop, String musicPath);

        void onMusicStopped(String musicPath);
    }

    public void setListener(BgMusicListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlay(YinXiao yinXiao, String musicPath) {
        if (listener != null) {
            listener.onMusicSelected(musicPath);
        }
    }

    @Override
    public void onStop(YinXiao yinXiao, String musicPath) {
        if (listener != null) {
            listener.onMusicStopped(musicPath);
        }
    }

    @Override
    public void onShow() {
        // While the hosting activity is finishing, nothing is refreshed, no timer starts and
        // super.onShow is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;

        // The state is refreshed first so the icon and path are current before the timer starts
        // updating the arc.
        refreshPlayState();
        startProgressTimer();
        super.onShow();
    }

    private void refreshPlayState() {
        // The saved path is used at first, but loadLocalMusic may replace it later, once its scan
        // completes.
        currentMusicPath = AppPrefs.getString(AppConstants2.MUSIC_PATH);
        if (StringUtils.isNotEmpty(currentMusicPath)) {
            Logger.e(currentMusicPath);
        }

        String musicName = AppPrefs.getString(AppConstants2.MUSIC_NAME);
        String singerName = AppPrefs.getString(AppConstants2.SINGER_NAME);
        // Both the song and the singer must be saved for the stored label to show. If either is
        // missing, the downloaded files are scanned instead.
        if (StringUtils.isNotEmpty(musicName) && StringUtils.isNotEmpty(singerName)) {
            musicNameView.setScrollDirectionRight_LeftText(musicName + " · " + StringUtils.nullToEmpty(singerName));
        } else {
            loadLocalMusic();
        }

        playState = AudioEngineManager.getInstance().getMusicState();
        pauseIcon.setImageResource(playState == 2
                ? R.mipmap.icon_music_pause : R.mipmap.icon_play);
        if (playState == 2) {
            Animation operatingAnim =
                    AnimationUtils.loadAnimation(context, R.anim.img_rotate_animation);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            runningIcon.startAnimation(operatingAnim);
            webpIcon.setVisibility(View.VISIBLE);
        } else {
            runningIcon.clearAnimation();
            runningIcon.setImageResource(R.mipmap.icon_music_running);
            webpIcon.setVisibility(View.GONE);
        }
        // The bar is resynced on each show, so volume changes made elsewhere while the panel was
        // hidden appear on it.
        volumeBar.setProgress(AudioEngineManager.getMusicVolume());
    }

    private void loadLocalMusic() {
        // The empty string only starts the chain, so that the map below runs its file and database
        // work on an io thread.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<MusicList>>() {
                    @Override
                    public List<MusicList> apply(String s) throws Exception {
                        final String DIR = FileUtil.getDownMusicPath();
                        File dir = new File(DIR);
                        List<MusicList> musicLists = new ArrayList<>();
                        // If the download folder is not a directory, the empty list reaches
                        // onResult and the placeholder text is shown.
                        if (dir.isDirectory()) {
                            List<MusicList> sourceList;
                            for (int i = 0; i < dir.list().length; i++) {
                                String fileName = dir.list()[i];
                                if (StringUtils.isNotEmpty(fileName) && fileName.endsWith(".mp3")) {
                                    File musicFile = new File(fileName);
                                    // The extension is dropped and the name looked up in the
                                    // database. Each match is kept only if its own mp3 exists in
                                    // the download folder, so one file may add several entries or
                                    // none.
                                    fileName = musicFile.getName().replace(".mp3", "");
                                    sourceList = StaticDataDbManager.getInstance().searchMusicList(fileName);
                                    Logger.e("------------" + fileName);
                                    for (int j = 0; j < sourceList.size(); j++) {
                                        File fullMusicFile = new File(FileUtil.getDownMusicPath(), sourceList.get(j).getMusicName() + ".mp3");
                                        if (FileUtil.fileExists(fullMusicFile)) {
                                            musicLists.add(sourceList.get(j));
                                        }
                                    }
                                }
                            }
                            return musicLists;
                        }
                        return musicLists;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<MusicList>>() {
                    @Override
                    public void onResult(List<MusicList> musicLists) {
                        if (musicLists != null && musicLists.size() > 0) {
                            // With no track loaded in the engine, the first found entry is shown
                            // and becomes currentMusicPath.
                            if (StringUtils.isEmpty(AudioEngineManager.getCurrentMusicPath())) {
                                File musicFile = new File(FileUtil.getDownMusicPath(), musicLists.get(0).getMusicName() + ".mp3");
                                musicNameView.setScrollDirectionRight_LeftText(musicLists.get(0).getMusicName()
                                        + " · " + StringUtils.nullToEmpty(musicLists.get(0).getSingerName()));
                                currentMusicPath = musicFile.getAbsolutePath();
                            } else {
                                // Otherwise the entry after the engine's current file is chosen,
                                // wrapping to the start. With entries A, B, C and C loaded, A is
                                // chosen. If no entry matches, the label and the path are left
                                // unchanged.
                                for (int i = 0; i < musicLists.size(); i++) {
                                    File musicFile = new File(FileUtil.getDownMusicPath(), musicLists.get(i).getMusicName() + ".mp3");
                                    if (AudioEngineManager.getCurrentMusicPath().equals(musicFile.getAbsolutePath())) {
                                        MusicList musicList;
                                        if (i + 1 < musicLists.size()) {
                                            musicList = musicLists.get(i + 1);
                                        } else {
                                            musicList = musicLists.get(0);
                                        }
                                        if (musicList != null) {
                                            musicNameView.setScrollDirectionRight_LeftText(musicList.getMusicName()
                                                    + " " + StringUtils.nullToEmpty(musicList.getSingerName()));
                                            musicFile = new File(FileUtil.getDownMusicPath(), musicList.getMusicName() + ".mp3");
                                            currentMusicPath = musicFile.getAbsolutePath();
                                            // The loop stops at the first entry whose file matches
                                            // the engine's current path.
                                            return;
                                        }
                                    }
                                }
                            }
                        } else {
                            // When the scan found no playable entry, a fixed placeholder text is
                            // shown instead of a track name.
                            musicNameView.setScrollDirectionRight_LeftText("暂无本地音乐");
                        }
                    }
                });
    }

    @Override
    public void onHide() {
        // The timer is disposed before the base class hides the panel, so the arc stops updating.
        // It is null-checked because the panel may be hidden before it was ever shown.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onHide();
    }
}
