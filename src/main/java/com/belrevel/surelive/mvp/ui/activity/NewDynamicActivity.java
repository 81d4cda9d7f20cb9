/*
 * Screen for writing and publishing a post made of up to 120 characters of text plus one kind of
 * attachment: up to nine pictures, one recorded voice clip or one video. currentSourceType works
 * out the attachment kind each time it is needed from the grid data, voicePath and videoPath.
 * Picking a different kind goes through a confirmation dialog and switchSource, which clears every
 * attachment first. Media comes back through onActivityResult from the picture selector, the
 * recording screen, the video editor and the system camera, told apart by request code. While the
 * recorder runs, the recording flag locks the text box and makes most click handlers return early,
 * and submitPublish picks the presenter call that matches the attachment kind.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZTextureView;

import com.lansosdk.videoeditor.LanSoEditor;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.pictureselector.PictureSelector;
import com.belrevel.common.pictureselector.config.PictureMimeType;
import com.belrevel.common.pictureselector.config.PictureSelectionConfig;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.common.pictureselector.tools.PictureFileUtils;
import com.belrevel.recorded.activity.RecordedActivity;
import com.belrevel.surelive.App;
import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.app.chat.emoji.IEmoticonSelectedListener;
import com.belrevel.surelive.app.view.EmojiView;
import com.belrevel.surelive.app.widget.AutoNextLineLinearLayout;
import com.belrevel.surelive.MusicPlayer;
import com.belrevel.surelive.PermissionGroups;
import com.belrevel.surelive.PermissionRequester;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.WordCountWatcher;
import com.belrevel.surelive.UserProfile;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.TopicContract;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.PoiSearchDialog;
import com.belrevel.surelive.MessageDialog;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;
import com.belrevel.surelive.mvp.presenter.NewDynamicPresenter;
import com.belrevel.surelive.mvp.ui.adapter.PublishDynamicAdapter;
import com.belrevel.surelive.mvp.ui.view.RecordView;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the emoji panel listener and the location picker callback;
 * presenter is cast to NewDynamicPresenter at each presenter call.
 */
public class NewDynamicActivity extends BaseActivity implements IEmoticonSelectedListener, TopicContract.TopicView, PoiSearchDialog.PoiSelectListener {

    /**
     * Column count of the picture grid; the grid never holds more than nine entries, so it fills
     * at most three rows.
     */
    public static final int SPAN_COUNT = 3;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;

