package com.belrevel.surelive;

/**
 * Values resolved at start-up and read globally.
 */
public class RuntimeConfig {

    /** IM SDK app id, set by EnvironmentConfig.initConfig. */
    public static int imAppId;
}
