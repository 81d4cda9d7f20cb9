// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc), whose native engine is not available: joining and leaving call the handlers back as a joined channel would; other settings are only kept.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    /**
     * Only totalDuration here; the SDK's RtcStats carries many more counters.
     */
    public static class RtcStats {
        /** Seconds in the channel. */
        public int totalDuration;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onAudioEffectFinished(int soundId) {
    }

    public void onUserEnableVideo(int uid, boolean enabled) {
    }

    public void onAudioMixingFinished() {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }
}
