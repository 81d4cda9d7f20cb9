/*
 * Holds two ApiRequest.RequestBuilder configurations in one shared, eagerly created instance. The
 * getters return null until the matching setter runs, and clearConfigs resets both to null, so
 * callers must handle a missing config.
 */
package com.belrevel.surelive;

public class AppConfigHolder {
    public static AppConfigHolder INSTANCE = new AppConfigHolder();

    private ApiRequest.RequestBuilder primaryConfig;
    private ApiRequest.RequestBuilder secondaryConfig;

    private AppConfigHolder() {
    }

    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Works on the shared instance from getInstance, not on any other object.
     */
    public static void clearConfigs() {
        AppConfigHolder holder = AppConfigHolder.getInstance();
        holder.primaryConfig = null;
        holder.secondaryConfig = null;
    }

    public ApiRequest.RequestBuilder getPrimaryConfig() {
        return primaryConfig;
    }

    public void setPrimaryConfig(ApiRequest.RequestBuilder config) {
        this.primaryConfig = config;
    }

    public ApiRequest.RequestBuilder getSecondaryConfig() {
        return secondaryConfig;
    }

    public void setSecondaryConfig(ApiRequest.RequestBuilder config) {
        this.secondaryConfig = config;
    }


}
