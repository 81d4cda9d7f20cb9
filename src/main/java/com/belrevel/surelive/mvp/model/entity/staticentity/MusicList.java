/*
 * Describes one music library entry as a mutable bean: a boxed Long ids plus six String fields.
 * They are set together by the seven-argument constructor, or one at a time by the setters, and
 * returned exactly as stored.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 曲库（静态表MusicList）
 */
public class MusicList extends BaseStaticDataEntity {

    private Long ids;
    private String id;
    private String musicName;
    private String singerName;
    /**
     * Kept as a String, not a number, so any size arithmetic or formatting must parse it first.
     * Null or non-numeric text is stored without complaint.
     */
    private String fileSize;
    /**
     * Stored with no URL check, so a null or empty value reaches callers of getDownloadURL
     * unchanged.
     */
    private String downloadURL;
    private String uploaderName;

    /**
     * Six of the arguments are Strings assigned in declaration order, so swapping two at a call
     * site compiles without error.
     */
    public MusicList(Long ids, String id, String musicName, String singerName, String fileSize, String downloadURL, String uploaderName) {
        this.ids = ids;
        this.id = id;
        this.musicName = musicName;
        this.singerName = singerName;
        this.fileSize = fileSize;
        this.downloadURL = downloadURL;
        this.uploaderName = uploaderName;
    }

    public MusicList() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }
}
