// Stand-in for Lansosdk (com.lansosdk), whose native video encoder is not available: progress of an editing task, in percent.
package com.lansosdk.videoeditor;

public interface onVideoEditorProgressListener {
    void onProgress(VideoEditor v, int percent);
}
