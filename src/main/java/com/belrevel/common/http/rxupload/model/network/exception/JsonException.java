/*
 * Unchecked exception with the fixed message JsonFormatException and no cause.
 */
package com.belrevel.common.http.rxupload.model.network.exception;

public class JsonException extends RuntimeException {
  public JsonException() {
    super("JsonFormatException");
  }
}
