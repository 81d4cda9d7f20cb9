/*
 * Holds a random-date helper driven by one shared Random.
 */
package com.belrevel.surelive;

import java.util.Date;
import java.util.Random;

/**
 * Date helpers.
 */
public final class DateUtils {

    private static final Random RANDOM = new Random();

    private DateUtils() {
    }

    /** A random day between the two yyyy-MM-dd dates (inclusive). */
    public static Date randomDate(String from, String to) {
        long start = MiscUtils.parseTimeMillis(from, "yyyy-MM-dd");
        long end = MiscUtils.parseTimeMillis(to, "yyyy-MM-dd");
        // Adds a random fraction of the span in milliseconds. Over a one-day span of 86 400 000
        // ms, a nextDouble of 0.5 gives start plus 43 200 000 ms, so the time of day is random
        // too.
        return new Date(start + (long) (RANDOM.nextDouble() * (end - start)));
    }
}
