/*
 * Generic response envelope that Gson fills from the data and code JSON fields. The code stays a
 * String, so comparisons on it are textual. The type of data is fixed by T at the call site.
 */
package com.belrevel.common.http.rxupload.model.network.result;

import com.google.gson.annotations.SerializedName;

/**
 * 功能：HTTP返回结果的包装类
 */
public class HttpResult<T> {

  @SerializedName("data")
  private T mData;

  @SerializedName("code")
  private String mCode;

  public String getCode() {
    return mCode;
  }

  public void setCode(String mCode) {
    this.mCode = mCode;
  }

  public T getData() {
    return mData;
  }

  public void setData(T mData) {
    this.mData = mData;
  }

}
