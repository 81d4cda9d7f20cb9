/*
 * Declares the presenter entry point that starts a single-file upload with an UploadConfig.
 */
package com.belrevel.common.http.rxupload.presenter.event;

import android.support.annotation.NonNull;

import com.belrevel.surelive.UploadConfig;

import java.io.File;

public interface UploadPresenter {

  void uploadFile(File file,@NonNull UploadConfig options);

}
