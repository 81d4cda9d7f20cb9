package com.belrevel.surelive;

/**
 * Null checks over several references at once.
 */
public final class NullCheckUtils {

    private NullCheckUtils() {
    }

    /**
     * Returns true at the first null; a call with no arguments gives false.
     */
    public static boolean hasNull(Object... objects) {
        for (Object o : objects) {
            if (o == null) {
                return true;
            }
        }
        return false;
    }
}
