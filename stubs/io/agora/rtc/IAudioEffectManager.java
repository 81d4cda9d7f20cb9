// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc), whose native engine is not available: joining and leaving call the handlers back as a joined channel would; other settings are only kept.
package io.agora.rtc;

import java.util.HashMap;
import java.util.Map;

public class IAudioEffectManager {
    /** Effects started and not stopped, by sound id. */
    final Map<Integer, String> playing = new HashMap<>();

    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        playing.put(soundId, filePath);
        return 0;
    }

    public int stopAllEffects() {
        playing.clear();
        return 0;
    }
}
