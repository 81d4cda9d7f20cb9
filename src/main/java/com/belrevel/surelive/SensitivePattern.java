/*
 * Keeps compiled regular expressions in a shared concurrent cache, and builds one combined pattern
 * from the static table, which is loaded in the background on the first request. Until that load
 * finishes, getPattern returns a pattern that can never match; afterwards it returns the combined
 * pattern on every call.
 */
package com.belrevel.surelive;



import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The sensitive-content regexps of the static table (MatchSensitiveRegexp), compiled once.
 */
public class SensitivePattern {

    /**
     * An empty negative lookahead always fails, so this pattern matches no input.
     */
    private static final Pattern NOTHING = Pattern.compile("(?!)");
    private static final Map<String, Pattern> CACHE = new ConcurrentHashMap<>();
    private static volatile Pattern combined;
    private static volatile boolean loading;

    public static Pattern compile(String regexp) {
        Pattern pattern = CACHE.get(regexp);
        // Two threads that miss at once may both compile; the later put replaces an equal pattern.
        if (pattern == null) {
            pattern = Pattern.compile(regexp);
            CACHE.put(regexp, pattern);
        }
        return pattern;
    }

    /**
     * All table regexps as one pattern. Until the table is read it matches nothing; the first
     * call starts reading it.
     */
    public static Pattern getPattern() {
        // The loading flag stops repeated calls from starting a second read while one is running.
        if (combined == null && !loading) {
            loading = true;
            StaticDataRepository.getMatchSensitiveRegexps()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<List<MatchSensitiveRegexp>>() {
                        @Override
                        public void accept(List<MatchSensitiveRegexp> list) throws Exception {
                            StringBuilder sb = new StringBuilder();
                            for (MatchSensitiveRegexp item : list) {
                                if (item != null && StringUtils.isNotEmpty(item.getRegexp())) {
                                    if (sb.length() > 0) {
                                        sb.append('|');
                                    }
                                    // Entries "a" and "b|c" become "(?:a)|(?:b|c)"; each entry
                                    // stays a single alternative of the whole.
                                    sb.append("(?:").append(item.getRegexp()).append(')');
                                }
                            }
                            // A table with no usable entries still sets combined, to the
                            // never-matching pattern, so the table is not read again.
                            combined = sb.length() > 0 ? Pattern.compile(sb.toString()) : NOTHING;
                            loading = false;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // combined stays null after a failure, so the next getPattern call
                            // starts a new read.
                            loading = false;
                        }
                    });
        }
        return combined != null ? combined : NOTHING;
    }
}
