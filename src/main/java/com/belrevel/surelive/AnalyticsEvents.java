/*
 * Turns typed arguments into analytics log calls. Each method builds a fresh string map, or passes
 * null when there is no data, and hands AnalyticsReporter.sendAnalyticsLog a group id such as
 * "0004" plus an event id made of that group and a four-digit index, such as "0004-0003". Map keys
 * are always "key" followed by a number, int arguments go through String.valueOf, and String
 * arguments are stored unchanged. The methods keep no state, so they can be called in any order.
 */
package com.belrevel.surelive;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvents {

    /**
     * Sends null rather than an empty map when the event carries no data.
     */
    public static void reportEvent0001Start() {
        AnalyticsReporter.sendAnalyticsLog("0001", "0001-0001", null);
    }

    public static void reportEvent0001Third() {
        AnalyticsReporter.sendAnalyticsLog("0001", "0001-0003", null);
    }

    public static void reportEvent0001Fourth() {
        AnalyticsReporter.sendAnalyticsLog("0001", "0001-0004", null);
    }

    public static void reportEvent0001Fifth() {
        AnalyticsReporter.sendAnalyticsLog("0001", "0001-0005", null);
    }

    /**
     * The int is sent as its decimal text, so reason 7 becomes {"key1": "7"} and -1 becomes
     * {"key1": "-1"}.
     */
    public static void reportEvent0001Sixth(int reason) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", String.valueOf(reason));
        AnalyticsReporter.sendAnalyticsLog("0001", "0001-0006", params);
    }

    /**
     * Parameter order decides the key: first goes to key1 and second to key2, so (3, 5) gives
     * {"key1": "3", "key2": "5"}.
     */
    public static void reportEvent0003Second(int first, int second) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", String.valueOf(first));
        params.put("key2", String.valueOf(second));
        AnalyticsReporter.sendAnalyticsLog("0003", "0003-0002", params);
    }

    public static void reportEvent0003Fifth() {
        AnalyticsReporter.sendAnalyticsLog("0003", "0003-0005", null);
    }

    public static void reportEvent0004Second(int first, int second) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", String.valueOf(first));
        params.put("key2", String.valueOf(second));
        AnalyticsReporter.sendAnalyticsLog("0004", "0004-0002", params);
    }

    /**
     * Strings go in as given; HashMap accepts null values, so a null argument is sent as a key
     * mapped to null instead of being dropped.
     */
    public static void reportEvent0004Third(String first, String second, String third) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", first);
        params.put("key2", second);
        params.put("key3", third);
        AnalyticsReporter.sendAnalyticsLog("0004", "0004-0003", params);
    }

    public static void reportEvent0004Fourth(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0004", "0004-0004", params);
    }

    /**
     * The three ints map to key1, key2 and key3 in parameter order.
     */
    public static void reportEvent0004Sixth(int first, int second, int third) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", String.valueOf(first));
        params.put("key2", String.valueOf(second));
        params.put("key3", String.valueOf(third));
        AnalyticsReporter.sendAnalyticsLog("0004", "0004-0006", params);
    }

    public static void reportEvent0004Seventh() {
        AnalyticsReporter.sendAnalyticsLog("0004", "0004-0007", null);
    }

    /**
     * Here the keys start at key3: liveType 1 and roomId 1002 give {"key3": "1", "key4": "1002"},
     * with no key1 or key2.
     */
    public static void reportEvent0005First(int liveType, int roomId) {
        Map<String, String> params = new HashMap<>();
        params.put("key3", String.valueOf(liveType));
        params.put("key4", String.valueOf(roomId));
        AnalyticsReporter.sendAnalyticsLog("0005", "0005-0001", params);
    }

    /**
     * This method and the 0005-0006, 0005-0007 and 0005-0012 methods each put one string under
     * key1; only the index in the event id differs.
     */
    public static void reportEvent0005Fourth(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0005", "0005-0004", params);
    }

    public static void reportEvent0005Sixth(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0005", "0005-0006", params);
    }

    public static void reportEvent0005Seventh(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0005", "0005-0007", params);
    }

    public static void reportEvent0005Eleventh(String first, String second) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", first);
        params.put("key2", second);
        AnalyticsReporter.sendAnalyticsLog("0005", "0005-0011", params);
    }

    public static void reportEvent0005Twelfth(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0005", "0005-0012", params);
    }

    /**
     * In this group liveType goes under key1, not under key3 as in reportEvent0005First.
     */
    public static void reportEvent0006First(int liveType) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", String.valueOf(liveType));
        AnalyticsReporter.sendAnalyticsLog("0006", "0006-0001", params);
    }

    /**
     * The 0006-0002, 0006-0003 and 0006-0008 events carry no data and pass a null map.
     */
    public static void reportEvent0006Second() {
        AnalyticsReporter.sendAnalyticsLog("0006", "0006-0002", null);
    }

    public static void reportEvent0006Third() {
        AnalyticsReporter.sendAnalyticsLog("0006", "0006-0003", null);
    }

    public static void reportEvent0006Seventh(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0006", "0006-0007", params);
    }

    public static void reportEvent0006Eighth() {
        AnalyticsReporter.sendAnalyticsLog("0006", "0006-0008", null);
    }

    /**
     * Sends the same event id as reportEvent0004Fourth, with the room id as decimal text under
     * key1, so the reporter cannot tell the two calls apart by id; roomId 55 gives {"key1": "55"}.
     */
    public static void reportEvent0004Repeat(int roomId) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", String.valueOf(roomId));
        AnalyticsReporter.sendAnalyticsLog("0004", "0004-0004", params);
    }

    /**
     * Keys begin at key2: first goes to key2 and second to key3, and key1 is left unset, unlike
     * reportEvent0007Seventh, which uses key1 and key2.
     */
    public static void reportEvent0007Fourth(String first, String second) {
        Map<String, String> params = new HashMap<>();
        params.put("key2", first);
        params.put("key3", second);
        AnalyticsReporter.sendAnalyticsLog("0007", "0007-0004", params);
    }

    public static void reportEvent0007Sixth(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0007", "0007-0006", params);
    }

    public static void reportEvent0007Seventh(String first, String second) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", first);
        params.put("key2", second);
        AnalyticsReporter.sendAnalyticsLog("0007", "0007-0007", params);
    }

    public static void reportEvent0007Eighth(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0007", "0007-0008", params);
    }

    /**
     * This method and reportEvent0008Second share the same two-key layout; only the event index
     * differs.
     */
    public static void reportEvent0008First(String first, String second) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", first);
        params.put("key2", second);
        AnalyticsReporter.sendAnalyticsLog("0008", "0008-0001", params);
    }

    public static void reportEvent0008Second(String first, String second) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", first);
        params.put("key2", second);
        AnalyticsReporter.sendAnalyticsLog("0008", "0008-0002", params);
    }

    /**
     * The three group 0009 events each take one string under key1; only the index in the event id
     * changes.
     */
    public static void reportEvent0009First(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0009", "0009-0001", params);
    }

    public static void reportEvent0009Second(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0009", "0009-0002", params);
    }

    public static void reportEvent0009Third(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0009", "0009-0003", params);
    }

    public static void reportEvent0010Second() {
        AnalyticsReporter.sendAnalyticsLog("0010", "0010-0002", null);
    }

    public static void reportEvent0010Third(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0010", "0010-0003", params);
    }

    /**
     * Shares event id "0010-0003" with reportEvent0010Third but adds key2, so that event arrives
     * with either one or two params.
     */
    public static void reportEvent0010ThirdPair(String first, String second) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", first);
        params.put("key2", second);
        AnalyticsReporter.sendAnalyticsLog("0010", "0010-0003", params);
    }

    /**
     * The 0010-0004, 0010-0005, 0010-0006 and 0010-0008 events follow the single-key pattern, with
     * the value under key1.
     */
    public static void reportEvent0010Fourth(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0010", "0010-0004", params);
    }

    public static void reportEvent0010Fifth(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0010", "0010-0005", params);
    }

    public static void reportEvent0010Sixth(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0010", "0010-0006", params);
    }

    /**
     * Takes no arguments, so it passes a null map.
     */
    public static void reportEvent0010Seventh() {
        AnalyticsReporter.sendAnalyticsLog("0010", "0010-0007", null);
    }

    public static void reportEvent0010Eighth(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", value);
        AnalyticsReporter.sendAnalyticsLog("0010", "0010-0008", params);
    }
}