    @BindView(R.id.emoji_view)
    EmojiView emojiView;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.iv_delete_location)
    ImageView ivDeleteLocation;
    @BindView(R.id.record_view)
    RecordView recordView;
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @BindView(R.id.ll_voice_layout)
    LinearLayout llVoiceLayout;
    @BindView(R.id.textureView)
    JZTextureView textureView;
    /**
     * Shown while the record panel is open and hidden once a video is loaded; hidePanels brings
     * the picture grid back whenever this view is not GONE.
     */
    @BindView(R.id.videoShut)
    View videoShut;
    /**
     * Preview player for the chosen video; playVideo creates it and onDeleteVideo or onDestroy
     * releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set only in the prepared callback, so onResume never starts a player that is still
     * preparing.
     */
    private boolean videoPrepared;
    /**
     * A non-empty value marks video as the attachment in currentSourceType, but only when the grid
     * holds no real pictures and no voice clip is set.
     */
    private String videoPath;
    /**
     * Set only when a recording is confirmed and cleared when a new recording starts or the clip
     * is deleted.
     */
    private String voicePath;
    private long voiceDuration;
    private UserProfile location;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.voice_item)
    View voiceItem;
    @BindView(R.id.tv_topic_content)
    TextView tvTopicContent;
    @BindView(R.id.auto_next_ll)
    AutoNextLineLinearLayout autoNextLineLinearLayout;
    private PermissionRequester permissionChecker;
    private PublishDynamicAdapter adapter;
    private PoiSearchDialog locationDialog;
    protected PictureSelectionConfig pictureConfig;
    /**
     * Output file given to the system camera intent, read back when request 909 returns.
     */
    private String capturePath;
    /**
     * Attachment kinds returned by currentSourceType; any value above TYPE_EMPTY means something
     * is attached.
     */
    private final int TYPE_EMPTY = 0, TYPE_IMAGE = 1, TYPE_VOICE = 2, TYPE_VIDEO = 3;
    private final int REQUEST_RECORD_VIDEO = 200;
    private final int REQUEST_EDIT_VIDEO = 201;
    private List<TopicConfig> topics = new ArrayList<>();
    private String topicTitle = "";
    private String topicId = "";
    private MusicPlayer voiceManager = new MusicPlayer();
    private boolean recording = false;
    /**
     * Set from showStatus; decides whether the gallery offers videos or only images.
     */
    private boolean videoEnabled = false;
    private int source;
    /**
     * Also reused as the request code when MoreTopicActivity is opened from a topic chip.
     */
    public static final int SOURCE_TOPIC = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_dynamic;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AudioEngineManager.pauseRoomVoice();
        // When opened from a topic, the topic is preset from the intent extras and initData skips
        // loading the topic list.
        source = getIntent().getIntExtra("source", 0);
        if (source == SOURCE_TOPIC) {
            topicId = getIntent().getStringExtra("topic_id");
            topicTitle = getIntent().getStringExtra("topic_title");
            tvTopicContent.setVisibility(View.VISIBLE);
            tvTopicContent.setText("#" + topicTitle + "#");
            ((NewDynamicPresenter) presenter).setTopic(topicId);
        }
        permissionChecker = new PermissionRequester(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        adapter = new PublishDynamicAdapter(this);
        recyclerView.setAdapter(adapter);

        // The recorder shares voiceManager with the playback started in voiceBar and stopped in
        // onDeleteVoice.
        recordView.setMediaManager(voiceManager);
        recordView.setListener(new RecordView.RecordViewListener() {
            @Override
            public void onRecordingStarted() {
                // Starting a new recording drops any earlier clip and hides its bar, and the text
                // box stays locked until onRecordingStopped.
                voicePath = null;
                llVoiceLayout.setVisibility(View.GONE);
                recording = true;
                etContent.setFocusable(false);
                etContent.setFocusableInTouchMode(false);
                etContent.setClickable(false);
            }

            @Override
            public void onRecordingStopped() {
                recording = false;
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.setClickable(true);
            }

            @Override
            public void onRecordingConfirmed(String voicePath, Long voiceDuration) {
                // Only a confirmed recording becomes the attachment; a duration of 12 shows as
                // "12s" in the voice bar.
                NewDynamicActivity.this.voicePath = voicePath;
                NewDynamicActivity.this.voiceDuration = voiceDuration;
                tvVoiceTime.setText(voiceDuration + "s");
                llVoiceLayout.setVisibility(View.VISIBLE);
            }
        });

        // The watcher caps the text at 120; the label is set by hand because a TextWatcher only
        // runs on changes.
        etContent.addTextChangedListener(new WordCountWatcher(tvWordCount, 120));
        tvWordCount.setText(MessageFormat.format("{0}/120", 0));
        // The video editor SDK is set up here and given a fixed folder on external storage for its
        // files.
        LanSoEditor.initSDK(this, null);
        LanSongFileUtil.setFileDir("/sdcard/sureLive/video/");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Seeds the grid with the add tile before anything else reads the adapter data.
        showImageList();
        ((NewDynamicPresenter) presenter).checkVideoWhitelist();
        if (source != SOURCE_TOPIC)
            ((NewDynamicPresenter) presenter).loadTopics();
    }

    @Override
    public void initListener() {
        // Focusing or tapping the text box closes the emoji and record panels.
        etContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                hidePanels();
            }
        });

        etContent.setOnClickListener(v -> hidePanels());

        // A tap on any grid cell opens the gallery with the current pictures preselected.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openGallery();
        });

        // After a picture is removed, an add tile is appended if none remains; nine pictures with
        // no add tile, minus one, become eight pictures plus the add tile.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            this.adapter.remove(position);
            List<LocalMedia> images = this.adapter.getData();
            int size = images.size();
            boolean hasAddImage = false;
            for (int i = 0; i < size; i++) {
                if (images.get(i).getPicType() == 1) {
                    hasAddImage = true;
                }
            }

            if (!hasAddImage) {
                LocalMedia media = new LocalMedia();
                media.setResource(R.mipmap.icon_add);
                images.add(media);
            }
            this.adapter.setNewData(images);
        });
    }

    @OnClick(R.id.iv_back)
    protected void onBack(){
        if(recording)
            return;
        finish();
    }

    @OnClick(R.id.btn_publish)
    protected void onPublish(){
        if(recording)
            return;
        hideProgress();
        String word = etContent.getText().toString();
        // Empty text goes straight to submitPublish; non-empty text is handed to the presenter's
        // sensitive-word check, and hideLoading is the view method that runs submitPublish.
        if (TextUtils.isEmpty(word)) {
            submitPublish();
        } else {
            ((NewDynamicPresenter) presenter).checkSensitiveWords(word);
        }

    }

    @OnClick(R.id.ll_location)
    protected void onLocation(){
        if(recording)
            return;
        // The location dialog is only opened when the permission check passes, and it is created
        // once and reused.
        if (permissionChecker.ensurePermissions(PermissionGroups.LOCATION)) {
            if (locationDialog == null) {
                locationDialog = new PoiSearchDialog(this, this);
            }
            locationDialog.show();
        }
    }

    @OnClick(R.id.tv_topic)
    protected void onTopic(){
        if(recording)
            return;
        // The topic button toggles; selecting it hides the keyboard and rebuilds the chips from
        // the current topics list.
        tvTopic.setSelected(!tvTopic.isSelected());
        if (tvTopic.isSelected()) {
            MiscUtils.hideKeyboardFromActivity(NewDynamicActivity.this);
            autoNextLineLinearLayout.setVisibility(View.VISIBLE);
            tvTopic.setTextColor(getResources().getColor(R.color.color_601feb));
            buildTopicViews();
        } else {
            autoNextLineLinearLayout.setVisibility(View.GONE);
            tvTopic.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    private void openGallery() {
        if (permissionChecker.ensurePermissions(PermissionGroups.PHONE_STATE_CHECK)) {
            // Works on a copy of the grid data and drops the picType 1 entry, which this class
            // treats as the add tile, so only real media are passed as the preselection.
            List<LocalMedia> list = new ArrayList<>(adapter.getData());
            int len = list.size();
            for (int i = 0; i < len; i++) {
                if (list.get(i).getPicType() == 1) {
                    list.remove(i);
                }
            }
            // The result comes back to onActivityResult under request code 188, with at most nine
            // items.
            PictureSelector.create(NewDynamicActivity.this)
                    .openGallery(videoEnabled ? PictureMimeType.ofAll() : PictureMimeType.ofImage())
                    .maxSelectNum(9)// 最大图片选择数量 int
                    .previewImage(true)// 是否可预览图片 true or false
                    .isGif(true)
                    .selectionMedia(list)
                    .isCamera(true)// 是否显示拍照按钮 ture or false
                    .enableCrop(false)// 是否裁剪 true or false
                    .forResult(188);
            // Both panels are closed once the gallery has been launched.
            hideEmojiPanel();
            hideRecordPanel();
        }
    }

    protected NewDynamicPresenter newPresenter() {
        return new NewDynamicPresenter(this);
    }

    private void doNothingFirst() {
    }

    private void doNothingSecond() {
    }

    @OnClick(R.id.iv_delete_video)
    protected void onDeleteVideo() {
        // Clearing videoPath removes video from currentSourceType; switchSource also calls this to
        // clear a video.
        videoPath = null;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Brings the picture grid back, adding the add tile if the grid is empty.
        showImageList();
    }

    private void clearImages() {
        // Empties the adapter's list in place and hides the grid; switchSource restores the add
        // tile afterwards through onDeleteVoice.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.GONE);
    }

    @OnClick(R.id.voice_item)
    protected void voiceBar(){
        if(recording)
            return;
        voiceManager.play(voicePath);
    }

    @OnClick(R.id.iv_delete_voice)
    protected void onDeleteVoice(){
        if(recording)
            return;
        // The grid is restored only when the recorder panel is closed, so deleting a clip while
        // recording a new one keeps the panel in view.
        voiceManager.stop();
        voicePath = null;
        if (recordView.getVisibility() != View.VISIBLE) {
            ivVoice.setImageResource(R.mipmap.dynamic_talking);
            showImageList();
        }
        llVoiceLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.videoLayout)
    protected void onVideoLayout(){
        // Opens the full-screen player in edit mode; a RESULT_OK from it clears all attachments
        // through switchSource(-1).
        if (!TextUtils.isEmpty(videoPath)) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "edit");
            bundle.putString("video", videoPath);
            Intent intent = new Intent(this, FullVideoActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_EDIT_VIDEO);
        }
    }

    @OnClick(R.id.iv_emoji)
    protected void onEmoji() {
        if (recording)
            return;
        // Toggles the emoji panel, and closes the record panel while a recorded clip's bar is
        // shown.
        if (emojiView.getVisibility() == View.VISIBLE) {
            hideEmojiPanel();
        } else {
            showEmojiPanel();
        }
        if (llVoiceLayout.getVisibility() == View.VISIBLE) {
            hideRecordPanel();
        }
    }

    @OnClick(R.id.iv_voice)
    protected void onVoice() {
        if (recording)
            return;
        // With a clip already recorded the panel reopens directly; with any other attachment the
        // user must confirm the replacement first.
        if (llVoiceLayout.getVisibility() == View.VISIBLE) {
            showRecordPanel();
        } else if (currentSourceType() > TYPE_EMPTY) {
            confirmSourceSwitch(TYPE_VOICE);
        } else {
            showRecordPanel();
        }
    }

    @OnClick(R.id.iv_video)
    protected void onVideo() {
        if (recording)
            return;
        // The camera, audio and storage permissions must pass before either recording or asking to
        // replace the current attachment.
        if (permissionChecker.ensurePermissions(PermissionGroups.AUDIO_CAMERA_STORAGE)) {
            if (currentSourceType() > TYPE_EMPTY) {
                confirmSourceSwitch(TYPE_VIDEO);
            } else {
                Intent intent = new Intent(this, RecordedActivity.class);
                startActivityForResult(intent, REQUEST_RECORD_VIDEO);
                hideEmojiPanel();
                hideRecordPanel();
            }
        }
    }


    private void hidePanels() {
        if (recording)
            return;
        hideEmojiPanel();
        hideRecordPanel();
        // videoShut still showing means the record panel replaced the grid, so the grid comes
        // back.
        if (videoShut.getVisibility() != View.GONE) {
            showImageList();
        }
    }

    private int currentSourceType() {
        // Checks in a fixed priority: any grid item whose picType is not 1 makes it TYPE_IMAGE,
        // then a voice path, then a video path. A grid with only the add tile plus a voice path
        // gives TYPE_VOICE.
        List<LocalMedia> list = adapter.getData();
        int len = list.size();
        for (int i = 0; i < len; i++) {
            if (list.get(i).getPicType() != 1) {
                return TYPE_IMAGE;
            }
        }
        if (!TextUtils.isEmpty(voicePath)) {
            Logger.e("录音2");
            return TYPE_VOICE;
        }

        if (!TextUtils.isEmpty(videoPath)) {
            return TYPE_VIDEO;
        }
        return TYPE_EMPTY;
    }

    private void showEmojiPanel() {
        // The keyboard is hidden and the recorder closed at once, but the emoji panel appears 50
        // ms later through a posted Runnable.
        MiscUtils.hideKeyboardFromActivity(this);
        if (recordView.getVisibility() == View.VISIBLE) {
            recordView.setVisibility(View.GONE);
        }
        emojiView.postDelayed(new Runnable() {
            @Override
            public void run() {
                emojiView.setVisibility(View.VISIBLE);
                // The listener is attached when the panel first appears, so emoji picks reach
                // onEmojiSelected only after that.
                emojiView.setEmoticonSelectedListener(NewDynamicActivity.this);
            }
        }, 50);
    }

    private void hideEmojiPanel() {
        emojiView.setVisibility(View.GONE);
    }

    private void showRecordPanel() {
        // The recorder is shown 50 ms later through a posted Runnable; the grid is hidden and
        // videoShut shown, which hidePanels later uses as the cue to bring the grid back.
        ivVoice.setImageResource(R.mipmap.publish_voice_selected);
        if (emojiView.getVisibility() == View.VISIBLE) {
            hideEmojiPanel();
        }
        MiscUtils.hideKeyboardFromActivity(this);
        recordView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recordView.setVisibility(View.VISIBLE);
            }
        }, 50);

        recyclerView.setVisibility(View.GONE);
        videoShut.setVisibility(View.VISIBLE);
    }

    private void hideRecordPanel() {
        recordView.setVisibility(View.GONE);
        // The voice icon is reset only when no recorded clip's bar is shown.
        if (llVoiceLayout.getVisibility() == View.GONE)
            ivVoice.setImageResource(R.mipmap.dynamic_talking);
    }

    private void hideVideoShut() {
        videoShut.setVisibility(View.GONE);
    }

    private void hideRecyclerView() {
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Stickers are ignored; only emoji change the text.
     */
    @Override
    public void onStickerSelected(String code, String v) {
    }

    @Override
    public void onEmojiSelected(String emoji) {
        Editable editable = etContent.getText();
        // The delete entry sends a backspace key event, so it removes one character before the
        // cursor like the keyboard would.
        if (emoji.equals("/DEL")) {
            etContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            // Replaces the current selection with the emoji, or inserts at the cursor when nothing
            // is selected; with "abc" and the cursor at 1 the emoji lands between "a" and "b".
            int start = etContent.getSelectionStart();
            int end = etContent.getSelectionEnd();
            if (start < 0) {
                start = 0;
            }
            editable.replace(start, start >= 0 ? end : 0, emoji);
        }
    }

    private void playVideo(String videoPath) {
        try {
            // A new looping player is built for each call and prepared asynchronously; any
            // exception during setup is only printed.
            videoPrepared = false;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(videoPath);
            Surface surface = new Surface(textureView.getSurfaceTexture());
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoPrepared = true;
                    mp.start();
                    // The view keeps its width and takes the video's aspect ratio: a 720x1280
                    // video gives r 0.5625, so a 1080-pixel-wide view gets a height of 1920.
                    float r = mp.getVideoWidth() * 1.0f / mp.getVideoHeight();
                    int w = textureView.getWidth();
                    ViewGroup.LayoutParams params = textureView.getLayoutParams();
                    params.height = (int) (w / r);
                    textureView.setLayoutParams(params);
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showImageList() {
        // Makes the grid visible, and when it is empty fills it with a single add tile.
        if (adapter.getData().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            List<LocalMedia> list = new ArrayList<>();
            LocalMedia media = new LocalMedia();
            media.setResource(R.mipmap.icon_add);
            list.add(media);
            adapter.setNewData(list);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void switchSource(int type) {
        // The order of steps matters: the recorder is hidden before onDeleteVoice so that its
        // showImageList call puts the add tile back into the grid clearClear just emptied.
        showImageList();
        onDeleteVideo();
        clearImages();
        recordView.setVisibility(View.GONE);
        onDeleteVoice();
        // After clearing, the matching action for the new kind starts; any other type, such as -1
        // after video editing, just leaves the empty grid.
        switch (type) {
            case TYPE_IMAGE: {
                openGallery();
                break;
            }
            case TYPE_VOICE: {
                onVoice();
                break;
            }
            case TYPE_VIDEO: {
                onVideo();
                break;
            }
            default:
                showImageList();
                break;

        }
    }

    private void submitPublish() {
        String word = etContent.getText().toString();
        // The attachment kind decides which presenter call publishes the text; with no attachment
        // only the text is sent.
        switch (currentSourceType()) {
            case TYPE_EMPTY:
                ((NewDynamicPresenter) presenter).publishMoment(word);
                break;
            case TYPE_IMAGE:
                ((NewDynamicPresenter) presenter).uploadImages(word, adapter.getData());
                break;
            case TYPE_VOICE:
                ((NewDynamicPresenter) presenter).uploadVoice(word, voicePath, voiceDuration);
                break;
            case TYPE_VIDEO:
                ((NewDynamicPresenter) presenter).publishVideo(word, videoPath);
                // The publish button is disabled after a video publish is started, so it cannot be
                // pressed again on this screen.
                btnPublish.setEnabled(false);
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Runs submitPublish whenever this view callback is called.
        submitPublish();
    }

    @Override
    public void showTopics(List<TopicConfig> topics) {
        // Keeps the given list and appends an extra entry; buildTopicViews treats the last entry
        // as the link to the full topic list.
        this.topics = topics;
        TopicConfig config = new TopicConfig();
        config.setContent("更多");
        this.topics.add(config);
    }

    @Override
    public void onFinish() {
        showProgress();
        ToastUtil.showToastAsync("发布成功");
        App.publish = true;
        finish();
    }

    @Override
    public void showStatus(Boolean ok) {
        // The same flag shows the video button and lets the gallery offer videos.
        videoEnabled = ok;
        ivVideo.setVisibility(ok ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("ResourceType")
    private void buildTopicViews() {
        // Rebuilds every chip from scratch on each open, so changes to topics show up the next
        // time the row is opened.
        autoNextLineLinearLayout.removeAllViews();
        for (int i = 0; i < topics.size(); i++) {

            RelativeLayout relativeLayout = new RelativeLayout(this);
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            relativeLayout.setLayoutParams(linearLayout);

            TopicConfig config = topics.get(i);
            TextView textView = new TextView(this);
            // Every chip gets the same fixed id; it is only used inside its own RelativeLayout
            // wrapper.
            textView.setId(1000);
            textView.setText("#" + config.getContent() + "#");
            textView.setBackgroundResource(R.drawable.bg_common_gray_shape_r20);
            textView.setSelected(false);
            textView.setPadding(20, 8, 20, 8);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14);
            textView.setTextColor(ContextCompat.getColor(this, R.color.txt_common));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 10, 0, 0);
            textView.setLayoutParams(lp);
            relativeLayout.addView(textView);
            autoNextLineLinearLayout.addView(relativeLayout);
            int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
                @Override
                public void onClick(View v) {
                    // The last chip, the appended entry, opens MoreTopicActivity with the current
                    // topic id; any other chip applies its topic directly.
                    if (finalI == topics.size() - 1) {
                        Intent intent = new Intent(NewDynamicActivity.this, MoreTopicActivity.class);
                        intent.putExtra("selected_topic_id", topicId);
                        startActivityForResult(intent, SOURCE_TOPIC);
                    } else {
                        topicTitle = topics.get(finalI).getContent();
                        topicId = topics.get(finalI).getTopicid();
                        ((NewDynamicPresenter) presenter).setTopic(topicId);
                        tvTopicContent.setVisibility(View.VISIBLE);
                        tvTopicContent.setText("#" + topicTitle + "#");
                    }
                    // After a chip is clicked the keyboard is shown, the record panel closed and
                    // the topic row collapsed.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etContent, 0);
                    hideRecordPanel();
                    tvTopic.setSelected(false);
                    autoNextLineLinearLayout.setVisibility(View.GONE);
                    tvTopic.setTextColor(getResources().getColor(R.color.color_601feb));

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The recorder gets every result first, whatever the request code.
        recordView.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == REQUEST_RECORD_VIDEO) {
                int type = data.getIntExtra("result_data_type", 1);
                // Type 1 is a recorded video: it replaces the grid and starts the looping preview.
                if (type == 1) {
                    videoPath = data.getStringExtra("intent_path");
                    Logger.e("视频地址: " + videoPath);
                    hideVideoShut();
                    hideRecyclerView();
                    playVideo(videoPath);
                } else if (type == 2) {
                    data.getStringExtra("intent_path");
                }

            } else if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Fewer than nine picks get an add tile appended; four picks give five grid items,
                // nine give nine.
                if (selectList.size() < 9) {
                    LocalMedia media = new LocalMedia();
                    media.setResource(R.mipmap.icon_add);
                    selectList.add(media);
                }

                // When the first pick is a video it is previewed instead, and the grid data stays
                // as it was.
                if (selectList.get(0).isVideo()) {
                    videoPath = selectList.get(0).getPath();
                    Logger.e("视频地址: " + videoPath);
                    hideVideoShut();
                    hideRecyclerView();
                    playVideo(videoPath);
                } else {
                    adapter.setNewData(selectList);
                }

            } else if (requestCode == REQUEST_EDIT_VIDEO) {
                // A RESULT_OK from the full-screen player clears every attachment.
                switchSource(-1);
            } else if (requestCode == 909) {
                // The camera writes to capturePath, which was set in openVideoCamera before the
                // intent was launched.
                videoPath = capturePath;
                Logger.e("视频地址: " + videoPath);
                hideVideoShut();
                hideRecyclerView();
                playVideo(videoPath);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTopic(TopicConfig config) {
        topicTitle = config.getContent();
        topicId = config.getTopicid();
        tvTopicContent.setVisibility(View.VISIBLE);
        tvTopicContent.setText("#" + topicTitle + "#");
        ((NewDynamicPresenter) presenter).setTopic(topicId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Preview playback pauses with the screen and restarts on resume only once preparation has
        // finished.
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null && videoPrepared)
            mediaPlayer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both players are released and nulled so later lifecycle calls skip them.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (voiceManager != null) {
            voiceManager.release();
            voiceManager = null;
        }
    }

    @Override
    public void onPoiSelected(UserProfile location) {
        // The chosen place goes to the presenter, and the location chip switches to its selected
        // look.
        this.location = location;
        ((NewDynamicPresenter) presenter).setLocation(this.location);
        llLocation.setBackgroundResource(0);
        ivLocation.setImageResource(R.mipmap.ic_location3);
        tvLocation.setText(location.getName());
        tvLocation.setTextColor(getResources().getColor(R.color.color_601feb));
        ivDeleteLocation.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_delete_location)
    protected void onDeleteLocation() {
        // Clears the place in the presenter and puts the chip back to its empty look and prompt
        // text.
        location = null;
        ((NewDynamicPresenter) presenter).setLocation((UserProfile) null);
        llLocation.setBackgroundResource(R.drawable.bg_selector_r20_white_2_yellow);
        ivLocation.setImageResource(R.mipmap.ic_location2);
        tvLocation.setTextColor(getResources().getColor(R.color.color_949494));
        tvLocation.setText("你在哪里");
        ivDeleteLocation.setVisibility(View.GONE);
    }

    private void confirmSourceSwitch(int sourceType) {
        // The replacement only happens when the user confirms; dismissing the dialog keeps the
        // current attachment.
        new MessageDialog(this, "此操作会替换当前已上传的内容哦", new MessageDialog.SureCallback() {
            @Override
            public void onSure() {
                switchSource(sourceType);
            }
        }).show();
    }

    //启动摄像机
    public void openVideoCamera() {

        // The selector's shared config supplies the output folder and file suffix for the camera
        // file.
        if (pictureConfig == null) {
            pictureConfig = PictureSelectionConfig.getInstance();
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);//设置动作
        // Nothing happens when no app can handle the video capture intent.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File cameraFile = PictureFileUtils.createCameraFile(this,
                    2, pictureConfig.outputCameraPath, pictureConfig.suffixType);
            // The path is kept because the camera result for request 909 carries no path of its
            // own here.
            capturePath = cameraFile.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getCaptureUri(cameraFile));//设置保存路径
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);//设置最长时间15s
            //0为质量最低  1为质量其次
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//设置视频质量
            startActivityForResult(intent, 909);//开启记录视频的状态
        }

    }

    private Uri getCaptureUri(File file) {
        String authority = this.getPackageName() + ".provider";
        Uri imageUri;
        // From Android N (above M) a FileProvider content URI under the package name plus
        // ".provider" is used; older versions get a plain file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            imageUri = FileProvider.getUriForFile(this, authority, file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }
}
