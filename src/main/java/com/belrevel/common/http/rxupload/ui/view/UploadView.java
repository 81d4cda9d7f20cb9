/*
 * Receives upload lifecycle events. The uploading method takes bytes sent first and total second,
 * the reverse of UploadListener's order.
 */
package com.belrevel.common.http.rxupload.ui.view;

import com.belrevel.common.http.rxupload.model.entities.UploadEntities;

public interface UploadView {
    void uploadComplete();

    void uploadFail(String message);

    void uploadSuccess(UploadEntities entities);

    void uploadStart();

    void uploading(long upload, long total);

}
