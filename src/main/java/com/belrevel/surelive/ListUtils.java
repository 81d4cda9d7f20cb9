/*
 * Null-tolerant helpers for lists and arrays: emptiness and size checks, indexed and first-element
 * reads that return null instead of throwing, a string membership test, and paging of a list into
 * fixed-size chunks.
 */
package com.belrevel.surelive;

import java.util.ArrayList;
import java.util.List;

/**
 * Null- and bounds-safe list helpers.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns null for a null list or an index outside 0..size-1, so a null result cannot tell a
     * miss from a stored null.
     */
    public static <T> T getOrNull(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static <T> T getOrNull(T[] array, int index) {
        return array == null || index < 0 || index >= array.length ? null : array[index];
    }

    public static <T> T getFirstOrNull(List<T> list) {
        return getOrNull(list, 0);
    }

    public static <T> T getFirstOrNull(T[] array) {
        return getOrNull(array, 0);
    }

    public static boolean containsString(String[] array, String value) {
        if (array == null) {
            return false;
        }
        for (String s : array) {
            // Null entries are skipped, and a null value never matches anything.
            if (s != null && s.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Cuts the list into consecutive pages of at most size items. */
    public static <T> List<List<T>> splitBySize(List<T> list, int size) {
        List<List<T>> pages = new ArrayList<>();
        // A size of 0 or less returns no pages; this also keeps the loop from never advancing when
        // size is 0.
        if (list == null || size <= 0) {
            return pages;
        }
        for (int i = 0; i < list.size(); i += size) {
            // Each page is copied out of the subList view, so it stands apart from the source
            // list; e.g. 5 items with size 2 give [0,1], [2,3], [4].
            pages.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return pages;
    }
}
