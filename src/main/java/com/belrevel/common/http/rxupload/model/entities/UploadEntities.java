/*
 * Holds one upload result parsed by Gson. Each field is bound to its JSON name through
 * @SerializedName, so the Java field names can change while the JSON names must stay as they are.
 */
package com.belrevel.common.http.rxupload.model.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 功能：上传结果的实体类
 */
public class UploadEntities {


  @SerializedName("path")
  private String mPath;

  /**
   * The JSON key is lower-case savename, not camel case.
   */
  @SerializedName("savename")
  private String mSaveName;

  @SerializedName("name")
  private String mName;

  public String getPath() {
    return mPath;
  }

  public void setPath(String mPath) {
    this.mPath = mPath;
  }

  public String getSaveName() {
    return mSaveName;
  }

  public void setSaveName(String mSaveName) {
    this.mSaveName = mSaveName;
  }

  public String getName() {
    return mName;
  }

  public void setName(String mName) {
    this.mName = mName;
  }

  @Override
  public String toString() {
    return "UploadEntities{"
               + "mPath='" + mPath + '\''
               + ", mSaveName='" + mSaveName + '\''
               + ", mName='" + mName + '\''
               + '}';
  }
}
