package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

/**
 * Callbacks delivered through RxTransformers.applySchedulers from the uploader thread.
 */
public interface UploadCallback {
    /**
     * 每个文件上传成功后回调
     *
     * @param successCount 已上传的个数
     * @param totalCount   需要上传的总个数
     */
    void onProgress(Integer successCount, long totalCount);

    /**
     * 所有文件上传结束后回调
     *
     * @param entities 上传结果
     */
    void onResult(JsonResultModel<String> entities);

    /**
     * 出现错误时回调
     *
     * @param e 异常
     */
    void onError(Exception e);
}
