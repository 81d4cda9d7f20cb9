/*
 * Uploads either a log directory or the SDK log file from external storage once the storage
 * permission is granted. A single file is uploaded as is; a directory is first zipped, and if
 * zipping fails each of its entries is uploaded separately. Each upload is signed with an MD5 of
 * its parameters plus the app key, and the local file is deleted once the server returns a result.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.os.Environment;

import com.belrevel.common.http.JsonResultModel;

import java.io.File;

public class LogUploader {

    private String currentFileName;
    private final String logsDirName = "com.belrevel.logs";
    private final String zipName = "com.belrevel.zip";
    private final String sdkLogName = "agora-sdk.log";
    private final PermissionRequester uploader;

    public LogUploader(Activity activity) {
        uploader = new PermissionRequester(activity);
    }


    /**
     * Type 1 selects the log directory and any other value selects the SDK log file. The callback
     * reads currentFileName only when permission is granted, so a later call made before then
     * changes which path is uploaded.
     */
    public void uploadLogs(int type) {
        if (type == 1) {
            currentFileName = logsDirName;
        } else {
            currentFileName = sdkLogName;
        }
        uploader.requestWithCallback(PermissionGroups.STORAGE, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                File logsDir = new File(Environment.getExternalStorageDirectory(), currentFileName);
                if (logsDir.exists()) {
                    //判断拿到的路径是文件还是文件夹
                    if (logsDir.isFile()) {
                        uploadFile(logsDir);
                    } else if (logsDir.isDirectory()) {
                        // The archive always goes to belrevel.zip at the storage root; ZipHelper
                        // opens it with a new FileOutputStream, which truncates any earlier
                        // archive.
                        final File zipFile = new File(Environment.getExternalStorageDirectory(), "belrevel.zip");
                        if (!logsDir.exists()) {
                            zipFile.mkdir();
                        }
                        new ZipHelper(new ZipHelper.ZipCallback() {
                            @Override
                            public void onSuccess() {
                                uploadFile(zipFile);
                            }

                            @Override
                            public void onFailure() {
                                File[] files = logsDir.listFiles();
                                if (files == null) {
                                    return;
                                }
                                for (File file : files) {
                                    Logger.e("上传的文件大小--》" + file.length());
                                    uploadFile(file);
                                }
                            }
                        }).zipFiles(logsDir.getAbsolutePath(), zipFile.getAbsolutePath());
                    }
                }
            }

            @Override
            public void onDenied() {

            }
        });

    }

    private void uploadFile(final File file) {
        // The signature is the MD5 hex of "fileName=<name>&userId=<uid>" followed directly by the
        // app key; the same name and uid are also sent as plain fields.
        String param = "fileName=" + (file.getName()) + "&userId=" + AppPrefs.getUid();
        String paramMd5 = Md5Utils.md5Hex(param + EnvironmentConfig.getAppKey());
        ApiServiceFactory.getApiService().uploadLogFile(FileUtils.readFileAsRequestBody(file.getPath()), file.getName(), AppPrefs.getUid(), paramMd5).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(int errorCode, String errMsg) {

                    }

                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<Object>) o);
                    }

                    public void handleResult(JsonResultModel<Object> result) {
                        file.delete();
                    }
                });
    }

}
