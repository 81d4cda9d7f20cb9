package com.belrevel.surelive;

/**
 * Base holder of app-wide keys and codes (AppConstants2 extends it).
 */
public class AppConfig {

    /** Preference key of the server URL used by the short link. */
    public static final String SERVER_URL = "server_url";

    /** Conversation types sent with the stranger check. */
    public static final int TYPE_C2C = 1;
    /**
     * These are sent as plain numbers, so changing either value changes what the check receives.
     */
    public static final int TYPE_GROUP = 2;
}
