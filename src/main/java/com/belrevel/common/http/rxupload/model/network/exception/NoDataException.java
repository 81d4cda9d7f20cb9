/*
 * Unchecked exception with a fixed Chinese message meaning no data, and no cause.
 */
package com.belrevel.common.http.rxupload.model.network.exception;

public class NoDataException extends RuntimeException {
  public NoDataException() {
    super("无数据");
  }
}
