package com.belrevel.common.http.download;

import java.io.File;

/**
 * Reports a DownHelper download; called on the downloading thread.
 */
public interface DownloadCallBack {

    /**
     * @param progress 0 to 100
     */
    void onProgress(int progress);

    /**
     * Called after the temporary file has been renamed to this file.
     */
    void onCompleted(File file);

    void onError(String msg, Throwable e);
}
