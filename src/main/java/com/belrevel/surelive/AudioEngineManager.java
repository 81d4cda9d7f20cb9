/*
 * Wraps the engine held by AgoraManager with process-wide static state: room membership, seat, the
 * mute switches and the music state. Engine events reach the handler field, which updates that
 * state where needed and passes each event to a snapshot of the registered listeners. Each mute
 * decision ORs the user's switch with roomVoicePaused, so pauseRoomVoice and resumeRoomVoice
 * restore the user's choices. Most engine calls are skipped when there is no engine, and their
 * return codes go through AgoraManager.checkRtcResult. reset leaves the channel and clears most of
 * the fields.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.widget.FrameLayout;

import com.belrevel.surelive.mvp.model.entity.room.IMicOpEntiry;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * Voice facade every room uses: one Agora channel per room (channel = roomId), the seat role,
 * local/remote audio switches, background music and sound effects, speaker routing and seat
 * videos. The engine itself is held by AgoraManager.
 */
public class AudioEngineManager {

    /**
     * Range of the music volume sliders.
     */
    public static final int volumeLevel = 100;

    /**
     * Created lazily by getInstance; the fields below are static, so instance and static methods
     * share them.
     */
    private static AudioEngineManager instance;

    /**
     * Set by both join methods at once and again on onJoinChannelSuccess; only reset clears it.
     */
    private static boolean inRoom;
    /**
     * Set by setLocalAudioEnabled, which makes the user a broadcaster; cleared by both joins,
     * leaveSeat and reset.
     */
    private static boolean onSeat;
    private static boolean autoPlayEnabled;
    private static boolean localAudioEnabled;
    private static boolean remoteAudioEnabled = true;
    /**
     * While true it overrides both user switches: the apply methods mute whenever it is set.
     */
    private static boolean roomVoicePaused;
    private static boolean keepAlive;
    private static boolean ducking;
    private static String roomCode;
    private static int roomType;
    private static String currentMusicName;
    private static String currentMusicPath;
    /**
     * Starts at volumeLevel (100) and is reapplied to each new track in playMusicPath.
     */
    private static int musicVolume = volumeLevel;
    /**
     * 0 stopped, 1 paused, 2 playing (the music panels show 2 as playing).
     */
    private static int musicState;

    /**
     * Guarded by this instance's monitor; dispatch iterates over a copy, so a listener may add or
     * remove itself during a callback.
     */
    private final List<RtcEventListener> listeners = new ArrayList<>();

