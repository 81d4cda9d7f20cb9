/*
 * Presenter that binds an UploadView to a new UploadModelImpl at construction, so each presenter
 * instance has its own model.
 */
package com.belrevel.common.http.rxupload.presenter.impl;

import android.support.annotation.NonNull;

import com.belrevel.common.http.rxupload.model.event.UploadModel;
import com.belrevel.common.http.rxupload.model.impl.UploadModelImpl;
import com.belrevel.common.http.rxupload.presenter.event.UploadPresenter;
import com.belrevel.common.http.rxupload.ui.view.UploadView;
import com.belrevel.surelive.UploadConfig;

import java.io.File;

public class UploadPresenterImpl implements UploadPresenter {


  private static final String        TAG = "UploadFile";
  /**
   * Target for the upload status callbacks declared by UploadView: start, progress, success,
   * failure and completion.
   */
  private              UploadView    mView;
  private              UploadModel mModel;

  public UploadPresenterImpl(UploadView mainView) {
    this.mView = mainView;
    this.mModel = new UploadModelImpl();
  }

  @Override
  public void uploadFile(File file, @NonNull UploadConfig options) {
  }




}
