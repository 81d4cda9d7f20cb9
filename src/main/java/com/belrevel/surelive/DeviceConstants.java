/*
 * Holds request constants; DEVICE_ID is read from ServerUrls once, when this class initialises,
 * and serves as the Retrofit base URL.
 */
package com.belrevel.surelive;

/**
 * 设备常量
 */
public abstract class DeviceConstants {

    public static final String DEVICE_ID = ServerUrls.getSecondaryHost();

    public static final String DEVICE_TYPE_KEY = "deviceType";

    public static final String DEVICE_TYPE_ANDROID = "android";

    public static final int HTTP_TIMEOUT_SECONDS = 30;
}
