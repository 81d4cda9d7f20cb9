/*
 * Routes a caught exception to FileLogger under a "target.operation" tag such as "player.start",
 * so it is written only when logging is enabled.
 */
package com.belrevel.surelive;

/**
 * Records a failed call on a wrapped object (which object, which operation) in the error log.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Exception e, String target, String operation) {
        FileLogger.exception(target + "." + operation, e);
    }
}
