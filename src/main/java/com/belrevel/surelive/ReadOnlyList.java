/*
 * Wraps a list without copying it. Reads go to the wrapped list, so its later changes show
 * through, while AbstractList's add, set and remove throw UnsupportedOperationException.
 */
package com.belrevel.surelive;

import java.util.AbstractList;
import java.util.List;

/**
 * A view of a list that refuses changes.
 */
public class ReadOnlyList<T> extends AbstractList<T> {

    private final List<T> list;

    public ReadOnlyList(List<T> list) {
        this.list = list;
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
