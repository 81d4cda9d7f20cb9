package com.belrevel.surelive;

/**
 * Retrofit service of the media host (RetrofitFactory picks the base URL by this type).
 */
public interface MediaApi {
}
