/*
 * A mutable bean for one moment: text, voice, pictures or video, place and coordinates, topic and
 * counters, with a setter for every field. Most fields also have getters, but watches, version,
 * deleted and onceComments can only be written here. No method checks or links fields, so a caller
 * that sets video, pics or voice must keep them consistent itself.
 */
package com.belrevel.surelive.mvp.model.entity.moment;

import com.belrevel.surelive.mvp.model.entity.AbstractEntity;

import java.util.List;

/**
 * A moment (dynamic) as the feed, the detail and the profile show it.
 */
public class MomentEntity extends AbstractEntity {
    private String id;
    private String userId;
    private String word;
    private String voice;
    /**
     * voiceDuration is a bare int with no unit or range check, and 0 is also what an unset field
     * holds.
     */
    private int voiceDuration;
    /**
     * getPics and setPics pass the same List reference through, so changing the list a caller gets
     * back changes this moment too, and a null is kept as null.
     */
    private List<String> pics;
    private String location;
    private String topic;
    private int watches;
    private int likes;
    private int comments;
    private int shares;
    private long issueTime;
    private long version;
    private String video;
    private String videoPic;
    /**
     * contType is read and written as a raw int; no constants or checks for its values appear in
     * this class.
     */
    private int contType;
    private boolean deleted;
    private int onceComments;
    /**
     * The boolean getter follows bean naming as isHot, so property-based mapping sees the property
     * as hot.
     */
    private boolean hot;
    /**
     * lng and lat are primitive doubles that start at 0.0, so an unset position cannot be told
     * apart from a real point at 0,0.
     */
    private double lng;
    private double lat;
    /**
     * cityCode is separate text; nothing here derives it from lng and lat or checks that they
     * agree.
     */
    private String cityCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setWatches(int watches) {
        this.watches = watches;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public long getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(long issueTime) {
        this.issueTime = issueTime;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public int getContType() {
        return contType;
    }

    public void setContType(int contType) {
        this.contType = contType;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setOnceComments(int onceComments) {
        this.onceComments = onceComments;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
