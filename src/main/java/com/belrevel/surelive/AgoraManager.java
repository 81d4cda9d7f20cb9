/*
 * Wraps a single Agora RtcEngine in static state that is shared by the whole process. joinRoom
 * creates the engine on first use, applies the channel, audio and video settings, requests role 2
 * and joins. Later calls put local and remote SurfaceViews into FrameLayouts, switch local video
 * and beauty on or off, and push a side-by-side transcoded mix to the publish URL saved at join.
 * Most public methods return early while engine is null. leaveRoom tears down the views and resets
 * the audio scenario but keeps the engine for the next join.
 */
package com.belrevel.surelive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.belrevel.common.base.BaseApplication;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 对声网 RtcEngine 的静态封装, 整个程序只使用一个 RtcEngine 实例。
 */

public class AgoraManager {

    public static final String LOG_TAG = "SureliveAgora";

    private static RtcEngine engine;
    /**
     * currentRole changes only in onClientRoleChanged, and targetRole changes only after
     * setClientRole gets a zero return; while the two differ, hasRoleChanged reports a pending
     * switch.
     */
    private static int currentRole = 2;  // 记录当前的角色
    private static int targetRole = 2;  // 将目标设置为当前角色一致
    /**
     * -1 matches no case in applyAudioScenario, so the first call after start or after leaveRoom
     * always configures audio.
     */
    private static int audioScenario = -1; // 音频的场景
    private static final int NONE_VALUE = 0;  // 设置空变量为 0
    /**
     * Each mixed user gets a 320x240 tile placed side by side; three tiles end at x = 960, which
     * matches the output width 240 * 4 = 960.
     */
    private static final int TRANSCODING_USER_WIDTH = 320;
    private static final int TRANSCODING_USER_HEIGHT = 240;


    /**
     * 加入 rtc 房间, RtcEngine 的实例化在此处调用，整个程序只能存在这一个分配的 engine。
     */
    public static void joinRoom(String appId, IRtcEngineEventHandler listener, String channelName, int uid, boolean bVideo, String pushStreamUrl) {

        FileLogger.error(LOG_TAG, "enterAgoraRoom appId:%s, channelName:%s, uid:%d, bVideo:%b, pushStreamUrl:%s", appId, channelName, uid, bVideo, pushStreamUrl);

        // Does nothing when an engine already exists, so the appId and listener of later joins are
        // ignored and the first listener keeps receiving events.
        createEngine(appId, listener);

        // rtc engine init
        checkRtcResult(engine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING));
        configureAudio();
        // Scenario 1 is applied only when audioScenario differs, that is, on the first join or
        // after leaveRoom reset it to -1.
        applyAudioScenario(1);

        // 设置音视频推流的地址
        AgoraManager.publishUrl = pushStreamUrl;

        // 视频预览处理
        configureVideo(bVideo);

        // targetRole starts at 2, so on a first join setClientRole returns without calling the
        // engine; it reaches the engine only if an earlier switch set a different role.
        setClientRole(2);

