package com.belrevel.surelive;

/**
 * Contract for the video recording screen; it has no model calls.
 */
public class VideoRecordingContract {
    public interface View extends ActivityNavigator {
    }

    public interface Model extends ActionCallback {
    }
}
