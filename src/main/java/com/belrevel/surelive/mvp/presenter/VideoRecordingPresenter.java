/*
 * Binds a video-recording view to BasePresenter through the view-only super constructor, creates
 * no model here and adds no methods.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.VideoRecordingContract;

public class VideoRecordingPresenter extends BasePresenter<VideoRecordingContract.Model,VideoRecordingContract.View> {
    public VideoRecordingPresenter(VideoRecordingContract.View callback) {
        super(callback);
    }
}
