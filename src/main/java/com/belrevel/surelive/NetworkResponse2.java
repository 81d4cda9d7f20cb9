/*
 * Describes a network response: status, body bytes, headers, any error and the underlying
 * connection.
 */
package com.belrevel.surelive;

import java.util.List;
import java.util.Map;

/**
 * 网络响应封装
 */
public interface NetworkResponse2 {

    int getStatusCode();

    String getStatusMessage();

    byte[] getBody();

    Map<String, List<String>> getHeaders();

    Throwable getError();

    ConnectionInfo getRawResponse();
}
