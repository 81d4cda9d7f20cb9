package com.belrevel.surelive;

/**
 * Retrofit service of the short-url host (RetrofitFactory picks the base URL by this type).
 */
public interface ShortUrlApi {
}
