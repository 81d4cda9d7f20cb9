/*
 * Carries the data for one video upload: the source video path, the first frame, a UserProfile
 * kept under the name poiInfo, a topic id and a text word. Each field has a plain getter and
 * setter with no checks. All fields start null, and nothing here requires any of them to be set
 * before another.
 */
package com.belrevel.surelive.mvp.model.entity;

import com.belrevel.surelive.UserProfile;

public class UploadVideoEvent {
    private String srcVideo;
    private String firstFrame;
    private UserProfile poiInfo;
    private String topicId;
    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getSrcVideo() {
        return srcVideo;
    }

    public void setSrcVideo(String srcVideo) {
        this.srcVideo = srcVideo;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getFirstFrame() {
        return firstFrame;
    }

    public void setFirstFrame(String firstFrame) {
        this.firstFrame = firstFrame;
    }

    public UserProfile getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(UserProfile poiInfo) {
        this.poiInfo = poiInfo;
    }
}
