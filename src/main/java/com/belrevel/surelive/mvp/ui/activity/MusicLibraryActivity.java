/*
 * Music library screen with a local and a recommended tab, plus, in play mode, a bottom bar
 * driving the shared AudioEngineManager player. The selectMusic extra picks the mode: 0 starts
 * presenter polling, registers a headset receiver and syncs the bar with the player state and
 * saved prefs, while any other value hides the bar and returns a chosen track to the caller as
 * JSON. The presenter reports progress through setProgress and local tracks through showMusicList,
 * which sets musicPath, the fallback the play button starts. onMusicSelected takes a chosen track,
 * and MusicList events on EventBus relabel the bar and refresh both tabs.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.belrevel.common.widget.magicindicator.titles.ColorFlipPagerTitleView;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.DensityUtil;
import com.belrevel.surelive.FileUtil;
import com.belrevel.surelive.FragmentListPagerAdapter;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.MagicIndicatorHelper;
import com.belrevel.surelive.MusicContract;
import com.belrevel.surelive.NavigatorAdapter;
import com.belrevel.surelive.PagerIndicator;
import com.belrevel.surelive.PagerTitleView;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.app.widget.ArcProgress;
import com.belrevel.surelive.app.widget.AutoHorizontalScrollTextView;
import com.belrevel.surelive.mvp.model.entity.staticentity.MusicList;
import com.belrevel.surelive.mvp.presenter.MusicLibraryPresenter;
import com.belrevel.surelive.mvp.ui.fragment.LocalMusicLibraryFragment;
import com.belrevel.surelive.mvp.ui.fragment.MusicLibraryFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the music view contract so the presenter can push progress and track lists back.
 */
