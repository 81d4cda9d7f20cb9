// Stand-in for the Agora RTC SDK 2.x live transcoding settings (io.agora.rtc.live): holds the values and users.
package io.agora.rtc.live;

import java.util.ArrayList;
import java.util.List;

/**
 * addUser returns the user count, 1 after the first, where Agora's returns 0 on success.
 */
public class LiveTranscoding {
    public enum AudioSampleRateType {
        TYPE_44100
    }

    public enum VideoCodecProfileType {
        HIGH
    }

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int audioChannel;
    }

    public AudioSampleRateType audioSampleRate;
    public int audioChannels;
    public int audioBitrate;
    public int width;
    public int height;
    public int videoFramerate;
    public VideoCodecProfileType videoCodecProfile;
    private final List<TranscodingUser> users = new ArrayList<>();

    public int addUser(TranscodingUser user) {
        users.add(user);
        return users.size();
    }
}
