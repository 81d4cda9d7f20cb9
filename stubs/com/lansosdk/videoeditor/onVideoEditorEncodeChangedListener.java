// Stand-in for Lansosdk (com.lansosdk), whose native video encoder is not available: tells whether hardware encoding is used.
package com.lansosdk.videoeditor;

public interface onVideoEditorEncodeChangedListener {
    void onChanged(VideoEditor v, boolean isHardEncode);
}
