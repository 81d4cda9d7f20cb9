/*
 * Records one video from the back camera into a cache file and returns its path to the caller. The
 * surface callbacks own the camera: surfaceCreated opens it and starts the preview, and
 * surfaceDestroyed releases it. Whether recorder is null decides what a tap does, so the record
 * button starts or stops through that one field. stopRecording sets a result and finishes only
 * when asked to deliver and the recorder stopped cleanly.
 */
package com.belrevel.recorded.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.belrevel.surelive.R;

import java.io.File;
import java.io.IOException;

/**
 * Records a video for a moment with the back camera. A tap on the record button starts, a second
 * tap stops; the file goes back as "intent_path" with "result_data_type" 1.
 */
@SuppressWarnings("deprecation")
public class RecordedActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Set in surfaceCreated and nulled by releaseCamera; startRecording does nothing while it is
     * null, for example after a failed open.
     */
    private Camera camera;
    /**
     * Non-null exactly while a recording runs, from a successful start until stopRecording; the
     * click handler reads it as the recording flag.
     */
    private MediaRecorder recorder;
    private SurfaceHolder holder;
    private ImageView ivRecord;
    /**
     * Path of the latest recording; stopRecording hands it back as the result.
     */
    private File output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorded);
        SurfaceView surfaceView = findViewById(R.id.surface_view);
        holder = surfaceView.getHolder();
        holder.addCallback(this);
        ivRecord = findViewById(R.id.iv_record);
        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Idle, so this tap starts recording; a tap while recording stops it and delivers
                // the file.
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording(true);
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // The no-argument open takes the first back-facing camera; any failure here, including
            // a null camera, lands in the catch, which closes the screen.
            camera = Camera.open();
            // The same 90 degrees is written to the file through setOrientationHint, so the
            // preview and the stored video agree.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // A recording that is still running is stopped with no result before its camera is
        // released, since the recorder uses that camera.
        stopRecording(false);
        releaseCamera();
    }

    private void startRecording() {
        if (camera == null) {
            return;
        }
        // Uses the external cache when the platform returns one, otherwise the internal cache;
        // files are named moment_<current millis>.mp4.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        output = new File(dir, "moment_" + System.currentTimeMillis() + ".mp4");
        // MediaRecorder can only take the camera once it is unlocked; both the failure path and
        // stopRecording lock it again.
        camera.unlock();
        recorder = new MediaRecorder();
        try {
            recorder.setCamera(camera);
            // Both sources must be set before setProfile, which fills in format, encoders and size
            // from the 480p profile; prepare must follow every setter.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            recorder.setOrientationHint(90);
            recorder.setOutputFile(output.getAbsolutePath());
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
            ivRecord.setImageResource(android.R.drawable.ic_media_pause);
        } catch (IOException | RuntimeException e) {
            // Undoes the partial setup so the button stays in its idle state and the next tap can
            // try again.
            recorder.release();
            recorder = null;
            camera.lock();
        }
    }

    private void stopRecording(boolean deliver) {
        if (recorder == null) {
            return;
        }
        // A stop that throws means no usable file, so no result is delivered.
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped right after starting: no usable video was written.
            ok = false;
        }
        recorder.release();
        recorder = null;
        camera.lock();
        ivRecord.setImageResource(android.R.drawable.ic_media_play);
        // The surface path passes deliver false; a failed stop with deliver true leaves the screen
        // open on the play icon.
        if (deliver && ok) {
            setResult(RESULT_OK, new Intent()
                    .putExtra("result_data_type", 1)
                    .putExtra("intent_path", output.getAbsolutePath()));
            finish();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
