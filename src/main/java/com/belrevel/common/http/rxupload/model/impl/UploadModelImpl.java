/*
 * Implements UploadModel by failing at once. All three upload methods go to fail, which calls
 * onStart, then requestError with a CustomizeException, then complete on the given callback. This
 * happens synchronously on the caller's thread, and the file, listener and config arguments are
 * never read.
 */
package com.belrevel.common.http.rxupload.model.impl;

import android.support.annotation.NonNull;

import com.belrevel.common.http.rxupload.model.event.UploadModel;
import com.belrevel.common.http.rxupload.model.network.exception.CustomizeException;
import com.belrevel.common.http.rxupload.model.network.upload.UploadListener;
import com.belrevel.surelive.UploadConfig;

import java.io.File;

/**
 * UploadConfig carries no upload address, so no upload can be sent: every call reports an error
 * through its callback.
 */
public class UploadModelImpl implements UploadModel {

    @Override
    public void uploadFile(File file, UploadListener listener, @NonNull UploadFileCallBack callBack) {
        fail(callBack);
    }

    @Override
    public void uploadFile(File file, UploadListener listener, @NonNull UploadConfig url, @NonNull UploadFileCallBack callBack) {
        fail(callBack);
    }

    @Override
    public void uploadMultiFile(String[] filePaths, UploadListener listener, @NonNull UploadConfig url, @NonNull UploadMultiFileCallBack callBack) {
        fail(callBack);
    }

    /**
     * The callbacks run in the order a real request would use, so callers that reset their UI in
     * complete still do so.
     */
    private static void fail(BaseCallBack callBack) {
        callBack.onStart();
        callBack.requestError(new CustomizeException("no upload address"));
        callBack.complete();
    }
}
