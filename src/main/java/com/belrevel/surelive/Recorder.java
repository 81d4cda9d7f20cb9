package com.belrevel.surelive;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Records a voice clip from the microphone into an AAC file of the app cache, counting the
 * seconds; after 60 s the listener hears onMaxDuration (recording goes on until stopped).
 */
public class Recorder {

    private static final int MAX_SECONDS = 60;

    public interface RecordListener {
        void onProgress(int seconds);

        void onMaxDuration();
    }

    /**
     * Main-looper handler, so progress callbacks arrive on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private String recordFilePath;
    private RecordListener listener;
    private long startTime;
    private long duration;
    private int seconds;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            seconds++;
            if (listener != null) {
                listener.onProgress(seconds);
                // Fires once, on reaching 60; ticking goes on afterwards.
                if (seconds == MAX_SECONDS) {
                    listener.onMaxDuration();
                }
            }
            // Reposts itself every second until stop or release removes it. seconds counts ticks,
            // so it can lag wall time slightly.
            handler.postDelayed(this, 1000);
        }
    };

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // Drops any recording in progress without finalising it.
        release();
        // A start that fails leaves no clip: nothing of the previous one's length stays.
        duration = 0;
        // A new file on each start, named by the current time. cancelRecord deletes only the
        // current one.
        recordFilePath = new File(App.getAppContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(recordFilePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            Logger.e("start recording failed: " + e.getMessage());
            release();
            return;
        }
        // Timing starts only after start() has succeeded.
        startTime = System.currentTimeMillis();
        seconds = 0;
        // The first tick comes after one second.
        handler.postDelayed(ticker, 1000);
    }

    public void stopRecord() {
        handler.removeCallbacks(ticker);
        if (mediaRecorder != null) {
            // Whole seconds, truncated, e.g. 2.9 s of audio reports 2.
            duration = (System.currentTimeMillis() - startTime) / 1000;
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was recorded; the clip is then empty.
                duration = 0;
            }
            // Released even when stop failed, so the microphone is freed.
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Stops and deletes the current clip.
     */
    public void cancelRecord() {
        stopRecord();
        if (recordFilePath != null) {
            new File(recordFilePath).delete();
            recordFilePath = null;
        }
        duration = 0;
    }

    public void release() {
        handler.removeCallbacks(ticker);
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Length of the last clip in seconds.
     */
    public long getDuration() {
        return duration;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public void setRecordFilePath(String path) {
        recordFilePath = path;
    }
}
