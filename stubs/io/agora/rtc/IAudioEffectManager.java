// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc), whose native engine is not available: joining and leaving call the handlers back as a joined channel would; other settings are only kept.
package io.agora.rtc;

import java.util.HashMap;
import java.util.Map;

public class IAudioEffectManager {
    /** Effects started and not stopped, by sound id. */
    final Map<Integer, String> playing = new HashMap<>();
    /** The engine's settings, where each effect's gain is kept. */
    private final Map<String, Object> settings;

    IAudioEffectManager(Map<String, Object> settings) {
        this.settings = settings;
    }

    /**
     * Nothing plays here and onAudioEffectFinished never comes, unlike the SDK, which calls it at
     * the effect's end.
     */
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        playing.put(soundId, filePath);
        settings.put("effectGain:" + soundId, gain);
        return 0;
    }

    public int stopAllEffects() {
        playing.clear();
        return 0;
    }
}