public class MusicLibraryActivity extends BaseActivity implements MusicContract.MusicView {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.iv_running)
    ImageView ivRunning;
    @BindView(R.id.tv_music_name)
    AutoHorizontalScrollTextView tvMusicName;
    @BindView(R.id.iv_music_volume)
    ImageView ivMusicVolume;
    @BindView(R.id.voice_seek_bar)
    SeekBar voiceSeekBar;
    @BindView(R.id.count_down_progress)
    ArcProgress countDownProgress;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.rl_play_bottom)
    RelativeLayout rlPlayBottom;
    private final String[] tabTitles = new String[]{"我的曲库", "热门推荐"};
    /**
     * Tab order must match the fragments list: index 0 is the local library, index 1 the
     * recommended list.
     */
    private final List<String> tabTitleList = Arrays.asList(tabTitles);
    private ArrayList<Fragment> fragments;
    /**
     * Path the play button falls back to when the engine reports no current path; set from prefs,
     * showMusicList or onMusicSelected.
     */
    private String musicPath;
    private int mode = 0;//0:首页播放音乐---其他：选择音乐并返回
    /**
     * Only assigned in play mode by registerHeadsetReceiver; the headset receiver uses it.
     */
    private AudioEngineManager player;
    /**
     * The receiver instance, kept so it can be unregistered on destroy.
     */
    private HeadsetReceiver headsetReceiver;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void setProgress(float progress1) {
        // Scales the reported value by 100 for the arc, so 0.25 becomes 25.
        countDownProgress.setProgress(progress1 * 100);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A null intent or missing extra leaves mode at 0, the play-mode screen.
            mode = intent.getIntExtra("selectMusic", 0);
        }
        // Polling and the headset receiver are only started here, so a selecting screen has no
        // player state to keep in sync.
        if (mode == 0) {
            ((MusicLibraryPresenter) presenter).startPolling();
            registerHeadsetReceiver();
            setupPlayerUi();
        } else {
            rlPlayBottom.setVisibility(View.GONE);
        }


        setupTabs();
        setupViewPager();
        // Opens on index 1, the recommended list; this needs the adapter set by setupViewPager
        // first.
        viewPager.setCurrentItem(1);

    }

    private void setupTabs() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        //顶部指示器
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleList == null ? 0 : tabTitleList.size();
            }
            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                // Each title gets 12dp of horizontal padding, converted to pixels for this
                // screen's density.
                colorFlipPagerTitleView.setPadding(DensityUtil.dip2px(context, 12), 0, DensityUtil.dip2px(context, 12), 0);
                colorFlipPagerTitleView.setText(tabTitleList.get(index));
                colorFlipPagerTitleView.setTextSize(17);
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#FF999999"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                        // Tapping the local tab reloads its fragment, which relies on
                        // setupViewPager putting LocalMusicLibraryFragment at index 0.
                        if (index == 0) {
                            //更新本地音乐
                            ((LocalMusicLibraryFragment) fragments.get(index)).loadData();
                            toggleKeyboard(false);
                        }
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                indicator.setLineWidth(DensityUtil.dip2px(context, 11));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 1.5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setYOffset(0f);
                indicator.setColors(Color.parseColor("#FF8AC4"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(LocalMusicLibraryFragment.newInstance());
        fragments.add(MusicLibraryFragment.newInstance());
        // The limit equals the fragment count, 2, so both pages are kept rather than destroyed
        // when off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    private void setupPlayerUi() {
        // The seek bar runs from 0 to the engine's volume level and starts at the current music
        // volume.
        voiceSeekBar.setMax(AudioEngineManager.volumeLevel);
        voiceSeekBar.setProgress(AudioEngineManager.getMusicVolume());
        int musicState = AudioEngineManager.getInstance().getMusicState();
        // State 2 is the one in which tapping play pauses, so it shows the pause icon and spins
        // the disc; other states show the play icon.
        ivPlay.setImageResource(musicState == 2 ? R.mipmap.icon_music_pause : R.mipmap.icon_play);
        if (musicState == 2) {
            //加载动画
            Animation operatingAnim =
                    AnimationUtils.loadAnimation(getActivityInstance(), R.anim.img_rotate_animation);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            ivRunning.startAnimation(operatingAnim);
            String musicName = AppPrefs.getString(AppConstants2.MUSIC_NAME);
            String singerName = AppPrefs.getString(AppConstants2.SINGER_NAME);
            // A saved track is shown only when both its name and singer are non-empty; its saved
            // path becomes musicPath.
            if (StringUtils.isNotEmpty(musicName)
                    && StringUtils.isNotEmpty(singerName)) {
                tvMusicName.setScrollDirectionRight_LeftText(musicName + " · " + StringUtils.nullToEmpty(singerName));
                musicPath = AppPrefs.getString(AppConstants2.MUSIC_PATH);
            }
        } else {
            // Not playing: stop the spin and reset the disc image.
            ivRunning.clearAnimation();
            ivRunning.setImageResource(R.mipmap.icon_music_running);
            String musicName = AppPrefs.getString(AppConstants2.MUSIC_NAME);
            String singerName = AppPrefs.getString(AppConstants2.SINGER_NAME);
            // Without a saved name and singer the presenter is asked for local music, and
            // showMusicList fills the label and musicPath; the playing branch above has no such
            // fallback.
            if (StringUtils.isNotEmpty(musicName)
                    && StringUtils.isNotEmpty(singerName)) {
                tvMusicName.setScrollDirectionRight_LeftText(musicName + " · " + StringUtils.nullToEmpty(singerName));
                musicPath = AppPrefs.getString(AppConstants2.MUSIC_PATH);
            } else {
                //显示音乐列表头一首音乐
                ((MusicLibraryPresenter) presenter).loadLocalMusic();
            }
        }
        voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags set the volume, so progress set from code does not write back to
                // the engine.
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
    }

    private void registerHeadsetReceiver() {
        player = AudioEngineManager.getInstance();
        // Switches speakerphone once at registration; later headset broadcasts set it explicitly.
        player.toggleSpeakerphone();

        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        headsetReceiver = new HeadsetReceiver();
        // Registered on the activity and unregistered in onDestroy.
        registerReceiver(headsetReceiver, filter);
    }

    class HeadsetReceiver extends BroadcastReceiver {

        private HeadsetReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only headset plug broadcasts are handled; the filter admits no others.
            switch (intent.getAction()) {
                case AudioManager.ACTION_HEADSET_PLUG:
                    // Android reports 1 for plugged in and 0 for unplugged; a missing extra counts
                    // as 0 and turns the speaker on, and other values change nothing.
                    int state = intent.getIntExtra("state", 0);
                    if (state == 1) {
                        player.disableSpeakerphone();
                    } else if (state == 0) {
                        player.enableSpeakerphone();
                    }
                    break;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    /**
     * Returns the MusicLibraryPresenter type, so the presenter casts in this class hold.
     */
    protected MusicLibraryPresenter buildPresenter() {
        return new MusicLibraryPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_library;
    }

    /**
     * One handler for back, the local-music page and the play bar; the binding routes all three
     * ids here.
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.rl_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(this, LocalMusicActivity.class));
                break;
            case R.id.rl_play:
                // State 0 starts the path from scratch, 1 resumes with playMusic, 2 pauses; the
                // disc animation and icon follow, and any other state does nothing.
                AudioEngineManager manager = AudioEngineManager.getInstance();
                // Prefers the engine's current path and falls back to the screen's musicPath.
                String musicPathTemp = AudioEngineManager.getCurrentMusicPath();
                if (StringUtils.isEmpty(musicPathTemp)) {
                    musicPathTemp = musicPath;
                }
                //播放
                if (manager.getMusicState() == 0) {
                    manager.playMusicPath(musicPathTemp);
                    //加载动画
                    Animation operatingAnim =
                            AnimationUtils.loadAnimation(getActivityInstance(), R.anim.img_rotate_animation);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    ivRunning.startAnimation(operatingAnim);
                    ivPlay.setImageResource(R.mipmap.icon_music_pause);

                } else if (manager.getMusicState() == 1) {
                    manager.playMusic();

                    //加载动画
                    Animation operatingAnim =
                            AnimationUtils.loadAnimation(getActivityInstance(), R.anim.img_rotate_animation);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    ivRunning.startAnimation(operatingAnim);
                    ivPlay.setImageResource(R.mipmap.icon_music_pause);
                } else if (manager.getMusicState() == 2) {
                    manager.pauseMusic();
                    // Pausing stops the spin and resets the disc image, as setupPlayerUi does for
                    // a non-playing start.
                    ivRunning.clearAnimation();
                    ivRunning.setImageResource(R.mipmap.icon_music_running);
                    ivPlay.setImageResource(R.mipmap.icon_play);
                }
                break;
        }

    }

    @Override
    public void showMusicList(List<MusicList> musicLists) {
        // Null or empty lists show a placeholder label and leave musicPath unchanged.
        if (musicLists != null && musicLists.size() > 0) {
            // With no current track the first entry is shown and its file path stored, e.g. a
            // track named Rain maps to Rain.mp3 in the download folder.
            if (StringUtils.isEmpty(AudioEngineManager.getCurrentMusicPath())) {
                File file = new File(FileUtil.getDownMusicPath(), musicLists.get(0).getMusicName() + ".mp3");
                tvMusicName.setScrollDirectionRight_LeftText(musicLists.get(0).getMusicName()
                        + " · " +
                        StringUtils.nullToEmpty(musicLists.get(0).getSingerName()));
                musicPath =file.getAbsolutePath();
            } else {
                // Otherwise finds the current track by file path and queues the one after it,
                // wrapping to the start: with three tracks and the current at index 2, index 0 is
                // shown. If no entry matches, label and musicPath stay as they were.
                for (int i = 0; i < musicLists.size(); i++) {
                    File file1 = new File(FileUtil.getDownMusicPath(), musicLists.get(i).getMusicName() + ".mp3");
                    if (AudioEngineManager.getCurrentMusicPath().equals(file1.getAbsolutePath())) {
                        MusicList musicList = null;
                        if (i + 1 < musicLists.size()) {
                            musicList = musicLists.get(i+1);
                        } else {
                            musicList = musicLists.get(0);
                        }
                        if (musicList != null) {
                            // This label uses a plain space between name and singer, unlike the
                            // dot separator used above.
                            tvMusicName.setScrollDirectionRight_LeftText(musicList.getMusicName() + " " + StringUtils.nullToEmpty(musicList.getSingerName()));
                            musicPath = new File(FileUtil.getDownMusicPath(), musicList.getMusicName() + ".mp3").getAbsolutePath();
                            return;
                        }
                    }
                }
            }
        } else {
            tvMusicName.setScrollDirectionRight_LeftText("暂无本地音乐");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLogin(MusicList mainLogin) {
        tvMusicName.setScrollDirectionRight_LeftText(mainLogin.getMusicName() + " " + StringUtils.nullToEmpty(mainLogin.getSingerName()));
        //刷新音乐列表
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                ((LocalMusicLibraryFragment) fragments.get(i)).refreshAdapter();
            } else if (i == 1) {
                ((MusicLibraryFragment) fragments.get(i)).refreshList();
            }
        }

    }

    public void onMusicSelected(MusicList musicList) {
        if (musicList != null) {
            // In play mode the track is saved to prefs, played at once from the download folder,
            // and the bar switches to its playing look.
            if (mode == 0) {
                AppPrefs.saveString(AppConstants2.MUSIC_NAME, musicList.getMusicName());
                AppPrefs.saveString(AppConstants2.SINGER_NAME, musicList.getSingerName());
                tvMusicName.setScrollDirectionRight_LeftText(musicList.getMusicName() + " " + StringUtils.nullToEmpty(musicList.getSingerName()));
                File file = new File(FileUtil.getDownMusicPath(), musicList.getMusicName() + ".mp3");

                // Saving the path lets setupPlayerUi restore it the next time this screen opens.
                AppPrefs.saveString(AppConstants2.MUSIC_PATH, file.getAbsolutePath());
                musicPath = file.getAbsolutePath();
                AudioEngineManager.getInstance().playMusicPath(file.getAbsolutePath());

                //加载动画
                Animation operatingAnim =
                        AnimationUtils.loadAnimation(getActivityInstance(), R.anim.img_rotate_animation);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                ivRunning.startAnimation(operatingAnim);

                ivPlay.setImageResource(R.mipmap.icon_music_pause);
            } else {
                // In selection mode the track goes back as JSON under selectMusicList with result
                // code 3.
                Intent intent = new Intent();
                intent.putExtra("selectMusicList", GsonUtils.toJson(musicList));
                setResult(3, intent);
                finish();

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // headsetReceiver is only set in play mode, so a selecting screen skips unregistering.
        if (headsetReceiver!=null) {
            unregisterReceiver(headsetReceiver);
        }

    }
}
