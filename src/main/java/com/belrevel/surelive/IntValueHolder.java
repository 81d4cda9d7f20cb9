/*
 * Mutable int box; DEFAULT equals 0, the value's initial state.
 */
package com.belrevel.surelive;

public class IntValueHolder {
    public static final int DEFAULT = 0;

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
