// Stand-in for Lansosdk (com.lansosdk), whose native video encoder is not available: the editor holds the listeners; progress is reported on the main thread.
package com.lansosdk.videoeditor;

import android.os.Handler;
import android.os.Looper;

public class VideoEditor {
    private onVideoEditorProgressListener progressListener;
    private onVideoEditorEncodeChangedListener encodeChangedListener;

    public void setOnProgessListener(onVideoEditorProgressListener listener) {
        progressListener = listener;
    }

    public void setOnEncodeChangedListener(onVideoEditorEncodeChangedListener listener) {
        encodeChangedListener = listener;
    }

    public void reportProgress(final int percent) {
        if (progressListener != null)
            new Handler(Looper.getMainLooper()).post(() -> progressListener.onProgress(this, percent));
    }
}
