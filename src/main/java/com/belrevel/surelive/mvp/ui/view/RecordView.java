/*
 * Recording panel that takes one voice clip at a time through a five-state machine held in
 * recordState. The first tap on the record button starts recording, the next tap stops it, and
 * later taps start or pause a preview of the clip. Background music picked in the music library
 * screen plays through the shared MusicPlayer. If that music is still playing when a take stops,
 * the matching part of the track is clipped and mixed with the voice on an IO thread, and
 * audioPath then points to the mixed file. Before any tap the host must call setMediaManager and
 * setListener, and it must pass activity results to onActivityResult.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.surelive.AudioClipper;
import com.belrevel.surelive.AudioMixer;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.DialogUtil;
import com.belrevel.surelive.FileUtil;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.MusicPlayer;
import com.belrevel.surelive.PermissionGroups;
import com.belrevel.surelive.PermissionRequester;
import com.belrevel.surelive.R;
import com.belrevel.surelive.Recorder;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.VoiceTimingDialog;
import com.belrevel.surelive.mvp.model.entity.staticentity.MusicList;
import com.belrevel.surelive.mvp.ui.activity.MusicLibraryActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class RecordView extends LinearLayout implements View.OnClickListener, VoiceTimingDialog.OnVoiceTimeListener {
    /**
     * Shown while a take is being recorded; the value returned by its playEnterAnimation is used
     * as the take length in seconds, and its time-limit callback ends the take.
     */
    private VoiceTimingDialog recordDialog;
    /**
     * A single player serves both the background music and the preview of the take, and its
     * isPlaying result decides whether a take is mixed.
     */
    private MusicPlayer mediaManager;
    public final int musicRequestCode = 3;          //选择音乐的请求码
    /**
     * Only handleRecordClick routes taps by this value; the plain literals 0 to 4 used in other
     * methods match the constants below.
     */
    private int recordState = RECORD_STATUS_INIT;   //0:初始状态 1录音中 2试听中 3试听播放中 4试听停止播放中
    private final static int RECORD_STATUS_INIT = 0;
    private final static int RECORD_STATUS_RECORDING = 1;
    private final static int RECORD_STATUS_LISTEN = 2;
    private final static int RECORD_STATUS_LISTEN_PLAYING = 3;
    private final static int RECORD_STATUS_LISTEN_STOP_PLAYING = 4;
    /**
     * Owns the voice file path; after a mix, its path is replaced with the mixed file.
     */
    private Recorder recorder = new Recorder();
    /**
     * Set only when a take of 5 seconds or more ends; it holds the raw recording until
     * onMixFinished swaps in the mixed file.
     */
    private String audioPath;//录音文件
    private String selectedMusicPath;//在线歌曲存储路径
    private long recordSeconds;//录音文件时长
    /**
     * Set only if music is playing when recording starts; otherwise it keeps its earlier value.
     * For example, positions 12000 at start and 42000 at stop clip the track between 12000 and
     * 42000.
     */
    private int musicStartOffset = 0;//音乐开始伴奏
    private int musicEndOffset = 0;//音乐结束伴奏时间
    private PermissionRequester permissionHelper;
    private ImageView cancelButton;
    private ImageView recordButton;
    private ImageView doneButton;
    private ImageView playMusicButton;
    private ImageView chooseMusicButton;
    private TextView statusText;
    private TextView musicInfoText;
    private TextView secondsText;
    private RecordViewListener listener;

    public RecordView(Context context) {
        super(context);
        initViews();
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setMediaManager(MusicPlayer mediaManager) {
        this.mediaManager = mediaManager;
    }

    /**
     * Every button shares this view as its click listener, and one dialog is created here and
     * reused for every take.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_record_view, this);
        cancelButton = findViewById(R.id.iv_cancel);
        cancelButton.setOnClickListener(this);
        recordButton = findViewById(R.id.iv_record);
        recordButton.setOnClickListener(this);
        doneButton = findViewById(R.id.iv_done);
        doneButton.setOnClickListener(this);
        statusText = findViewById(R.id.tv_status);
        musicInfoText = findViewById(R.id.tv_music_info);
        secondsText = findViewById(R.id.tv_seconds);
        playMusicButton = findViewById(R.id.iv_play_music);
        playMusicButton.setOnClickListener(this);
        chooseMusicButton = findViewById(R.id.iv_choose_music);
        chooseMusicButton.setOnClickListener(this);
        recordDialog = new VoiceTimingDialog(getContext(), this);
    }

    public void setListener(RecordViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                resetRecording();
                break;
            case R.id.iv_record:
                Logger.e("停止录音");
                handleRecordClick();
                break;
            case R.id.iv_done:
                confirmRecording();
                break;
            case R.id.iv_play_music:
                // Both music buttons do nothing during a take, so neither the track nor the
                // offsets can change in the middle of recording.
                if (recordState == RECORD_STATUS_RECORDING) {
                    return;
                }
                togglePlayMusic();
                break;
            case R.id.iv_choose_music:
                if (recordState == RECORD_STATUS_RECORDING) {
                    return;
                }
                Intent intent = new Intent(getContext(), MusicLibraryActivity.class);
                intent.putExtra("selectMusic", 1);
                ((BaseActivity) getContext()).startActivityForResult(intent, musicRequestCode);
                break;
        }
    }

    /**
     * Routes a record-button tap by state: INIT starts a take, RECORDING stops it, LISTEN and
     * LISTEN_STOP_PLAYING play the preview, and LISTEN_PLAYING pauses it.
     */
    private void handleRecordClick() {
        switch (recordState) {
            case RECORD_STATUS_INIT:
                if (requestRecordPermission()) {
                    startRecording();
                }
                break;
            case RECORD_STATUS_RECORDING:
                stopRecording();
                break;
            case RECORD_STATUS_LISTEN:
                playRecording();
                break;
            case RECORD_STATUS_LISTEN_PLAYING:
                stopPreview();
                break;
            case RECORD_STATUS_LISTEN_STOP_PLAYING:
                playRecording();
                break;
        }
    }

    /**
     * The helper is created on first use and needs an Activity context; if this returns false,
     * state stays INIT and the next tap checks again.
     */
    private boolean requestRecordPermission() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester((Activity) getContext());
        }
        return permissionHelper.ensurePermissions(PermissionGroups.RECORD_AUDIO);
    }

    /**
     * Starting position of the music is taken before recording begins, and only when music is
     * already playing.
     */
    private void startRecording() {
        listener.onRecordingStarted();
        recordState = 1;
        secondsText.setText("");
        updateUi();
        if (mediaManager.isPlaying()) {
            musicStartOffset = mediaManager.getPosition();
        }
        recorder.startRecord();
        recordDialog.show();
    }

    private void stopRecording() {
        listener.onRecordingStopped();
        // The dialog must be dismissed in both branches, so it is closed before the length check.
        recordSeconds = recordDialog.playEnterAnimation();
        Logger.e("        timeEnd180 ---11");
        recordDialog.dismiss();
        Logger.e("        timeEnd180 ---22");
        // Takes shorter than 5 seconds are rejected. The recorder is stopped and the state returns
        // to INIT, and audioPath keeps its previous value.
        if (recordSeconds < 5) {
            recorder.stopRecord();
            ToastUtil.showToastAsync("录音时间少于5s");
            recordState = 0;
            updateUi();
        } else {
            Logger.e("        timeEnd180 ---33");
            secondsText.setText(recordSeconds + "s");
            recordState = 2;
            updateUi();
            recorder.stopRecord();
            // Mixing happens only if the music is still playing; stopping it right after reading
            // the position fixes the end offset.
            if (mediaManager.isPlaying()) {
                musicEndOffset = mediaManager.getPosition();
                mediaManager.stop();
                generateMix();
            }
            // generateMix works in the background, so this first stores the raw recording, and
            // onMixFinished overwrites it later.
            audioPath = recorder.getRecordFilePath();
        }
    }

    /**
     * Reached from both LISTEN and LISTEN_STOP_PLAYING; it plays audioPath again through the
     * shared player.
     */
    private void playRecording() {
        playAudio(audioPath);
        recordState = 3;
        updateUi();
    }

    private void stopPreview() {
        recordState = 4;
        updateUi();
        // Pausing here, unlike the stop in stopAllAudio, leaves the player paused on the preview.
        mediaManager.pause();
    }

    /**
     * cancelRecord discards the take, and the UI is reset inline with the same values as updateUi
     * case 0; audioPath and recordSeconds keep their old values.
     */
    private void resetRecording() {
        recordState = RECORD_STATUS_INIT;
        stopAllAudio();
        recorder.cancelRecord();
        recordButton.setImageResource(R.mipmap.sound_recording);
        statusText.setText("点击录音");
        secondsText.setText("");
        cancelButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
    }

    /**
     * The listener gets the mixed file only if onMixFinished has already run; otherwise it gets
     * the raw recording, and recordSeconds is boxed to Long.
     */
    private void confirmRecording() {
        recordState = RECORD_STATUS_INIT;
        updateUi();
        stopAllAudio();
        listener.onRecordingConfirmed(audioPath, recordSeconds);
    }

    /**
     * Plays the track most recently chosen in onActivityResult and swaps the icon to show whether
     * a tap will play or stop it.
     */
    private void togglePlayMusic() {
        if (mediaManager.isPlaying()) {
            mediaManager.stop();
            playMusicButton.setImageResource(R.mipmap.play);
        } else {
            mediaManager.play(selectedMusicPath);
            playMusicButton.setImageResource(R.mipmap.small_music_stop);
        }
    }

    /**
     * Case 0 also clears the seconds label, so nothing is shown after a rejected take; cases 3 and
     * 4 only swap the record icon.
     */
    private void updateUi() {
        Logger.e("timeEnd ---55--" + recordState);
        switch (recordState) {
            case 0:
                statusText.setText("点击录音");
                secondsText.setText("");
                recordButton.setImageResource(R.mipmap.sound_recording);
                cancelButton.setVisibility(View.GONE);
                doneButton.setVisibility(View.GONE);
                break;
            case 1:
                statusText.setText("停止录音");
                recordButton.setImageResource(R.mipmap.voice_stop);
                break;
            case 2:
                statusText.setText("试听");
                recordButton.setImageResource(R.mipmap.voice_play);
                cancelButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                recordButton.setImageResource(R.mipmap.voice_stop);
                break;
            case 4:
                recordButton.setImageResource(R.mipmap.voice_play);
                break;
        }
    }

    private void playAudio(String audioPath) {
        mediaManager.play(audioPath);
    }

    /**
     * Used by cancel and confirm: it stops any playback and releases the recorder.
     */
    private void stopAllAudio() {
        mediaManager.stop();
        if (recorder != null) {
            recorder.release();
        }
    }

    //停止录音时正在播放背景音乐 则先进行生成
    private void generateMix() {
        // The tip stays on screen until onMixFinished hides it.
        DialogUtil.showTip(getContext(), "录音生成中");
        mixRecording(recorder.getRecordFilePath(), selectedMusicPath, musicStartOffset, musicEndOffset);
    }

    /**
     * On an IO thread this clips the music between startTime and endEndTime, mixes the clip with
     * the voice file, and passes the mixed file to onMixFinished. File names include the current
     * time so each run writes new files.
     */
    public void mixRecording(String voiceFile, String selectedMusicPath, int startTime, int endEndTime) {
        Observable.just("1")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        File cutFile = new File(FileUtil.getDownMusicPath(), System.currentTimeMillis() + "1" + ".mp3");
                        //裁剪伴奏
                        AudioClipper.extractAudioSegment(selectedMusicPath, cutFile.getAbsolutePath(),
                                startTime, endEndTime);
                        //伴奏和录音合并生成最终的录音
                        String outputPath = FileUtil.getDownMusicCachePath() + "/mix" + System.currentTimeMillis() + "1" + ".mp3";
                        // The voice file goes in as the first input and the clipped track as the
                        // second.
                        new AudioMixer().mix(outputPath, voiceFile, cutFile.getAbsolutePath());
                        return new File(outputPath);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<File>() {
                    @Override
                    public void onResult(File audioFile) {
                        onMixFinished(audioFile);
                    }
                });
    }

    /**
     * A null file still hides the tip but leaves both paths unchanged; otherwise the recorder's
     * path is also updated, so later reads return the mixed file.
     */
    public void onMixFinished(File audioFile) {
        DialogUtil.hideTip();
        if (audioFile != null) {
            audioPath = audioFile.getAbsolutePath();
            recorder.setRecordFilePath(audioPath);
        }
    }

    /**
     * Handles only musicRequestCode with data present, and expects the track to be already saved
     * as its name plus .mp3 in the download music folder. Stopping the player means the next
     * toggle plays the new track.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == musicRequestCode && data != null) {
            MusicList musicList = GsonUtils.fromJson(data.getStringExtra("selectMusicList"), MusicList.class);
            File localFile = new File(FileUtil.getDownMusicPath(), musicList.getMusicName() + ".mp3");
            musicInfoText.setText(musicList.getMusicName() + " · " + StringUtils.nullToEmpty(musicList.getSingerName()));
            mediaManager.stop();
            selectedMusicPath = localFile.getAbsolutePath();//音乐路径
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes the timing dialog if it is open, but still passes the key on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (recordDialog != null && recordDialog.isShowing()) {
                recordDialog.dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onTimeLimitReached(long currentTimeMs) {
        handleRecordClick();
    }

    /**
     * Implemented by the host; onRecordingConfirmed gets the final file path and the length in
     * seconds.
     */
    public interface RecordViewListener {
        void onRecordingStarted();

        void onRecordingStopped();

        void onRecordingConfirmed(String filePath, Long seconds);
    }
}
