/*
 * Declares the upload operations: a single file with or without an UploadConfig, and several files
 * given by path. Each reports byte progress to an UploadListener and its outcome to a callback.
 * Both callback kinds share BaseCallBack for start, error and completion. They differ only in
 * whether result receives one UploadEntities or a list of them.
 */
package com.belrevel.common.http.rxupload.model.event;

import android.support.annotation.NonNull;

import com.belrevel.common.http.rxupload.model.entities.UploadEntities;
import com.belrevel.common.http.rxupload.model.network.upload.UploadListener;
import com.belrevel.surelive.UploadConfig;

import java.io.File;
import java.util.ArrayList;

public interface UploadModel {


  void uploadFile(File file,
                  UploadListener listener,
                  @NonNull UploadFileCallBack callBack);

  void uploadFile(File file,
                  UploadListener listener,
                  @NonNull UploadConfig url,
                  @NonNull UploadFileCallBack callBack);

  void uploadMultiFile(String[] filePaths,
                       UploadListener listener,
                       @NonNull UploadConfig url,
                       @NonNull UploadMultiFileCallBack callBack);


  interface UploadMultiFileCallBack extends BaseCallBack {

    void result(ArrayList<UploadEntities> entities);
  }


  interface UploadFileCallBack extends BaseCallBack {

    void result(UploadEntities entities);
  }

  interface BaseCallBack {
    void requestError(Throwable throwable);

    void complete();

    void onStart();
  }
}