        // Joins with a null token and empty optional info; the result is only logged, so a failed
        // join is not reported to the caller.
        checkRtcResult(engine.joinChannel(null, channelName, "", uid));
    }

    private static void createEngine(String appId, IRtcEngineEventHandler listener) {
        if (engine != null) {
            return;
        }
        try {
            engine = RtcEngine.create(BaseApplication.getAppContext(), appId, listener);
            // The log file is set right after creation; any exception from create or setLogFile is
            // logged and swallowed, so engine may still be null afterwards.
            checkRtcResult(engine.setLogFile(getLogFilePath()));
        } catch (Exception e) {
            FileLogger.error(e);
        }
    }

    public static String getLogFilePath() {
        return new File(Environment.getExternalStorageDirectory(), "agora-sdk.log").getAbsolutePath();
    }

    // @method 音频配置
    private static void configureAudio() {
        checkRtcResult(engine.enableAudio());
        // Volume reports come every 500 ms through the listener passed to createEngine.
        checkRtcResult(engine.enableAudioVolumeIndication(500, 3));
        checkRtcResult(engine.setDefaultAudioRoutetoSpeakerphone(true));

        // 为了实现  rtc-sdk 与 web版本的互联互通
        checkRtcResult(engine.enableWebSdkInteroperability(true));
    }

    // @method 基础模式
    private static void configureAudioBasic() {

        checkRtcResult(engine.setAudioProfile(4, 3));
        checkRtcResult(engine.setParameters("{\"che.audio.enable.aec\":false}"));
        checkRtcResult(engine.setParameters("{\"che.audio.enable.ns\":false}"));
        checkRtcResult(engine.setParameters("{\"che.audio.specify.codec\":\"HEAAC_2ch\"}"));
        checkRtcResult(engine.setParameters("{\"che.audio.codec.bitrate\":64000}"));
    }

    // @method 基础模式(主要用于模拟器),
    private static void configureAudioWithAgc() {

        checkRtcResult(engine.setAudioProfile(4, 3));
        checkRtcResult(engine.setParameters("{\"che.audio.enable.aec\":false}"));                            // 关闭回声消除
        checkRtcResult(engine.setParameters("{\"che.audio.enable.ns\":false}"));                             // 关闭降噪
        checkRtcResult(engine.setParameters("{\"che.audio.enable.agc\":false}"));                            // 关闭自动增益控制
        checkRtcResult(engine.setParameters("{\"che.audio.specify.codec\":\"HEAAC_2ch\"}"));
        checkRtcResult(engine.setParameters("{\"che.audio.codec.bitrate\":64000}"));
    }

    // @method 录音模式
    private static void configureAudioRecording() {

        // 增加录音音量
        checkRtcResult(engine.adjustRecordingSignalVolume(200));

        checkRtcResult(engine.setAudioProfile(4, 3));
        checkRtcResult(engine.setParameters("{\"che.audio.specify.codec\":\"HEAAC_2ch\"}"));
        checkRtcResult(engine.setParameters("{\"che.audio.codec.bitrate\":64000}"));
    }

    // @method 音乐模式
    private static void configureAudioMusic() {

        // 增加录音音量
        checkRtcResult(engine.adjustRecordingSignalVolume(200));

        checkRtcResult(engine.setAudioProfile(4, 5));
    }

    // @method 高质量音乐模式
    private static void configureAudioHighQuality() {

        // 增加录音音量
        checkRtcResult(engine.adjustRecordingSignalVolume(200));

        checkRtcResult(engine.setAudioProfile(4, 1));
        checkRtcResult(engine.setParameters("{\"che.audio.specify.codec\":\"HEAAC_2ch\"}"));
        checkRtcResult(engine.setParameters("{\"che.audio.codec.bitrate\":64000}"));
    }

    // @method 音效设置
    private static void applyVoiceEffects(int preset,
                                          int eqFreq0, int eqFreq1, int eqFreq2, int eqFreq3, int eqFreq4,
                                          int eqFreq5, int eqFreq6, int eqFreq7, int eqFreq8, int eqFreq9,
                                          int reverbLevel, int reverbDelay, int reverbWetGain, int reverbDryGain, int reverbFeedback) {

        // The ten bands run from 31 Hz to 16 kHz, and eqFreq0 through eqFreq9 map to them in
        // ascending order.
        checkRtcResult(engine.setLocalVoiceEqualization(io.agora.rtc.Constants.AUDIO_EQUALIZATION_BAND_31, eqFreq0));
        checkRtcResult(engine.setLocalVoiceEqualization(io.agora.rtc.Constants.AUDIO_EQUALIZATION_BAND_62, eqFreq1));
        checkRtcResult(engine.setLocalVoiceEqualization(io.agora.rtc.Constants.AUDIO_EQUALIZATION_BAND_125, eqFreq2));
        checkRtcResult(engine.setLocalVoiceEqualization(io.agora.rtc.Constants.AUDIO_EQUALIZATION_BAND_250, eqFreq3));
        checkRtcResult(engine.setLocalVoiceEqualization(io.agora.rtc.Constants.AUDIO_EQUALIZATION_BAND_500, eqFreq4));
        checkRtcResult(engine.setLocalVoiceEqualization(io.agora.rtc.Constants.AUDIO_EQUALIZATION_BAND_1K, eqFreq5));
        checkRtcResult(engine.setLocalVoiceEqualization(io.agora.rtc.Constants.AUDIO_EQUALIZATION_BAND_2K, eqFreq6));
        checkRtcResult(engine.setLocalVoiceEqualization(io.agora.rtc.Constants.AUDIO_EQUALIZATION_BAND_4K, eqFreq7));
        checkRtcResult(engine.setLocalVoiceEqualization(io.agora.rtc.Constants.AUDIO_EQUALIZATION_BAND_8K, eqFreq8));
        checkRtcResult(engine.setLocalVoiceEqualization(io.agora.rtc.Constants.AUDIO_EQUALIZATION_BAND_16K, eqFreq9));

        // Each value goes to the numeric reverb key in its call; the pairing follows these calls,
        // not the parameter order (dry gain goes to key 0, feedback to key 1).
        checkRtcResult(engine.setLocalVoiceReverb(2, reverbLevel));
        checkRtcResult(engine.setLocalVoiceReverb(3, reverbDelay));
        checkRtcResult(engine.setLocalVoiceReverb(4, reverbWetGain));
        checkRtcResult(engine.setLocalVoiceReverb(0, reverbDryGain));
        checkRtcResult(engine.setLocalVoiceReverb(1, reverbFeedback));
    }

    // @method 对当前 app 支持的场景进行选择
    private static void applyAudioScenario(int scenario) {

        // Repeating the same scenario returns early, so the recording-volume boost and the
        // parameters are not sent twice.
        if (audioScenario == scenario) {
            return;
        }

        // The value is stored before the switch, so unlisted values such as 2 or 4 are remembered
        // even though they configure nothing, and a repeat of them also returns early.
        audioScenario = scenario;

        switch (audioScenario) {

            case 0:
                // Emulators get the variant that also turns off automatic gain control; real
                // devices keep it.
                if (EmulatorDetector.isEmulator(BaseApplication.getAppContext())) {    // 模拟器类型下的应用
                    configureAudioWithAgc();
                } else {                                                              // 针对真正的用户
                    configureAudioBasic();
                }
                break;

            case 1:
            // Scenarios 1 and 3 share the same recording setup.
            case 3:
                configureAudioRecording();
                break;
            case 5: // 音乐模式
                configureAudioMusic();
                break;
            case 6: // 高质量音乐模式
                configureAudioHighQuality();
                break;
            default:
                break;
        }
    }

    // @method 视频模式配置
    private static void configureVideo(boolean bVideo) {

        // In audio-only rooms the method returns here, so remoteVideoCanvases may stay null
        // (setupRemoteVideo then does nothing) and the local-video and beauty flags are not reset.
        if (!bVideo) {
            checkRtcResult(engine.disableVideo());
            return;
        }

        checkRtcResult(engine.enableVideo());
        // Dual-stream mode lets the engine send a second, lower-quality stream next to the 320x240
        // main stream.
        checkRtcResult(engine.enableDualStreamMode(true));

        VideoEncoderConfiguration config =
                new VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VD_320x240,
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                        VideoEncoderConfiguration.STANDARD_BITRATE,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);

        checkRtcResult(engine.setVideoEncoderConfiguration(config));
        checkRtcResult(engine.setParameters("{\"che.video.enableRemoteViewMirror\":true}"));

        // 初始化变量值
        localVideoEnabled = false;
        // With localVideoEnabled reset to false, the next enableLocalVideo(true) always reaches
        // the engine, and it applies beauty because beautyEnabled is now true.
        beautyEnabled = true;

        // The map is created once and kept across rooms; leaveRoom only empties it.
        if (remoteVideoCanvases == null) {
            remoteVideoCanvases = new ConcurrentHashMap<>();
        }
    }

    /**
     * 离开房间时，清理一些变量
     */
    public static void leaveRoom() {

        // Without an engine nothing was joined, so there is nothing to tear down.
        if (engine == null) {
            return;
        }

        FileLogger.warn(LOG_TAG, "leaveChannel");

        // 关闭本地视频及远程视频
        stopLocalVideo();
        // Forgets the cached remote canvases, so the next setupRemoteVideo for any uid builds a
        // new view.
        removeAllRemoteVideos();
        checkRtcResult(engine.muteAllRemoteAudioStreams(true));

        checkRtcResult(engine.leaveChannel());

        // 重置音频场景, 以便下次进房间时重新配置
        audioScenario = -1;
    }

    /**
     * 返回可能存在的引擎实例
     */
    public static RtcEngine getEngine() {
        return engine;
    }

    /**
     * 切换用户角色
     */
    public static void setClientRole(int role) {

        // The log comes before the null check, so requests made before an engine exists are still
        // recorded.
        FileLogger.warn(LOG_TAG, "changeClientRole next:%d, now:%d, role:%d", targetRole, currentRole, role);

        if (engine == null) {
            return;
        }

        // The check is against targetRole, not currentRole, so asking again for a role already
        // requested does not call the engine again.
        if (targetRole == role) {
            return;
        }

        // targetRole moves only on success; after a failed call the next request with the same
        // role is sent again.
        if (checkRtcResult(engine.setClientRole(role)) == 0) {
            targetRole = role;
        }
    }

    /**
     * @method 角色改变
     */
    public static void onClientRoleChanged(int newRole) {
        FileLogger.warn(LOG_TAG, "onClientRoleChanged next:%d, now:%d, role:%d", targetRole, currentRole, newRole);
        // Only this method updates currentRole, so hasRoleChanged stays true until the role
        // reported here equals targetRole.
        currentRole = newRole;
    }

    /**
     * 判定角色切换是否尚未完成
     */
    public static boolean hasRoleChanged() {
        return (targetRole != currentRole);
    }

    /**
     * 检查返回值, 非 0 时记录调用栈
     */
    public static int checkRtcResult(int ret) {
        // Zero means success; any other code is logged with part of the current stack. The value
        // is returned unchanged so callers can test it, as setClientRole does.
        if (ret != 0) {
            FileLogger.error(LOG_TAG, "checkRtcEngineReturn ret:%d, stack:\n%s", ret,
                    StringUtils.join(Thread.currentThread().getStackTrace(), "\n", 3, 8));
        }
        return ret;
    }

    /**
     * 获得当前的音频播放进度
     */
    public static float getAudioMixingProgress() {

        if (engine == null) {
            return 0;
        }

        // The result is the ratio of mixing position to duration; for example, 30000 / 120000
        // gives 0.25.
        return engine.getAudioMixingCurrentPosition() / (float) engine.getAudioMixingDuration();
    }

    /* 设置是否开启耳返功能 */
    public static void setInEarMonitoring(boolean isOpenEarMonitor) {
        FileLogger.warn(LOG_TAG, "enableInEarMonitoring isOpenEarMonitor:%b", isOpenEarMonitor);

        if (engine == null) {
            return;
        }

        checkRtcResult(engine.enableInEarMonitoring(isOpenEarMonitor));
    }

    // Local video
    /* 我的视频信息 */
    @SuppressLint("StaticFieldLeak")
    private static VideoCanvas localVideoCanvas;
    /**
     * Holds the last value sent to engine.enableLocalVideo, so repeated requests are skipped.
     */
    private static boolean localVideoEnabled;
    /**
     * Set on every joinRoom; while it is null or empty, transcoding updates and stopPublishing do
     * nothing.
     */
    private static String publishUrl;

    /**
     * 设置本地视频
     */
    public static void setupLocalVideo(Activity activity, FrameLayout holder, int localUid) {

        FileLogger.warn(LOG_TAG, "setupLocalVideo uid:%d", localUid);

        if (engine == null) {
            return;
        }

        // An existing canvas is reused and its view moved into the new holder, so localUid is
        // ignored until stopLocalVideo clears the canvas.
        if (localVideoCanvas != null) {
            if (holder != localVideoCanvas.view.getParent()) { // 若当前的parent发生改变了
                // Assumes the current parent is a FrameLayout; any other parent type would fail
                // the cast.
                if (localVideoCanvas.view.getParent() != null) {
                    ((FrameLayout) localVideoCanvas.view.getParent()).removeView(localVideoCanvas.view);
                }
                holder.addView(localVideoCanvas.view);
            }
            return;
        }

        SurfaceView surfaceView = RtcEngine.CreateRendererView(activity.getBaseContext());
        surfaceView.setId(com.belrevel.surelive.libagora.R.id.video_surfaceview);
        // Puts this surface above other SurfaceViews in the window, so the local preview is drawn
        // over remote video.
        surfaceView.setZOrderMediaOverlay(true);

        holder.addView(surfaceView);

        localVideoCanvas = new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, localUid);
        checkRtcResult(engine.setupLocalVideo(localVideoCanvas));

    }

    /**
     * 停止本地视频
     */
    public static void stopLocalVideo() {

        FileLogger.warn(LOG_TAG, "closeLocalVideo");

        if (engine == null) {
            return;
        }

        if (localVideoCanvas == null) {
            return;
        }

        // The transcoded stream is stopped before the local view is detached.
        stopPublishing();

        if (localVideoCanvas.view.getParent() != null) {
            ((FrameLayout) localVideoCanvas.view.getParent()).removeView(localVideoCanvas.view);
        }

        localVideoCanvas = null;
        // Clears the canvas first, so a later setupLocalVideo creates a new view rather than
        // reusing this one.
        checkRtcResult(engine.setupLocalVideo(null));

        // Turning local video off also reapplies the beauty state through enableLocalVideo.
        enableLocalVideo(false);
    }

    /**
     * Maps a remote uid to its canvas: setupRemoteVideo adds entries, removeRemoteVideo drops one,
     * and leaveRoom clears them all.
     */
    private static Map<Integer, VideoCanvas> remoteVideoCanvases;

    /**
     * 设置远程视频
     */
    public static void setupRemoteVideo(Activity activity, FrameLayout holder, int uid) {

        FileLogger.warn(LOG_TAG, "setupRemoteVideo uid:%d", uid);

        if (engine == null) {
            return;
        }

        // The map exists only after a video-enabled joinRoom, so remote video cannot be set up in
        // an audio-only room.
        if (remoteVideoCanvases == null) {
            return;
        }

        // An existing canvas for the uid is moved to the new holder instead of being recreated.
        VideoCanvas videoCanvas = remoteVideoCanvases.get(uid);
        if (videoCanvas != null) {
            if (holder != videoCanvas.view.getParent()) { // 若当前的parent发生改变了
                if (videoCanvas.view.getParent() != null) {
                    ((FrameLayout) videoCanvas.view.getParent()).removeView(videoCanvas.view);
                }
                holder.addView(videoCanvas.view);
            }
            return;
        }

        SurfaceView surfaceView = RtcEngine.CreateRendererView(activity.getBaseContext());
        surfaceView.setId(com.belrevel.surelive.libagora.R.id.video_surfaceview);

        holder.addView(surfaceView);

        VideoCanvas surface = new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid);
        remoteVideoCanvases.put(uid, surface);
        checkRtcResult(engine.setupRemoteVideo(surface));
        // The uid is stored as the view's tag so the view can be matched to its user later.
        surfaceView.setTag(uid);
    }

    /**
     * 删除指定的远程视频
     */
    public static void removeRemoteVideo(int uid) {

        FileLogger.warn(LOG_TAG, "removeRemoteVideo uid:%d", uid);

        if (remoteVideoCanvases == null) {
            return;
        }

        // Removes the cache entry and detaches the view; the engine's remote binding is not
        // changed here.
        VideoCanvas videoCanvas = remoteVideoCanvases.remove(uid);
        if (videoCanvas == null) {
            return;
        }

        if (videoCanvas.view.getParent() != null) {
            ((FrameLayout) videoCanvas.view.getParent()).removeView(videoCanvas.view);
        }
    }

    /**
     * 删除所有的远程视频
     */
    private static void removeAllRemoteVideos() {

        FileLogger.warn(LOG_TAG, "closeAllRemoteVideos");

        if (remoteVideoCanvases == null) {
            return;
        }

        remoteVideoCanvases.clear();
    }

    // @method 对本地视频的开关功能
    public static void enableLocalVideo(boolean visible) {

        FileLogger.warn(LOG_TAG, "enableLocalVideo m_enableLocalVideo:%b, b:%b", localVideoEnabled, visible);

        if (engine == null) {
            return;
        }

        // Unchanged state returns early, so neither the engine nor the beauty options are touched.
        if (localVideoEnabled == visible) {
            return;
        }

        localVideoEnabled = visible;

        checkRtcResult(engine.enableLocalVideo(localVideoEnabled));
        // Beauty options are reapplied after every real change of local video state.
        applyBeautyEffect();
    }

    // @method 音视频流的配置
    public static void updateTranscodingUsers(String userId1, String userId2, String userId3) {

        if (engine == null) {
            return;
        }

        if (TextUtils.isEmpty(publishUrl)) {
            return;
        }

        // When all three ids are empty, the mix is stopped instead of published empty.
        if (TextUtils.isEmpty(userId1) && TextUtils.isEmpty(userId2) && TextUtils.isEmpty(userId3)) {
            stopPublishing();
            return;
        }

        LiveTranscoding transcoding = new LiveTranscoding();
        transcoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_44100;
        transcoding.audioChannels = 2;
        transcoding.audioBitrate = 48;

        // 960x240 holds three 320x240 tiles in one row.
        transcoding.width = 240 * 4; // 输出视频流的分辨率
        transcoding.height = 240; // 输出视频流的分辨率
        transcoding.videoFramerate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24.getValue(); // 输出视频流的帧率
        transcoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.HIGH; // 输出视频流使用的编码 profile, 此值决定视频编码质量

        // Slots are fixed by position; if userId2 is empty, userId3 still goes to x = 640, leaving
        // 320..640 blank.
        addTranscodingUser(transcoding, 0, userId1);
        addTranscodingUser(transcoding, 1, userId2);
        addTranscodingUser(transcoding, 2, userId3);

        // The layout is set before the URL is added; the true argument asks for the transcoded
        // stream.
        checkRtcResult(engine.setLiveTranscoding(transcoding));
        checkRtcResult(engine.addPublishStreamUrl(publishUrl, true));
    }

    private static void addTranscodingUser(LiveTranscoding transcoding, int order, String userId) {

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
        user.uid = StringUtils.toInt(userId);
        transcoding.addUser(user);

        // 按顺序横向排列
        user.width = TRANSCODING_USER_WIDTH;
        user.height = TRANSCODING_USER_HEIGHT;
        // Tiles 0, 1 and 2 land at x = 0, 320 and 640, all at y = 0.
        user.x = order * user.width;
        user.y = 0;
        user.audioChannel = 0;
    }

    private static void stopPublishing() {
        // Dereferences engine without a check; both callers return earlier when engine is null.
        if (!TextUtils.isEmpty(publishUrl)) {
            checkRtcResult(engine.removePublishStreamUrl(publishUrl));
            checkRtcResult(engine.setLiveTranscoding(null));
        }
    }

    // 起到美化作用，默认开启
    private static boolean beautyEnabled = true;

    public static void setBeautyEnabled(boolean beautyEnabled) {

        // Only a real change updates the flag and reapplies the effect.
        if (AgoraManager.beautyEnabled == beautyEnabled) {
            return;
        }

        AgoraManager.beautyEnabled = beautyEnabled;
        // Without an engine, applyBeautyEffect does nothing, but the flag is kept and applied on
        // the next enableLocalVideo change.
        applyBeautyEffect();
    }

    public static boolean isBeautyEnabled() {
        return beautyEnabled;
    }

    private static void applyBeautyEffect() {

        if (engine == null) {
            return;
        }

        // Disabling passes null options; enabling always uses the same fixed options.
        if (!beautyEnabled) {
            checkRtcResult(engine.setBeautyEffectOptions(false, null));
        } else {
            checkRtcResult(engine.setBeautyEffectOptions(true, new BeautyOptions(
                    2,
                    0.82f,
                    1,
                    0.2f
            )));
        }
    }

}
