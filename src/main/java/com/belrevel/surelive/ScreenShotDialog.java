/*
 * Shows a bitmap handed in by the caller next to a QR code image loaded from a server URL, then
 * about a second later draws the dialog's root view into a new bitmap and writes it to the camera
 * folder on external storage. The capture runs inside an RxJava Observable and hands the saved
 * File to a main-thread observer, which broadcasts a media-scanner intent for it. The delayed
 * capture is held in captureRunnable so cancel can remove it. Cancelling also recycles the
 * caller's bitmap, so the dialog takes ownership of it.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * Screenshot preview dialog with QR code overlay.
 */
public class ScreenShotDialog extends BaseDialog {

    /**
     * Layout root that is both the target of the delayed post and the view drawn into the saved
     * image.
     */
    private View rootView;
    private ImageView imageView;
    private ImageView qrCodeView;
    /**
     * Recycled and set to null in cancel, so the caller must not use this bitmap after the dialog
     * is cancelled.
     */
    private Bitmap bitmap;
    /**
     * Kept so cancel can pass the same instance to removeCallbacks; an anonymous runnable that was
     * not stored could not be removed.
     */
    private Runnable captureRunnable;

    /**
     * Only stores the bitmap; it is shown later, in initViews.
     */
    public ScreenShotDialog(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_screen_shot;
    }

    @Override
    protected void initViews() {
        rootView = findViewById(R.id.ll_root_view);
        imageView = (ImageView) findViewById(R.id.iv_image);
        qrCodeView = (ImageView) findViewById(R.id.iv_qrcode);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        // Scale image to 70% width, 68% height of screen
        int imgWidth = (int) (DensityUtils.getScreenWidth() * 0.7);
        // On a 1080 by 1920 screen this gives 756 by 1305, since 1920 times 0.68 is 1305.6 and the
        // cast truncates.
        int imgHeight = (int) (DensityUtils.getScreenHeight() * 0.68);

        // The image view's current layout params are changed in place and set again so the new
        // size takes effect.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgHeight;
        imageView.setLayoutParams(lp);
        imageView.setImageBitmap(bitmap);

        // If loading the QR image throws IllegalArgumentException, the stack trace is printed and
        // the QR view stays empty; the screenshot is still scheduled.
        try {
            String qrCodeUrl = ServerUrls.getScreenImageUrl();
            Glide.with(context).load(qrCodeUrl).into(qrCodeView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Capture the screenshot after 1 second
        rootView.postDelayed(captureRunnable = new Runnable() {
            @Override
            public void run() {
                // Returns early if the root view has been cleared by the time the delay expires.
                if (rootView == null) return;
                playEnterAnimation();
            }
        }, 1000L);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindListeners() {
    }

    /**
     * Capture root view as a bitmap, save to SD card, and notify media scanner.
     */
    private void playEnterAnimation() {
        // No subscribeOn is applied, so the body runs on the thread that subscribes, which here is
        // the one running the posted runnable; observeOn only moves the delivery of the File.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                File saveFile = null;

                // Both early returns exit without calling onNext or onComplete, so the observer
                // never gets a file and nothing is scanned.
                if (emitter.isDisposed()) {
                    return;
                }
                if (rootView == null) {
                    return;
                }

                // The bitmap uses the root view's current measured size and the RGB_565 config,
                // which has no alpha channel.
                Bitmap screenBitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.RGB_565);
                if (screenBitmap == null || screenBitmap.isRecycled()) return;

                Canvas canvas = new Canvas(screenBitmap);
                rootView.draw(canvas);

                // Saves into the DCIM/Camera folder under the external storage root; mkdirs
                // creates any missing parent folders.
                String savePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";

                File saveDir = new File(savePath);
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                // The file name is the current time in milliseconds, so two captures in the same
                // millisecond would name the same file.
                saveFile = new File(saveDir.getAbsolutePath(), new Date().getTime() + ".jpg");

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(saveFile);
                    // A quality of 100 is passed with the PNG format; the stream is flushed and
                    // closed only on the success path.
                    screenBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The capture bitmap is recycled whether writing succeeded or threw, because
                    // it is used only for this save.
                    screenBitmap.recycle();
                }

                // The File is emitted after the try block, so it reaches the observer even when
                // writing printed an exception.
                emitter.onNext(saveFile);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onNext(Object o) {
                        scanFile((File) o);
                    }

                    // Sends the media-scanner broadcast through the application context for a file
                    // URI, so the gallery can pick up the new image.
                    public void scanFile(File file) {
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        App.getAppContext().sendBroadcast(intent);
                    }
                });
    }

    @Override
    public void cancel() {
        // Removing the pending runnable first stops a capture from starting after the dialog is
        // gone.
        if (rootView != null) {
            rootView.removeCallbacks(captureRunnable);
        }
        super.cancel();
        // The isRecycled check and the reset to null make a second cancel a no-op for the bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
