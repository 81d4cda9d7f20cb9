// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc), whose native engine is not available: joining and leaving call the handlers back as a joined channel would; other settings are only kept.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int AUDIO_EQUALIZATION_BAND_31 = 0;
    public static final int AUDIO_EQUALIZATION_BAND_62 = 1;
    public static final int AUDIO_EQUALIZATION_BAND_125 = 2;
    public static final int AUDIO_EQUALIZATION_BAND_250 = 3;
    public static final int AUDIO_EQUALIZATION_BAND_500 = 4;
    public static final int AUDIO_EQUALIZATION_BAND_1K = 5;
    public static final int AUDIO_EQUALIZATION_BAND_2K = 6;
    public static final int AUDIO_EQUALIZATION_BAND_4K = 7;
    public static final int AUDIO_EQUALIZATION_BAND_8K = 8;
    public static final int AUDIO_EQUALIZATION_BAND_16K = 9;
}
