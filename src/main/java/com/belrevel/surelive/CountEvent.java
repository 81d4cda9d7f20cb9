/*
 * Immutable carrier for one int count, fixed by the constructor.
 */
package com.belrevel.surelive;

public class CountEvent {
    private int count;

    public int getCount() {
        return count;
    }

    public CountEvent(int count) {
        this.count = count;
    }
}
