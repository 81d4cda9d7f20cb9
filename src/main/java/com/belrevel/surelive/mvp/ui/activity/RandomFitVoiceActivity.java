/*
 * Screen where the user records a voice clip against a prompt showing a song title, singer, lyrics
 * and a sentence, plays it back and publishes it. Two tabs switch between the sing and read
 * panels. recordedPath and recordDuration hold the current clip: RecordView callbacks set them,
 * playback and publishing read them, and deletion, new recordings and tab switches clear them.
 * Prompt text arrives through showThesaurus, hideLoading closes the screen with a success toast,
 * and the single MusicPlayer is shared with RecordView and released in onDestroy.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.MusicPlayer;
import com.belrevel.surelive.R;
import com.belrevel.surelive.TextConfirmDialog;
import com.belrevel.surelive.ThesaurusContract;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.entity.staticentity.RandomThesaurus;
import com.belrevel.surelive.mvp.presenter.RecordPresenter;
import com.belrevel.surelive.mvp.ui.view.RecordView;

import java.util.HashMap;
import java.util.Map;

public class RandomFitVoiceActivity extends BaseActivity implements ThesaurusContract.ThesaurusView {

    @BindView(R.id.tv_sing)
    TextView tvSing;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.lineA)
    View lineA;
    @BindView(R.id.lineB)
    View lineB;
    @BindView(R.id.rl_sing)
    RelativeLayout rlSing;
    @BindView(R.id.rl_read)
    RelativeLayout rlRead;
    @BindView(R.id.voice_item)
    View voiceItem;
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @BindView(R.id.record_view)
    RecordView recordView;
    @BindView(R.id.tv_music_name)
    TextView tvMusicName;
    @BindView(R.id.tv_singer)
    TextView tvSinger;
    @BindView(R.id.tv_lyric)
    TextView tvLyric;
    @BindView(R.id.tv_sentence)
    TextView tvSentence;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    /**
     * Created on the first chang call and reused afterwards; cancelled when new prompt text is
     * shown.
     */
    private RotateAnimation rotateAnimation;
    /**
     * Path of the last confirmed recording; null or empty means no clip is ready, which switchTab
     * checks before asking for confirmation.
     */
    private String recordedPath;
    /**
     * Length in seconds reported with the confirmed recording, sent together with the path on
     * publish.
     */
    private long recordDuration;
    /**
     * One player instance shared with recordView and used for playback here, so it is released
     * once, in onDestroy.
     */
    private final MusicPlayer mediaManager = new MusicPlayer();

    /**
     * Delegates to newPresenter so a subclass can supply another RecordPresenter; every cast to
     * RecordPresenter in this class depends on that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // recordView gets the player and listener here, before any recording can start.
        recordView.setMediaManager(mediaManager);
        recordView.setListener(new RecordView.RecordViewListener() {
            @Override
            public void onRecordingStarted() {
                // A new recording discards the previous clip and hides its item, so an unfinished
                // take cannot be played or published.
                recordedPath = null;
                tvVoiceTime.setText("");
                voiceItem.setVisibility(View.GONE);
            }

            @Override
            public void onRecordingStopped() {
            }

            @Override
            public void onRecordingConfirmed(String filePath, Long mTimeSecond) {
                RandomFitVoiceActivity.this.recordedPath = filePath;
                RandomFitVoiceActivity.this.recordDuration = mTimeSecond;
                // Shows the duration with an "s" suffix, so 12 seconds displays as "12s".
                tvVoiceTime.setText(mTimeSecond + "s");
                voiceItem.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads the first prompt when the screen opens.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ((RecordPresenter) presenter).loadThesaurus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    protected RecordPresenter newPresenter() {
        return new RecordPresenter(this);
    }

    /**
     * Tapping the tab that is already active (its panel visible) returns early, so no confirmation
     * dialog or prompt change is triggered.
     */
    @OnClick({R.id.tv_sing, R.id.tv_read})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_sing && rlSing.getVisibility() == View.VISIBLE) {
            return;
        }
        if (view.getId() == R.id.tv_read && rlRead.getVisibility() == View.VISIBLE) {
            return;
        }
        switchTab(view.getId());
    }


    @OnClick(R.id.tv_changA)
    public void chang() {
        ((RecordPresenter) presenter).loadThesaurus();
        // Built once: a full turn about the icon's centre every 1000 ms at constant speed,
        // repeated until cancelled; fillAfter false leaves the icon unrotated when it stops.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(interpolator);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(false);
        }
        ivSwitch.startAnimation(rotateAnimation);
    }


    @OnClick(R.id.iv_back)
    void close() {
        finish();
    }

    /**
     * Publishes whatever path and duration are current, then sends an analytics event with fixed
     * ids and one fixed parameter.
     */
    @OnClick(R.id.btn_publish)
    void publicRecord() {
        ((RecordPresenter) presenter).uploadVoice(recordedPath, recordDuration);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("key1", "4");
        AnalyticsReporter.sendAnalyticsLog("0004", "0004-0001", paramsMap);
    }

    /**
     * Plays the current clip through the shared player.
     */
    @OnClick(R.id.voice_bar)
    void voiceBar() {
        mediaManager.play(recordedPath);
    }


    /**
     * Hides the clip item and clears the path; recordDuration keeps its value until the next
     * confirmed recording replaces it.
     */
    @OnClick(R.id.iv_delete)
    void deleteVoice() {
        voiceItem.setVisibility(View.GONE);
        recordedPath = null;
    }


    // Asks for confirmation first when switching would discard a finished recording.
    private void switchTab(int id) {
        // Confirmation is needed only when a clip exists and its item is visible;
        // TextUtils.isEmpty treats null and "" alike here.
        if (!TextUtils.isEmpty(recordedPath) && voiceItem.getVisibility() == View.VISIBLE) {
            new TextConfirmDialog(this, "已有录制好的语音哦，切换类别将会清除当前语音，是否确认切换", new TextConfirmDialog.OnConfirmListener() {

                @Override
                public void onConfirm() {
                    // The tab changes only from onConfirm, so unless the user confirms, the
                    // current tab and clip stay as they were.
                    applyTab(id);
                }
            }).show();
        } else {
            applyTab(id);
        }
    }

    /**
     * The active tab label gets size 22 bold and the other size 14 normal, and the matching panel
     * and underline are shown; an id other than the two tabs skips both blocks but still runs the
     * reset at the end.
     */
    private void applyTab(int id) {
        if (id == R.id.tv_sing) {
            tvSing.setTextSize(22);
            tvSing.setTypeface(Typeface.DEFAULT_BOLD);
            tvRead.setTextSize(14);
            tvRead.setTypeface(Typeface.DEFAULT);
            rlRead.setVisibility(View.GONE);
            rlSing.setVisibility(View.VISIBLE);
            lineA.setVisibility(View.VISIBLE);
            lineB.setVisibility(View.GONE);
        }

        if (id == R.id.tv_read) {
            tvRead.setTextSize(22);
            tvRead.setTypeface(Typeface.DEFAULT_BOLD);
            tvSing.setTextSize(14);
            tvSing.setTypeface(Typeface.DEFAULT);
            rlSing.setVisibility(View.GONE);
            rlRead.setVisibility(View.VISIBLE);
            lineA.setVisibility(View.GONE);
            lineB.setVisibility(View.VISIBLE);
        }

        ((RecordPresenter) presenter).nextThesaurus();
        // Every switch asks for the next prompt and drops the clip; setting the path to "" makes
        // isEmpty true, so the next switch goes straight through without a dialog.
        voiceItem.setVisibility(View.GONE);
        recordedPath = "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Passes the result on to recordView after the base class has handled it.
        super.onActivityResult(requestCode, resultCode, data);
        recordView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaManager.release();
    }

    /**
     * Shows a success toast and closes the screen.
     */
    @Override
    public void hideLoading() {
        ToastUtil.showToastAsync("发布成功");
        finish();
    }

    @Override
    public void showThesaurus(RandomThesaurus thesaurus) {
        // Wraps the song name in 《 》 and prefixes the singer with "- ", so a song "X" by "Y" shows
        // as 《X》 and "- Y".
        tvMusicName.setText("《" + thesaurus.getSongname() + "》");
        tvSinger.setText("- " + thesaurus.getSinger());
        tvLyric.setText(thesaurus.getLyrics());
        tvSentence.setText(thesaurus.getStatement());
        // Stops the spin started by chang; the null check covers prompts shown before chang was
        // ever tapped.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }
}
