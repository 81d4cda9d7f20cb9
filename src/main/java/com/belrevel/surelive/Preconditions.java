package com.belrevel.surelive;

/**
 * Argument checks that fail early with a formatted message.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, String messageFormat, Object... args) {
        if (reference == null) {
            // The message is formatted only on failure, so a passing check costs no formatting.
            throw new NullPointerException(String.format(messageFormat, args));
        }
        return reference;
    }
}