    /**
     * Both join methods pass this handler to AgoraManager.joinRoom; each callback forwards to
     * copyListeners().
     */
    private final IRtcEngineEventHandler handler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            inRoom = true;
            for (RtcEventListener l : copyListeners()) {
                l.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            for (RtcEventListener l : copyListeners()) {
                l.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            for (RtcEventListener l : copyListeners()) {
                l.onAudioVolumeIndication(speakers, totalVolume);
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            for (RtcEventListener l : copyListeners()) {
                l.onNetworkQuality(uid, txQuality, rxQuality);
            }
        }

        @Override
        public void onAudioEffectFinished(int soundId) {
            for (RtcEventListener l : copyListeners()) {
                l.onAudioEffectFinished(soundId);
            }
        }

        @Override
        public void onUserEnableVideo(int uid, boolean enabled) {
            for (RtcEventListener l : copyListeners()) {
                // The engine's video-enabled event reaches listeners as onRemoteVideoStateChanged.
                l.onRemoteVideoStateChanged(uid, enabled);
            }
        }

        @Override
        public void onAudioMixingFinished() {
            // When a track ends the state returns to stopped (0), while currentMusicPath keeps the
            // last path.
            musicState = 0;
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            // Role changes go to AgoraManager, not to the listeners.
            AgoraManager.onClientRoleChanged(newRole);
        }
    };

    public interface RtcEventListener {
        void onJoinChannelSuccess(String channel, int uid, int elapsed);

        void onUserJoined(int uid, int elapsed);

        void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

        void onNetworkQuality(int uid, int txQuality, int rxQuality);

        void onAudioEffectFinished(int soundId);

        void onRemoteVideoStateChanged(int uid, boolean enabled);
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized AudioEngineManager getInstance() {
        if (instance == null) {
            instance = new AudioEngineManager();
        }
        return instance;
    }

    private synchronized List<RtcEventListener> copyListeners() {
        return new ArrayList<>(listeners);
    }

    public synchronized void addListener(RtcEventListener listener) {
        // Null and duplicate listeners are ignored, so one removeListener undoes any number of
        // adds of the same listener.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(RtcEventListener listener) {
        listeners.remove(listener);
    }

    private static RtcEngine engine() {
        return AgoraManager.getEngine();
    }

    // ---------------------------------------------------------------- channel

    /**
     * Joins the voice channel of a room as audience.
     */
    public void joinChannel(String roomId, int uid) {
        // Same call as in startPlaybackNamed except the false flag and no live flow url; inRoom is
        // set without waiting for the join callback.
        AgoraManager.joinRoom(EnvironmentConfig.getAgoraAppId(), handler, roomId, uid, false, null);
        inRoom = true;
        onSeat = false;
        // A room joined while remote audio is switched off or paused starts muted.
        applyRemoteAudio();
    }

    /**
     * Joins a video room; the live flow url is the CDN push address of the room.
     */
    public void startPlaybackNamed(String roomId, int uid, String liveflowUrl) {
        AgoraManager.joinRoom(EnvironmentConfig.getAgoraAppId(), handler, roomId, uid, true, liveflowUrl);
        inRoom = true;
        onSeat = false;
        applyRemoteAudio();
    }

    /**
     * The anchor speaks (broadcaster role), everyone else listens.
     */
    public void enableRoomAudio(boolean isAnchor) {
        if (isAnchor) {
            enterSeat(true);
        } else {
            // Role 2 is the audience role and 1 the broadcaster role, as setLocalAudioEnabled and
            // leaveSeat use them.
            AgoraManager.setClientRole(2);
        }
    }

    /**
     * The seat is always taken as broadcaster; openMic only decides whether the local stream is
     * muted.
     */
    public void enterSeat(boolean openMic) {
        setLocalAudioEnabled(openMic);
    }

    public void leaveSeat() {
        onSeat = false;
        // Storing localAudioEnabled as false stops resumeRoomVoice from reopening the mic after
        // the user has left the seat.
        applyLocalAudio(false);
        AgoraManager.setClientRole(2);
    }

    /**
     * Leaves the channel and forgets the room.
     */
    public static void reset() {
        RtcEngine engine = engine();
        if (engine != null) {
            // Music is stopped before leaving; roomType and musicVolume keep their values across
            // reset.
            engine.stopAudioMixing();
        }
        AgoraManager.leaveRoom();
        inRoom = false;
        onSeat = false;
        autoPlayEnabled = false;
        localAudioEnabled = false;
        remoteAudioEnabled = true;
        roomVoicePaused = false;
        keepAlive = false;
        ducking = false;
        roomCode = null;
        currentMusicName = null;
        currentMusicPath = null;
        musicState = 0;
    }

    public static boolean isInRoom() {
        return inRoom;
    }

    public static boolean isOnSeat() {
        return onSeat;
    }

    /**
     * The current user owns the room whose voice is kept: the room code is the owner's avatar and
     * the room id is kept under currentMusicName; ownership is judged by sitting on the seat as
     * broadcaster while the room plays in the background.
     */
    public static boolean isRoomOwner() {
        return inRoom && onSeat && StringUtils.isNotEmpty(currentMusicName)
                && currentMusicName.equals(AppPrefs.getUid());
    }

    public static boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    public static void setAutoPlayEnabled(boolean enabled) {
        autoPlayEnabled = enabled;
    }

    public static boolean isKeepAlive() {
        return keepAlive;
    }

    public static void setKeepAlive(boolean alive) {
        keepAlive = alive;
    }

    public static boolean isDucking() {
        return ducking;
    }

    public static void setDucking(boolean duck) {
        ducking = duck;
    }

    public static String getRoomCode() {
        return roomCode;
    }

    public static void setRoomCode(String code) {
        roomCode = code;
    }

    public static int getRoomType() {
        return roomType;
    }

    public static void setRoomType(int type) {
        roomType = type;
    }

    public static String getCurrentMusicName() {
        return currentMusicName;
    }

    public static void setCurrentMusicName(String name) {
        currentMusicName = name;
    }

    public static String getCurrentMusicPath() {
        return currentMusicPath;
    }

    // ---------------------------------------------------------------- audio switches

    public static boolean isLocalAudioEnabled() {
        return localAudioEnabled;
    }

    /**
     * Only the owner and seated users open or close their mic: whatever its state they speak
     * (broadcaster) until leaveSeat.
     */
    public static void setLocalAudioEnabled(boolean enabled) {
        onSeat = true;
        AgoraManager.setClientRole(1);
        applyLocalAudio(enabled);
    }

    private static void applyLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        RtcEngine engine = engine();
        if (engine != null) {
            // Mutes when the switch is off or the room is paused; for example, enabled with paused
            // set gives mute(true), and after resumeRoomVoice gives mute(false).
            AgoraManager.checkRtcResult(engine.muteLocalAudioStream(!enabled || roomVoicePaused));
        }
    }

    public static boolean isRemoteAudioEnabled() {
        return remoteAudioEnabled;
    }

    public static void setRemoteAudioEnabled(boolean enabled) {
        remoteAudioEnabled = enabled;
        applyRemoteAudio();
    }

    private static void applyRemoteAudio() {
        RtcEngine engine = engine();
        if (engine != null) {
            // The remote counterpart of applyLocalAudio: silent if the user switched it off or the
            // room is paused.
            AgoraManager.checkRtcResult(engine.muteAllRemoteAudioStreams(!remoteAudioEnabled || roomVoicePaused));
        }
    }

    /**
     * Silences the room while another sound (a call, a voice clip) plays.
     */
    public static void pauseRoomVoice() {
        // The flag is set first so that any apply call made during the pause keeps both directions
        // muted.
        roomVoicePaused = true;
        RtcEngine engine = engine();
        if (engine != null) {
            AgoraManager.checkRtcResult(engine.muteAllRemoteAudioStreams(true));
            AgoraManager.checkRtcResult(engine.muteLocalAudioStream(true));
        }
    }

    public static void resumeRoomVoice() {
        roomVoicePaused = false;
        applyRemoteAudio();
        // Reapplies the stored mic choice now that the pause flag is clear.
        applyLocalAudio(localAudioEnabled);
    }

    /**
     * Lowers the room playback to half while a gift sound plays.
     */
    public static void setHalfVolume(boolean half) {
        RtcEngine engine = engine();
        if (engine != null) {
            // The playback signal volume is a percentage of the original level: 50 halves it and
            // 100 restores it.
            AgoraManager.checkRtcResult(engine.adjustPlaybackSignalVolume(half ? 50 : 100));
        }
    }

    /**
     * Mutes the room output while another app holds the audio focus.
     */
    public void setAgoraMuted(boolean muted) {
        RtcEngine engine = engine();
        if (engine != null) {
            // The focus mute adds to the other two conditions; passing false returns to what the
            // user switch and pause decide.
            AgoraManager.checkRtcResult(engine.muteAllRemoteAudioStreams(muted || !remoteAudioEnabled || roomVoicePaused));
        }
    }

    // ---------------------------------------------------------------- speaker

    public void enableSpeakerphone() {
        RtcEngine engine = engine();
        if (engine != null) {
            AgoraManager.checkRtcResult(engine.setEnableSpeakerphone(true));
        }
    }

    public void disableSpeakerphone() {
        RtcEngine engine = engine();
        if (engine != null) {
            AgoraManager.checkRtcResult(engine.setEnableSpeakerphone(false));
        }
    }

    public void toggleSpeakerphone() {
        RtcEngine engine = engine();
        if (engine != null) {
            // Toggles from the engine's current routing, since this class stores no speaker state.
            AgoraManager.checkRtcResult(engine.setEnableSpeakerphone(!engine.isSpeakerphoneEnabled()));
        }
    }

    public void onHeadsetPlugged() {
        disableSpeakerphone();
    }

    public void onHeadsetUnplugged() {
        enableSpeakerphone();
    }

    // ---------------------------------------------------------------- music and effects

    public int getMusicState() {
        return musicState;
    }

    public float getMusicProgress() {
        return AgoraManager.getAudioMixingProgress();
    }

    public static int getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(int volume) {
        // Stored even without an engine, so the next playMusicPath applies it; the sliders range
        // from 0 to volumeLevel.
        musicVolume = volume;
        RtcEngine engine = engine();
        if (engine != null) {
            AgoraManager.checkRtcResult(engine.adjustAudioMixingVolume(volume));
        }
    }

    /**
     * Mixes a local music file into the room from its start.
     */
    public void playMusicPath(String path) {
        RtcEngine engine = engine();
        if (engine == null || StringUtils.isEmpty(path)) {
            return;
        }
        // Agora's arguments are loopback false (the channel hears the music), replace false (the
        // mic stays mixed in) and one cycle; state changes only when the checked result is 0.
        if (AgoraManager.checkRtcResult(engine.startAudioMixing(path, false, false, 1)) == 0) {
            currentMusicPath = path;
            musicState = 2;
            AgoraManager.checkRtcResult(engine.adjustAudioMixingVolume(musicVolume));
        }
    }

    /**
     * Resumes paused music (state 1).
     */
    public void playMusic() {
        RtcEngine engine = engine();
        // The current musicState is not checked, so any successful resume sets the state to
        // playing.
        if (engine != null && AgoraManager.checkRtcResult(engine.resumeAudioMixing()) == 0) {
            musicState = 2;
        }
    }

    /**
     * Pauses playing music (state 2).
     */
    public void pauseMusic() {
        RtcEngine engine = engine();
        // As with playMusic, success is all it checks: a successful pause sets the state to
        // paused.
        if (engine != null && AgoraManager.checkRtcResult(engine.pauseAudioMixing()) == 0) {
            musicState = 1;
        }
    }

    /** Plays an effect once at full gain, placed by pan (-1 left, 0 centre, 1 right). */
    public void playSoundEffect(int soundId, String filePath, double pan) {
        RtcEngine engine = engine();
        if (engine != null) {
            // Arguments after the path: loop count 0 plays once, pitch 1.0 is unchanged, then pan,
            // gain 100.0, and true publishes the effect to the channel.
            AgoraManager.checkRtcResult(engine.getAudioEffectManager().playEffect(soundId, filePath, 0, 1.0, pan, 100.0, true));
        }
    }

    public void stopSoundEffects() {
        RtcEngine engine = engine();
        if (engine != null) {
            AgoraManager.checkRtcResult(engine.getAudioEffectManager().stopAllEffects());
        }
    }

    // ---------------------------------------------------------------- video

    /**
     * Another seated user's seat shows their stream.
     */
    public void showSeatVideo(Activity activity, FrameLayout container, int uid) {
        // Makes the same call as showRemoteVideo.
        AgoraManager.setupRemoteVideo(activity, container, uid);
    }

    public static void showRemoteVideo(Activity activity, FrameLayout container, int uid) {
        AgoraManager.setupRemoteVideo(activity, container, uid);
    }

    /**
     * The user's own seat shows the local camera.
     */
    public static void showLocalVideo(Activity activity, FrameLayout container, int uid) {
        AgoraManager.setupLocalVideo(activity, container, uid);
    }

    public void showLocalPreview(Activity activity, FrameLayout container, int uid) {
        // Local video is enabled before the view is attached; resumeSeatVideo does the same two
        // steps.
        AgoraManager.enableLocalVideo(true);
        AgoraManager.setupLocalVideo(activity, container, uid);
    }

    /**
     * Only a broadcaster shows the local camera.
     */
    public void setupLocalVideo(boolean isAnchor, Activity activity, FrameLayout container, int uid) {
        if (isAnchor) {
            AgoraManager.setupLocalVideo(activity, container, uid);
        }
    }

    public void resumeSeatVideo(Activity activity, FrameLayout container, int uid) {
        AgoraManager.enableLocalVideo(true);
        AgoraManager.setupLocalVideo(activity, container, uid);
    }

    public void closeVideo() {
        AgoraManager.enableLocalVideo(false);
        AgoraManager.stopLocalVideo();
    }

    /**
     * Publishes the owner and the seated users to the CDN mix.
     */
    public static void updateSeatVideo(List<? extends IMicOpEntiry> seats, String createId) {
        // Collects seat user ids other than the creator's, skipping null seats and empty ids; for
        // seats [creator, A, null, B, C] the mix gets A and B, and C is left out.
        List<String> users = new ArrayList<>();
        if (seats != null) {
            for (IMicOpEntiry seat : seats) {
                if (seat != null && StringUtils.isNotEmpty(seat.getUserId()) && !seat.getUserId().equals(createId)) {
                    users.add(seat.getUserId());
                }
            }
        }
        AgoraManager.updateTranscodingUsers(createId,
                users.size() > 0 ? users.get(0) : null,
                users.size() > 1 ? users.get(1) : null);
    }
}
