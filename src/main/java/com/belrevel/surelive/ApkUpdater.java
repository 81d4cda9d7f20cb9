/*
 * Shows an update prompt for a given download URL, downloads the APK on a background AsyncTask
 * into the app storage directory while feeding percentages to the dialog, then hands the file to
 * the system package installer. Dialog button clicks drive the flow: download first, then install
 * once the dialog shows the download as done, while "later" reports onConfirm to the caller. The
 * URL is kept in a static field and the file name in an instance field; both are written before
 * the download starts and read later by doInBackground and installApk. So installApk only finds
 * the file created by the most recent ApkDownloadTask of this updater.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * 程序更新提示和apk下载
 */
public class ApkUpdater {

    private Context context;

    /**
     * Static, so it is shared by every ApkUpdater; the last showUpdateDialog or
     * showForceUpdateDialog call decides what any later download fetches.
     */
    private static String downloadUrl = "";

    /**
     * @note:文件夹路径
     */
    private String storageDir;

    /**
     * @note: apk名称
     */
    String apkName = "";

    /**
     * 应用升级下载任务
     */
    class ApkDownloadTask extends AsyncTask<Void, Integer, String> {
        /**
         * Receives progress and the done state; it is used on the UI thread only, from
         * onProgressUpdate and onPostExecute.
         */
        UpdateDialog dialog = null;

        /**
         * 创建应用升级下载任务
         *
         * @param version  升级版本
         * @param dialog   更新对话框
         * @param dialogId 对话框编号
         */
        ApkDownloadTask(String version, int dialogId, UpdateDialog dialog) {
            // Writes the outer apkName so that installApk later opens the same path; e.g. version
            // "1.2" at millis 123456 gives "sure_1.2123456.apk", and every new task gets a new
            // name.
            apkName = "sure_" + version + System.currentTimeMillis() + ".apk";
            this.dialog = dialog;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Runs on the UI thread; progress[0] is the percentage computed in doInBackground.
            dialog.setProgress(progress[0]);
        }

        @Override
        protected String doInBackground(Void... params) {
            int fileLength;
            String destFilePath = storageDir + "/" + apkName;
            File destFile = new File(destFilePath);
            // Removes any earlier file with the same name so the stream below starts from an empty
            // file.
            if (destFile.exists()) {
                destFile.delete();
            }
            try {
                InputStream input = null;
                URL url = new URL(downloadUrl);
                // Any URL containing "https" anywhere takes this branch; both branches apply the
                // same 5 second connect timeout.
                if (downloadUrl.contains("https")) {
                    HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    // If the server sends no length this is -1, and the percentage computed below
                    // turns negative.
                    fileLength = connection.getContentLength();
                    input = connection.getInputStream();
                } else {
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    fileLength = connection.getContentLength();
                    input = connection.getInputStream();
                }


                FileOutputStream output = new FileOutputStream(destFile);
                BufferedInputStream in = new BufferedInputStream(input);

                byte data[] = new byte[1024];
                int count;
                long total = 0;
                while ((count = in.read(data)) != -1) {
                    output.write(data, 0, count);
                    total += count;
                    // Float division keeps fractions before scaling; e.g. 512000 of 1024000 bytes
                    // gives 0.5 * 100 = 50.
                    int progress = (int) ((float) total / (float) fileLength * 100);
                    publishProgress(progress);
                }
                output.flush();
                output.close();
                in.close();
                input.close();
            } catch (MalformedURLException e) {
                Logger.e(e.toString());
                return e.getMessage();
            } catch (IOException e) {
                Logger.e(e.toString());
                return e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String error) {
            // Runs on the UI thread after doInBackground, so the dialog and the toast can be
            // touched here.
            handleDownloadResult(error);
        }

        /**
         * 处理下载结果
         *
         * @param error 错误信息
         */
        protected void handleDownloadResult(String error) {
            // Null means the whole body was written; any other value is an error message shown as
            // a toast.
            if (error == null) {
                dialog.showDownloadDone();
            } else {
                ToastUtil.showToastAsync(error);
            }
        }

        /**
         * 显示应用得新安装提示
         */
        private void showInstallPrompt() {
            CommonDialog.Builder builder = new CommonDialog.Builder(context);
            builder.setTitle("程序升级").setMessage("是否安装新版本?")
                    .setPositiveButton("立即安装", new CommonDialog.PositiveListener() {
                        @Override
                        public void onClick(View view) {
                            installApk();
                            builder.dismiss();
                        }
                    });
            try {
                builder.show();
            } catch (Exception e) {
                Logger.e(e.toString());
            }
        }
    }


    /**
     * onConfirm is fired by the dialog's "later" button; onCancel only by the back key in
     * showUpdateDialog.
     */
    public interface UpdateListener {
        void onConfirm();
        void onCancel();
    }
    /**
     * 创建Apk下载器
     *
     * @param context 上下文环境
     */
    public ApkUpdater(Context context) {
        this.context = context;
        // Fixed at construction and joined with apkName by both the download and the install step.
        storageDir = FileUtil.getAppPath();
    }



    /**
     * Same flow as showUpdateDialog but with state 2, and without setCancelable(false) or the back
     * key listener.
     */
    public void showForceUpdateDialog(String url, final String title, final String message, final UpdateListener listener) {
        downloadUrl = url;
        final UpdateDialog dialog = new UpdateDialog(context);
        dialog.setVersionInfo(title, message);
        dialog.setState(2);
        dialog.setListener(new UpdateDialog.UpdateDialogListener() {
            @Override
            public void onDownloadClick() {
                // The title is passed as the version, so it becomes part of the file name.
                new ApkDownloadTask(title, 2, dialog).execute();
            }

            @Override
            public void onLaterClick() {
                // The listener may be null; the dialog is dismissed either way.
                if (listener != null) {
                    listener.onConfirm();
                }
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();

            }

            @Override
            public void onInstallClick() {
                installApk();
            }
        });
        dialog.show();
    }

    /**
     * 显示Apk下载对话框
     *
     * @param url      下载地址
     * @param title    标题
     * @param message  描述信息
     * @param listener 用户更新回调
     */
    public void showUpdateDialog(String url, final String title, final String message, final UpdateListener listener) {
        // Overwrites the shared static URL before any download can start.
        downloadUrl = url;
        final UpdateDialog dialog = new UpdateDialog(context);
        dialog.setVersionInfo(title, message);
        dialog.setState(1);
        // Back no longer dismisses the dialog, but the key listener below still sees the key.
        dialog.setCancelable(false);
        dialog.setListener(new UpdateDialog.UpdateDialogListener() {
            @Override
            public void onDownloadClick() {
                new ApkDownloadTask(title, 1, dialog).execute();
            }

            @Override
            public void onLaterClick() {
                if (listener != null) {
                    listener.onConfirm();
                }
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();

            }

            @Override
            public void onInstallClick() {
                installApk();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A repeat count of 0 reports a held back key only once; returning false leaves
                // the key to normal dialog handling.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * 安装Apk
     */
    private void installApk() {
        // Rebuilds the path used by doInBackground; if no download task was ever created here,
        // apkName is still "" and this points at the directory itself.
        String destFilePath = storageDir + "/" + apkName;
        File destFile = new File(destFilePath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//大于等于版本7.0的使用此方法
            uri = FileProvider.getUriForFile(context, "com.belrevel.surelive.fileProvider", destFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(destFile), "application/vnd.android.package-archive");
        }
        // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity.
        context.startActivity(intent);
    }
}
