/*
 * Callback that receives the total size and the amount uploaded so far, for progress display.
 */
package com.belrevel.common.http.rxupload.model.network.upload;

/**
 * 功能：上传的回调接口
 */
public interface UploadListener {

  public void onRequestProgress(long allSize, long uploadSize);

}
