// Stand-in for the flash view's React-Native-style component (com.shenqi.app.client.flash.component):
// props are set first and applied by reactPropSetup, which fetches the files if needed, loads them,
// swaps the textures and plays.
package com.shenqi.app.client.flash.component;

import android.content.Context;
import android.util.AttributeSet;

import com.zenravo.view.FlashDataParser;
import com.zenravo.view.FlashTextureView;
import com.zenravo.view.FlashViewDownloader;

import java.util.ArrayList;
import java.util.List;

public class RCTFlashTextureView extends FlashTextureView {
    private String flashZipUrl;
    private final List<FlashDataParser.RelpaceTextureVo> replaceTextures = new ArrayList<>();
    private boolean destroyed;

    public RCTFlashTextureView(Context context) {
        super(context);
    }

    public RCTFlashTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlashZipUrl(String url) {
        flashZipUrl = url;
    }

    /** Replacements applied by the next reactPropSetup. */
    public void replaceFrameTexture(List<FlashDataParser.RelpaceTextureVo> vos) {
        replaceTextures.clear();
        replaceTextures.addAll(vos);
    }

    public void reactPropSetup() {
        if (mFlashName.isEmpty())
            return;
        new FlashViewDownloader(getContext()).downloadAnimFile(flashZipUrl, mFlashName.get(0), false, success -> {
            if (success && !destroyed && reload(mFlashName)) {
                for (FlashDataParser.RelpaceTextureVo vo : replaceTextures)
                    replaceFrameTexture(vo);
                play(mDefaultAnimName, mSetLoopTimes, mDefaultFromIndex, mDefaultToIndex);
            }
        });
    }

    public void onHostDestroy() {
        destroyed = true;
        stop();
        clearBitmap();
    }
}
