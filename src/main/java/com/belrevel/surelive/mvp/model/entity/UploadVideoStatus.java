package com.belrevel.surelive.mvp.model.entity;

/**
 * Event of a moment video upload: status (1 start, 2 progress, 3 done, 4 failed) and percent.
 */
public class UploadVideoStatus {
    private int status;
    /**
     * A percent, so 0 to 100. Both fields are fixed at construction, so each step needs a new
     * event.
     */
    private int progress;

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public UploadVideoStatus(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }
}
