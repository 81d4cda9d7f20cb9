/*
 * Holds the details of one upload: logo type, file id, signature and local file path. All four are
 * strings fixed by the constructor and exposed only through getters, on top of whatever
 * AbstractEntity provides.
 */
package com.belrevel.surelive.mvp.model.entity;

public class UploadEntity extends AbstractEntity {
    private String logoType;
    private String fileId;
    private String sign;
    private String filePath;

    public UploadEntity(String logoType, String fileId, String sign, String filePath) {
        this.logoType = logoType;
        this.fileId = fileId;
        this.sign = sign;
        this.filePath = filePath;
    }

    public String getLogoType() {
        return logoType;
    }

    public String getFileId() {
        return fileId;
    }

    public String getSign() {
        return sign;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public String toString() {
        // Prints all four fields including sign, so logging this object writes the signature value
        // in full.
        return "UploadEntity{" +
                "logoType='" + logoType + '\'' +
                ", fileId='" + fileId + '\'' +
                ", sign='" + sign + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
