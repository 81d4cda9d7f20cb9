package com.belrevel.surelive;

/**
 * A header of an HttpRequest.
 */
public class HttpHeader {
}
