// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc), whose native engine is not available: joining and leaving call the handlers back as a joined channel would; other settings are only kept.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each handler passed to create shares the one engine, and join, leave and role changes post their
 * callbacks to every handler on the main looper. Unlike Agora's engine, this one never raises
 * volume, network-quality, remote-user, video or finished-effect or finished-mixing callbacks.
 */
public class RtcEngine {
    private static RtcEngine instance;

    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Every setting made, by name (with its band/key/url where there are several). */
    final Map<String, Object> settings = new HashMap<>();
    private final IAudioEffectManager effects = new IAudioEffectManager(settings);
    private String channel;
    private int uid;
    private long joinedAt;
    private int clientRole = 2;
    private boolean speakerphone = true;
    private long mixingStartedAt = -1;

    /** One engine per process; each handler given here is called back. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (instance == null)
            instance = new RtcEngine();
        if (!instance.handlers.contains(handler))
            instance.handlers.add(handler);
        return instance;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    private int keep(String key, Object value) {
        settings.put(key, value);
        return 0;
    }

    public synchronized int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        if (channel != null)
            return -17;
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        joinedAt = SystemClock.elapsedRealtime();
        final int joinedUid = uid;
        // elapsed is always 0 here, where Agora reports the milliseconds since joinChannel was
        // called.
        main.post(() -> {
            for (IRtcEngineEventHandler h : handlers)
                h.onJoinChannelSuccess(channelName, joinedUid, 0);
        });
        return 0;
    }

    public synchronized int leaveChannel() {
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        if (channel != null)
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        channel = null;
        main.post(() -> {
            for (IRtcEngineEventHandler h : handlers)
                h.onLeaveChannel(stats);
        });
        return 0;
    }

    public synchronized int setClientRole(final int role) {
        final int old = clientRole;
        clientRole = role;
        settings.put("clientRole", role);
        if (channel != null && old != role) {
            main.post(() -> {
                for (IRtcEngineEventHandler h : handlers)
                    h.onClientRoleChanged(old, role);
            });
        }
        return 0;
    }

    public int setChannelProfile(int profile) {
        return keep("channelProfile", profile);
    }

    public int setLogFile(String path) {
        return keep("logFile", path);
    }

    public int enableAudio() {
        return keep("audio", true);
    }

    public int enableAudioVolumeIndication(int interval, int smooth) {
        return keep("volumeIndication", new int[]{interval, smooth});
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean speaker) {
        speakerphone = speaker;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        return keep("webSdkInteroperability", enabled);
    }

    public int setAudioProfile(int profile, int scenario) {
        return keep("audioProfile", new int[]{profile, scenario});
    }

    public int setParameters(String parameters) {
        return keep("parameters:" + parameters, parameters);
    }

    public int adjustRecordingSignalVolume(int volume) {
        return keep("recordingVolume", volume);
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return keep("playbackVolume", volume);
    }

    public int setLocalVoiceEqualization(int band, int gain) {
        return keep("equalization:" + band, gain);
    }

    public int setLocalVoiceReverb(int key, int value) {
        return keep("reverb:" + key, value);
    }

    public int muteLocalAudioStream(boolean muted) {
        return keep("muteLocalAudio", muted);
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return keep("muteRemoteAudio", muted);
    }

    public int enableInEarMonitoring(boolean enabled) {
        return keep("inEarMonitoring", enabled);
    }

    /**
     * loopback, replace and cycle are ignored, so no onAudioMixingFinished follows the last cycle
     * as it would with Agora.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mixingStartedAt = SystemClock.elapsedRealtime();
        return keep("audioMixing", filePath);
    }

    /**
     * Pausing only records the flag: getAudioMixingCurrentPosition keeps counting from
     * startAudioMixing, whereas Agora's position stops while mixing is paused.
     */
    public int pauseAudioMixing() {
        return keep("audioMixingPaused", true);
    }

    public int resumeAudioMixing() {
        return keep("audioMixingPaused", false);
    }

    public int stopAudioMixing() {
        mixingStartedAt = -1;
        settings.remove("audioMixing");
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        return keep("audioMixingVolume", volume);
    }

    /** Milliseconds since the mixing started; nothing is decoded, so there is no end. */
    public int getAudioMixingCurrentPosition() {
        return mixingStartedAt < 0 ? 0 : (int) (SystemClock.elapsedRealtime() - mixingStartedAt);
    }

    /** The file is not decoded, so its length is unknown. */
    public int getAudioMixingDuration() {
        return 0;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return effects;
    }

    public int enableVideo() {
        return keep("video", true);
    }

    public int disableVideo() {
        return keep("video", false);
    }

    public int enableLocalVideo(boolean enabled) {
        return keep("localVideo", enabled);
    }

    public int enableDualStreamMode(boolean enabled) {
        return keep("dualStream", enabled);
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return keep("videoEncoder", config);
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return keep("localCanvas", canvas);
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return keep("remoteCanvas:" + canvas.uid, canvas);
    }

    public int setLiveTranscoding(LiveTranscoding transcoding) {
        return keep("transcoding", transcoding);
    }

    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        return keep("publish:" + url, transcodingEnabled);
    }

    public int removePublishStreamUrl(String url) {
        settings.remove("publish:" + url);
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return keep("beauty", enabled ? options : null);
    }
}
