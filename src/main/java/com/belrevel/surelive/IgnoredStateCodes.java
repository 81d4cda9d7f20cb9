/*
 * States MarsResultHandler passes through like successes, plus a zero default.
 */
package com.belrevel.surelive;

public interface IgnoredStateCodes {

    Integer[] IGNORED_STATES = {77, 81, 62};

    int DEFAULT_STATE = 0;
}
