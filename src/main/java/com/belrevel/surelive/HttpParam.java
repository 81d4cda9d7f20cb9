package com.belrevel.surelive;

/**
 * A parameter of an HttpRequest.
 */
public class HttpParam {
}
