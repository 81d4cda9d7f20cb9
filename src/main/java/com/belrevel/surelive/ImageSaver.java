/*
 * Saves a Bitmap as a JPEG under the external DCIM/Camera folder, after asking at runtime for
 * storage read and write permission through RxPermissions. saveImage requests the permission
 * first. On a grant, a new SaveImageTask compresses and writes the bitmap on a background thread,
 * also inserts it into MediaStore, and then shows the result string as a toast. On a denial, an
 * alert dialog is shown instead. The held Activity supplies the permission requester, the dialog,
 * the content resolver and the toast context.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.belrevel.common.pictureselector.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class ImageSaver {
    private Activity activity;

    /**
     * Requested as one group, so the subscriber below receives a single Boolean for both
     * permissions.
     */
    private final String permissions[] = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private RxPermissions permissionRequester;

    public ImageSaver(Activity activity) {
        this.activity = activity;
        permissionRequester = new RxPermissions(activity);
    }

    public void saveImage(final Bitmap bitmap) {
        requestPermission(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // An AsyncTask instance can execute only once, so each granted save builds a fresh
                // task.
                new SaveImageTask().execute(bitmap);
            }
        });
    }

    interface PermissionCallback {
        void onPermissionGranted();
    }

    private void requestPermission(final PermissionCallback callback) {
        permissionRequester.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            callback.onPermissionGranted();
                        } else {
                            showPermissionDeniedDialog();
                        }
                    }
                });
    }

    class SaveImageTask extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            return saveBitmap(bitmaps);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread with the string returned from doInBackground.
            showSaveResult(result);
        }

        protected String saveBitmap(Bitmap... params) {
            String saveResult = "保存失败";
            try {
                // The folder path is rebuilt on every save. The mkdirs result is not checked; a
                // missing folder surfaces when FileOutputStream throws, and the failure text is
                // then kept.
                String sdCardPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";
                File dir = new File(sdCardPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The file name is the current epoch milliseconds plus ".jpg", so names grow with
                // save time.
                File file = new File(dir.getAbsolutePath(), new Date().getTime() + ".jpg");
                FileOutputStream fOut = new FileOutputStream(file);

                Bitmap pictureBitmap = params[0];
                // 100 is the highest quality value Bitmap.compress accepts for JPEG.
                pictureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
                saveResult = "保存成功";

                // Independently of the file above, this stores the same bitmap as a MediaStore
                // image with an empty title and description.
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), pictureBitmap, "", "");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return saveResult;
        }

        protected void showSaveResult(String saveResult) {
            Toast.makeText(activity.getApplicationContext(), saveResult, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shown when the storage permission request is answered false.
     */
    private void showPermissionDeniedDialog() {

        new AlertDialog.Builder(activity).setTitle("权限被禁止").
                setMessage("存储权限已禁止，请到权限设置中打开！").
                setNegativeButton("取消", null).
                setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).
                show();

    }


}
